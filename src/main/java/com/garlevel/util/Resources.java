/*
 * Picks a resolution tier for the device screen and loads bitmap assets from the matching asset
 * folder, scaling them to fit the screen. init must run first. It stores the context, records the
 * screen's longer and shorter sides, and computes the scale percentages and the tier folder. It
 * also pushes the scale into GTantra and the effect engine. Each loader resolves its file through
 * getBasePath, reads the bounds in an inJustDecodeBounds pass, and works out a target size from
 * those bounds and the static percentages. It then decodes and scales the image in
 * decodeSampledBitmapFromResource. All resolution state is static and shared by every caller; the
 * singleton instance only holds a map of named bitmaps.
 */
package com.garlevel.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.gtantra.GTantra;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Hashtable;

public class Resources {
	/**
	 * Bitmaps by name, owned by the singleton; setImage adds or removes entries and the getImage
	 * methods read them.
	 */
	private Hashtable images = new Hashtable();
	private static String resDirectory;
	/**
	 * Folder name per tier, indexed by resValue; index 5 has no row in resInfo, so
	 * getResolutionInfo reaches it only through its fallback.
	 */
	private  static String []  resNames = {"lres", "mres" , "hres" ,"xres" ,"xhres" , "xlarges"};
	private static Resources instance;
	private static int  resValue;
	
	/**
	 * Tiers for which loadResizeImageNew may load a file from the tier folder without scaling.
	 */
	private static String[] resDir = {"lres" , "xres" , "hres" , "mres"};
	
	
	/**
	 * Screen bounds per tier; a screen fits a row if it lies within the two bounds in either
	 * orientation, and the first row that fits wins.
	 */
	private static int [][] resInfo = {	{240 , 400},
										{360 , 640},
										{640 , 1024},
										{1000 , 1500},
										{2000 , 1500} };
	
	/**
	 * Reference artwork size per tier, stored portrait-first as {width, height}; getResolutionInfo
	 * swaps the pair in landscape.
	 */
	private static int [][] imagesTakenFromArtist = {	{240 , 320 },
														{320, 480},
														{480, 800},
														{800, 1280},
														{800, 1280},
							                             {800, 1280},
	 														};


	static byte counter = 0;
	public static final byte RESIZE_NONE = 0;
	public static final byte RESIZE_ONLY_WIDTH = 1;
	public static final byte RESIZE_ONLY_HEIGHT = 2;
	public static final byte RESIZE_BOTH = 3;
	public static final byte RESIZE_BG = 4;
	public static final byte RESIZE_BG_BACKGROUND = 5;
	
	
	

	public static final byte RES_LDPI = 0;
	public static final byte RES_MDPI = 1;
	public static final byte RES_HDPI = 2;
	public static final byte RES_XDPI = 3;
	public static final byte RES_XHDPI = 4;
	/**
	 * Longer screen side, set by init; the matching HEIGHT field holds the shorter side, whatever
	 * the orientation.
	 */
	public static int ACTUL_IMAGE_WIDTH_RESOLUTION;
	/**
	 * Reference artwork size chosen by getResolutionInfo and oriented to the current screen.
	 */
	public static int CONSIDERED_IMAGE_WIDTH_RESOLUTION;
	public static int ACTUL_IMAGE_HEIGHT_RESOLUTION;
	public static int CONSIDERED_IMAGE_HEIGHT_RESOLUTION;
	
	/**
	 * Scale factors in percent, where 100 keeps a size. After init, resizePercentX and
	 * resizePercentY both equal the uniform scale, while the _BG pair keeps the separate per-axis
	 * screen-to-master ratios.
	 */
	public static float resizePercent;
	public static float resizePercentX;
	public static float resizePercentY;
	public static float resizePercent_BG;
	public static float resizePercentX_BG;
	public static float resizePercentY_BG;
	/**
	 * The tolerance, in percent of width, that init allows for deviation16by10Percent and
	 * deviation16by9Percent.
	 */
	public static int MAX_WIDTH_SCALE_PERCENT = 10;
	
	/**
	 * init also calls this for most tiers, passing the uniform scale.
	 */
	public static void setResizePercent(float rezisePercent) {
		Resources.resizePercent = rezisePercent;
	}

	public float getResizePercentX() {
		return resizePercentX;
	}
	
	public float getResizePercentY() {
		return resizePercentY;
	}


	public static void init(Context context2) {
		// The window manager comes from GameActivity, not from the context passed in.
		android.view.WindowManager mWinMgr = (android.view.WindowManager) GameActivity
				.getInstance().getSystemService(
						Context.WINDOW_SERVICE);
		android.view.Display display = mWinMgr.getDefaultDisplay();
		
		// Width is always the longer side and height the shorter, so the values below do not
		// depend on orientation.
		int maxsize = Math.max(display.getWidth(), display.getHeight());
		int minsize = Math.min(display.getWidth(), display.getHeight());

		context = context2;
		ACTUL_IMAGE_WIDTH_RESOLUTION = maxsize;
		ACTUL_IMAGE_HEIGHT_RESOLUTION = minsize;
		
		// Per-axis percent of the master layout size; it uses the master height as it was before
		// any branch below changes it.
		float yScale = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100) / Constant.MASTER_VERSION_HEIGHT;
		float xScale = (float) (ACTUL_IMAGE_WIDTH_RESOLUTION * 100) / Constant.MASTER_VERSION_WIDTH;
		resizePercentX = xScale;

		resizePercentY = yScale;
		
		resizePercentX_BG  = xScale;
		resizePercentY_BG = yScale;
		
		int MIN_RATIO_WIDTH =  800;
		
		int MAX_RATIO_HEIGHT = 720;
		
		// deviation (in percent of the width) from a 1280x800 and a 1280x720 aspect ratio
		float widthDiff=Math.abs((float) ACTUL_IMAGE_WIDTH_RESOLUTION -((ACTUL_IMAGE_HEIGHT_RESOLUTION *1280)/ MIN_RATIO_WIDTH) );

		// The expected width is computed in integer arithmetic before the float subtraction.
		// Example for 1920x1080: 1080*1280/800 = 1728, a difference of 192, so 10 percent. The
		// 16:9 check gives 1080*1280/720 = 1920, so 0 percent.
		float deviation16by10Percent= (widthDiff/ACTUL_IMAGE_WIDTH_RESOLUTION)*100;
		
		float deviation16by9Percent=	 	(Math.abs((float) ACTUL_IMAGE_WIDTH_RESOLUTION -((ACTUL_IMAGE_HEIGHT_RESOLUTION *1280)/ MAX_RATIO_HEIGHT))/ACTUL_IMAGE_WIDTH_RESOLUTION)*100;

		float scale;
			// When both ratios are within tolerance, the closer one wins and a tie goes to 16:9.
			// In the 1920x1080 example, 10 is not below 0, so the 720 branch gives a scale of
			// 1080*100/720 = 150. Every branch ends with resizePercentX and resizePercentY equal
			// to scale.
			if (deviation16by10Percent <= MAX_WIDTH_SCALE_PERCENT && deviation16by9Percent <= MAX_WIDTH_SCALE_PERCENT) {

				resizePercent = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100)/ Constant.MASTER_VERSION_HEIGHT;
				resizePercentY = resizePercent;
				resizePercentX = resizePercent;
				if (deviation16by10Percent < deviation16by9Percent) {
					System.out.println(" Alex 1------");
					scale = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100)/ Constant.MASTER_VERSION_HEIGHT;
					resizePercentY = scale;
					resizePercentX = scale;

				} else {
					System.out.println(" Alex  2------");
					// Writes the shared Constant, so loadResizeImage, loadResizeBGImage and any
					// later init use 720 as the master height from here on.
					Constant.MASTER_VERSION_HEIGHT = 720;// scaling for height
					// 720
					scale = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100)/ Constant.MASTER_VERSION_HEIGHT;
					resizePercentY = scale;
					resizePercentX = scale;
				}
			} else if (deviation16by10Percent <= MAX_WIDTH_SCALE_PERCENT) {
				System.out.println(" Alex  3------");
				scale = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100)/ Constant.MASTER_VERSION_HEIGHT;
				resizePercentY = scale;
				resizePercentX = scale;
			} else if (deviation16by9Percent <= MAX_WIDTH_SCALE_PERCENT) {
				System.out.println(" Alex  4------");
				Constant.MASTER_VERSION_HEIGHT = 720;// scaling for height 720
				scale = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100)/ Constant.MASTER_VERSION_HEIGHT;
				resizePercentY = scale;
				resizePercentX = scale;
			} else {
				// Neither ratio fits. The per-axis values computed here are overwritten by the
				// height-based scale, so scaling stays uniform.
				System.out.println(" Alex  5------");
				resizePercentX = (float) (ACTUL_IMAGE_WIDTH_RESOLUTION * 100)/ Constant.MASTER_VERSION_WIDTH;
				resizePercentY = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100)/ Constant.MASTER_VERSION_HEIGHT;
				scale = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100)/ Constant.MASTER_VERSION_HEIGHT;
				resizePercentY = scale;
				resizePercentX = scale;
			}

		// Also sets the considered artwork size and resValue as side effects.
		resDirectory = getResolutionInfo();
		
		System.out.println("Alex  : " + resDirectory);
		System.out.println("Alex  yScale: " + scale);
		System.out.println("Alex  xScale: " + xScale);
		
		// Each matched tier pushes the uniform scale to GTantra and a fixed percentage to the
		// effect engine. xres matches none of these branches, so for it resizePercent keeps any
		// value set above or earlier, and neither engine is updated here.
		if(resDirectory.equals("lres")) {
			setResizePercent(scale);
			GTantra.setResizeGlobalPercentage(scale);
			com.garlevel.effectengine.Util.setResizePercent(-70);
		} else if(resDirectory.equals("mres")) {
			setResizePercent(scale);
			GTantra.setResizeGlobalPercentage(scale);
			com.garlevel.effectengine.Util.setResizePercent(-60);
		} else if(resDirectory.equals("hres")) {
			setResizePercent(scale);
			GTantra.setResizeGlobalPercentage(scale);
			com.garlevel.effectengine.Util.setResizePercent(-40);
		} else if(resDirectory.equals("xhres")) {
			setResizePercent(scale);
			GTantra.setResizeGlobalPercentage(scale);
			com.garlevel.effectengine.Util.setResizePercent(50);
		} else if(resDirectory.equals("xlarges")) {
			setResizePercent(scale);
			GTantra.setResizeGlobalPercentage(scale);
			com.garlevel.effectengine.Util.setResizePercent(100);
		}

	}

	/**
	 * Creates the singleton on first use; it is synchronized, so concurrent first calls get the
	 * same instance.
	 */
	public synchronized static Resources getInstance() {
		if (instance == null) {
			instance = new Resources();
		}
		return instance;
	}

	/**
	 * Example, 1920x1080 in landscape: rows 0 to 3 are too small in both orientations. Row 4 fits
	 * because 1920<=2000 and 1080<=1500. So resValue becomes 4, the folder is xhres and the
	 * considered size is 1280x800.
	 */
	private  static String getResolutionInfo() {
		for (int i = 0; i < resInfo.length; i++) {
			if (((ACTUL_IMAGE_WIDTH_RESOLUTION <= resInfo[i][0]) && (ACTUL_IMAGE_HEIGHT_RESOLUTION <= resInfo[i][1]))
					|| ((ACTUL_IMAGE_WIDTH_RESOLUTION <= resInfo[i][1]) && (ACTUL_IMAGE_HEIGHT_RESOLUTION <= resInfo[i][0]))) {
			
				if (!isPortrait()) {
					CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[i][1];
					CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[i][0];
										
				} else {
					CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[i][0];
					CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[i][1];
					
				}
				
				resValue = i;
				return resNames[i];
			}
		}
		// No row fits, so the last tier, index 5, is used.
		if (!isPortrait()) {
			CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[resNames.length - 1][1];
			CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[resNames.length - 1][0];
			
		} else {
			CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[resNames.length - 1][0];
			CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[resNames.length - 1][1];
			
		}			
			
			resValue = resNames.length -1;
			Log.v("RT", "resValue :: " + resValue);
			Log.v("RT", "resName  :: " + resNames[resNames.length -1]);
		return resNames[resNames.length -1];
	}
			
	public static  Bitmap  loadResizeImageFitToScreen(String path, int scratched_Width, int scratched_height,  boolean isLargeFitScreen) {
		try {//in portrait mode all resolution have watermarked_width & watermarked_height swapped
			// A folder named after the exact screen size holds ready-sized art, which is returned
			// unscaled. The name is longer side first in portrait and shorter side first in
			// landscape, so a landscape 1920x1080 screen looks in 1080x1920.
			if(	checkFilePresent(path, isPortrait()?ACTUL_IMAGE_WIDTH_RESOLUTION+"x"+ACTUL_IMAGE_HEIGHT_RESOLUTION:ACTUL_IMAGE_HEIGHT_RESOLUTION+"x"+ACTUL_IMAGE_WIDTH_RESOLUTION)) {
				return createImage(path);
			}
			int watermarked_Width = CONSIDERED_IMAGE_WIDTH_RESOLUTION;
			int watermarked_height = CONSIDERED_IMAGE_HEIGHT_RESOLUTION;
			
			// A ratio folder only supplies a reference size; the pixels are still read from the
			// folder getBasePath resolves. Example: 1080/1920 = 0.5625 picks 56/, giving 720x1280,
			// which becomes 1280x720 in landscape.
			String ratioPath = getAspectRatioPath(path);
			if(ratioPath != null) {
				 watermarked_Width = getAspectRatioWidth(ratioPath);
		 		 watermarked_height = getAspectRatioHeight(ratioPath);
			    if(!isPortrait()) {
			    	int tempWidth = watermarked_Width;
			    	watermarked_Width = watermarked_height;
			    	watermarked_height = tempWidth;
			    }	
			}
			
			 // Assigns the shared static options. If the bounds probe fails, this is null, the
			 // next line throws into the catch, and the method returns null.
			 bmfOption = rescaleBitmapFactoryObjet(path);
			int trueImageWidth = bmfOption.outWidth;
			int trueImageHeight = bmfOption.outHeight;
		
			float image_Width, image_height;
			
			if(isLargeFitScreen){
				 
				 // Cover fit: the larger factor makes the image fill the screen on both axes.
				 // Example: a 1280x800 image on 1920x1080 gives factors 1.5 and 1.35, so the
				 // result is 1920x1200.
				 double sx =ACTUL_IMAGE_WIDTH_RESOLUTION / (double)trueImageWidth;
				 double sy = ACTUL_IMAGE_HEIGHT_RESOLUTION/ (double)trueImageHeight;
				 double fit = Math.max(sx, sy);
				 image_Width = (float)Math.abs(fit * trueImageWidth);
				 image_height = (float)Math.abs(fit * trueImageHeight);
				
			}
			else {
				
				// Integer arithmetic scales by the requested size over the reference size, and -1
				// keeps the true size. Example: an image 400 wide, requested 1920 against a
				// reference of 1280, gives 400*1920/1280 = 600.
				image_Width = (scratched_Width==-1?trueImageWidth:trueImageWidth*scratched_Width/watermarked_Width);
				image_height = (scratched_height==-1?trueImageHeight:trueImageHeight*scratched_height/watermarked_height);
				}
			
			// If the size is unchanged, or the request equals the reference size, the per-axis
			// background percentages are used instead; if both are zero, the asset loads as it is.
			if((trueImageWidth==image_Width&&trueImageHeight==image_height)||(scratched_Width==watermarked_Width&&scratched_height==watermarked_height)) {
				if(resizePercentX_BG== 0 && resizePercentY_BG == 0) {
					return createImage(path);
				} else {
					image_Width = trueImageWidth * resizePercentX_BG / 100;
					image_height = trueImageHeight * resizePercentY_BG / 100;
					return decodeSampledBitmapFromResource(path, (int) image_Width, (int) image_height, bmfOption);
				}
			}
			
		return	decodeSampledBitmapFromResource(path, (int) image_Width, (int) image_height, bmfOption);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		
	}
	/**
	 * Shared result of the latest bounds probe; every call to rescaleBitmapFactoryObjet overwrites
	 * it.
	 */
	static BitmapFactory.Options bmfOption;
	
	/**
	 * Reads only the image bounds. It tries the resolved asset folder first; if that fails for any
	 * reason, including getBasePath finding no folder, it tries the app's internal file storage
	 * under the same name. Returns null when both fail.
	 */
	private static BitmapFactory.Options rescaleBitmapFactoryObjet(String path) {
		try {
		        bmfOption = new BitmapFactory.Options();
		        bmfOption.inJustDecodeBounds = true;
		        bmfOption.inPreferredConfig = Bitmap.Config.ARGB_4444;
		        bmfOption.inDither = true;
		    InputStream is = context.getAssets().open(getBasePath(path)+ path);  
		    BitmapFactory.decodeStream(is, null, bmfOption);
		    is.close();
		    return bmfOption;
		} catch (Exception e) {

			bmfOption = new BitmapFactory.Options();
			bmfOption.inJustDecodeBounds = true;
			bmfOption.inPreferredConfig = Bitmap.Config.ARGB_4444;
			bmfOption.inDither = true;
		    try{
		    	File file_para_temp =context.getFileStreamPath(path);  
		    	InputStream is_para_temp = new FileInputStream(file_para_temp);  
		    	BitmapFactory.decodeStream(is_para_temp, null, bmfOption);
		    	is_para_temp.close();
		    }  
		    catch (Exception e2) {
		    	Log.e("on internal storage" , e2.getMessage());  
		    	return null;
		    }	
		}
		return bmfOption;

		}
	  
	public static  Bitmap  loadResizeImageNew(String path, int watermarked_Width, int watermarked_height) {
		try {
						
			 isPortrait();
			
			// For tiers listed in resDir, a file in the tier's own folder loads unscaled; other
			// tiers, and files found only elsewhere, are scaled below.
			if(isAvilabel()) {
			if(	assetExists(path, resDirectory) ) {
				return createImage(path);
			}
			}
			
			int consideredWidth = 1280;
			int consideredHeight = 800;
			
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				InputStream is = context.getAssets().open(getBasePath(path) + path);  
				BitmapFactory.decodeStream(is, null, options);
				is.close();
				int image_Width = options.outWidth;
				int image_height = options.outHeight;
			
			// The cast truncates each percentage before the multiply, so 150.7 acts as 150. If
			// either percentage is below 1, the true size is kept.
			if (resizePercentX >= 1 && resizePercentY >= 1) {
				image_Width = image_Width * (int) resizePercentX / 100;
				image_height = image_height * (int) resizePercentY / 100;
			}
				
			return   decodeSampledBitmapFromResource(path, image_Width, image_height, options);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
	/**
	 * Compares the chosen tier name against each resDir entry with Util.equalsIgnoreCase.
	 */
	private static boolean isAvilabel() {
		for( int i = 0 ; i < resDir.length; i++ ) {
			if( Util.equalsIgnoreCase(resDirectory, resDir[i])) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Index into resNames of the tier chosen by init.
	 */
	public static  int getResValue() {
		return resValue;
	}
	

	/**
	 * Strips one leading slash, then reads from whichever folder getBasePath resolves. Any failure
	 * ends in the message and null, including a missing file (getBasePath's RuntimeException) or a
	 * drawable that is not a BitmapDrawable.
	 */
	public static Bitmap createImage(String path) {

		if (path.startsWith("/")) {
			path = path.substring(1, path.length());
		}

		try {
			InputStream is = context.getAssets().open(getBasePath(path)+ path);
			Bitmap bitmap = ((BitmapDrawable) Drawable.createFromStream(is, null))
					.getBitmap();
			is.close();
			return bitmap;
		} catch (Exception sne) {
		}
		System.out.println("Problem loading asset image:  " + path);
		return null;
	}
	
	/**
	 * Like createImage, but it always reads from the hres folder, whatever tier init chose.
	 */
	public static Bitmap createImage(String path, boolean back) {
		
		if (path.startsWith("/")) {
			path = path.substring(1, path.length());
		}
		
		try {
			InputStream is = context.getAssets().open("hres/"+ path);
			Bitmap bitmap = ((BitmapDrawable) Drawable.createFromStream(is, null))
					.getBitmap();
			is.close();
			return bitmap;
		} catch (Exception sne) {
		}
		System.out.println("Problem loading asset image:  " + path);
		return null;
	}

	public static String getBasePath(String path) {
		// Search order is the exact screen-size folder, then the tier folder, then all.
		String imageRatioName = isPortrait() ? ACTUL_IMAGE_WIDTH_RESOLUTION+"x"+ACTUL_IMAGE_HEIGHT_RESOLUTION : ACTUL_IMAGE_HEIGHT_RESOLUTION+"x"+ACTUL_IMAGE_WIDTH_RESOLUTION;
		
		if(checkFilePresent(path, imageRatioName)) {
			return imageRatioName+"/";
		}
		
		if(checkFilePresent(path, resDirectory)){
			return resDirectory + "/";
		}
		
		if(checkFilePresent(path, "all")) {
			return "all/";
		}
		
		// fall back through the other resolution folders
		int resourceIndex = resValue - 1;
		// For every resValue the start index ends up as 3, so the search then tries xres, hres and
		// mres in that order; index 0 is never tried.
		if( resourceIndex < 3 || resValue > 3) {
			resourceIndex = 3;
		}
		
		for( int i = resourceIndex; i > 0 ; i-- ){
			if(checkFilePresent(path, resNames[i])) {
				return resNames[i] + "/";
			}
		}
		
		// An unchecked exception; each loader's catch turns it into a null result.
		throw new RuntimeException("File " + path + " not present in asset");
	}
	
	/**
	 * Checks only the tier folder, not the screen-size, all or fallback folders.
	 */
	public static boolean  isFilePresentInSpecificFolder(String path) {
			if( checkFilePresent(path, resDirectory)){
				return true;
			}
			
		return false;
	}

	private static boolean checkFilePresent(String path, String directory) {
		try {
			 return  assetExists(path, directory);
		} catch (Exception e) {
		   return false;
		}
	}
	
	/**
	 * Tests existence by opening the asset; any exception, including one from a context not yet
	 * set by init, gives false.
	 */
	public static boolean assetExists(String path, String directory){
		boolean exists = false;
	    InputStream inputStream = null;
	    try{
	        inputStream = context.getAssets().open(directory + "/" +path);
	        exists = true;
	        inputStream.close();
	    }
	    catch (Exception e)
	    {
	    }
	    return exists;
	}
	
	/**
	 * Height over width is matched against 4:3, 5:3 and 16:9. The nearest ratio within 0.1 is
	 * used, and its folder is returned only if the file is there. A tie for nearest, or no close
	 * ratio, gives null.
	 */
	private static String getAspectRatioPath(String path) {
		float aspectRatio;
		if(isPortrait())
			aspectRatio = (float) ACTUL_IMAGE_HEIGHT_RESOLUTION/ACTUL_IMAGE_WIDTH_RESOLUTION; 
		else 
			aspectRatio = (float) ACTUL_IMAGE_HEIGHT_RESOLUTION/ACTUL_IMAGE_WIDTH_RESOLUTION;
		
		float diffFrom4_3 = Math.abs(0.75f - aspectRatio); 
		float diffFrom5_3 = Math.abs(0.63f - aspectRatio);
		float diffFrom16_9 = Math.abs(0.56f - aspectRatio);
		if(	diffFrom4_3 < 0.1f && diffFrom4_3 < diffFrom5_3 && diffFrom4_3 < diffFrom16_9){
			if( checkFilePresent(path, "75")){
				return "75/";
			}
		} else if( diffFrom5_3 < 0.1f && diffFrom5_3 < diffFrom4_3 && diffFrom5_3 < diffFrom16_9){
			if( checkFilePresent(path, "63")){
				return "63/";
			}
		}else if ( diffFrom16_9 < 0.1f && diffFrom16_9 < diffFrom4_3 && diffFrom16_9 < diffFrom5_3){
			if( checkFilePresent(path, "56")){
				return "56/";
			}
		}
		return null;
		
	}
	
	/**
	 * Portrait reference width for a ratio folder; 56/ and any other string give 720.
	 */
	public static int getAspectRatioWidth(String ratioPath) {
		if(ratioPath.equals("75/")) {
			return 768;
		} else if(ratioPath.equals("63/")) {
			return 800;
		} else {
			return 720;	
		}
	}
	
	/**
	 * Portrait reference height to match; 63/, 56/ and any other string all give 1280.
	 */
	public static int getAspectRatioHeight(String ratioPath) {
		if(ratioPath.equals("75/")) {
			return 1024;
		} else if(ratioPath.equals("63/")) {
			return 1280;
		} else {
			return 1280;	
		}
	}
	
	public static  Bitmap  loadResizeImage(String path, int watermarked_Width, int watermarked_height) {
		try {

			// Art in the screen-size folder or the tier folder is used as is.
			if(	checkFilePresent(path, isPortrait()?ACTUL_IMAGE_WIDTH_RESOLUTION+"x"+ACTUL_IMAGE_HEIGHT_RESOLUTION:ACTUL_IMAGE_HEIGHT_RESOLUTION+"x"+ACTUL_IMAGE_WIDTH_RESOLUTION)) {
				return createImage(path);
			}
			
			if(checkFilePresent(path, resDirectory)){
				return createImage(path);
			}
			
			int trueImageWidth, trueImageHeight ;
			// The reference is the master layout size, including a 720 height if init set one.
			int consideredWidth = Constant.MASTER_VERSION_WIDTH;
			int consideredHeight = Constant.MASTER_VERSION_HEIGHT;
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream is = context.getAssets().open(getBasePath(path) + path);  
			BitmapFactory.decodeStream(is, null, options);
			is.close();
			trueImageWidth = options.outWidth;
			trueImageHeight = options.outHeight;
			
		float  image_Width = (watermarked_Width==-1?trueImageWidth:trueImageWidth*watermarked_Width/consideredWidth);
		float  image_height = (watermarked_height==-1?trueImageHeight:trueImageHeight*watermarked_height/consideredHeight);
		if((trueImageWidth==image_Width&&trueImageHeight==image_height)||(watermarked_Width==consideredWidth&&watermarked_height==consideredHeight)) {
			// The uniform resizePercent is applied to both axes and rounded; zero loads the asset
			// unscaled.
			if(resizePercent == 0) {
				return createImage(path);
			} else {
				image_Width = Math.round(trueImageWidth * resizePercent / 100);
				image_height = Math.round(trueImageHeight * resizePercent / 100);
				return   decodeSampledBitmapFromResource(path, (int) image_Width, (int) image_height, options);
			}
		} else {
		return   decodeSampledBitmapFromResource(path, (int) image_Width, (int) image_height, options);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
		
	}
	
	public static  Bitmap  loadResizeBGImage(String path, int watermarked_Width, int watermarked_height) {
		try {
		// The result is discarded.
		isPortrait();
		int trueImageWidth, trueImageHeight ;
		int consideredWidth = Constant.MASTER_VERSION_WIDTH;
		int consideredHeight = Constant.MASTER_VERSION_HEIGHT;
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream is = context.getAssets().open(getBasePath(path) + path);  
		BitmapFactory.decodeStream(is, null, options);
		is.close();
		trueImageWidth = options.outWidth;
		trueImageHeight = options.outHeight;
		
		if((trueImageWidth==trueImageWidth&&trueImageHeight==trueImageHeight)||(watermarked_Width==consideredWidth&&watermarked_height==consideredHeight)) {
			// Background art scales per axis with resizePercentX and resizePercentY, rounded; if
			// both are zero, it loads unscaled.
			if(resizePercentX == 0 && resizePercentY == 0) {
				return createImage(path);
			} else {
				float image_Width = Math.round(trueImageWidth * resizePercentX / 100);
				float image_height = Math.round(trueImageHeight * resizePercentY / 100);
				return   decodeSampledBitmapFromResource(path, (int) image_Width, (int) image_height, options);
			}
		} else {
			return   decodeSampledBitmapFromResource(path, trueImageWidth, trueImageHeight, options);
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Reuses the caller's bounds-probe options. It clears inJustDecodeBounds so the full image
	 * decodes with the same config, then createScaledBitmap stretches it to the exact requested
	 * size. A failed open or a null decode throws to the caller, and so does a zero or negative
	 * size.
	 */
	public static Bitmap decodeSampledBitmapFromResource( String assetPathName ,
            int reqWidth, int reqHeight, final BitmapFactory.Options mOptions ) throws Exception{

    mOptions.inJustDecodeBounds = false;
    Bitmap bitmap=null;
    InputStream is = context.getAssets().open(getBasePath(assetPathName) + assetPathName); 
    bitmap=BitmapFactory.decodeStream(is, null, mOptions);
    is.close();
    bitmap=Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);


    System.gc();
    return bitmap;
}


	public void setImage(String texture, Bitmap image) {
		// A null image removes the entry. Keys are built by string concatenation, so a null
		// texture maps to the key "null".
		if (image == null)
			images.remove("" + texture);
		else
			images.put("" + texture, image);

	}

	public Bitmap getImageFromKey(String key) {
		// A key that has no dot and is not found is looked up again with .png appended.
		if (images.get(key) == null && key.indexOf(".") == -1)
			key += (".png");

		return (Bitmap) images.get(key);
	}
	public Bitmap getImage(String key) {
		return (Bitmap) images.get(key);
	}

	public Bitmap getImage(ImageLoadInfo imageInfo) {
		// Reads from the info object, not from the map.
		return imageInfo.getImage();
	}

	/**
	 * Set by init and read by every loader and by isPortrait, so init must run before any of them.
	 */
	public static Context context;


	/**
	 * Null until init runs.
	 */
	public static String getResDirectory() {
		return resDirectory;
	}
	
	  public static boolean isPortrait(){
		  // When the configuration reports no orientation, the display's dimensions decide.
		  switch (context.getResources().getConfiguration().orientation){
			case Configuration.ORIENTATION_LANDSCAPE:
							return false;
			case Configuration.ORIENTATION_PORTRAIT:
							return  true;

			case Configuration.ORIENTATION_UNDEFINED:
			default:
				WindowManager wm = GameActivity.getInstance().getWindowManager();
				Display d = wm.getDefaultDisplay();
				if (d.getWidth() == d.getHeight()){
					return true;// a square screen counts as portrait
				}else{
					return d.getWidth() < d.getHeight();
				}
					
			}
	  }

}

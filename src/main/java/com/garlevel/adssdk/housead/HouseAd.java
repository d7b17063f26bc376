/*
 * Fetches a remote XML configuration and a house ad image in the background, then answers whether,
 * and how often, that ad may be shown. loadAd starts AdLoader, which reads the app-specific config
 * and falls back to the general one. It copies the config's flags into this object and into static
 * fields of other SDK classes, parses click regions from the app's adinfo.xml and downloads an
 * image picked for the screen. isAdLoaded, houseAdShown, frequency and showOneTime together cap
 * the displays, and isAdLoadingComplete becomes true only when a load gets through without an
 * exception.
 */
package com.garlevel.adssdk.housead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.garlevel.adssdk.AdsConstants;
import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.adssdk.AppOnAds;
import com.garlevel.adssdk.Attribute;
import com.garlevel.adssdk.Rectangle;
import com.garlevel.adssdk.RemindersAlerts;
import com.garlevel.adssdk.XmlUtil;
import com.garlevel.adssdk.adsai.WaterfallGenerator;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.util.GlobalStorage;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class HouseAd {

	// The system property housead.url (a base URL ending in "/") may name another host.
	public static final String ADS_XML_URL = System.getProperty("housead.url", "https://www.adhost.example/HouseAdsNew/") + "general.xml";
	/**
	 * Same base as ADS_SPECIFIC_XML_URL; each app's adinfo.xml and images sit in a folder named
	 * after the app under this base.
	 */
	public static final String ADS_PACKGE_XML_URL = System.getProperty("housead.url", "https://www.adhost.example/HouseAdsNew/");
	
	public static final String ADS_SPECIFIC_XML_URL = System.getProperty("housead.url", "https://www.adhost.example/HouseAdsNew/");
	/**
	 * Milliseconds, used for both the connect and the read timeout, so 60 seconds each.
	 */
	public static final int DEFAULT_TIME_OUT = 60*1000;
	

	public static final int VERSION_NUMBER = 1;
	public static final int UNKNOWN_TYPE = -1;
	public static final int IMAGE_TYPE = 0;
	public static final int GIF_TYPE = 1;

	/**
	 * Stays UNKNOWN_TYPE until a creative download succeeds, and goes back to it whenever a load
	 * fails.
	 */
	private int adType = UNKNOWN_TYPE;
	/**
	 * True once the promoted package is installed or a show-once ad has used up its displays;
	 * while it is true, AdLoader skips the image download.
	 */
	private boolean isAdOver = false;
	private Bitmap loadedImage;
	private boolean showOneTime = false;
	private int frequency = 0;
	private int adsCounter = 0;
	public boolean alternate = false;
	private boolean isAdLoadingComplete = false;
	ByteArrayInputStream gifData;
	/**
	 * Comes from the stfrom element and stays 1 until a load sets it.
	 */
	private int startFrom = 1;
	
	/**
	 * Rebuilt from adinfo.xml on each load; the getter returns this same list, not a copy.
	 */
	ArrayList<HouseAdEvent> houseAdEvents = new ArrayList<HouseAdEvent>();

	public ArrayList<HouseAdEvent> getHouseAdEvents() {
		return houseAdEvents;
	}
	
	public int getStartFrom() {
		return startFrom;
	}

	/**
	 * Unlike isAdLoaded, this ignores the display cap and only checks that content of the current
	 * type arrived and the load finished.
	 */
	public boolean actualAdLoaded() {
		if (getAdType()==GIF_TYPE && getGifData() != null && isAdLoadingComplete) {
			return true;
		} else if (getAdType()==IMAGE_TYPE &&  getLoadedImage() != null && isAdLoadingComplete) {
			return true;
		}
		return false;
	}
	
	
	public boolean isAdLoaded() {
		if (getAdType()==GIF_TYPE && getGifData() != null && isAdLoadingComplete) {
			// When showOneTime is false, this branch returns true whenever content is present, so
			// only show-once ads are capped. With frequency 3 they report loaded for counters 0, 1
			// and 2, and not from 3 on.
			if (!showOneTime && !(frequency > adsCounter))
				return true;
			return frequency > adsCounter;
		} else if (getAdType()==IMAGE_TYPE &&  getLoadedImage() != null && isAdLoadingComplete) {
			if (!showOneTime && !(frequency > adsCounter))
				return true;
			return frequency > adsCounter;
		}
		return false;
	}
	public boolean isAlternate(){
		// Toggles before reading, so starting from false, successive calls return true, false,
		// true and so on.
		toggleAlter();
		return this.alternate;
	}
	public int getFrequency() {
		return frequency;
	}
	public int getAdsCounter() {
		return adsCounter;
	}
	public boolean isAdOver() {
		return isAdOver;
	}
	public void setAdOver(boolean isAdShown){
		this.isAdOver = isAdShown;
	}
	public void toggleAlter(){
		alternate = !alternate;
	}
	public void houseAdShown(){
		adsCounter++;
		// The test is strictly greater, so with frequency 3 a show-once ad is marked over after
		// its fourth display.
		if(adsCounter > frequency&&showOneTime){
			isAdOver = true;
		}
	}
	public boolean isShowOneTime() {
		return showOneTime;
	}
	public  void loadAd() {
		AppOnAdActivity.apponAds.getContext();
		new AdLoader().execute();
	}

	public  int getAdType() {
		return adType;
	}

	public Bitmap getLoadedImage() {
		return loadedImage;
	}

	public ByteArrayInputStream getGifData() {
		return gifData;
	}

	protected  byte[] download(String urlString) throws Exception {
		InputStream input = null;
		try {			
			URL url = new URL(urlString);
			URLConnection con = url.openConnection();
			con.setConnectTimeout(DEFAULT_TIME_OUT);
			con.setReadTimeout(DEFAULT_TIME_OUT);
			con.connect();
			con.getContentLength();
			input = new BufferedInputStream(con.getInputStream());
			
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			// Reads in 50 KiB chunks and holds the whole body in memory before returning it.
			byte data[] = new byte[1024*50];
			int count;
			while ((count = input.read(data)) != -1) {
				output.write(data, 0, count);
			}

			output.flush();
			input.close();

			return output.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally{
			// Closing again here covers the paths that throw before the close above.
			try {
				if(input!=null)
					input.close();
			} catch (Exception e) {
			}
		}

	}

	protected  ByteArrayInputStream downloadGifData(String urlString)
			throws Exception {

		return new ByteArrayInputStream(download(urlString));

	}

	public Bitmap getBitmapFromURL(String src) throws Exception {
		try {
			// BitmapFactory returns null for bytes it cannot decode; that leaves loadedImage null,
			// so isAdLoaded reports false.
			return BitmapFactory.decodeStream(downloadGifData(src));
		} catch (Exception e) {
			throw e;
		}

	}

	private String formTheUrl(String imageUrl, String appName, int currentCounter, int currentStartFrom) {
		String referral = "&referrer=";

		String utm_source = "utm_source%3D";

		String utm_medium = "%26utm_medium%3D";

		String utm_content = "%26utm_content%3D";
		String utm_content_value = appName;
		// Spaces become %2520, a twice-encoded space, because the whole referrer value is itself
		// percent-encoded.
		utm_content_value = utm_content_value.replaceAll(" ", "%2520");
		// For appName "My Game", startFrom 1 and counter 5, the suffix is
		// &referrer=utm_source%3DHouseAd%26utm_medium%3DMy%2520Game%26utm_content%3D1.5.
		String url = referral + utm_source + "HouseAd" + utm_medium
				+ utm_content_value + utm_content + currentStartFrom + "." + currentCounter;
		return imageUrl + url;
	}

	class AdLoader extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// For a package com.example.game, this is the base followed by
				// Version1/com.example.game.xml.
				String filePath = ADS_SPECIFIC_XML_URL+"Version"+VERSION_NUMBER+"/"+AppOnAdActivity.getAdsActivity().getPackageName()+".xml";
				byte[] xmlData = null;
				try{
					xmlData =  download(filePath);
				}catch(Exception e){
					System.out.println("HouseAds............. exception");
					e.printStackTrace();
				}
				// A failed or empty app-specific download falls back to general.xml; a failure
				// there is not caught here, so it aborts the load.
				if(xmlData == null || xmlData.length == 0){
					xmlData = download(ADS_XML_URL);
				}
				Document document = XmlUtil
						.getXmlDocument(xmlData);
				String isTime = XmlUtil.getNodeText(XmlUtil.selectSingleNode(document, "a/"+"h"));
				// Only "true", in any case, turns show-once mode on; any other value leaves the
				// current setting, which starts as false.
				if(isTime.equalsIgnoreCase("true")){
					showOneTime = true;
				}
				
				
				
				String appName = XmlUtil.getNodeText(XmlUtil.selectSingleNode(document, "a/"+"pack")).trim();
				String freque = XmlUtil.getNodeText(XmlUtil.selectSingleNode(document, "a/"+"f"));
				frequency = Integer.parseInt(freque);
				int vidAdsCount = Integer.parseInt(XmlUtil.getNodeText(XmlUtil.selectSingleNode(document, "a/"+"vd")));
				RewardedVideoAd.MAX_ADS_ALLOWED = vidAdsCount;
				
				String isAlarm = XmlUtil.getNodeText(XmlUtil.selectSingleNode(document, "a/"+"rem"));
				if(isAlarm.equalsIgnoreCase("true")){
					AppOnAds.showReminders = true;
					GlobalStorage.getInstance().addValue("ALARMON", "true");
				}else{
					AppOnAds.showReminders = false;
					GlobalStorage.getInstance().addValue("ALARMON", "false");
				}
				
				/*----------------------- VIDEO ADS TIMING ------------------------*/
				if(XmlUtil.isExist(document, "a/vt")){
					Node timingNode = XmlUtil.selectSingleNode(document, "a/vt");
					try{
						// The config gives seconds and these become milliseconds, so 30 gives
						// 30000; a bad number is ignored and the previous timing stays.
						AdsConstants.VIDEO_ADS_TIMING_GENERAL = (int) (Long.parseLong(XmlUtil.getNodeText(timingNode))*1000);
						Log.v("NewAds", "Video ad timing: "+AdsConstants.VIDEO_ADS_TIMING_GENERAL);
					}catch(Exception e){
						
					}
				}
				
				/*----------------------- VIDEO ADS EXIT TIMING ------------------------*/
				if(XmlUtil.isExist(document, "a/vet")){
					Node timingNode = XmlUtil.selectSingleNode(document, "a/vet");
					try{
						AdsConstants.VIDEO_ADS_TIMING_ON_EXIT = (int) (Long.parseLong(XmlUtil.getNodeText(timingNode))*1000);
						Log.v("NewAds", "Video ad exit timing: "+AdsConstants.VIDEO_ADS_TIMING_ON_EXIT);
					}catch(Exception e){
						
					}
				}
				
				/*----------------------- SOUND CONTROL ------------------------*/
				String soundOnXMl_1st = XmlUtil.getNodeText(XmlUtil.selectSingleNode(document, "a/"+"snd1"));
				if(soundOnXMl_1st.equalsIgnoreCase("true")){
					Log.v("Timer", "sound 1 set to true from server");
					GlobalStorage.getInstance().addValue("snd1st", "true");
				}else{
					Log.v("Timer", "sound 1 set to false from server");
					GlobalStorage.getInstance().addValue("snd1st", "false");
				}
				String soundOnXMl_X = XmlUtil.getNodeText(XmlUtil.selectSingleNode(document, "a/"+"sndx"));
				if(soundOnXMl_X.equalsIgnoreCase("true")){
					Log.v("Timer", "sound x set to true from server");
					GlobalStorage.getInstance().addValue("sndxst", "true");
				}else{
					Log.v("Timer", "sound x set to false from server");
					GlobalStorage.getInstance().addValue("sndxst", "false");
				}
				
				
				String showvideoads = XmlUtil.getNodeText(XmlUtil.selectSingleNode(document, "a/"+"svd"));
				if(showvideoads.equalsIgnoreCase("true")){
					RewardedVideoAd.showVideoAds = true;
				}else{
					RewardedVideoAd.showVideoAds = false;
				}
				
				/*-----------------------REMIDERS----------------------*/
				if(AdsConstants.DEFAULT_ALERT_ON&& AppOnAds.showReminders==false)
				{
					RemindersAlerts.cancelAlarms(AppOnAdActivity.adsActivity);
				}
				if(AdsConstants.DEFAULT_ALERT_ON==false&& AppOnAds.showReminders==true)
				{
					RemindersAlerts.resetAlarm(true,AppOnAdActivity.adsActivity, "1st");
				}
				
				
				/*-----------------------FIRST AD----------------------*/
				String atleastoneAd = XmlUtil.getNodeText(XmlUtil.selectSingleNode(document, "a/"+"firstad"));
				if(atleastoneAd.equalsIgnoreCase("true")){
					// firstad "true" means the first ad is not skipped, so the flag is stored
					// inverted.
					AppOnAds.firstTimeSkipAd = false;
				}else{
					AppOnAds.firstTimeSkipAd = true;
				}
				
				String strFrom = XmlUtil.getNodeText(XmlUtil.selectSingleNode(document, "a/"+"stfrom"));
				startFrom = Integer.parseInt(strFrom);
				
				/*-----------------------AD WATERFALL DATA----------------------*/
				WaterfallGenerator.instance.parseAndFillData(document);
				
				
				/*-----------------------HOUSE ADS PROCESSING----------------------*/
				String adFilePath = ADS_PACKGE_XML_URL+appName+"/adinfo.xml";
				Document houseAdInfoDocument = XmlUtil
						.getXmlDocument(download(adFilePath));
				
				// The file name depends on orientation and screen bucket; a 1280x720 landscape
				// screen gives image_landscape_x.jpg in the app's folder.
				String imageUrl = ADS_PACKGE_XML_URL+appName+(isLandscape()?("/image_landscape_"+getResolutionSegment()+".jpg"):("/image_"+getResolutionSegment()+".jpg"));
				
				// Emptying the list first stops a repeated load from stacking events on top of the
				// old ones.
				houseAdEvents.removeAll(houseAdEvents);
				String pack = XmlUtil.getNodeText(XmlUtil.selectSingleNode(houseAdInfoDocument, "b/"+"pack"));
				pack = pack.trim();
				// If the promoted package is already installed, the ad is marked over and the
				// image download below is skipped.
				isAdOver = AppOnAdActivity.getAdsActivity().isPackageExists(pack);
				
				Node[] eventNodes = XmlUtil.selectNodes(houseAdInfoDocument, "b/"+"event");
				if(eventNodes.length==0){
					
					// An adinfo.xml with no event nodes is treated as a failed load by the catch
					// below.
					throw new RuntimeException();
				}
				
				for(int i=0;i<eventNodes.length;i++){
					Node eventNode = eventNodes[i];
					HouseAdEvent adEvent = new HouseAdEvent();
					ArrayList<Attribute> attributes = XmlUtil.getAttributes(eventNode);
					adEvent.setEvent(getAttribuateValue("click", attributes).trim());
					String resPrefix = "";
					if(isLandscape()){
						resPrefix = "l";
					}
					resPrefix = resPrefix+"rect";
					
					// The attribute name is rect, or lrect in landscape, followed by the screen
					// bucket; a 480x640 portrait screen looks up rectm.
					String rectString = getAttribuateValue(resPrefix+getResolutionSegment(), attributes).trim();
					adEvent.setRect(getRect(rectString));
					String strColor = getAttribuateValue("color", attributes).trim();
					int effectColor = Integer.parseInt(strColor,16);
					String strAlpha = getAttribuateValue("al", attributes).trim();
					int alpha = Integer.parseInt(strAlpha,16);
					// Both values are hex; color ff0000 with al 80 gives 0x80ff0000, with the
					// alpha in the top byte.
					int newEffectColor = (effectColor & 0xffffff) | ((alpha&0xff)<<24);
					adEvent.setColor(newEffectColor);
					houseAdEvents.add(adEvent);
				}
				
				if(!isAdOver){
					if(!showOneTime)
						Thread.sleep(10000);
					if(imageUrl.endsWith("gif")){
						gifData = downloadGifData(imageUrl);
						adType = GIF_TYPE;
						
					}else{
						loadedImage=getBitmapFromURL(imageUrl);
						adType = IMAGE_TYPE;
					}
				}
				
				// This is set even when isAdOver skipped the download; adType and the content then
				// keep whatever an earlier load left.
				isAdLoadingComplete = true;
				
			} catch (Exception e) {
				isAdLoadingComplete = false;
				e.printStackTrace();
				adType = UNKNOWN_TYPE;
			}

			return null;
		}
		
		/*-----------------------Specific functions----------------------*/
		private String getAttribuateValue( String strName, ArrayList<Attribute> attributes){
			// Matches names ignoring case and returns the first hit, or null if there is none;
			// callers trim the result at once, so a missing attribute throws and fails the whole
			// load.
			for(Attribute attr : attributes){
				if(attr.getName().equalsIgnoreCase(strName)){
					return attr.getValue();
				}
			}
			return null;
		}
		
		private Rectangle getRect(String rectString){
			// Expects four comma-separated integers x, y, w, h, such as "10, 20, 300, 250"; with
			// fewer parts, the indexing throws and the load fails.
			String[] arr = rectString.split(",");
			Rectangle rect = new Rectangle();
			rect.setX(convertToInt(arr[0]));
			rect.setY(convertToInt(arr[1]));
			rect.setW(convertToInt(arr[2]));
			rect.setH(convertToInt(arr[3]));
			
			return rect;
		}
		
		private int convertToInt(String strInt){
			return Integer.parseInt(strInt.trim());
		}
		
		@Override
		protected void onPostExecute(Void result) {
			
			
		}

		public  String getResolutionSegment() {
			WindowManager wm = (WindowManager) AppOnAdActivity.getAdsActivity()
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			int max_value = Math.max(width, height);
			int min_value = Math.min(width, height);
			// Buckets by the longer and the shorter side together: 800x480 passes neither l nor m
			// (800 > 640) and lands in h, 1280x720 lands in x, and 1920x1080 in xh.
			if (max_value <= 400 && min_value <= 240) {
				return "l";
			}
			if (max_value <= 640 && min_value <= 480) {
				return "m";
			}
			if (max_value <= 1024 && min_value <= 600) {
				return "h";
			}
			if (max_value <= 1280 && min_value <= 800) {
				return "x";
			}
			return "xh";
		}

		public  boolean isLandscape() {
			WindowManager wm = (WindowManager) AppOnAdActivity.getAdsActivity()
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			// A square display counts as portrait.
			if (width > height) {
				return true;
			} else {
				return false;
			}
		}

	}
	
	class CustomAd{
		String image;
		String packge;
	}
}

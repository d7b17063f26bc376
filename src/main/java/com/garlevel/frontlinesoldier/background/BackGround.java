/*
 * Draws the level backdrop and drives the horizontal camera Constant.X_CAM. Each update eases the
 * scroll speed up, then either runs a camera pan in isCameraMoving or advances the day/night fade
 * and scrolls by MOVING_ID. paint draws a base image, an overlay whose alpha dayNightEffect sets,
 * the layers, and letterbox strips that grow during a pan. load must run before paint, update or
 * unload.
 */
package com.garlevel.frontlinesoldier.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.help.HelpHand;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;

public class BackGround {
	private BgLayer bgLayer[];
	private ImageLoadInfo bgImg;

	public static final int  SPEED_MOVING_PLATFORM =  Constant.portSingleValueOnWidth(20);
	/**
	 * Scroll speed in 14-bit fixed point; getSPEED_MOVING_HERO_14 shifts it back to pixels.
	 */
	private static  int SPEED_MOVING_HERO_14 = SPEED_MOVING_PLATFORM << 14;
	private static final int  speedIncremet_14 = (SPEED_MOVING_PLATFORM << 14) / 7;
	public static int DISTANCE_TRAVALED ;
	/**
	 * Scroll request: positive lowers X_CAM, negative raises it, magnitude 2 halves the step;
	 * update sets it to 0 at a limit.
	 */
	public static int MOVING_ID;
	public static boolean IS_NIGHT_MODE = false;
	/**
	 * A pan in progress; isAlliseBaseDistroy makes it return to X_CAM 0, and isCamMoveForword
	 * marks its outward leg.
	 */
	private boolean isCameraMove = false;
	private boolean isAlliseBaseDistroy = false;
	private boolean isCamMoveForword = false;
	private final int waitTimeCameraMove = 15;
	private int counterWaitTimeCameraMove;
	/**
	 * X_CAM saved when a pan starts; the return leg stops here.
	 */
	private int xTempCam;
	/**
	 * Its alpha fades the IMG_BG_01 overlay for the day/night cycle.
	 */
	private Paint paintObjectBackGround = new Paint();
	

	private int counterWaitTimeDayNight = 0;
	private final int waitTimeDayNight = 1000;
	private final int waitTimePersentageNight = 10;
	private final int dayNinghtPersectage = 70;
	private float alpha = 0;
	private final int alphaPersentage = 30;

	private final int speedBlakStrip = Constant.portSingleValueOnHeight(20);
	private final int limitSpeedBlakStrip = Constant.portSingleValueOnHeight(100);
	private int counterSpeedBlakStrip  = 0;

	

	public void load(ImageLoadInfo[] img, ImageLoadInfo[] imgJoin, ImageLoadInfo bgImg, int middlePersent, int distance){
		DISTANCE_TRAVALED = distance;	
		Constant.X_CAM = 0;
		xCamForBg = DISTANCE_TRAVALED;
		MOVING_ID = 0;
		this.bgImg = bgImg;
		this.bgImg.loadImage();
		bgLayer = new BgLayer[1];
		// restart from a near-zero speed; update() accelerates it back up
		SPEED_MOVING_HERO_14 = SPEED_MOVING_PLATFORM;
		// With one layer only the i == 0 branch runs, placing it flush with the screen bottom.
		for (int i = 0; i < bgLayer.length; i++) {
			bgLayer[i] = new BgLayer();
			if (i == 0) {
				bgLayer[i].load(img, imgJoin, 1, Constant.HEIGHT - img[i].getHeight(), middlePersent);
			} else if (i == 1){
				bgLayer[i].load(img, imgJoin, 1, Constant.HEIGHT - (img[i].getHeight() + img[i - 1].getHeight()), middlePersent);
			} else if (i == 2) {
				bgLayer[i].load(img, imgJoin, 4, Constant.HEIGHT - (img[i].getHeight() + img[0].getHeight()), middlePersent);
			}
		}
	}

	/**
	 * bgImg must already be set by load, since it is cleared before the layer null check.
	 */
	public void unload() {
		bgImg.clear();
		if(bgLayer != null){
			for (int i = 0; i < bgLayer.length; i++) {
				bgLayer[i].unload();
				bgLayer[i] = null;
			}
		}
		bgLayer = null;
	}

	public void reset(ImageLoadInfo[] img, ImageLoadInfo[] imgJoin, ImageLoadInfo bgImg, int middlePersent, int distance){
		isAlliseBaseDistroy = false;
		isCameraMove = false;
		counterSpeedBlakStrip = 0;
		load(img, imgJoin, bgImg, middlePersent, distance);
		DISTANCE_TRAVALED = distance;
		IS_NIGHT_MODE = false;
		counterWaitTimeDayNight = 0;
		alpha = 0;
		paintObjectBackGround.setAlpha((int)alpha);
		Constant.X_CAM = 0;
		xCamForBg = DISTANCE_TRAVALED;
		MOVING_ID = 0;
		for (int i = 0; i < bgLayer.length; i++) {
			bgLayer[i].reset();
		}
	}

	public  void paint(Canvas g, Paint paint){
			paint.setAlpha(255);

			GraphicsUtil.drawBitmap(g, bgImg.getImage(), 0, 0, 0, paint);
			g.drawBitmap(Constant.IMG_BG_01.getImage(), 0, 0, paintObjectBackGround);
		// Drawn from the highest index down, so layer 0 ends up on top.
		for (int i = bgLayer.length - 1; i >= 0; i--) {
			bgLayer[i].paint(g, paint);
		}	
		paintBlakStrip(g, paint);

	}

	/**
	 * Strip height advances inside paint, once per drawn frame; it grows only on the outward leg
	 * of a pan, then shrinks to zero after it. With a step of 20 and a limit of 100, full height
	 * takes five frames. 0xCC000000 is black at alpha 204, and that colour stays set on the shared
	 * paint.
	 */
	public void paintBlakStrip(Canvas g, Paint paint){
		if(isCameraMove){
			if(isCamMoveForword){
				counterSpeedBlakStrip += speedBlakStrip;
				if(counterSpeedBlakStrip > limitSpeedBlakStrip){
					counterSpeedBlakStrip = limitSpeedBlakStrip;
				}
			}
			
			paint.setColor(0xCC000000);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, counterSpeedBlakStrip, g, paint);
			GraphicsUtil.fillRect(0, Constant.HEIGHT - counterSpeedBlakStrip, Constant.WIDTH, counterSpeedBlakStrip, g, paint);
			
		} else if(counterSpeedBlakStrip > 0) {
			counterSpeedBlakStrip -= speedBlakStrip;
			if(counterSpeedBlakStrip < 0){
				counterSpeedBlakStrip = 0;
			}
			paint.setColor(0xCC000000);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, counterSpeedBlakStrip, g, paint);
			GraphicsUtil.fillRect(0, Constant.HEIGHT - counterSpeedBlakStrip, Constant.WIDTH, counterSpeedBlakStrip, g, paint);
		}
	}
	/**
	 * The scroll branch of update moves this and X_CAM by equal amounts in opposite directions, so
	 * their sum stays DISTANCE_TRAVALED there; the pans in isCameraMoving move X_CAM alone.
	 */
	public int xCamForBg;
	/**
	 * The speed ramp runs before the pan check, so it continues during a pan.
	 */
	public  void update(){	
		if(getSPEED_MOVING_HERO_14() < SPEED_MOVING_PLATFORM){
			SPEED_MOVING_HERO_14  += speedIncremet_14;
			// If SPEED_MOVING_PLATFORM were 20, the raw value starts at 20 and gains 46811 per
			// call; after seven calls it is 327697, which reads as 20 and ends the ramp. The clamp
			// only catches overshoot.
			if(getSPEED_MOVING_HERO_14() > SPEED_MOVING_PLATFORM){
				SPEED_MOVING_HERO_14 = SPEED_MOVING_PLATFORM << 14;
			}
		}
		if(isCameraMoving()){
			return;
		}

		dayNightEffect();
		// Scrolling and layer updates run only when a move is requested and the hero's screen x
		// equals Hero.X_HERO.
		if(MOVING_ID != 0 && Hero.getxCurrent() == Hero.X_HERO){
			// A non-positive DISTANCE_TRAVALED lifts the range check, but the clamps below still
			// apply.
			if(MOVING_ID >= 1 && (xCamForBg < (DISTANCE_TRAVALED) || DISTANCE_TRAVALED <= 0)){
				if(MOVING_ID == 2){
					Constant.X_CAM -= getSPEED_MOVING_HERO_14() >> 1;
					xCamForBg += getSPEED_MOVING_HERO_14() >> 1;
				} else {
					Constant.X_CAM -= getSPEED_MOVING_HERO_14() ;
					xCamForBg += getSPEED_MOVING_HERO_14();
				}
				if(Constant.X_CAM < 0){
					Constant.X_CAM = 0;
					xCamForBg = DISTANCE_TRAVALED;
				}
			} else if(MOVING_ID <= -1 && ( xCamForBg > (Constant.WIDTH ) || DISTANCE_TRAVALED <= 0)){
				if(MOVING_ID == -2){
					Constant.X_CAM += getSPEED_MOVING_HERO_14() >> 1;
					xCamForBg -= getSPEED_MOVING_HERO_14() >> 1;
				} else {
					Constant.X_CAM += getSPEED_MOVING_HERO_14();
					xCamForBg -= getSPEED_MOVING_HERO_14();
				}
				// With a distance of 3000 and a width of 800, the camera stops at 2200.
				if(xCamForBg < Constant.WIDTH){
					Constant.X_CAM = DISTANCE_TRAVALED - Constant.WIDTH;
					xCamForBg = Constant.WIDTH;
				}
			} else {
				// A move past either limit is cancelled, and the layers then receive 0.
				MOVING_ID = 0;
			}
			for (int i = 0; i < bgLayer.length; i++) {
				bgLayer[i].update(MOVING_ID);
			}
		}
		


	}

	/**
	 * Returns true while a pan runs, which makes update skip scrolling and the fade. MOVING_ID is
	 * cleared on every pan frame, and pans move at twice the current speed.
	 */
	private boolean isCameraMoving() {
		if(isCameraMove){
			MOVING_ID = 0;
			if(isAlliseBaseDistroy){
				// This return ends by clearing the flag directly, so the hero x is not recomputed
				// as setIsCameraMove(false) would do.
				if(Constant.X_CAM <= 0){
					Constant.X_CAM = 0;
					isCameraMove = false;
					counterWaitTimeCameraMove = 0;
				} else {
					Constant.X_CAM -= getSPEED_MOVING_HERO_14() <<1;
				}
			} else if(isCamMoveForword){
				Constant.X_CAM += getSPEED_MOVING_HERO_14() <<1;
				if(Constant.X_CAM >= (DISTANCE_TRAVALED - Constant.WIDTH)){
					Constant.X_CAM = DISTANCE_TRAVALED - Constant.WIDTH;
					isCamMoveForword = false;
					counterWaitTimeCameraMove = 0;
				}
			} else {
				if(counterWaitTimeCameraMove < waitTimeCameraMove){
					counterWaitTimeCameraMove ++;
					// On the first wait frame only, level 0 at help step 12 moves to step 13 and
					// opens the mission description screen.
					if(counterWaitTimeCameraMove == 1){
						if(Constant.CURRENT_LEVEL_ID == 0){
							if(HelpHand.HELP_ID == 12){
								HelpHand.HELP_ID = 13;
								FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MISSION_DESC);
							}
						}
					}
				} else if(Constant.IS_ALLISE_ENJOY){
					isCameraMove  = false;
				} else {
					Constant.X_CAM -= getSPEED_MOVING_HERO_14() <<1;
					if(Constant.X_CAM <= xTempCam){
						Constant.X_CAM = xTempCam;
						setIsCameraMove(false);
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * The counter climbs by day and falls by night. Each call moves alpha by one of two rates,
	 * chosen by a counter threshold, and clamps it to 0..255. Day flips to night once the counter
	 * passes waitTimeDayNight plus a hold share; night flips back below the negative hold.
	 */
	private void dayNightEffect() {
		if(IS_NIGHT_MODE){
			counterWaitTimeDayNight --;
			float alphaMaxChangeValue = 0;
			if(counterWaitTimeDayNight < Util.getPersentSizeOnPersent(100 - dayNinghtPersectage, waitTimeDayNight)){
				alphaMaxChangeValue = Util.getPersentSizeOnPersent(dayNinghtPersectage, 255);
				// alphaMaxChangeValue is a float, so this division keeps fractions and steps below
				// one still add up.
				alphaMaxChangeValue /= Util.getPersentSizeOnPersent(100 - dayNinghtPersectage, waitTimeDayNight);
			} else {
				alphaMaxChangeValue = Util.getPersentSizeOnPersent(alphaPersentage, 255);
				alphaMaxChangeValue /= Util.getPersentSizeOnPersent(dayNinghtPersectage, waitTimeDayNight);
			}
			alpha -= alphaMaxChangeValue;
			if(alpha < 0){
				alpha = 0;
			}
			if(counterWaitTimeDayNight < -Util.getPersentSizeOnPersent(waitTimePersentageNight, waitTimeDayNight)){
				IS_NIGHT_MODE = false;
				counterWaitTimeDayNight = 0;
			}
		} else {
			counterWaitTimeDayNight ++;
			float alphaMaxChangeValue = 0;
			if(counterWaitTimeDayNight > Util.getPersentSizeOnPersent(dayNinghtPersectage, waitTimeDayNight)){
				alphaMaxChangeValue = Util.getPersentSizeOnPersent(dayNinghtPersectage, 255);
				alphaMaxChangeValue /= Util.getPersentSizeOnPersent(100 - dayNinghtPersectage, waitTimeDayNight);
			} else {
				alphaMaxChangeValue = Util.getPersentSizeOnPersent(alphaPersentage, 255);
				alphaMaxChangeValue /= Util.getPersentSizeOnPersent(dayNinghtPersectage, waitTimeDayNight);
			}
			alpha += alphaMaxChangeValue;
			if(alpha > 255){
				alpha = 255;
			}
			if(counterWaitTimeDayNight > waitTimeDayNight + Util.getPersentSizeOnPersent(waitTimePersentageNight, waitTimeDayNight)){
				IS_NIGHT_MODE = true;
				counterWaitTimeDayNight = waitTimeDayNight;
			}
		}
		paintObjectBackGround.setAlpha((int)alpha);
	}

	public BgLayer[] getBgLayer() {
		return bgLayer;
	}

	public static int getSPEED_MOVING_HERO_14() {
		return SPEED_MOVING_HERO_14 >> 14;
	}

	public static int getSPEED_MOVING_HERO_14_NOT() {
		return SPEED_MOVING_HERO_14;
	}



	/**
	 * Starting a pan saves X_CAM and the hero's world x (screen x plus X_CAM). Ending it turns
	 * that world x back into a screen x against the new X_CAM, so the hero keeps its world
	 * position across the pan.
	 */
	public void setIsCameraMove(boolean isMove) {
		if(isMove){
			FrontlineSoldierEngine.getInstance().resetAllWeaponAndPointer();
			xTempCam = Constant.X_CAM;
			isCamMoveForword = true;
			Hero.X_TEMP_HERO = Hero.getxCurrent() + Constant.X_CAM;
		} else {
			Hero.setxCurrent(Hero.X_TEMP_HERO - Constant.X_CAM);
		}
		isCameraMove = isMove;
	}
	
	public boolean isCameraMove() {
		return isCameraMove;
	}
	
	public void setAlliseBaseDistroy(boolean isAllisBaseDistoy) {
		isAlliseBaseDistroy = isAllisBaseDistoy;
	}
}

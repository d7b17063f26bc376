/*
 * Shows the daily reward popup and grants the day's amount when the popup closes. loadRes must run
 * first: it registers fonts and images in ResourceManager slots, builds the container from the
 * menu file and wires its events. paint checks the container for null, but the pointer handlers do
 * not. init highlights the control for the reward day. A tap on a day panel or the close button
 * runs onBackKeyPressed. It pays out according to FrontlineSoldierCanvas.rewardDay, sets that to
 * -1 and switches to the main menu.
 */
package com.garlevel.rewards;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;

public class DailyRewards {
	public static final int CLOSE_BTN = 6;
	private static DailyRewards instance;

	private ScrollableContainer container;
	/**
	 * Ids of controls in the loaded container. A tap event from any of them, from id 40 or from
	 * CLOSE_BTN closes the popup.
	 */
	public static final int CONTAINER_DAY_1 = 10;
	public static final int CONTAINER_DAY_2 = 16;
	public static final int CONTAINER_DAY_3 = 22;
	public static final int CONTAINER_DAY_4 = 28;
	public static final int CONTAINER_DAY_5 = 34;
	public static final int CONTAINER_DAY_5_PLUSE = 41;

	/**
	 * Ids of the custom Rewards controls that init casts and highlights.
	 */
	public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_1 = 15;
	public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_2 = 19;
	public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_3 = 25;
	public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_4 = 31;
	public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_5 = 37;
	public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_5_PLUSE = 43;

	/**
	 * Amounts that loadRes writes into the day labels and onBackKeyPressed pays, so the shown and
	 * granted values match.
	 */
	public static final int DAY_1_REWARD = 50;
	public static final int DAY_2_REWARD = 250;
	public static final int DAY_3_REWARD = 350;
	public static final int DAY_4_REWARD = 450;
	public static final int DAY_5_REWARD = 600;
	public static final int DAY_5_PLUSE_REWARD = 100;
	
	public static DailyRewards getInstance(){
		if (instance == null) {
			instance = new DailyRewards();
		}
		return instance;
	}
	
	/**
	 * Each case sets the effect only on its own day's control, so the inner else branches never
	 * run. Days above 5 use the Day 5+ control: rewardDay 7 turns its effect on. Zero or a
	 * negative day also lands in default and turns that effect off. The container is realigned
	 * afterwards.
	 */
	public void init(int rewardDay) {
		switch (rewardDay) {
			case 1:
				Rewards rewards_1 = (Rewards) Util.findControl(container, TEXT_CUSTOM_CONTROL_GEMS_DAY_1);
				if (1 == rewardDay) {
					rewards_1.setShowEffect(true);
				} else {
					rewards_1.setShowEffect(false);
				}
				break;
			case 2:
				Rewards rewards_2 = (Rewards) Util.findControl(container, TEXT_CUSTOM_CONTROL_GEMS_DAY_2);
				if (2 == rewardDay) {
					rewards_2.setShowEffect(true);
				} else {
					rewards_2.setShowEffect(false);
				}
				break;
			case 3:
				Rewards rewards_3 = (Rewards) Util.findControl(container, TEXT_CUSTOM_CONTROL_GEMS_DAY_3);
				if (3 == rewardDay) {
					rewards_3.setShowEffect(true);
				} else {
					rewards_3.setShowEffect(false);
				}
				break;
			case 4:
				Rewards rewards_4 = (Rewards) Util.findControl(container, TEXT_CUSTOM_CONTROL_GEMS_DAY_4);
				if (4 == rewardDay) {
					rewards_4.setShowEffect(true);
				} else {
					rewards_4.setShowEffect(false);
				}
				break;
			case 5:
				Rewards rewards_5 = (Rewards) Util.findControl(container, TEXT_CUSTOM_CONTROL_GEMS_DAY_5);
				if (5 == rewardDay) {
					rewards_5.setShowEffect(true);
				} else {
					rewards_5.setShowEffect(false);
				}
				break;
			default:
				Rewards rewards_6 = (Rewards) Util.findControl(container, TEXT_CUSTOM_CONTROL_GEMS_DAY_5_PLUSE);
				if (5 < rewardDay) {
					rewards_6.setShowEffect(true);
				} else {
					rewards_6.setShowEffect(false);
				}
				break;
		}
		
		reset();
	}

	public void reset() {
		Util.reallignContainer(container);
	}

	public void update() {

	}

	public void paint(Canvas canvas, Paint paint) {
		// Semi-transparent black covers the whole screen behind the popup.
		paint.setColor(0xaa000000);
		GraphicsUtil.fillRect(0,0, Constant.WIDTH, Constant.HEIGHT, canvas, paint);
		if (container != null) {
			container.paint(canvas, paint);
		}
	}

	public void pointerPressed(int x, int y) {
		container.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {
		container.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {
		container.pointerDragged(x, y);
	}

	public void unloadRes() {
		
	}

	public void loadRes() {
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B9.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_CROSS.getImage());

		ResourceManager.getInstance().setImageResource(6, Constant.IMG_BUY_BUTTON.getImage());
		ResourceManager.getInstance().setImageResource(7, Constant.IMG_BUY_BUTTON_P.getImage());

		// Built from image slots 0 to 3, so those must be registered first. It is stored as PNG
		// box slot 0.
		CornersPNGBox jobDescriptionBox = new CornersPNGBox(ResourceManager.getInstance().getImageResource(0), ResourceManager.getInstance().getImageResource(1), ResourceManager.getInstance().getImageResource(2), -1,
				ResourceManager.getInstance().getImageResource(3));
		ResourceManager.getInstance().setPNGBoxResource(0, jobDescriptionBox);

		try {
			// The layout is loaded using both the master resolution and the current screen size.
			byte[] menuData = GTantra.getFileByteData("/menu_daily_reward.menuex", FrontlineSoldierMidlet.getInstance());
			container = Util.loadContainer(menuData, Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		TextControl textControl_1 = (TextControl) Util.findControl(container, 3);
		textControl_1.setPallate(0);
		
		TextControl textControl_2 = (TextControl) Util.findControl(container, 5);
		textControl_2.setText("Congragulation");
		textControl_2.setPallate(1);
		
		((TextControl) Util.findControl(container, 11)).setText("Day 1");
		((TextControl) Util.findControl(container, 21)).setText("Day 2");
		((TextControl) Util.findControl(container, 27)).setText("Day 3");
		((TextControl) Util.findControl(container, 33)).setText("Day 4");
		((TextControl) Util.findControl(container, 39)).setText("Day 5");
		((TextControl) Util.findControl(container, 45)).setText("Day 5+");

		((TextControl) Util.findControl(container, 14)).setText("| " + DAY_1_REWARD);
		((TextControl) Util.findControl(container, 20)).setText("| " + DAY_2_REWARD);
		((TextControl) Util.findControl(container, 26)).setText("| " + DAY_3_REWARD);
		((TextControl) Util.findControl(container, 32)).setText("| " + DAY_4_REWARD);
		((TextControl) Util.findControl(container, 38)).setText("| " + DAY_5_REWARD);
		((TextControl) Util.findControl(container, 44)).setText("| " + DAY_5_PLUSE_REWARD);
		
		container.setEventManager(new EventManager() {

			@Override
			public void event(Event event) {
				// Only event id 4 is acted on, and every listed source closes the popup the same
				// way.
				if (event.getEventId() == 4) {
					switch (event.getSource().getId()) {
						case CONTAINER_DAY_1:
						case CONTAINER_DAY_2:
						case CONTAINER_DAY_3:
						case CONTAINER_DAY_4:
						case CONTAINER_DAY_5:
						case 40:
						case CONTAINER_DAY_5_PLUSE:
						case CLOSE_BTN:
							onBackKeyPressed();
							break;
					}
				}

			}
		});
		
	}

	/**
	 * Pays the amount for the current FrontlineSoldierCanvas.rewardDay, then sets it to -1.
	 * Example: rewardDay 3 passes 350. Values above 5, or below 1 such as -1, take the default
	 * branch and pass 100.
	 */
	public void onBackKeyPressed() {
		int rewardDay = FrontlineSoldierCanvas.rewardDay;
		switch (rewardDay) {
			case 1:
				FrontlineSoldierCanvas.rewardDay = -1;
				Constant.setXP_AMOUNT_DIMOND(DAY_1_REWARD);
				break;
			case 2:
				FrontlineSoldierCanvas.rewardDay = -1;
				Constant.setXP_AMOUNT_DIMOND(DAY_2_REWARD);
				break;
			case 3:
				FrontlineSoldierCanvas.rewardDay = -1;
				Constant.setXP_AMOUNT_DIMOND(DAY_3_REWARD);
				break;
			case 4:
				FrontlineSoldierCanvas.rewardDay = -1;
				Constant.setXP_AMOUNT_DIMOND(DAY_4_REWARD);
				break;
			case 5:
				FrontlineSoldierCanvas.rewardDay = -1;
				Constant.setXP_AMOUNT_DIMOND(DAY_5_REWARD);
				break;
			default:
				FrontlineSoldierCanvas.rewardDay = -1;
				Constant.setXP_AMOUNT_DIMOND(DAY_5_PLUSE_REWARD);
				break;
		}
		
		// Every branch leads here, so closing always returns to the main menu.
		FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MENU_MAIN);
	}
}

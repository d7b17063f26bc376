/*
 * Keeps the single shared list of on-screen tutorial hints and drives them from the game loop.
 * Callers get the one instance through getInstance, seed the list with reset and add hints through
 * the add methods. They then call update, paint and the pointer methods every frame, and each of
 * these walks the same Vector. Adding any hand hint first hides every go-arrow already in the
 * list, and update drops each hint once it reports isExit. getEffectGroupHand lazily loads and
 * caches a hand effect group.
 */
package com.garlevel.frontlinesoldier.help;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.ResourceManager;

import java.util.Vector;

public class HelpManager {

	/**
	 * Created on the first getInstance call and reused after that; nothing in this class clears
	 * it.
	 */
	private static HelpManager helpManager;

	/**
	 * Package-visible and also handed out by getHelpsList, so other code can change it between
	 * frames; its order decides paint stacking.
	 */
	Vector<Help> helpsList = new Vector<Help>();
	private EffectGroup effectGroupHand;

	private HelpManager() {
	}

	public static HelpManager getInstance() {
		if (helpManager == null) {
			helpManager = new HelpManager();
		}
		return helpManager;
	}

	/**
	 * load and unload only empty the list; reset is the one that puts the starting go-arrow in.
	 */
	public void load() {
		helpsList.removeAllElements();
	}

	public void unload() {
		helpsList.removeAllElements();
	}

	public void reset() {
		helpsList.removeAllElements();
		helpsList.addElement(new HelpGoArrow());
	}

	public void paint(Canvas g, Paint paintObject) {
		try {
			// Painted from the last element to the first, so the earliest added hint is drawn last
			// and ends up on top. Any exception stops the rest of this frame's painting and is
			// only printed.
			for (int i = helpsList.size() - 1; i >= 0; i--) {
				helpsList.elementAt(i).paint(g, paintObject);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void update() {
		try {
			for (int i = 0; i < helpsList.size(); i++) {
				helpsList.elementAt(i).update();
				// Checked right after the hint's own update, so a hint that exits this frame is
				// removed before it is painted. The i-- makes the element that shifts into slot i
				// get its update too.
				if (helpsList.elementAt(i).isExit()) {
					helpsList.removeElementAt(i);
					i--;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pointerPressed(int x, int y) {
		try {
			// Every hint gets the press, and none consumes it, so overlapping hints all react to
			// the same touch.
			for (int i = 0; i < helpsList.size(); i++) {
				helpsList.elementAt(i).pointerPressed(x, y);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pointerReleased(int x, int y) {
		try {
			for (int i = 0; i < helpsList.size(); i++) {
				helpsList.elementAt(i).pointerReleased(x, y);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addHelpHand(int x, int y, int widht, int height, int xHandLocatedPointDependOnX, int yHandLocatedPointDependOnY, int theta) {
		// Each add overload differs only in the hint class created and its init arguments; all of
		// them hide go-arrows first, so the arrow is hidden while a hand is shown.
		findGoArrowAndVisiblityOff();
		HelpHand helpHand = new HelpHand();
		helpHand.init(x, y, widht, height, xHandLocatedPointDependOnX, yHandLocatedPointDependOnY, theta);
		helpsList.addElement(helpHand);

	}
	public void addHelpHand(int x, int y, int widht, int height, int xHandLocatedPointDependOnX, int yHandLocatedPointDependOnY, int theta, String strHelp) {
		findGoArrowAndVisiblityOff();
		HelpHand helpHand = new HelpHand();
		helpHand.init(x, y, widht, height, xHandLocatedPointDependOnX, yHandLocatedPointDependOnY, theta);
		// Same as the seven-argument version, plus a text attached to the hand.
		helpHand.setStrHelp(strHelp);
		helpsList.addElement(helpHand);

	}
        
        public void addHelpHandWithDragged(int x, int y, int widht, int height, int xHandLocatedPointDependOnX, int yHandLocatedPointDependOnY, int theta, int xDraggedPointFrom, int yDraggedPointFrom, boolean isChopper) {
                findGoArrowAndVisiblityOff();
		HelpHandWithDragged helpHand = new HelpHandWithDragged();
		helpHand.init(x, y, widht, height, xHandLocatedPointDependOnX, yHandLocatedPointDependOnY, theta, xDraggedPointFrom, yDraggedPointFrom, isChopper);
		helpsList.addElement(helpHand);
        }
        
        
        public void addHelpTwoHand(int x, int y, int widht, int height, int xHandLocatedPointDependOnX, int yHandLocatedPointDependOnY,
                int x2, int y2, int widht2, int height2, int xHandLocatedPointDependOnX2, int yHandLocatedPointDependOnY2, int theta) {
                findGoArrowAndVisiblityOff();
		HelpHandTwoHand helpHand = new HelpHandTwoHand();
		helpHand.init(x, y, widht, height, xHandLocatedPointDependOnX, yHandLocatedPointDependOnY,
                        x2, y2, widht2, height2, xHandLocatedPointDependOnX2, yHandLocatedPointDependOnY2, theta);
		helpsList.addElement(helpHand);
                 }


	/**
	 * Adds the coin effect only when x, a world coordinate, falls inside the camera view. With
	 * X_CAM 100 and WIDTH 480, x 600 gives 500 and is skipped, while x 580 gives 480 and is added.
	 * y is not checked.
	 */
	public void addCoinFalling(int x, int y, String cost) {
		//if for check whether is comming in the Screen or Not.
		if ((x - Constant.X_CAM <= Constant.WIDTH) && (x - Constant.X_CAM >= 0)) {
			HelpCoinFalled helpCoinFalled = new HelpCoinFalled();
			helpCoinFalled.init(x, y, cost);
			helpsList.addElement(helpCoinFalled);
		}
	}

	public void removeHelpHand() {

		for (int i = 0; i < helpsList.size(); i++) {
			// Matches by instanceof, so subclasses of HelpHand are removed too; setExit is set
			// first so the object reports exited even after it leaves the list.
			if (helpsList.elementAt(i) instanceof HelpHand) {
				helpsList.elementAt(i).setExit(true);
				helpsList.removeElementAt(i);
				i--;
			}
		}

	}

	public Vector<Help> getHelpsList() {
		return helpsList;
	}

	public EffectGroup getEffectGroupHand()
	{
		try {
			// Loaded once: the hand image is registered as resource 0 before the effect data is
			// parsed. If loading throws, the field stays null, null is returned and the next call
			// tries again.
			if(effectGroupHand==null)
			{
				ResourceManager.getInstance().setImageResource(0, Constant.IMG_HAND.getImage());
				
				effectGroupHand =Util.loadEffect(GTantra.getFileByteData("/hand.effect", FrontlineSoldierMidlet.getInstance()));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return effectGroupHand;
	}
	/**
	 * Only hides go-arrows; they stay in the list and keep getting updated.
	 */
	private void findGoArrowAndVisiblityOff(){
		for (int i = 0; i < helpsList.size(); i++) {
			if (helpsList.elementAt(i) instanceof HelpGoArrow) {
				((HelpGoArrow)helpsList.elementAt(i)).setVisible(false);
			}
		}

}
	}

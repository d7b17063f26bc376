/*
 * Handles a fixed rectangular touch button in the bottom-right screen corner, sized by the
 * IMG_ATTACK image. A press inside the rectangle claims the button for that pointer id, and later
 * drags and releases count only when they come from the same pointer. The owning id sits in the
 * static PTR_ID, so every instance shares it. The constructor also lines up the swap-gun and bomb
 * buttons to the left of this one.
 */
package com.garlevel.joystick;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.background.BackGround;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.MenuGamePlayHud;
import com.garlevel.util.Util;

public class JoyStick {

	private boolean isJoyStickPressed = false;
	private int width = Constant.IMG_ATTACK.getWidth();
	/**
	 * Despite the names, joyStickCenterX/Y are used as the top-left corner for both hit tests and
	 * drawing, one PADDING in from the right and bottom screen edges.
	 */
	private int joyStickCenterX = Constant.WIDTH - (width + MenuGamePlayHud.PADDING);
	private int joyStickCenterY = Constant.HEIGHT - (Constant.IMG_ATTACK.getHeight() + MenuGamePlayHud.PADDING);

	/**
	 * -1 means no pointer owns the button.
	 */
	public static int PTR_ID = -1;

	/**
	 * Places the swap-gun button one button width plus PADDING to the left, then the bomb button
	 * one button width plus PADDING left of that. Both are shifted down by half of (joystick width
	 * minus button height).
	 */
	public JoyStick() {
		if(FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun()!=null){
			FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().setX(joyStickCenterX - (width + MenuGamePlayHud.PADDING));
			FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().setY(joyStickCenterY + ((width - Constant.IMG_BUTTON_DISELECTED.getHeight())
					>> 1));
		}
		if(FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonBombThrow()!=null){
			FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonBombThrow().setX(FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().getX() - (Constant.IMG_BUTTON_DISELECTED.getWidth() + MenuGamePlayHud.PADDING));
			FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonBombThrow().setY(joyStickCenterY + ((width - Constant.IMG_BUTTON_DISELECTED.getHeight())
					>> 1));
		}
	}

	public void reset() {
		isJoyStickPressed = false;
		PTR_ID = -1;
		// Resetting also clears BackGround.MOVING_ID.
		BackGround.MOVING_ID = 0;
	}

	public void paint(Canvas g, Paint paintObject) {
		if (!isJoyStickPressed) {
			GraphicsUtil.drawBitmap(g, Constant.IMG_ATTACK.getImage(),
					joyStickCenterX, joyStickCenterY, 0, paintObject);

		}
		GraphicsUtil.drawBitmap(g, Constant.IMG_ATTACK.getImage(),
				joyStickCenterX, joyStickCenterY, 0, paintObject);

	}

	/**
	 * On a hit, marks the button pressed and records the pointer, so only that pointer's drag and
	 * release are accepted later.
	 */
	public boolean pointerPressed(int x, int y, int ptrId) {
		if (Util.isInRect(joyStickCenterX, joyStickCenterY, width,
				Constant.IMG_ATTACK.getHeight(), x, y)) {
			isJoyStickPressed = true;
			PTR_ID = ptrId;
			return true;

		}
		return false;
	}
	
	/**
	 * Same hit test as pointerPressed but leaves the pressed flag and PTR_ID untouched.
	 */
	public boolean pointerPressedTest(int x, int y, int ptrId) {
		if (Util.isInRect(joyStickCenterX, joyStickCenterY, width,
				Constant.IMG_ATTACK.getHeight(), x, y)) {
			return true;
		}
		return false;
	}

	/**
	 * Coordinates are ignored; only ownership of the pointer matters.
	 */
	public boolean pointerDragged(int x, int y, int ptrId) {

		return isJoyStickPressed && PTR_ID == ptrId;
	}

	public boolean pointerReleased(int x, int y, int ptrId) {
		// With no owner (PTR_ID -1), any release clears the flag but returns false. For example,
		// if pointer 2 pressed the button, a release by pointer 1 returns false, and a release by
		// pointer 2 returns true and frees the button.
		if ((isJoyStickPressed && PTR_ID == ptrId) || (PTR_ID == -1)) {
			isJoyStickPressed = false;
			if(PTR_ID == -1)
				return false;
			PTR_ID = -1;
			return true;
		}
		return false;

	}

	public int getY() {
		return joyStickCenterY;
	}

	public int getX() {
		return joyStickCenterX;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return Constant.IMG_ATTACK.getHeight();
	}

}

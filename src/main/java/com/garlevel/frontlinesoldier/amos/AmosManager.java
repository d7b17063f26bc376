/*
 * Owns the live pickups in a Vector, forwarding paint and update to each and removing those whose
 * isExit turns true. When HelpHand.HELP_ID is 1 on level 2, addAmosType also moves the tutorial to
 * step 2.
 */
package com.garlevel.frontlinesoldier.amos;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.help.HelpHand;

import java.util.Vector;

public class AmosManager {
	Vector<Amos> amoHolder =new Vector<Amos>();
	
	public Vector<Amos> getAlliseHolder() {
		return amoHolder;
	}
	
	public void load(){
		amoHolder.removeAllElements();
	}
	
	public void unload(){
		amoHolder.removeAllElements();
	}
	
	public void reset() {
		amoHolder.removeAllElements();
	}
	
	public void paint(Canvas g, Paint paint)
	{	
		// Drawn from last to first, so earlier pickups end up on top.
		for (int i = amoHolder.size() - 1; i >= 0; i--) {
			amoHolder.elementAt(i).paint(g, paint);
		}

	}
	public void update()
	{
		for (int i = 0; i < amoHolder.size(); i++) {
			amoHolder.elementAt(i).update();	
			if(amoHolder.elementAt(i).isExit()){
				amoHolder.removeElementAt(i);
				// Stepping back after removal keeps the shifted next element from being skipped.
				i--;
			}
		}
	}
	
	public void addAmosType(byte amoType, int startX, int startY){
		Amos amos = new Amos(amoType, startX, startY);
		if(amoHolder != null){
			amoHolder.addElement(amos);			
		}

		if(Constant.CURRENT_LEVEL_ID == 2){
			if(HelpHand.HELP_ID == 1){
				HelpHand.HELP_ID = 2;
				FrontlineSoldierEngine.getInstance().resetAllWeaponAndPointer();
				FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MISSION_DESC);
			}
		}

	
	}

	/**
	 * Counts every non-null element, since each entry is an Amos.
	 */
	public int getAmosCountSwapGun() {
		int count =0;
		for (int i = 0; i < amoHolder.size(); i++) {
			
				if(amoHolder.elementAt(i) instanceof Amos){
					count ++;
				}
		
		}
		return count;
	}

	public int getWidth() {
		return 0;
	}

	public int getHeight() {
		return 0;
	}

	public int getX() {
		return 0;
	}

	public int getY() {
		return 00;
	}
}

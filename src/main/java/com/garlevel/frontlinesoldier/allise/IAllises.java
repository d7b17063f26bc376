/*
 * Contract for a friendly unit's lifecycle of load, update, paint and unload, its bounds, state
 * and health, where setHealth takes an amount of damage.
 */
package com.garlevel.frontlinesoldier.allise;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IAllises {

	public void load();

	public void paint(Canvas g, Paint p);

	public void update();

	public int getX();

	public int getY();

	public byte getState();

	public int getWidth();

	public int getHeight();

	public void reset();
	
	public int getHealth();
	
	public void setHealth(int damage);
	
	public int totalHealth();
	
	public void unload();
	
}

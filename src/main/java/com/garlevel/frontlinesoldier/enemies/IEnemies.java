/*
 * Contract the game uses to drive an enemy: load and unload lifecycle, per-frame paint and update,
 * position and size queries, and health where setHealth applies damage.
 */
package com.garlevel.frontlinesoldier.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IEnemies {

	public static final int PI    = 10;
	
	
	public void load();
	
	public void unload();
	
	public void paint(Canvas g,Paint paintObject);
	
	public void update();
	
	public int getX();
	
	public int getY();
	
	public int getWidth();
	
	public int getHeight();
	
	public byte getState();
	
	public int getHealth();
	
	public void setHealth(int health, int directionHit);
	
	public int totalHealth();
	
	public void reset();
	
}

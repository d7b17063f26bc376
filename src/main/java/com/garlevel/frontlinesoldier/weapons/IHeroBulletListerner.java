/*
 * Contract for hero shots that deal damage: position, size, damage and a death flag that others
 * may set.
 */
package com.garlevel.frontlinesoldier.weapons;

public interface IHeroBulletListerner {

	 boolean isDie();

	int getWidth();

	int getHeight();
	
	void setDie(boolean isDie);

	 int getX();
	 int getY();
	 
	 int getDamage();
	

}

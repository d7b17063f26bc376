package com.garlevel.miniframework.controls;

import com.garlevel.miniframework.Control;

/**
 * Base of the game's own controls, which a menu file names by class; the loader builds them with
 * this no-arg constructor and gives them their id. init() is left to the game code.
 */
public abstract class CustomControl extends Control {

	public CustomControl() {
		super(-1);
	}

	public abstract void init();
}

package com.garlevel.frontlinesoldier.adaptor;

/**
 * receives item clicks, soft-key codes and menu selections as plain ints
 */
public interface CustomEventListener {
	public void itemClicked(int itemIndex);

	public void listenSoftKeys(int code);

	public void listenMenu(int itemIndex);
}

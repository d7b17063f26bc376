/*
 * Callbacks an effect fires when its time frame changes or ends.
 */
package com.garlevel.effectengine;

public interface EffectListener {
	public void effectTimeFrameChanged(int timeFrameNo, Effect effect);
	public void effectOver(Effect effect);
}

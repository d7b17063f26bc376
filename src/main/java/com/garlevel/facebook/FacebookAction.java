/*
 * Callbacks for completion of the like and shear actions.
 */
package com.garlevel.facebook;

public interface FacebookAction {

	public void onFbLikeComplete();

	public void onFbShearComplete();

}

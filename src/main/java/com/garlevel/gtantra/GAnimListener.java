package com.garlevel.gtantra;

/** Callbacks of a GAnim. */
public interface GAnimListener {

	/** A non-looping pass has ended; repeated on every later update until reset(). */
	void animationOver(GAnim anim);

	/** The current frame index has just changed (once per index per pass). */
	void frameChanged(GAnim anim);
}

package com.garlevel.effectengine;

import java.util.List;

/**
 * The effects of one .effect file, by their index in the file.
 */
public class EffectGroup {
	final List<Effect> effects;

	EffectGroup(List<Effect> effects) {
		this.effects = effects;
	}

	/** A new, independent instance of effect index, at its start. */
	public Effect createEffect(int index) {
		Effect effect = effects.get(index).clone();
		effect.reset();
		return effect;
	}

	/** The stored template (clone it before playing). */
	public Effect getEffect(int index) {
		return effects.get(index);
	}
}

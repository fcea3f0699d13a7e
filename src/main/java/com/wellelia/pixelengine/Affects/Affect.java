package com.wellelia.pixelengine.Affects;

/**
 * What addEffect does when the owner already runs an effect of the same class; without a rule the
 * effects run side by side.
 */
public enum Affect
{
	/**
	 * The only rule: running effects of exactly the same class are removed first.
	 */
	Replace
}

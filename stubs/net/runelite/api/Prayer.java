/* Stand-in for the game client that loads the plug-in (not the real client): the prayers the plug-in uses. */
package net.runelite.api;

public enum Prayer
{
	/**
	 * Lacks RuneLite's other prayers.
	 */
	PROTECT_FROM_MAGIC, ULTIMATE_STRENGTH, PIETY
}

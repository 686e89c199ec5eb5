/* Stand-in for the game client that loads the plug-in (not the real client): the skills the plug-in reads. */
package net.runelite.api;

public enum Skill
{
	/**
	 * Lacks RuneLite's other skills.
	 */
	STRENGTH, HITPOINTS, PRAYER
}

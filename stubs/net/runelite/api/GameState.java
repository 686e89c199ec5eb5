/* Stand-in for the game client that loads the plug-in (not the real client): the states of the game's connection. */
package net.runelite.api;

public enum GameState
{
	/**
	 * Lacks RuneLite's other states, LOGGED_IN among them.
	 */
	LOGIN_SCREEN, CONNECTION_LOST, HOPPING
}

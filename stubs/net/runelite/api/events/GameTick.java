/* Stand-in for the game client that loads the plug-in (not the real client): the event posted on each game tick. */
package net.runelite.api.events;

public class GameTick
{
}

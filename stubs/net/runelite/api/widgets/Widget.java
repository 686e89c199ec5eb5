/* Stand-in for the game client that loads the plug-in (not the real client): a piece of the game's interface. */
package net.runelite.api.widgets;

public class Widget
{
	public boolean hidden;

	public boolean isHidden()
	{
		return hidden;
	}
}

/* Stand-in for the game client that loads the plug-in (not the real client): where an overlay is drawn. */
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	TOP_LEFT
}

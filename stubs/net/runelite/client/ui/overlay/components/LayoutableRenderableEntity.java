/* Stand-in for the game client that loads the plug-in (not the real client): a piece of an overlay panel. */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	// Draws the piece at the graphics' origin and returns its size
	Dimension render(Graphics2D graphics);
}

/* Stand-in for the game client that loads the plug-in (not the real client): an overlay that draws one panel of lines. */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();
	private OverlayPosition position;

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	// Draws the panel's lines; they stay in the panel until the next render is asked for
	public Dimension render(Graphics2D graphics)
	{
		// Unlike RuneLite, children are never cleared here.
		return panelComponent.render(graphics);
	}

	public PanelComponent getPanelComponent()
	{
		return panelComponent;
	}
}

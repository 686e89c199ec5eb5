/* Stand-in for the game client that loads the plug-in (not the real client): a panel that draws its pieces one under another. */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent implements LayoutableRenderableEntity
{
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	// Space left free on the left, top, right and bottom
	private Rectangle border = new Rectangle();

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// Draws no background, unlike RuneLite, which fills one behind children.
		int width = 0;
		int height = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			Graphics2D area = (Graphics2D) graphics.create();
			area.translate(border.x, height);
			Dimension size = child.render(area);
			area.dispose();
			width = Math.max(width, size.width);
			height += size.height + 2;
		}
		return new Dimension(border.x + width + border.width, height + border.height);
	}
}

/* Stand-in for the game client that loads the plug-in (not the real client): a line of a panel: a label on the left, a value on the right. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.Objects;

public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	private LineComponent(String left, String right)
	{
		this.left = left;
		this.right = right;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	public String getLeft()
	{
		return left;
	}

	public String getRight()
	{
		return right;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		String leftText = Objects.toString(left, "");
		String rightText = Objects.toString(right, "");
		FontMetrics metrics = graphics.getFontMetrics();
		int width = Math.max(160, metrics.stringWidth(leftText) + metrics.stringWidth(rightText) + 10);
		// Both texts are always drawn in white in this stub, while RuneLite's LineComponent
		// builder takes separate left and right colours.
		graphics.setColor(Color.WHITE);
		graphics.drawString(leftText, 0, metrics.getAscent());
		graphics.drawString(rightText, width - metrics.stringWidth(rightText), metrics.getAscent());
		return new Dimension(width, metrics.getHeight());
	}

	public static class Builder
	{
		private String left;
		private String right;

		public Builder left(String left)
		{
			this.left = left;
			return this;
		}

		public Builder right(String right)
		{
			this.right = right;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right);
		}
	}
}

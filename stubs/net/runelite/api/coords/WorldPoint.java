/* Stand-in for the game client that loads the plug-in (not the real client): a tile of the world. */
package net.runelite.api.coords;

import java.util.Objects;
import net.runelite.api.Locatable;

public class WorldPoint implements Locatable
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return this;
	}

	// Tiles to the other, counting a diagonal step as one; far off on another plane
	public int distanceTo(Locatable other)
	{
		WorldPoint point = other.getWorldLocation();
		if (point.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(point.x - x), Math.abs(point.y - y));
	}

	// The square of tiles within the radius of this one
	public WorldArea createWorldArea(int radius)
	{
		return new WorldArea(x - radius, y - radius, 2 * radius + 1, 2 * radius + 1, plane);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof WorldPoint && ((WorldPoint) other).x == x && ((WorldPoint) other).y == y
			&& ((WorldPoint) other).plane == plane;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(x, y, plane);
	}

	/**
	 * Prints (x, y, plane), unlike RuneLite's WorldPoint(x=…, y=…, plane=…).
	 */
	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}

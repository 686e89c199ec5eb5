/* Stand-in for the game client that loads the plug-in (not the real client): an object standing in the world, such as a door or a bank booth. */
package net.runelite.api;

import java.util.Arrays;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint location;
	private final String[] actions;

	public TileObject(int id, String name, WorldPoint location, String... actions)
	{
		this.id = id;
		this.name = name;
		this.location = location;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public boolean hasAction(String... wanted)
	{
		return Arrays.stream(actions).anyMatch(Arrays.asList(wanted)::contains);
	}

	/**
	 * Records only; the real interact performs the action.
	 */
	public void interact(String action)
	{
		Static.getClient().act(name + ": " + action);
	}
}

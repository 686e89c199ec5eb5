/* Stand-in for the game client that loads the plug-in (not the real client): a game world that can be hopped to. */
package net.runelite.api;

public class World
{
	private final int id;
	private final boolean members;
	private final boolean normal;

	public World(int id, boolean members, boolean normal)
	{
		this.id = id;
		this.members = members;
		this.normal = normal;
	}

	public boolean isMembers()
	{
		return members;
	}

	// Not a PvP, high-risk, deadman or other special world
	public boolean isNormal()
	{
		return normal;
	}

	@Override
	public String toString()
	{
		return "world " + id;
	}
}

/* Stand-in for the game client that loads the plug-in (not the real client): walking and running. */
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.runEnabled = !client.runEnabled;
		client.act("run " + (client.runEnabled ? "on" : "off"));
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().act("walk to " + destination);
	}

	public static void walkTo(WorldArea area)
	{
		Static.getClient().act("walk to " + area);
	}
}

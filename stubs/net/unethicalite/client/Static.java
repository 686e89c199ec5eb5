/* Stand-in for the game client that loads the plug-in (not the real client): the bot API's way to the client, set by the client's injector. */
package net.unethicalite.client;

import com.google.inject.Inject;
import net.runelite.api.Client;

public class Static
{
	@Inject
	private static Client client;

	public static Client getClient()
	{
		return client;
	}
}

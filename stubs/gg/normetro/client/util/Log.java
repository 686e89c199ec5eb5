/* Stand-in for the game client that loads the plug-in (not the real client): the client's log. */
package gg.normetro.client.util;

public class Log
{
	public static void info(String message)
	{
		System.out.println("[info] " + message);
	}
}

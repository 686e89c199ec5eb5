/* Stand-in for the game client that loads the plug-in (not the real client): the keyboard. */
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public class Keyboard
{
	public static void type(char key)
	{
		Static.getClient().act("type " + key);
	}
}

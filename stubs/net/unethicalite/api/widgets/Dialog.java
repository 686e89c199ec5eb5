/* Stand-in for the game client that loads the plug-in (not the real client): the dialog box. */
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isViewingOptions()
	{
		return !Static.getClient().dialogOptions.isEmpty();
	}

	// Chooses the option at the one-based index and closes the dialog
	public static void chooseOption(int index)
	{
		Client client = Static.getClient();
		client.act("choose option " + client.dialogOptions.get(index - 1));
		client.dialogOptions.clear();
	}
}

/* Stand-in for the game client that loads the plug-in (not the real client): a configuration value naming one of the user's saved loadouts. */
package net.runelite.client.plugins.squire;

import java.util.HashMap;
import java.util.Map;

public class SavedLoadout
{
	// The loadouts the user saved, by name
	public static final Map<String, Object> SAVED = new HashMap<>();

	private final String name;

	public SavedLoadout(String name)
	{
		this.name = name;
	}

	// The named loadout when it is of the given kind, else null
	public <T> T selected(Class<T> type)
	{
		Object loadout = SAVED.get(name);
		return type.isInstance(loadout) ? type.cast(loadout) : null;
	}
}

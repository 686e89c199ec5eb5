/* Stand-in for the game client that loads the plug-in (not the real client): the one small in-memory game state that the bot API reads and changes. */
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

public class Client
{
	public Player localPlayer;
	public int[] mapRegions = new int[0];
	public final List<NPC> npcs = new ArrayList<>();
	public final List<Player> players = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<Projectile> projectiles = new ArrayList<>();
	public final Set<WorldPoint> unreachable = new HashSet<>();
	public final List<Item> inventory = new ArrayList<>();
	public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public final List<Item> bank = new ArrayList<>();
	public boolean bankOpen;
	public final Map<Integer, ItemComposition> itemDefinitions = new HashMap<>();
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	public int runEnergy;
	public boolean runEnabled;
	public int specEnergy;
	public boolean specEnabled;
	public final List<World> worlds = new ArrayList<>();
	public World world;
	public boolean hopperOpen;
	public final List<String> dialogOptions = new ArrayList<>();
	public final Map<Integer, Widget> widgets = new HashMap<>();
	public int tickCount;
	// Work the client carries out on its next tick
	public final List<Runnable> pending = new ArrayList<>();
	// What was done in the game, in order
	public final List<String> actions = new ArrayList<>();

	public int[] getMapRegions()
	{
		return mapRegions;
	}

	public int getTickCount()
	{
		return tickCount;
	}

	public ItemComposition getItemDefinition(int id)
	{
		return itemDefinitions.getOrDefault(id, new ItemComposition("null", 0, false));
	}

	public void act(String action)
	{
		actions.add(action);
	}
}

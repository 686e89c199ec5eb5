/*
 * Builds the shared starting state for the tests: a session whose player stands in region 11842 at
 * full levels and energy, fighting the boss with a weapon equipped, with the plug-in started only
 * after that world is in place. Also holds small helpers that register item definitions, find a
 * registered task by type, and play out a special attack followed by the player's own hit.
 */
package gg.normetro.corp;

import gg.normetro.client.Launcher;
import gg.normetro.client.plugins.fw.Task;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.HitsplatApplied;

// Loads the plug-in as the start does, in a small world: the player in the boss's region, fighting it
final class Sessions
{
	/**
	 * This tile is inside region 11842. Tests place ground items and cores here to mean "on the
	 * player's tile".
	 */
	static final WorldPoint HERE = new WorldPoint(2970, 4254, 2);

	private Sessions()
	{
	}

	static Launcher started() throws ReflectiveOperationException
	{
		Launcher session = new Launcher();
		Client client = session.client;
		Player me = new Player("Squire", HERE);
		client.localPlayer = me;
		client.players.add(me);
		client.mapRegions = new int[]{11842};
		NPC beast = new NPC(319, "Corporeal Beast", new WorldPoint(2972, 4256, 2), 5);
		client.npcs.add(beast);
		me.interacting = beast;
		me.animation = 1378;
		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(4151, 1));
		for (Skill skill : Skill.values())
		{
			client.levels.put(skill, 99);
		}
		client.specEnergy = 100;
		client.runEnergy = 100;
		client.runEnabled = true;
		// startUp runs last so that the plug-in's first look at the client already finds the
		// player, the target and the levels.
		session.plugin.startUp();
		return session;
	}

	static void item(Launcher session, int id, String name, int price, boolean tradable, String... actions)
	{
		// Only items registered here have a name, price, tradable flag and actions. Tests register
		// every item whose value or action they check.
		session.client.itemDefinitions.put(id, new ItemComposition(name, price, tradable, actions));
	}

	static <T extends Task> T task(Launcher session, Class<T> type)
	{
		// Returns the first registered task of the given type; orElseThrow fails the test at once
		// if the plug-in never registered such a task.
		return type.cast(session.plugin.getManager().getTasks().stream().filter(type::isInstance).findFirst().orElseThrow());
	}

	// A special attack with the weapon: on for a tick, spent on the next, when the player's own hit lands
	static void specialHit(Launcher session, int weaponId, int amount)
	{
		session.client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(weaponId, 1));
		session.client.specEnabled = true;
		session.tick();
		session.client.specEnabled = false;
		session.tick();
		// The hit goes to whatever the player is interacting with and is flagged as the player's
		// own, which are the two conditions SpecialAttackTest shows the tracker requires.
		session.eventBus.post(new HitsplatApplied(session.client.localPlayer.getInteracting(), new Hitsplat(amount, true)));
	}
}

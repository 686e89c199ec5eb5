/*
 * Drives single tasks and whole ticks of a started session and checks the recorded client actions,
 * each written as "item: action" or "item on the ground: action". Covers enabling run, drinking
 * boosts, looting and making room for loot, attacking cores that spawn on the player's tile, and
 * switching off prayers.
 */
package gg.normetro.corp;

import static gg.normetro.corp.Sessions.HERE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.squire.loadout.DrinkBoostTask;
import app.squire.loadout.LootItemTask;
import gg.normetro.client.Launcher;
import java.util.List;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import org.junit.jupiter.api.Test;

class FightTasksTest
{
	@Test
	void runIsSwitchedOnWithEnoughEnergyOnly() throws Exception
	{
		Launcher session = Sessions.started();
		// Energy 9 is just below the run threshold and 10 is exactly on it, so a threshold off by
		// one fails one of the two assertions.
		session.client.runEnabled = false;
		session.client.runEnergy = 9;
		session.tick();
		assertFalse(session.client.runEnabled);
		session.client.runEnergy = 10;
		session.tick();
		assertTrue(session.client.runEnabled);
	}

	@Test
	void aBoostIsDrunkInTheBossRegionsWhileInteractingOnly() throws Exception
	{
		Launcher session = Sessions.started();
		// Registering the "Drink" action is what lets the potion show up as "Super combat
		// potion(4): Drink" in the recorded actions.
		Sessions.item(session, 12695, "Super combat potion(4)", 14_000, true, "Drink");
		session.client.inventory.add(new Item(12695, 1));
		DrinkBoostTask task = Sessions.task(session, DrinkBoostTask.class);
		// The region list also holds 12342, which alone does not count as the boss area, so one
		// matching region among several is enough.
		for (int region : new int[]{11842, 11844})
		{
			session.client.mapRegions = new int[]{12342, region};
			assertTrue(task.run());
		}
		session.client.mapRegions = new int[]{12342};
		assertFalse(task.run());
		session.client.mapRegions = new int[]{11842};
		// Inside the region but with no target, nothing is drunk, so only the two drinks from the
		// loop are recorded.
		session.client.localPlayer.interacting = null;
		assertFalse(task.run());
		assertEquals(List.of("Super combat potion(4): Drink", "Super combat potion(4): Drink"), session.client.actions);
	}

	@Test
	void aReachableItemWorthMoreThanTheThresholdIsTaken() throws Exception
	{
		Launcher session = Sessions.started();
		Sessions.item(session, 12819, "Elysian sigil", 600_000_000, true);
		Sessions.item(session, 7937, "Pure essence", 2, true);
		LootItemTask task = Sessions.task(session, LootItemTask.class);
		WorldPoint beside = new WorldPoint(2971, 4254, 2);
		// 5,000 essence at 2 each come to exactly 10,000, which is not above the default
		// threshold, so the stack is skipped.
		session.client.groundItems.add(new TileItem(7937, 5000, HERE));
		assertFalse(task.run());
		session.client.groundItems.add(new TileItem(12819, 1, beside));
		// The sigil is worth looting but sits on a tile the player cannot reach, so it is skipped
		// as well.
		session.client.unreachable.add(beside);
		assertFalse(task.run());
		session.client.unreachable.clear();
		// Once it is reachable, it is still left alone while the player is outside the boss
		// region.
		session.client.mapRegions = new int[]{12342};
		assertFalse(task.run());
		session.client.mapRegions = new int[]{11842};
		assertTrue(task.run());
		assertEquals(List.of("Elysian sigil on the ground: null"), session.client.actions);
	}

	@Test
	void withAFullInventoryTheCheapestTradableGivesWayOnlyToSomethingWorthMore() throws Exception
	{
		Launcher session = Sessions.started();
		Sessions.item(session, 12819, "Elysian sigil", 600_000_000, true);
		Sessions.item(session, 1513, "Magic logs", 1_100, true);
		Sessions.item(session, 7937, "Pure essence", 2, true);
		Sessions.item(session, 995, "Ghostly robe", 0, false);
		LootItemTask task = Sessions.task(session, LootItemTask.class);
		// The inventory holds one untradable item worth 0 plus 27 essence stacks worth 20,000 each
		// (10,000 × 2). The untradable item is never dropped, so the cheapest candidate to drop is
		// an essence stack.
		session.client.inventory.add(new Item(995, 1));
		while (session.client.inventory.size() < 28)
		{
			session.client.inventory.add(new Item(7937, 10_000));
		}
		// The logs are worth 11,000 (10 × 1,100), which is above the threshold but below a 20,000
		// essence stack, so nothing is dropped or taken.
		TileItem logs = new TileItem(1513, 10, HERE);
		session.client.groundItems.add(logs);
		assertFalse(task.run());
		assertTrue(session.client.actions.isEmpty());

		session.client.groundItems.remove(logs);
		session.client.groundItems.add(new TileItem(12819, 1, HERE));
		assertTrue(task.run());
		// For the sigil, one essence stack is dropped through an empty action first, and the sigil
		// is then taken.
		assertEquals(List.of("Pure essence: ", "Elysian sigil on the ground: null"), session.client.actions);
	}

	@Test
	void aCoreSpawnedOnThePlayersTileIsAttackedWithTheNamedItem() throws Exception
	{
		Launcher session = Sessions.started();
		Sessions.item(session, 11804, "Bandos godsword", 11_000_000, true);
		session.client.inventory.add(new Item(11804, 1));
		// This core spawns five tiles east of the player and is ignored; only the one on the
		// player's own tile gets the godsword wielded and then an attack.
		session.eventBus.post(new NpcSpawned(new NPC(320, "Dark energy core", new WorldPoint(2975, 4254, 2), 1)));
		assertTrue(session.client.actions.isEmpty());
		session.eventBus.post(new NpcSpawned(new NPC(320, "Dark energy core", HERE, 1)));
		assertEquals(List.of("Bandos godsword: ", "Dark energy core: "), session.client.actions);
	}

	@Test
	void prayersAreSwitchedOffWithNoTargetInSight() throws Exception
	{
		Launcher session = Sessions.started();
		// Starting from the default session, one tick is expected to leave no prayer active.
		session.client.activePrayers.add(Prayer.PIETY);
		session.tick();
		assertTrue(session.client.activePrayers.isEmpty());
	}
}

/*
 * Checks the tasks that take the player to the boss and back home, and the banking that restocks
 * the saved loadout. They are run directly or through session ticks, and the tests read the
 * recorded actions and the plug-in's banking and hop flags. saveTrip stores a 28-slot inventory
 * loadout under the name "Trip" and selects it as the bank loadout.
 */
package gg.normetro.corp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.squire.loadout.BankCheckTask;
import app.squire.loadout.BankingTask;
import app.squire.loadout.EnterCorpLairTask;
import app.squire.loadout.TeleportToCorpTask;
import app.squire.loadout.TeleportToHouseTask;
import app.squire.loadout.SquireLoadoutSelector;
import gg.normetro.client.Launcher;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.plugins.squire.SavedLoadout;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import org.junit.jupiter.api.Test;

class TravelAndBankTasksTest
{
	/**
	 * The cave entrance tile, six tiles west of the player's starting tile.
	 */
	private static final WorldPoint ENTRANCE = new WorldPoint(2964, 4254, 2);

	@Test
	void enteringTheLairChoosesTheDialogOpensTheDoorWalksOrTeleportsOut() throws Exception
	{
		Launcher session = Sessions.started();
		EnterCorpLairTask task = Sessions.task(session, EnterCorpLairTask.class);
		session.client.objects.add(new TileObject(676, "Cave entrance", ENTRANCE, "Enter"));
		session.client.objects.add(new TileObject(677, "Passage", new WorldPoint(2966, 4254, 2), "Open"));
		session.client.dialogOptions.add("Enter the passage");
		// The three calls take one step each. The first answers the open dialog; the second opens
		// the passage while the entrance is unreachable; the third, once the entrance is
		// reachable, walks to it.
		assertTrue(task.run());
		session.client.unreachable.add(ENTRANCE);
		assertTrue(task.run());
		session.client.unreachable.clear();
		assertTrue(task.run());
		assertEquals(List.of("choose option Enter the passage", "Passage: null", "walk to " + ENTRANCE), session.client.actions);

		session.client.actions.clear();
		// On the entrance tile every run returns false. Across these three runs, the later two
		// lower special energy and then hitpoints, the cases needsRecovery treats as needing
		// recovery, and two teleports home are recorded.
		session.client.localPlayer.location = ENTRANCE;
		assertFalse(task.run());
		session.client.specEnergy = 99;
		assertFalse(task.run());
		session.client.specEnergy = 100;
		session.client.boostedLevels.put(Skill.HITPOINTS, 98);
		assertFalse(task.run());
		assertEquals(List.of("teleport to house", "teleport to house"), session.client.actions);
	}

	@Test
	void teleportingHomeWaitsOnTheFightAndTheBankUnlessAHopIsDue() throws Exception
	{
		Launcher session = Sessions.started();
		TeleportToHouseTask task = Sessions.task(session, TeleportToHouseTask.class);
		// The started session is still fighting, so there is no teleport.
		assertFalse(task.run());
		session.client.localPlayer.animation = -1;
		session.plugin.setFightActive(true);
		assertFalse(task.run());
		session.plugin.setFightActive(false);
		session.plugin.setBanking(true);
		assertFalse(task.run());
		// A due hop overrides both the banking wait and the fight wait, and a teleport follows
		// with or without banking.
		session.plugin.setHopNeeded(true);
		assertTrue(task.run());
		session.plugin.setBanking(false);
		assertTrue(task.run());
		assertEquals(Collections.nCopies(2, "teleport to house"), session.client.actions);

		// The hop itself clears the flag.
		session.eventBus.post(new GameStateChanged(GameState.HOPPING));
		assertFalse(session.plugin.isHopNeeded());
	}

	@Test
	void recoveryIsNeededBelowFullSpecialHealthOrPrayerOrHalfRunEnergy() throws Exception
	{
		Launcher session = Sessions.started();
		TeleportToCorpTask task = Sessions.task(session, TeleportToCorpTask.class);
		// 50 is the lowest run energy that needs no recovery, and 49 needs it.
		session.client.runEnergy = 50;
		assertFalse(task.needsRecovery());
		session.client.runEnergy = 49;
		assertTrue(task.needsRecovery());
		session.client.runEnergy = 50;
		for (Skill skill : new Skill[]{Skill.HITPOINTS, Skill.PRAYER})
		{
			// Levels are 99, so a boosted level of 98 in hitpoints or prayer counts as below full.
			session.client.boostedLevels.put(skill, 98);
			assertTrue(task.needsRecovery());
			session.client.boostedLevels.clear();
		}
		session.client.specEnergy = 99;
		assertTrue(task.needsRecovery());
	}

	@Test
	void aFullInventoryStartsBanking() throws Exception
	{
		Launcher session = Sessions.started();
		// 28 items fill every slot, and one tick is enough to start banking.
		while (session.client.inventory.size() < 28)
		{
			session.client.inventory.add(new Item(7937, 1));
		}
		session.tick();
		assertTrue(session.plugin.isBanking());
	}

	@Test
	void withNoBankLoadoutChosenTheCheckDoesNotBank() throws Exception
	{
		Launcher session = Sessions.started();
		// The bank loadout keeps its default, which names nothing, so the check neither acts nor
		// starts banking.
		assertFalse(Sessions.task(session, BankCheckTask.class).run());
		assertFalse(session.plugin.isBanking());
	}

	@Test
	void bankingStopsWithTheLoadoutHeldAndOtherwiseResetsTheTrackerAndWithdrawsIt() throws Exception
	{
		Launcher session = Sessions.started();
		SquireLoadoutSelector tracker = session.injector.getInstance(SquireLoadoutSelector.class);
		// The loadout wants two sharks. The bank has ten and the inventory one, so one is missing.
		saveTrip(session, 385, 385);
		session.client.bankOpen = true;
		session.client.bank.add(new Item(385, 10));
		session.client.inventory.add(new Item(385, 1));
		Sessions.specialHit(session, 13576, 30);
		assertEquals(1, tracker.getDwhHitCount());
		session.plugin.setBanking(true);

		// The first tick clears the tracker's counts and asks for the loadout. The withdraw is
		// queued as pending client work and runs at the start of the next tick, after which the
		// loadout is held and banking ends.
		session.tick();
		assertEquals(0, tracker.getDwhHitCount());
		assertTrue(session.client.actions.contains("withdraw loadout"));
		session.tick();
		assertEquals(2, session.client.inventory.size());
		assertFalse(session.plugin.isBanking());
	}

	@Test
	void aPendingWithdrawOlderThanItsTimeoutIsAskedAgain() throws Exception
	{
		Launcher session = Sessions.started();
		BankingTask task = Sessions.task(session, BankingTask.class);
		saveTrip(session, 385);
		session.client.bankOpen = true;
		session.plugin.setBanking(true);
		assertTrue(task.run());
		// Dropping the pending work means the first withdraw never completes.
		session.client.pending.clear();
		// 30 ticks later the request is still considered in flight and is not repeated; one more
		// tick, 31 in all, makes it old enough to be asked again.
		session.client.tickCount += 30;
		assertTrue(task.run());
		assertEquals(1, Collections.frequency(session.client.actions, "withdraw loadout"));
		session.client.tickCount += 1;
		assertTrue(task.run());
		assertEquals(2, Collections.frequency(session.client.actions, "withdraw loadout"));
	}

	@Test
	void noLoadoutOrOneOfEmptySlotsLeavesNothingMissing() throws Exception
	{
		Launcher session = Sessions.started();
		BankingTask task = Sessions.task(session, BankingTask.class);
		session.plugin.setBanking(true);
		// Without a bank loadout nothing is missing, so banking ends at once.
		assertFalse(task.run());
		assertFalse(session.plugin.isBanking());

		// With no ids every slot is -1, an empty loadout, which likewise leaves nothing missing.
		saveTrip(session);
		session.plugin.setBanking(true);
		assertFalse(task.run());
		assertFalse(session.plugin.isBanking());
	}

	private static void saveTrip(Launcher session, int... ids)
	{
		// Ids fill the first slots and the rest are set to -1 for empty; for example
		// saveTrip(session, 385) gives slot 0 = 385 and slots 1 to 27 = -1.
		int[] slots = Arrays.copyOf(ids, 28);
		Arrays.fill(slots, ids.length, 28, -1);
		SavedLoadout.SAVED.put("Trip", new BankLoadout(new InventorySetup(slots)));
		session.configManager.setConfiguration("squirecorp", "bankLoadout", new SavedLoadout("Trip"));
	}
}

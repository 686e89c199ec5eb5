/*
 * Checks the plug-in as a whole across a started session. The overlay and the tracker are switched
 * on by startUp and off by shutDown, a task that acts ends the tick and gives its name as the
 * current task, loot values are added up from loot events, the overlay shows the session's
 * figures, and a configured loot threshold replaces the default.
 */
package gg.normetro.corp;

import static gg.normetro.corp.Sessions.HERE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;

import app.squire.loadout.SquireLoadoutSelector;
import gg.normetro.client.Launcher;
import gg.normetro.corp.overlay.CorpInfoBox;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.ui.overlay.components.LineComponent;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

class SquireCorpTest
{
	@Test
	void startAddsTheOverlayAndRegistersTheTrackerAndStopUndoesBoth() throws Exception
	{
		Launcher session = Sessions.started();
		SquireLoadoutSelector tracker = session.injector.getInstance(SquireLoadoutSelector.class);
		// startUp adds exactly one overlay, which is a CorpInfoBox.
		assertEquals(1, session.overlayManager.overlays.size());
		assertTrue(session.overlayManager.overlays.get(0) instanceof CorpInfoBox);
		assertEquals(0, session.plugin.getKillCount());
		assertFalse(session.plugin.isBanking());
		Sessions.specialHit(session, 13576, 30);
		assertEquals(1, tracker.getDwhHitCount());

		session.plugin.shutDown();
		assertTrue(session.overlayManager.overlays.isEmpty());
		Sessions.specialHit(session, 13576, 30);
		// After shutDown the count stays at 1 despite another special attack hit, because the
		// tracker no longer hears the events.
		assertEquals(1, tracker.getDwhHitCount());
	}

	@Test
	void aBlockingTaskThatActsEndsTheTickAndNamesTheCurrentTask() throws Exception
	{
		Launcher session = Sessions.started();
		Sessions.item(session, 12819, "Elysian sigil", 600_000_000, true);
		TileItem sigil = new TileItem(12819, 1, HERE);
		session.client.groundItems.add(sigil);
		// Run is off as well, so two tasks have work to do on the same tick; looting wins and run
		// stays off until the next tick.
		session.client.runEnabled = false;

		session.tick();
		assertEquals("Looting item", session.plugin.getManager().getCurrentTask());
		assertFalse(session.client.runEnabled);

		session.client.groundItems.remove(sigil);
		session.tick();
		assertEquals("Enabling run", session.plugin.getManager().getCurrentTask());
		assertTrue(session.client.runEnabled);
	}

	@Test
	void lootValueAddsQuantityTimesPriceOfEveryStack() throws Exception
	{
		Launcher session = Sessions.started();
		Sessions.item(session, 385, "Shark", 900, true);
		Sessions.item(session, 1513, "Magic logs", 1_100, true);
		session.eventBus.post(new NpcLootReceived(List.of(new ItemStack(385, 3), new ItemStack(1513, 10))));
		session.eventBus.post(new NpcLootReceived(List.of(new ItemStack(385, 1))));
		// Two events add up: 3 × 900 + 10 × 1,100 = 13,700 from the first and 900 from the second,
		// 14,600 in all.
		assertEquals(3 * 900 + 10 * 1_100 + 900, session.plugin.getLootValue());
	}

	@Test
	void overlayShowsTheTaskTheCountsTheFlagsAndTheTrackersFigures() throws Exception
	{
		Launcher session = Sessions.started();
		Sessions.item(session, 385, "Shark", 900, true);
		session.eventBus.post(new NpcLootReceived(List.of(new ItemStack(385, 2))));
		Sessions.specialHit(session, 13576, 30);
		Sessions.specialHit(session, 19675, 12);
		Sessions.specialHit(session, 6746, 14);
		Sessions.specialHit(session, 11804, 55);
		session.plugin.setBanking(true);
		session.plugin.setHopNeeded(true);
		CorpInfoBox box = (CorpInfoBox) session.overlayManager.overlays.get(0);

		Dimension size;
		// Drawn at the instant of the start, the one moment the per-hour figures take no format
		try (MockedStatic<Instant> clock = mockStatic(Instant.class, CALLS_REAL_METHODS))
		{
			// Every call to Instant.now while drawing returns the start time, so the elapsed time
			// is zero, and the figures are checked by their prefix only.
			clock.when(Instant::now).thenReturn(session.plugin.getStarted());
			size = box.render(new BufferedImage(300, 300, BufferedImage.TYPE_INT_ARGB).createGraphics());
		}

		assertTrue(size.width > 0 && size.height > 0);
		// The title line is skipped, so index 0 is the first labelled line.
		List<String> right = box.getPanelComponent().getChildren().stream().skip(1)
			.map(line -> ((LineComponent) line).getRight()).collect(Collectors.toList());
		assertEquals(session.plugin.getManager().getCurrentTask(), right.get(0));
		assertEquals("00:00:00", right.get(1));
		assertTrue(right.get(2).startsWith("0"));
		// Two sharks at 900 each give the 1,800 loot value.
		assertTrue(right.get(3).startsWith("1800"));
		// Banking and hop-needed were set true; one hammer hit, two light hits (19675 and 6746)
		// and 55 godsword damage follow.
		assertEquals(List.of("true", "true", "1", "2", "55"), right.subList(4, 9));
	}

	@Test
	void theLootThresholdIsTheDefaultUntilTheUserSetsOne() throws Exception
	{
		Launcher session = Sessions.started();
		Sessions.item(session, 1513, "Magic logs", 1_000, true);
		// The logs lie one tile east of the player and are worth 11,000, between the default
		// threshold and the 20,000 set later.
		session.client.groundItems.add(new TileItem(1513, 11, new WorldPoint(2971, 4254, 2)));

		session.tick();
		assertTrue(session.client.actions.contains("Magic logs on the ground: null"));

		session.client.actions.clear();
		session.configManager.setConfiguration("squirecorp", "lootThreshold", 20_000);
		session.tick();
		assertFalse(session.client.actions.contains("Magic logs on the ground: null"));
	}
}

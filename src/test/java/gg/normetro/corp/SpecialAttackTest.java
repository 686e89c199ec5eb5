/*
 * Checks the special attack tracker from outside: which hitsplats count towards a weapon's totals,
 * which game states clear them, and in what order the selector moves from weapon to weapon as the
 * totals grow. Each special attack is played out with Sessions.specialHit, and the tracker and
 * selector are the same instance fetched from the plug-in's injector.
 */
package gg.normetro.corp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import app.squire.loadout.SquireLoadoutSelector;
import gg.normetro.client.Launcher;
import net.runelite.api.GameState;
import net.runelite.api.Hitsplat;
import net.runelite.api.NPC;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.plugins.squire.SavedLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.Test;

class SpecialAttackTest
{
	@Test
	void onlyThePlayersOwnHitsOnItsTargetAfterASpecialCountForTheWeapon() throws Exception
	{
		Launcher session = Sessions.started();
		SquireLoadoutSelector tracker = session.injector.getInstance(SquireLoadoutSelector.class);
		NPC target = (NPC) session.client.localPlayer.getInteracting();
		Sessions.specialHit(session, 13576, 30);
		Sessions.specialHit(session, 11804, 45);
		// The hammer counts hits while the godsword adds up damage: one hammer hit gives a count
		// of 1, and a 45 godsword hit gives a total of 45.
		assertEquals(1, tracker.getDwhHitCount());
		assertEquals(45, tracker.getBgsDamageTotal());

		// None of these four hits changes the godsword total. The first is not the player's own,
		// the second lands on a different NPC, the third does no damage, and the fourth comes one
		// tick after the special had already ended.
		session.eventBus.post(new HitsplatApplied(target, new Hitsplat(20, false)));
		session.eventBus.post(new HitsplatApplied(new NPC(320, "Dark energy core", Sessions.HERE, 1), new Hitsplat(20, true)));
		session.eventBus.post(new HitsplatApplied(target, new Hitsplat(0, true)));
		session.tick();
		session.eventBus.post(new HitsplatApplied(target, new Hitsplat(20, true)));
		assertEquals(45, tracker.getBgsDamageTotal());
	}

	@Test
	void aLostConnectionOrTheLoginScreenResetsTheCountsAndAHopDoesNot() throws Exception
	{
		Launcher session = Sessions.started();
		SquireLoadoutSelector tracker = session.injector.getInstance(SquireLoadoutSelector.class);
		for (GameState state : new GameState[]{GameState.CONNECTION_LOST, GameState.LOGIN_SCREEN})
		{
			Sessions.specialHit(session, 13576, 30);
			// A world hop keeps the counts, while the state posted next clears them.
			session.eventBus.post(new GameStateChanged(GameState.HOPPING));
			assertEquals(1, tracker.getDwhHitCount());
			session.eventBus.post(new GameStateChanged(state));
			assertEquals(0, tracker.getDwhHitCount());
		}
	}

	@Test
	void theHammerComesFirstThenBothLightsThenTheGodswordThenNone() throws Exception
	{
		Launcher session = Sessions.started();
		SquireLoadoutSelector selector = session.injector.getInstance(SquireLoadoutSelector.class);
		EquipmentSetup hammer = new EquipmentSetup(-1, -1, -1, 13576);
		EquipmentSetup arclight = new EquipmentSetup(-1, -1, -1, 19675);
		EquipmentSetup godsword = new EquipmentSetup(-1, -1, -1, 11804);
		// The selector finds gear by the saved name held in each config item, so these names must
		// match the keys used here.
		SavedLoadout.SAVED.put("Hammer", hammer);
		SavedLoadout.SAVED.put("Arclight", arclight);
		SavedLoadout.SAVED.put("Godsword", godsword);
		session.configManager.setConfiguration("squirecorp", "dwhLoadout", new SavedLoadout("Hammer"));
		session.configManager.setConfiguration("squirecorp", "arcLightLoadout", new SavedLoadout("Arclight"));
		session.configManager.setConfiguration("squirecorp", "bgsLoadout", new SavedLoadout("Godsword"));

		// With 0 to 3 hammer hits the hammer is still chosen, and the fourth hit moves the choice
		// on.
		for (int hit = 0; hit < 4; hit++)
		{
			assertEquals(13576, selector.chooseSpecWeapon());
			assertEquals(hammer, selector.getLoadout());
			Sessions.specialHit(session, 13576, 10);
		}
		for (int hit = 0; hit < 7; hit++)
		{
			assertEquals(19675, selector.chooseSpecWeapon());
			assertEquals(arclight, selector.getLoadout());
			// Hits with either 19675 or 6746 add to the same count, and seven of them move the
			// choice on to the godsword.
			Sessions.specialHit(session, hit % 2 == 0 ? 19675 : 6746, 10);
		}
		// 399 damage keeps the godsword chosen; the next 1 brings the total to 400, after which no
		// weapon (-1) and no loadout (null) are chosen.
		Sessions.specialHit(session, 11804, 399);
		assertEquals(11804, selector.chooseSpecWeapon());
		assertEquals(godsword, selector.getLoadout());
		Sessions.specialHit(session, 11804, 1);
		assertEquals(-1, selector.chooseSpecWeapon());
		assertNull(selector.getLoadout());
	}
}

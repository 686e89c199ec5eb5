package app.squire.loadout;

import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Actor;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameState;
import net.runelite.api.NPC;
import net.runelite.api.events.ActorDeath;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@Singleton
public class SquireLoadoutSelector
{
	@Inject
	SquireCorpConfig config;

	private boolean specEnabled;

	private boolean specWasEnabled;

	private int weaponId;

	private Actor interactingActor;

	// Special attack hits landed, keyed by weapon id
	private final Map<Integer, Integer> hitCounts = new HashMap<>();

	// Special attack damage dealt, keyed by weapon id
	private final Map<Integer, Integer> damageTotals = new HashMap<>();

	public EquipmentSetup getLoadout()
	{
		NPC nearest;
		if (isNotNull(nearest = NPCs.getNearest(lookupStrings[lookupInts[1]]))
				&& isLess(nearest.getHealthRatio(), lookupInts[9])
				&& isPositive(nearest.getHealthRatio()))
		{
			return null;
		}

		if (isNonZero(isDwhReady() ? lookupInts[3] : lookupInts[1]))
			return config.dwhLoadout().selected(EquipmentSetup.class);

		if (isNonZero(isArcLightReady() ? lookupInts[3] : lookupInts[1]))
			return config.arcLightLoadout().selected(EquipmentSetup.class);

		if (isNonZero(isBgsReady() ? lookupInts[3] : lookupInts[1]))
			return config.bgsLoadout().selected(EquipmentSetup.class);

		return null;
	}

	public int chooseSpecWeapon()
	{
		NPC nearest;
		if (isNotNull(nearest = NPCs.getNearest(lookupStrings[lookupInts[3]]))
				&& isLess(nearest.getHealthRatio(), lookupInts[9])
				&& isPositive(nearest.getHealthRatio()))
		{
			return lookupInts[10];
		}
		if (isNonZero(isDwhReady() ? lookupInts[3] : lookupInts[1]))
			return lookupInts[0];
		if (isNonZero(isArcLightReady() ? lookupInts[3] : lookupInts[1]))
			return lookupInts[4];
		if (isNonZero(isBgsReady() ? lookupInts[3] : lookupInts[1]))
			return lookupInts[7];

		return lookupInts[10];
	}

	@Subscribe
	public void onGameStateChanged(GameStateChanged event)
	{
		if (!isNotSame(event.getGameState(), GameState.CONNECTION_LOST)
				|| isSame(event.getGameState(), GameState.LOGIN_SCREEN))
		{
			reset();
		}
	}

	@Subscribe
	public void onActorDeath(ActorDeath event)
	{
		if (isZero(event.getActor().getName().equals(lookupStrings[lookupInts[11]]) ? lookupInts[3] : lookupInts[1]))
		{
			return;
		}

		hitCounts.clear();
		damageTotals.clear();
	}

	public void reset()
	{
		hitCounts.clear();
		damageTotals.clear();
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		interactingActor = Players.getLocal().getInteracting();
		specWasEnabled = specEnabled;
		specEnabled = Combat.isSpecEnabled();
		weaponId = Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getId();
	}

	public boolean isDwhReady()
	{
		return hitCounts.getOrDefault(lookupInts[0], lookupInts[1]) < lookupInts[2];
	}

	public boolean isArcLightReady()
	{
		return (hitCounts.getOrDefault(lookupInts[4], lookupInts[1])
				+ hitCounts.getOrDefault(lookupInts[5], lookupInts[1])) < lookupInts[6];
	}

	public boolean isBgsReady()
	{
		return damageTotals.getOrDefault(lookupInts[7], lookupInts[1]) < lookupInts[8];
	}

	@Subscribe
	public void onHitsplatApplied(HitsplatApplied event)
	{
		if (isNotSame(event.getActor(), interactingActor))
			return;

		if (isZero(event.getHitsplat().getAmount()))
			return;

		if (isZero(event.getHitsplat().isMine() ? lookupInts[3] : lookupInts[1]))
			return;

		// Only count hits made while the special attack was enabled on the previous tick
		if (isZero(specWasEnabled ? lookupInts[3] : lookupInts[1]))
			return;

		hitCounts.compute(weaponId, (key, value) -> isNull(value) ? lookupInts[3] : value + lookupInts[3]);
		damageTotals.compute(weaponId, (key, value) -> isNull(value) ? event.getHitsplat()
				.getAmount() : value + event.getHitsplat().getAmount());
	}

	public int getDwhHitCount()
	{
		return hitCounts.getOrDefault(lookupInts[0], lookupInts[1]);
	}

	public int getBgsDamageTotal()
	{
		return damageTotals.getOrDefault(lookupInts[7], lookupInts[1]);
	}

	public int getArcLightHitCount()
	{
		return hitCounts.getOrDefault(lookupInts[4], lookupInts[1])
				+ hitCounts.getOrDefault(lookupInts[5], lookupInts[1]);
	}

	private static String[] lookupStrings;
	private static int[] lookupInts;

	private static boolean isSame(Object first, Object second)
	{
		return first == second;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static boolean isLess(int value, int limit)
	{
		return value < limit;
	}

	private static boolean isPositive(int value)
	{
		return value > 0;
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	private static boolean isNotSame(Object first, Object second)
	{
		return first != second;
	}

	private static boolean isNotNull(Object value)
	{
		return value != null;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	static
	{
		initConstants();
		initStrings();
	}

	private static void initConstants()
	{
		lookupInts = new int[13];
		lookupInts[0] = -(0xF7 ^ 0xA5) & (~0x4080 & 0x75D9);
		lookupInts[1] = (0x97 ^ 0xB4) & ~(0x59 ^ 0x7A);
		lookupInts[2] = 0x1A ^ 0x1E;
		lookupInts[3] = " ".length();
		lookupInts[4] = ~0x1324 & 0x5FFF;
		lookupInts[5] = -(~0x1254 & 0x36F5) & (~0x4004 & 0x7EFE);
		lookupInts[6] = 45 + 119 - 143 + 121 ^ 133 + 107 - 133 + 30;
		lookupInts[7] = ~0x1003 & 0x3E1F;
		lookupInts[8] = -(~0x4510 & 0x7F77) & (~0x4009 & 0x7BFF);
		lookupInts[9] = 11 + 78 - 79 + 140;
		lookupInts[10] = -" ".length();
		lookupInts[11] = "  ".length();
		lookupInts[12] = "   ".length();
	}

	private static void initStrings()
	{
		lookupStrings = new String[lookupInts[12]];
		lookupStrings[lookupInts[1]] = decrypt("",
				"");
		lookupStrings[lookupInts[3]] = decrypt("",
				"");
		lookupStrings[lookupInts[11]] = decrypt("",
				"");
	}

	// Blowfish-decrypts a Base64 string with a key derived from a digest of the seed
	private static String decrypt(String encrypted, String seed)
	{
		try
		{
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(seed.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(lookupInts[11], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}

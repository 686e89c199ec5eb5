/* Stand-in for the game client that loads the plug-in (not the real client): the client's start. It loads
   SquireCorp as a RuneLite-based client loads a plug-in, then plays a short session in the stand-in world. */
package gg.normetro.client;

import app.squire.loadout.SquireLoadoutSelector;
import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.corp.SquireCorp;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameState;
import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.squire.SavedLoadout;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.client.Static;

public class Launcher
{
	public final Client client = new Client();
	public final EventBus eventBus = new EventBus();
	public final ConfigManager configManager = new ConfigManager();
	public final OverlayManager overlayManager = new OverlayManager();
	public final SquireCorp plugin;
	public final Injector injector;

	// The client's injector, then the plug-in in a child injector of its own, as the client loads one
	public Launcher() throws ReflectiveOperationException
	{
		Injector clientInjector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.requestStaticInjection(Static.class);
		});
		plugin = SquireCorp.class.getDeclaredConstructor().newInstance();
		injector = clientInjector.createChildInjector(binder ->
		{
			binder.bind(SquireCorp.class).toInstance(plugin);
			binder.install(plugin);
		});
		injector.injectMembers(plugin);
	}

	// One game tick: the client carries out its pending work, then posts the tick
	public void tick()
	{
		client.tickCount++;
		List<Runnable> work = new ArrayList<>(client.pending);
		client.pending.clear();
		work.forEach(Runnable::run);
		eventBus.post(new GameTick());
	}

	public static void main(String[] args) throws Exception
	{
		Launcher session = new Launcher();
		Client client = session.client;
		SquireLoadoutSelector tracker = session.injector.getInstance(SquireLoadoutSelector.class);

		// The items of the session: id, name, price, tradable, inventory actions
		item(client, 13576, "Dragon warhammer", 30_000_000, "Wield");
		item(client, 11804, "Bandos godsword", 11_000_000, "Wield");
		item(client, 385, "Shark", 900, "Eat");
		item(client, 12695, "Super combat potion(4)", 14_000, "Drink");
		item(client, 12819, "Elysian sigil", 600_000_000);
		item(client, 7937, "Pure essence", 2);
		item(client, 1513, "Magic logs", 1_100);

		// The user's saved loadouts and configuration
		int[] trip = new int[28];
		Arrays.fill(trip, -1);
		trip[0] = 12695;
		trip[1] = 11804;
		trip[2] = 385;
		trip[3] = 385;
		SavedLoadout.SAVED.put("Corp trip", new BankLoadout(new InventorySetup(trip)));
		SavedLoadout.SAVED.put("Hammer", new EquipmentSetup(-1, -1, -1, 13576));
		SavedLoadout.SAVED.put("Arclight", new EquipmentSetup(-1, -1, -1, 19675));
		SavedLoadout.SAVED.put("Godsword", new EquipmentSetup(-1, -1, -1, 11804));
		session.configManager.setConfiguration("squirecorp", "bankLoadout", new SavedLoadout("Corp trip"));
		session.configManager.setConfiguration("squirecorp", "dwhLoadout", new SavedLoadout("Hammer"));
		session.configManager.setConfiguration("squirecorp", "arcLightLoadout", new SavedLoadout("Arclight"));
		session.configManager.setConfiguration("squirecorp", "bgsLoadout", new SavedLoadout("Godsword"));
		session.configManager.setConfiguration("squirecorp", "lootThreshold", 50_000);

		// The player in the boss's region, fighting it with the hammer, run off with energy to spare
		WorldPoint here = new WorldPoint(2970, 4254, 2);
		Player me = new Player("Squire", here);
		NPC beast = new NPC(319, "Corporeal Beast", new WorldPoint(2972, 4256, 2), 5);
		client.localPlayer = me;
		client.players.add(me);
		client.npcs.add(beast);
		client.mapRegions = new int[]{11842};
		me.interacting = beast;
		me.animation = 1378;
		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(13576, 1));
		for (int id : new int[]{12695, 11804, 385, 385, 1513})
		{
			client.inventory.add(new Item(id, 1));
		}
		for (Skill skill : Skill.values())
		{
			client.levels.put(skill, 99);
		}
		client.levels.put(Skill.PRAYER, 70);
		client.runEnergy = 80;
		client.specEnergy = 100;
		client.specEnabled = true;
		TileItem sigil = new TileItem(12819, 1, new WorldPoint(2971, 4254, 2));
		client.groundItems.add(sigil);
		client.groundItems.add(new TileItem(7937, 20, new WorldPoint(2969, 4254, 2)));
		TileObject entrance = new TileObject(676, "Cave entrance", new WorldPoint(2964, 4254, 2), "Enter");
		client.objects.add(entrance);
		client.objects.add(new TileObject(677, "Passage", new WorldPoint(2966, 4254, 2), "Open"));
		client.worlds.add(new World(302, true, true));
		client.bank.add(new Item(385, 100));
		client.bank.add(new Item(12695, 20));

		session.plugin.startUp();
		System.out.println("Started: overlays " + session.overlayManager.overlays.size() + ", kills "
			+ session.plugin.getKillCount() + ", banking " + session.plugin.isBanking());

		for (int tick = 1; tick <= 15; tick++)
		{
			int done = client.actions.size();
			switch (tick)
			{
				case 2:
					say("the sigil was picked up");
					client.groundItems.remove(sigil);
					client.inventory.add(new Item(12819, 1));
					break;
				case 3:
					say("the potion boosted strength");
					client.boostedLevels.put(Skill.STRENGTH, 118);
					break;
				case 4:
					say("a dialog asks where to go; the beast drops loot; a chat message; a hop; a core on the player's tile");
					client.dialogOptions.add("Enter the passage");
					session.eventBus.post(new NpcLootReceived(List.of(new ItemStack(385, 3), new ItemStack(1513, 10))));
					session.eventBus.post(new ChatMessage("Welcome to the game."));
					session.eventBus.post(new GameStateChanged(GameState.HOPPING));
					session.eventBus.post(new NpcSpawned(new NPC(320, "Dark energy core", here, 1)));
					break;
				case 7:
					say("the entrance is out of reach behind the passage");
					client.unreachable.add(entrance.getWorldLocation());
					break;
				case 8:
					say("the player stands on the entrance, hurt, and stops fighting");
					client.unreachable.clear();
					me.location = entrance.getWorldLocation();
					me.animation = -1;
					client.boostedLevels.put(Skill.HITPOINTS, 80);
					break;
				case 10:
					say("the player ate the sharks and leaves the region with a full inventory");
					client.mapRegions = new int[]{12342};
					me.location = new WorldPoint(3093, 3493, 0);
					client.inventory.removeIf(item -> item.getId() == 385);
					while (client.inventory.size() < 28)
					{
						client.inventory.add(new Item(7937, 1));
					}
					break;
				case 12:
					say("the player reaches a bank booth");
					client.objects.add(new TileObject(10355, "Bank booth", new WorldPoint(3094, 3493, 0), "Bank"));
					break;
				default:
			}
			session.tick();
			System.out.printf("tick %2d  task: %-28s did: %s%n", tick, session.plugin.getManager().getCurrentTask(),
				String.join("; ", client.actions.subList(done, client.actions.size())));
			if (tick == 2 || tick == 3)
			{
				say("the player's special attack hits the beast twice; another player's hit lands too");
				session.eventBus.post(new HitsplatApplied(beast, new Hitsplat(38, true)));
				session.eventBus.post(new HitsplatApplied(beast, new Hitsplat(41, true)));
				session.eventBus.post(new HitsplatApplied(beast, new Hitsplat(20, false)));
			}
			System.out.println("         loot value " + session.plugin.getLootValue() + ", kills " + session.plugin.getKillCount()
				+ ", banking " + session.plugin.isBanking() + ", hammer hits " + tracker.getDwhHitCount() + ", light hits "
				+ tracker.getArcLightHitCount() + ", godsword damage " + tracker.getBgsDamageTotal()
				+ ", next special " + tracker.chooseSpecWeapon());
		}

		OverlayPanel overlay = session.overlayManager.overlays.get(0);
		BufferedImage image = new BufferedImage(260, 240, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(new Color(70, 61, 50));
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		try
		{
			overlay.render(graphics);
		}
		catch (RuntimeException e)
		{
			System.err.println("Error during overlay rendering: " + e + " at " + e.getStackTrace()[0]);
		}
		graphics.dispose();
		File file = new File("target/overlay.png");
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);
		System.out.println("Overlay drawn to " + file + ":");
		for (LayoutableRenderableEntity line : overlay.getPanelComponent().getChildren())
		{
			System.out.println(line instanceof TitleComponent ? "  [title] " + ((TitleComponent) line).getText()
				: "  " + ((LineComponent) line).getLeft() + " | " + ((LineComponent) line).getRight());
		}

		session.plugin.shutDown();
		client.specEnabled = true;
		session.tick();
		session.tick();
		session.eventBus.post(new HitsplatApplied(beast, new Hitsplat(38, true)));
		System.out.println("Stopped: overlays " + session.overlayManager.overlays.size()
			+ ", a special attack hit after the stop leaves hammer hits at " + tracker.getDwhHitCount());
	}

	private static void item(Client client, int id, String name, int price, String... actions)
	{
		client.itemDefinitions.put(id, new ItemComposition(name, price, true, actions));
	}

	private static void say(String what)
	{
		System.out.println("-- " + what);
	}
}

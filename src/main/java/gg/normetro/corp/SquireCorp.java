package gg.normetro.corp;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.corp.overlay.CorpInfoBox;

import app.squire.loadout.BankCheckTask;
import app.squire.loadout.BankingTask;
import app.squire.loadout.SquireLoadoutSelector;
import app.squire.loadout.DrinkBoostTask;
import app.squire.loadout.DrinkPoolTask;
import app.squire.loadout.EatFoodTask;
import app.squire.loadout.EnterCorpLairTask;
import app.squire.loadout.HopToFreeWorldTask;
import app.squire.loadout.HousePortalTask;
import app.squire.loadout.KillingCoreTask;
import app.squire.loadout.LootItemTask;
import app.squire.loadout.PrayerTask;
import app.squire.loadout.RunEnableTask;
import app.squire.loadout.SpecCorpTask;
import app.squire.loadout.TeleportToCorpTask;
import app.squire.loadout.TeleportToHouseTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Prices;

@PluginDescriptor(
        name = "Squire Corporeal Beast",
        description = "Kills the corporeal beast",
        enabledByDefault = false
)
@SquireUtil
public class SquireCorp extends SquirePlugin {
    // Encrypted strings, decoded once when the class loads.
    private static String[] strings;

    static {
        strings = new String[1];
        strings[0] = decryptDes("", "");
    }

    private int lootValue;
    private int killCount = 0;
    private boolean banking = false;
    private boolean fightActive = false;
    private boolean hopNeeded = false;

    @Inject
    private SquireLoadoutSelector loadoutSelector;

    @Inject
    private CorpInfoBox infoBox;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private EventBus eventBus;

    @Override
    protected Class<?>[] tasks() {
        return new Class[] {
                PrayerTask.class,
                LootItemTask.class,
                RunEnableTask.class,
                KillingCoreTask.class,
                EatFoodTask.class,
                SpecCorpTask.class,
                DrinkBoostTask.class,
                BankCheckTask.class,
                BankingTask.class,
                HousePortalTask.class,
                HopToFreeWorldTask.class,
                DrinkPoolTask.class,
                TeleportToCorpTask.class,
                EnterCorpLairTask.class,
                TeleportToHouseTask.class
        };
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (event.getMessage().contains(
                strings[0]
        )) {
            this.killCount += 1;
        }
    }

    @Subscribe
    public void onNpcLootReceived(NpcLootReceived event) {
        for (ItemStack item : event.getItems()) {
            lootValue += item.getQuantity() * Prices.getItemPrice(item.getId());
        }
    }

    @Override
    protected void onStart() {
        loadoutSelector.reset();
        killCount = 0;
        lootValue = 0;
        banking = false;
        eventBus.register(loadoutSelector);
        overlayManager.add(infoBox);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(loadoutSelector);
        overlayManager.remove(infoBox);
    }

    @Provides
    SquireCorpConfig provideConfig(
            ConfigManager configManager) {
        return configManager.getConfig(
                SquireCorpConfig.class
        );
    }

    // DES with the first 8 bytes of the key digest; returns null on failure.
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public int getKillCount() {
        return killCount;
    }

    public boolean isBanking() {
        return banking;
    }

    public boolean isFightActive() {
        return fightActive;
    }

    public int getLootValue() {
        return lootValue;
    }

    public void setBanking(boolean banking) {
        this.banking = banking;
    }

    public void setFightActive(boolean fightActive) {
        this.fightActive = fightActive;
    }

    public boolean isHopNeeded() {
        return hopNeeded;
    }

    public void setHopNeeded(boolean hopNeeded) {
        this.hopNeeded = hopNeeded;
    }
}

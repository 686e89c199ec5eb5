package gg.normetro.corp.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.corp.SquireCorp;

import app.squire.loadout.SquireLoadoutSelector;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class CorpInfoBox extends OverlayPanel {
    // Encrypted display strings, decoded once when the class loads.
    private static String[] strings;

    static {
        strings = new String[12];
        strings[0] = xorDecode("", "");
        strings[1] = decryptDes("", "");
        strings[2] = xorDecode("", "");
        strings[3] = decryptWithDigestKey("", "");
        strings[4] = decryptDes("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decryptDes("", "");
        strings[7] = decryptWithDigestKey("", "");
        strings[8] = xorDecode("", "");
        strings[9] = xorDecode("", "");
        strings[10] = decryptWithDigestKey("", "");
        strings[11] = decryptDes("", "");
    }

    private final SquireCorp plugin;
    private final TaskManager taskManager;
    private final SquireLoadoutSelector tracker;

    @Inject
    public CorpInfoBox(SquireCorp plugin, SquireLoadoutSelector tracker) {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.tracker = tracker;
        setPosition(OverlayPosition.TOP_LEFT);
    }

    public String formatPerHour(int amount) {
        Duration d = Duration.between(plugin.getStarted(), Instant.now());
        return d.isZero() ? strings[11] : String.format(
                strings[10],
                amount * (double) Duration.ofHours(1).toMillis() / d.toMillis()
        );
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (plugin.isPaintDisabled()) return null;

        panelComponent.setBorder(new Rectangle(
                10,
                10,
                10,
                10
        ));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(strings[0])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[1])
                .right(taskManager.getCurrentTask())
                .build());
        Duration d = Duration.between(plugin.getStarted(), Instant.now());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[2])
                .right(Time.format(d))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[3])
                .right(plugin.getKillCount() +
                        "" +
                        formatPerHour(plugin.getKillCount()) + "")
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[4])
                .right(plugin.getLootValue() +
                        "" +
                        formatPerHour(plugin.getLootValue()) + "")
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[5])
                .right(String.valueOf(plugin.isBanking()))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[6])
                .right(String.valueOf(plugin.isHopNeeded()))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[7])
                .right(String.valueOf(tracker.getDwhHitCount()))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[8])
                .right(String.valueOf(tracker.getArcLightHitCount()))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[9])
                .right(String.valueOf(tracker.getBgsDamageTotal()))
                .build());

        return super.render(graphics);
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

    // Base64-decodes the text, then XORs each char with the repeating key.
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            char c = chars[index];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            index++;
        }
        return String.valueOf(builder);
    }

    // Cipher keyed with the full key digest; returns null on failure.
    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}

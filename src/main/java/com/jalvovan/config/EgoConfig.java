/*
 * Holds the active settings as one shared static EgoConfigValues and refills it from jalvovan.yml
 * in the config directory. load() starts from fresh defaults and copies the bundled file out if
 * none exists. It then flattens the file into "section.key" strings and overwrites each field
 * whose entry parses. get() returns whatever object the last load installed, so a caller that kept
 * an earlier reference keeps the earlier values. Any IOException is swallowed and the affected
 * settings stay at their defaults.
 */
package com.jalvovan.config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Konfiguratsiya config/jalvovan.yml faylidan o'qiladi.
 * Fayl bo'lmasa, resources ichidagi asl jalvovan.yml u yerga ko'chiriladi.
 */
public final class EgoConfig {
    private static final String FILE_NAME = "jalvovan.yml";
    /**
     * Starts as a default instance, so get() called before load() returns defaults rather than
     * null.
     */
    private static EgoConfigValues values = new EgoConfigValues();

    private EgoConfig() {}

    public static EgoConfigValues get() { return values; }

    public static void load() {
        // A new default object on each load means a key deleted from the file reverts to its
        // default instead of keeping the previous value.
        values = new EgoConfigValues();
        Path path = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);

        // Birinchi marta resources ichidagi asl yml faylini config/jalvovan.yml ga chiqaradi.
        if (Files.notExists(path)) {
            // If the bundled resource is missing, input is null and nothing is written; a failed
            // copy is ignored, and the existence check below then skips parsing.
            try (InputStream input = EgoConfig.class.getClassLoader().getResourceAsStream(FILE_NAME)) {
                if (input != null) Files.copy(input, path);
            } catch (IOException ignored) {}
        }

        if (Files.exists(path)) {
            try {
                // If reading fails, apply is never reached and every field keeps its default.
                apply(parse(path), values);
            } catch (IOException ignored) {}
        }
    }

    // Sodda YAML parser: faqat jalvovan.yml uchun yetadigan section:key:value formatini o'qiydi.
    private static Map<String, String> parse(Path path) throws IOException {
        Map<String, String> result = new HashMap<>();
        String section = "";
        // Bytes that are not valid UTF-8 become U+FFFD instead of failing the read, so one such
        // byte does not discard every other setting in the file.
        for (String rawLine : new String(Files.readAllBytes(path), StandardCharsets.UTF_8).lines().toList()) {
            // Everything after the first '#' is dropped, even inside quotes. For example, sound:
            // "a#b" becomes "a, which unquote then leaves unchanged.
            String noComment = rawLine.split("#", 2)[0];
            if (noComment.trim().isEmpty()) continue;
            // A section header is an unindented line ending in ':'. For example, "ego_mode:" sets
            // section to "ego_mode"; replace removes every colon in the header, not just the last.
            if (!Character.isWhitespace(noComment.charAt(0)) && noComment.trim().endsWith(":")) {
                section = noComment.trim().replace(":", "");
                continue;
            }
            String line = noComment.trim();
            // The split is at the first colon, so values may contain colons. For example, "sound:
            // jalvovan:evil_laugh" gives the key sound and the value jalvovan:evil_laugh.
            int separator = line.indexOf(':');
            // Lines with no colon, lines starting with one, and any key line before the first
            // header are skipped.
            if (separator <= 0 || section.isEmpty()) continue;
            // Only one level of nesting exists: an indented "name:" line becomes section.name with
            // an empty value.
            String key = section + "." + line.substring(0, separator).trim();
            String value = line.substring(separator + 1).trim();
            // With a duplicate key, HashMap.put keeps the later line.
            result.put(key, unquote(value));
        }
        return result;
    }

    private static String unquote(String value) {
        // Only a matching pair of double quotes is stripped; single quotes and a lone quote stay
        // in the value.
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) return value.substring(1, value.length() - 1);
        return value;
    }

    /**
     * Each setting passes its current default as the fallback, so a key that is missing or
     * unparsable leaves that default in place.
     */
    private static void apply(Map<String, String> map, EgoConfigValues v) {
        v.egoPotion.creativeTab = bool(map, "ego_potion.creative_tab", v.egoPotion.creativeTab);
        v.egoMode.disableOnDeath = bool(map, "ego_mode.disable_on_death", v.egoMode.disableOnDeath);
        v.egoMode.disableOnQuit = bool(map, "ego_mode.disable_on_quit", v.egoMode.disableOnQuit);
        v.holdAnimation.enabled = bool(map, "hold_animation.enabled", v.holdAnimation.enabled);
        v.holdAnimation.radius = dbl(map, "hold_animation.radius", v.holdAnimation.radius);
        v.holdAnimation.distanceInFront = dbl(map, "hold_animation.distance_in_front", v.holdAnimation.distanceInFront);
        v.holdAnimation.particleAmount = integer(map, "hold_animation.particle_amount", v.holdAnimation.particleAmount);
        v.holdAnimation.tickInterval = integer(map, "hold_animation.tick_interval", v.holdAnimation.tickInterval);
        v.drinkAnimation.enabled = bool(map, "drink_animation.enabled", v.drinkAnimation.enabled);
        v.drinkAnimation.durationTicks = integer(map, "drink_animation.duration_ticks", v.drinkAnimation.durationTicks);
        v.drinkAnimation.lockPlayerMovement = bool(map, "drink_animation.lock_player_movement", v.drinkAnimation.lockPlayerMovement);
        v.drinkAnimation.nauseaSeconds = integer(map, "drink_animation.nausea_seconds", v.drinkAnimation.nauseaSeconds);
        v.drinkAnimation.darknessSeconds = integer(map, "drink_animation.darkness_seconds", v.drinkAnimation.darknessSeconds);
        v.drinkAnimation.lightningTick = integer(map, "drink_animation.lightning_tick", v.drinkAnimation.lightningTick);
        v.drinkAnimation.laughTick = integer(map, "drink_animation.laugh_tick", v.drinkAnimation.laughTick);
        v.evilLaugh.enabled = bool(map, "evil_laugh.enabled", v.evilLaugh.enabled);
        // Cooldown 0 bo'lsa default qiymat qaytadi, shunda config xato bo'lsa ham abilities ishlaydi.
        v.evilLaugh.cooldownSeconds = positiveInteger(map, "evil_laugh.cooldown_seconds", v.evilLaugh.cooldownSeconds);
        v.evilLaugh.nauseaSeconds = integer(map, "evil_laugh.nausea_seconds", v.evilLaugh.nauseaSeconds);
        v.evilLaugh.darknessSeconds = integer(map, "evil_laugh.darkness_seconds", v.evilLaugh.darknessSeconds);
        // String settings are taken as written, with no checks. A key with nothing after the colon
        // yields an empty string.
        v.evilLaugh.sound = map.getOrDefault("evil_laugh.sound", v.evilLaugh.sound);
        v.egoBuff.enabled = bool(map, "ego_buff.enabled", v.egoBuff.enabled);
        v.egoBuff.cooldownSeconds = positiveInteger(map, "ego_buff.cooldown_seconds", v.egoBuff.cooldownSeconds);
        v.egoBuff.strengthLevel = integer(map, "ego_buff.strength_level", v.egoBuff.strengthLevel);
        v.egoBuff.resistanceLevel = integer(map, "ego_buff.resistance_level", v.egoBuff.resistanceLevel);
        v.egoBuff.fireResistanceLevel = integer(map, "ego_buff.fire_resistance_level", v.egoBuff.fireResistanceLevel);
        v.egoBuff.speedLevel = integer(map, "ego_buff.speed_level", v.egoBuff.speedLevel);
        v.egoBuff.effectSeconds = integer(map, "ego_buff.effect_seconds", v.egoBuff.effectSeconds);
        v.egoBuff.nearbyDarknessSeconds = integer(map, "ego_buff.nearby_darkness_seconds", v.egoBuff.nearbyDarknessSeconds);
        v.egoBuff.nearbyRadius = dbl(map, "ego_buff.nearby_radius", v.egoBuff.nearbyRadius);
        v.tntStrike.enabled = bool(map, "tnt_strike.enabled", v.tntStrike.enabled);
        v.tntStrike.cooldownSeconds = positiveInteger(map, "tnt_strike.cooldown_seconds", v.tntStrike.cooldownSeconds);
        v.tntStrike.targetDistance = dbl(map, "tnt_strike.target_distance", v.tntStrike.targetDistance);
        v.tntStrike.tntCount = integer(map, "tnt_strike.tnt_count", v.tntStrike.tntCount);
        v.tntStrike.spawnHeight = dbl(map, "tnt_strike.spawn_height", v.tntStrike.spawnHeight);
        v.tntStrike.spreadRadius = dbl(map, "tnt_strike.spread_radius", v.tntStrike.spreadRadius);
        v.tntStrike.fuseTicks = integer(map, "tnt_strike.fuse_ticks", v.tntStrike.fuseTicks);
        v.teleportDash.enabled = bool(map, "teleport_dash.enabled", v.teleportDash.enabled);
        v.teleportDash.cooldownSeconds = positiveInteger(map, "teleport_dash.cooldown_seconds", v.teleportDash.cooldownSeconds);
        v.teleportDash.teleportCount = integer(map, "teleport_dash.teleport_count", v.teleportDash.teleportCount);
        v.teleportDash.delayTicks = integer(map, "teleport_dash.delay_ticks", v.teleportDash.delayTicks);
        v.teleportDash.randomLightningRadius = dbl(map, "teleport_dash.random_lightning_radius", v.teleportDash.randomLightningRadius);
        v.teleportDash.finalDistance = dbl(map, "teleport_dash.final_distance", v.teleportDash.finalDistance);
        v.teleportDash.safeLocationAttempts = integer(map, "teleport_dash.safe_location_attempts", v.teleportDash.safeLocationAttempts);
        // Message text is stored raw; placeholders such as %time% are not touched here.
        v.messages.needEgoMode = map.getOrDefault("messages.need_ego_mode", v.messages.needEgoMode);
        v.messages.egoWaking = map.getOrDefault("messages.ego_waking", v.messages.egoWaking);
        v.messages.egoEnabled = map.getOrDefault("messages.ego_enabled", v.messages.egoEnabled);
        v.messages.cooldown = map.getOrDefault("messages.cooldown", v.messages.cooldown);
        v.messages.noTarget = map.getOrDefault("messages.no_target", v.messages.noTarget);
        v.messages.noSafeLocation = map.getOrDefault("messages.no_safe_location", v.messages.noSafeLocation);
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case. Any other present
     * value, such as "yes", gives false, not the fallback.
     */
    private static boolean bool(Map<String, String> map, String key, boolean fallback) { return map.containsKey(key) ? Boolean.parseBoolean(map.get(key)) : fallback; }
    /**
     * Text that is not an int, such as "1.5" or a number beyond int range, returns the fallback;
     * negative numbers are accepted.
     */
    private static int integer(Map<String, String> map, String key, int fallback) { try { return map.containsKey(key) ? Integer.parseInt(map.get(key)) : fallback; } catch (NumberFormatException ignored) { return fallback; } }
    /**
     * Zero and negative values fall back. For example, evil_laugh.cooldown_seconds: -5 keeps the
     * default of 15.
     */
    private static int positiveInteger(Map<String, String> map, String key, int fallback) { int value = integer(map, key, fallback); return value > 0 ? value : fallback; }
    /**
     * Double.parseDouble also accepts forms such as "1e2", "NaN" and "Infinity", so these pass
     * through unchanged.
     */
    private static double dbl(Map<String, String> map, String key, double fallback) { try { return map.containsKey(key) ? Double.parseDouble(map.get(key)) : fallback; } catch (NumberFormatException ignored) { return fallback; } }
}

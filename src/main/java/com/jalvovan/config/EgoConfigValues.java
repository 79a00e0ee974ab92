/*
 * Plain mutable holder for every setting, grouped into one nested object per jalvovan.yml section.
 * A fresh instance always carries the built-in defaults; EgoConfig.apply then overwrites
 * individual public fields from the file.
 */
package com.jalvovan.config;

/**
 * Sozlamalarning default qiymatlari; jalvovan.yml dagi qiymatlar ularni almashtiradi.
 */
public class EgoConfigValues {
    /**
     * The section references are final, so their identity is fixed, but the fields inside them are
     * reassigned by EgoConfig.apply.
     */
    public final EgoPotion egoPotion = new EgoPotion();
    public final EgoMode egoMode = new EgoMode();
    public final HoldAnimation holdAnimation = new HoldAnimation();
    public final DrinkAnimation drinkAnimation = new DrinkAnimation();
    public final EvilLaugh evilLaugh = new EvilLaugh();
    public final EgoBuff egoBuff = new EgoBuff();
    public final TntStrike tntStrike = new TntStrike();
    public final TeleportDash teleportDash = new TeleportDash();
    public final Messages messages = new Messages();

    /**
     * The defaults here apply whenever jalvovan.yml is missing, unreadable or lacks a key.
     */
    public static class EgoPotion { public boolean creativeTab = true; }
    public static class EgoMode { public boolean disableOnDeath = true; public boolean disableOnQuit = true; }
    public static class HoldAnimation { public boolean enabled = true; public double radius = 1.2; public double distanceInFront = 1.5; public int particleAmount = 14; public int tickInterval = 2; }
    /**
     * With these defaults, the lightning tick (30) and the laugh tick (40) both fall inside the
     * 60-tick duration. The loader does not enforce that ordering when values come from the file.
     */
    public static class DrinkAnimation { public boolean enabled = true; public int durationTicks = 60; public boolean lockPlayerMovement = true; public int nauseaSeconds = 10; public int darknessSeconds = 10; public int lightningTick = 30; public int laughTick = 40; }
    /**
     * The sound is kept as a "namespace:path" string; its default equals the id that JalvoVan
     * builds with id("evil_laugh").
     */
    public static class EvilLaugh { public boolean enabled = true; public int cooldownSeconds = 15; public int nauseaSeconds = 10; public int darknessSeconds = 10; public String sound = "jalvovan:evil_laugh"; }
    public static class EgoBuff { public boolean enabled = true; public int cooldownSeconds = 60; public int strengthLevel = 3; public int resistanceLevel = 8; public int fireResistanceLevel = 1; public int speedLevel = 2; public int effectSeconds = 120; public int nearbyDarknessSeconds = 300; public double nearbyRadius = 15.0; }
    public static class TntStrike { public boolean enabled = true; public int cooldownSeconds = 45; public double targetDistance = 50.0; public int tntCount = 10; public double spawnHeight = 15.0; public double spreadRadius = 3.0; public int fuseTicks = 40; }
    public static class TeleportDash { public boolean enabled = true; public int cooldownSeconds = 90; public int teleportCount = 5; public int delayTicks = 6; public double randomLightningRadius = 20.0; public double finalDistance = 200.0; public int safeLocationAttempts = 30; }

    public static class Messages {
        public String needEgoMode = "\u00a7cBuning uchun avval Ego Potion ichishing kerak!";
        public String egoWaking = "\u00a74Ego uyg'onmoqda...";
        public String egoEnabled = "\u00a7cEgo Mode aktiv bo'ldi!";
        /**
         * The literal %time% token is stored unchanged; EgoConfig does not substitute anything
         * into it.
         */
        public String cooldown = "\u00a7cBu qobiliyat hali tayyor emas! Qolgan vaqt: %time%s";
        public String noTarget = "\u00a7cTarget topilmadi!";
        public String noSafeLocation = "\u00a7cXavfsiz teleport joyi topilmadi!";
    }
}

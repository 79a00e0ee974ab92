/*
 * Runs the server side of an ego mode: it keeps per-player state, handles ability requests by
 * name, plays a timed transformation and drives a floating potion that players can collect. Three
 * static collections hold all shared state: PLAYERS keyed by player UUID, SPAWNED_POTIONS keyed by
 * the potion item's UUID, and TASKS, the delayed actions. Once registerEvents has run, tick runs
 * at the end of every server tick. Each tick it counts down and runs TASKS, animates each tracked
 * potion, then handles the transformation lock and held-potion particles for each player.
 * Abilities and effects often schedule follow-up steps into TASKS instead of acting at once, and
 * those steps recheck whether the player was removed.
 */
package com.jalvovan.server;

import com.jalvovan.JalvoVan;
import com.jalvovan.config.EgoConfig;
import com.jalvovan.config.EgoConfigValues;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_11978;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1541;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2770;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class EgoServerState {
    /**
     * Wire names for abilities; useAbility maps each one through Ability.fromWireName, so changing
     * a string here changes what callers must send.
     */
    public static final String ABILITY_EVIL_LAUGH = "evil_laugh";
    public static final String ABILITY_BUFF = "ego_buff";
    public static final String ABILITY_TNT = "tnt_strike";
    public static final String ABILITY_DASH = "thunder_dash";
    public static final String ABILITY_EYES = "ego_eyes";

    /**
     * Used as a prefix rather than a full name: requests arrive as this string, a colon and an
     * entity id, e.g. pickup_potion:42.
     */
    public static final String ABILITY_PICKUP_POTION = "pickup_potion";

    /**
     * Delay in ticks between the first and second drink sounds in playDrinkSequence.
     */
    private static final int DRINK_FIRST_TICKS = 131;
    /**
     * Ticks between replays of the hover voice while a potion floats. It is also the tick of the
     * first replay, because spawnEgoPotion already plays the voice once at spawn.
     */
    private static final int ANIMATION_VOICE_TICKS = 873;
    /**
     * Length of the thunder dash charge: ring effects run every 10 ticks below this value, and the
     * dash itself starts at this tick.
     */
    private static final int TELEPORT_SOUND_TICKS = 123;
    /**
     * Delay from the ego eyes sound to the moment nearby players are affected.
     */
    private static final int EGO_EYES_SOUND_TICKS = 38;
    /**
     * Used as a box margin rather than a sphere radius: egoEyes grows the player's bounding box by
     * this amount on every side.
     */
    private static final double EGO_EYES_RADIUS = 50.0D;
    /**
     * Squared and compared with squared distances in hasPlayerWithin and stopAnimationSoundAround,
     * so both tests cover a sphere of this radius.
     */
    private static final double SPAWN_SOUND_RADIUS = 30.0D;

    /**
     * Maximum distance for a packet pickup. It is squared to 25 and compared with the squared
     * distance from player to item.
     */
    private static final double POTION_ATTRACT_RADIUS = 5.0D;
    /**
     * Blocks the potion climbs above its start point before it curves toward the player.
     */
    private static final double POTION_PICKUP_RISE = 10.0D;
    private static final double EVIL_LAUGH_RADIUS = 20.0D;
    /**
     * Shared particle options, each built from a packed color and a float, and reused by every
     * effect below rather than built per call.
     */
    private static final class_2390 RED_DUST = new class_2390(0xFF0033, 1.45F);
    private static final class_2390 DARK_RED_DUST = new class_2390(0x3A0008, 1.65F);
    private static final class_2390 BLACK_DUST = new class_2390(0x050008, 1.85F);
    private static final class_2390 HOT_RED_DUST = new class_2390(0xFF2A6D, 1.25F);

    /**
     * Per-player state keyed by UUID, so it outlives the player entity. data creates entries on
     * demand, and entries are removed only on quit or by clear.
     */
    private static final Map<UUID, PlayerData> PLAYERS = new HashMap<>();
    /**
     * Potions still hovering or flying, keyed by item UUID. An entry is dropped when its item is
     * collected or vanishes.
     */
    private static final Map<UUID, SpawnedPotion> SPAWNED_POTIONS = new HashMap<>();
    /**
     * Pending delayed actions, counted down and run by tick.
     */
    private static final List<ScheduledTask> TASKS = new ArrayList<>();

    private EgoServerState() {}

    /**
     * Call once at startup; each further call adds another copy of every listener, which would
     * make tick run more than once per server tick.
     */
    public static void registerEvents() {
        ServerTickEvents.END_SERVER_TICK.register(EgoServerState::tick);

        // The new entity has the same UUID, so data(newPlayer) reaches the same PlayerData. Ego
        // mode and cooldowns therefore survive a respawn unless disableOnDeath is set.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (EgoConfig.get().egoMode.disableOnDeath) {
                data(newPlayer).egoMode = false;
            }

            // The old player's transformation never finishes, so the new one is not held at it.
            data(newPlayer).transformTicks = 0;
        });

        // Without disableOnQuit the entry stays, so ego mode and cooldowns persist across a
        // reconnect.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            if (EgoConfig.get().egoMode.disableOnQuit) {
                PLAYERS.remove(handler.field_14140.method_5667());
            }
        });

        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> class_1269.field_5811);

        // Breaking the pedestal block under a hovering potion starts the potion's flight to the
        // player who broke it. Client-side worlds and players that are not class_3222 are ignored.
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (world.method_8608() || !(player instanceof class_3222 serverPlayer)) {
                return;
            }

            // Only class_2246.field_38420 counts, which is the same block spawnEgoPotion places as
            // the pedestal.
            if (!state.method_27852(class_2246.field_38420)) {
                return;
            }

            // The match needs both the pedestal position and the world the potion was last placed
            // in.
            SpawnedPotion spawned = findPotionByPedestal(pos, (class_3218) world);

            // A potion already flying to someone cannot be claimed again.
            if (spawned == null || spawned.target != null) {
                return;
            }

            // The tracked UUID must still resolve to a live item holding an Ego Potion; otherwise
            // the break does nothing.
            class_1297 entity = ((class_3218) world).method_66347(spawned.itemUuid);
            class_1542 item = entity instanceof class_1542 itemEntity ? itemEntity : null;

            if (item == null || item.method_31481() || !isEgoPotion(item.method_6983())) {
                return;
            }

            // Two particle bursts mark the broken pedestal before the flight begins.
            class_243 blockCenter = class_243.method_24953(pos);

            ((class_3218) world).method_65096(
                    HOT_RED_DUST,
                    blockCenter.field_1352,
                    blockCenter.field_1351 + 0.5D,
                    blockCenter.field_1350,
                    60,
                    0.70D,
                    0.40D,
                    0.70D,
                    0.05D
            );

            ((class_3218) world).method_65096(
                    class_2398.field_23190,
                    blockCenter.field_1352,
                    blockCenter.field_1351 + 0.5D,
                    blockCenter.field_1350,
                    24,
                    0.60D,
                    0.40D,
                    0.60D,
                    0.03D
            );

            beginPotionPickup(serverPlayer, item, spawned);
        });
    }

    public static void clear() {
        PLAYERS.clear();
        SPAWNED_POTIONS.clear();
        TASKS.clear();
    }

    public static void setEgoMode(class_3222 player, boolean enabled) {
        data(player).egoMode = enabled;
    }

    /**
     * Places the pedestal one block below the floored position and spawns the potion item at pos.
     * It then tracks the item and returns 1 as the command's success count.
     */
    public static int spawnEgoPotion(class_3218 world, class_243 pos, class_2168 source) {
        class_2338 pedestalPos = class_2338.method_49638(pos).method_10074();

        world.method_8501(pedestalPos, class_2246.field_38420.method_9564());

        class_1542 item = new class_1542(
                world,
                pos.field_1352,
                pos.field_1351,
                pos.field_1350,
                new class_1799(JalvoVan.EGO_POTION)
        );

        // The item is configured and added to the world. From then on tickSpawnedPotions sets its
        // position and velocity every tick.
        item.method_5875(true);
        item.method_18799(class_243.field_1353);
        item.method_6989();
        item.method_6976();

        world.method_8649(item);

        // basePos is the hover center. lastPos and lastWorld start here, so a potion that
        // disappears before its first tick still gets its vanish effect.
        SPAWNED_POTIONS.put(item.method_5667(), new SpawnedPotion(item.method_5667(), pos, pedestalPos, world));
        // Passing tick 0 makes spawnPotionAura add the extra particles it draws on every fourth
        // tick.
        spawnPotionAura(world, pos, 0);

        // Starts the voice once; tickSpawnedPotions replays it every ANIMATION_VOICE_TICKS.
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, JalvoVan.ANIMATION_VOICE_SOUND, class_3419.field_15248, 1.8F, 1.0F);

        source.method_9226(() -> class_2561.method_43470("§cEgo Potion spawn: " + pos.field_1352 + " " + pos.field_1351 + " " + pos.field_1350), true);
        return 1;
    }

    /**
     * Plays the first drink sound now and the second one DRINK_FIRST_TICKS later, wherever the
     * player stands by then. The second sound is skipped if the player was removed.
     */
    public static void playDrinkSequence(class_3222 player) {
        class_3218 world = player.method_51469();
        class_243 pos = player.method_73189();

        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, JalvoVan.DRINK_FIRST_SOUND, class_3419.field_15248, 1.35F, 1.0F);

        schedule(DRINK_FIRST_TICKS, () -> {
            if (player.method_31481()) {
                return;
            }

            class_243 secondPos = player.method_73189();
            player.method_51469().method_43128(null, secondPos.field_1352, secondPos.field_1351, secondPos.field_1350, JalvoVan.DRINK_SECOND_SOUND, class_3419.field_15248, 1.35F, 1.0F);
        });
    }

    /**
     * Applies the effects sized by nauseaSeconds and darknessSeconds. It then either enables ego
     * mode at once or starts a timed animation that ends with ego mode on. Durations are config
     * seconds times 20, e.g. 3 seconds gives 60 ticks.
     */
    public static void startTransformation(class_3222 player) {
        EgoConfigValues config = EgoConfig.get();

        player.method_7353(class_2561.method_43470(config.messages.egoWaking), false);
        player.method_6092(new class_1293(class_1294.field_5916, config.drinkAnimation.nauseaSeconds * 20, 0));
        player.method_6092(new class_1293(class_1294.field_38092, config.drinkAnimation.darknessSeconds * 20, 0));

        if (!config.drinkAnimation.enabled) {
            setEgoMode(player, true);
            player.method_7353(class_2561.method_43470(config.messages.egoEnabled), false);
            return;
        }

        // transformTicks drives the per-tick lock and particles in tick, and lockPos is the spot
        // the player is pinned to.
        PlayerData playerData = data(player);
        playerData.transformTicks = config.drinkAnimation.durationTicks;
        playerData.lockPos = player.method_73189();

        // A delay of 0 still waits for the next server tick, because tick decrements a task before
        // testing it.
        schedule(0, () -> particleRing(player, 1.4D, 36, 0.12D));
        schedule(10, () -> smokeBurst(player, 1.0D, 34));
        schedule(config.drinkAnimation.lightningTick, () -> {
            if (!player.method_31481()) {
                lightning(player.method_51469(), player.method_73189());
            }
        });
        schedule(config.drinkAnimation.laughTick, () -> playLaugh(player.method_51469(), player.method_73189(), 1.4F, 0.72F));
        // Uses the same durationTicks as transformTicks, so ego mode turns on as the lock and the
        // transformation particles end.
        schedule(config.drinkAnimation.durationTicks, () -> {
            if (player.method_31481()) {
                return;
            }

            setEgoMode(player, true);
            particleBurst(player, 140);
            player.method_7353(class_2561.method_43470(config.messages.egoEnabled), false);
        });
    }

    /**
     * Handles an ability request by its wire name. The pickup prefix is tested first, so pickups
     * work outside ego mode. Unknown or disabled abilities return without any message.
     */
    public static void useAbility(class_3222 player, String ability) {
        if (ability.startsWith(ABILITY_PICKUP_POTION + ":")) {
            pickupPotionFromPacket(player, ability);
            return;
        }

        EgoConfigValues config = EgoConfig.get();
        PlayerData playerData = data(player);

        if (!playerData.egoMode) {
            player.method_7353(class_2561.method_43470(config.messages.needEgoMode), true);
            return;
        }

        Ability key = Ability.fromWireName(ability);

        if (key == null || !isEnabled(key, config)) {
            return;
        }

        // Cooldowns are stored as absolute ready times on the scale of the world's method_75260
        // value, not as remaining durations.
        long now = player.method_51469().method_75260();
        long readyAt = playerData.cooldowns.getOrDefault(key, 0L);

        if (readyAt > now) {
            // Converts the remaining ticks to seconds for the message, with a minimum of 1. For
            // example, readyAt - now = 40 gives 2.0, shown as 2.
            long seconds = Math.max(1, class_3532.method_15384((readyAt - now) / 20.0D));
            player.method_7353(class_2561.method_43470(config.messages.cooldown.replace("%time%", Long.toString(seconds))), true);
            return;
        }

        // Only TNT can fail; every other ability always counts as used.
        boolean used = switch (key) {
            case EVIL_LAUGH -> {
                evilLaugh(player);
                yield true;
            }
            case BUFF -> {
                egoBuff(player);
                yield true;
            }
            case TNT -> tntStrike(player);
            case DASH -> {
                thunderDash(player);
                yield true;
            }
            case EYES -> {
                egoEyes(player);
                yield true;
            }
        };

        // A failed TNT strike, such as one with no target in range, sets no cooldown.
        if (used) {
            playerData.cooldowns.put(key, now + cooldownTicks(key, config));
        }
    }

    /**
     * Order within one tick: due tasks first, then potions, then per-player work.
     */
    private static void tick(MinecraftServer server) {
        List<Runnable> dueActions = new ArrayList<>();
        Iterator<ScheduledTask> iterator = TASKS.iterator();

        while (iterator.hasNext()) {
            ScheduledTask task = iterator.next();
            // The decrement happens before the test, so a task scheduled with N runs on the Nth
            // tick after scheduling. A delay of 0 or 1 both run on the next tick.
            task.ticks--;

            if (task.ticks <= 0) {
                // Due actions are only collected here and run after the loop. Many of them call
                // schedule, which adds to TASKS and would break the live iterator. Tasks added
                // while the actions run start counting on the next tick.
                dueActions.add(task.action);
                iterator.remove();
            }
        }

        for (Runnable action : dueActions) {
            action.run();
        }

        tickSpawnedPotions(server);

        EgoConfigValues config = EgoConfig.get();

        for (class_3222 player : server.method_3760().method_14571()) {
            PlayerData playerData = data(player);

            // Runs only during a transformation: it consumes one tick, optionally pins the player
            // to lockPos and draws the particles.
            if (playerData.transformTicks > 0) {
                playerData.transformTicks--;

                if (config.drinkAnimation.lockPlayerMovement && playerData.lockPos != null) {
                    // Each tick the player is teleported back to lockPos, keeping their own
                    // method_36454 and method_36455 values, and velocity is then zeroed. Together
                    // these hold the player in place.
                    player.method_48105(
                            player.method_51469(),
                            playerData.lockPos.field_1352,
                            playerData.lockPos.field_1351,
                            playerData.lockPos.field_1350,
                            Set.of(),
                            player.method_36454(),
                            player.method_36455(),
                            true
                    );

                    player.method_18799(class_243.field_1353);
                }

                // Passes the elapsed ticks: with durationTicks 100, the first tick passes 1 and
                // the last passes 100.
                transformationParticles(player, config.drinkAnimation.durationTicks - playerData.transformTicks);
            }

            // Math.max keeps the modulus at 1 or more, so an interval of 0 means every tick
            // instead of an ArithmeticException. Holding an Ego Potion in either hand triggers the
            // particles.
            if (config.holdAnimation.enabled
                    && player.field_6012 % Math.max(1, config.holdAnimation.tickInterval) == 0
                    && (isEgoPotion(player.method_6047()) || isEgoPotion(player.method_6079()))) {
                heldPotionParticles(player);
            }
        }
    }

    /**
     * Affects the caster as well as every class_3222 inside a box grown by EVIL_LAUGH_RADIUS on
     * each side. It then adds lightning, the laugh and a burst at the caster.
     */
    private static void evilLaugh(class_3222 player) {
        EgoConfigValues config = EgoConfig.get();

        player.method_6092(new class_1293(class_1294.field_5916, config.evilLaugh.nauseaSeconds * 20, 0));
        player.method_6092(new class_1293(class_1294.field_38092, config.evilLaugh.darknessSeconds * 20, 0));

        class_238 box = player.method_5829().method_1014(EVIL_LAUGH_RADIUS);

        // The filter excludes the caster, who already received both effects above.
        for (class_1657 target : player.method_51469().method_18023(class_1299.field_6097, box, candidate -> candidate != player)) {
            if (target instanceof class_3222 other) {
                other.method_6092(new class_1293(class_1294.field_5916, config.evilLaugh.nauseaSeconds * 20, 0));
                other.method_6092(new class_1293(class_1294.field_38092, config.evilLaugh.darknessSeconds * 20, 0));
                other.method_7353(class_2561.method_43470("§4Ego kulgisi ongingni sindirdi..."), true);
            }
        }

        lightning(player.method_51469(), player.method_73189());
        playLaugh(player.method_51469(), player.method_73189(), 1.3F, 0.65F);
        particleBurst(player, 150);
    }

    /**
     * Config levels start at 1; subtracting 1 gives the amplifier, and Math.max floors it at 0. So
     * strengthLevel 2 gives amplifier 1, while 0 or less still applies amplifier 0.
     */
    private static void egoBuff(class_3222 player) {
        EgoConfigValues.EgoBuff config = EgoConfig.get().egoBuff;
        int duration = config.effectSeconds * 20;

        player.method_6092(new class_1293(class_1294.field_5910, duration, Math.max(0, config.strengthLevel - 1)));
        player.method_6092(new class_1293(class_1294.field_5907, duration, Math.max(0, config.resistanceLevel - 1)));
        player.method_6092(new class_1293(class_1294.field_5918, duration, Math.max(0, config.fireResistanceLevel - 1)));
        player.method_6092(new class_1293(class_1294.field_5904, duration, Math.max(0, config.speedLevel - 1)));

        lightning(player.method_51469(), player.method_73189());
        bigAura(player);
        player.method_7353(class_2561.method_43470("§cEgo kuchi tanangga singdi!"), false);

        // Other players inside the nearbyRadius box get only darkness and a message.
        class_238 box = player.method_5829().method_1014(config.nearbyRadius);

        for (class_1657 target : player.method_51469().method_18023(class_1299.field_6097, box, candidate -> candidate != player)) {
            if (target instanceof class_3222 other) {
                other.method_6092(new class_1293(class_1294.field_38092, config.nearbyDarknessSeconds * 20, 0));
                other.method_7353(class_2561.method_43470("§4Ego soyasi seni qopladi..."), false);
            }
        }
    }

    /**
     * Returns false, and so sets no cooldown, when the ray of length targetDistance hits nothing.
     * Otherwise it drops tntCount primed entities around the target and returns true.
     */
    private static boolean tntStrike(class_3222 player) {
        EgoConfigValues config = EgoConfig.get();
        class_239 hit = player.method_5745(config.tntStrike.targetDistance, 0.0F, false);

        if (hit.method_17783() == class_239.class_240.field_1333) {
            player.method_7353(class_2561.method_43470(config.messages.noTarget), true);
            return false;
        }

        // For a block hit the point comes from the block position's method_46558 rather than the
        // exact hit point; any other hit uses its hit location.
        class_243 target = hit instanceof class_3965 blockHit ? blockHit.method_17777().method_46558() : hit.method_17784();
        class_3218 world = player.method_51469();

        lightning(world, target);
        strikeMarker(world, target);

        for (int i = 0; i < config.tntStrike.tntCount; i++) {
            double spread = config.tntStrike.spreadRadius;
            // The offset (random - 0.5) * 2 * spread spans -spread to +spread. For example, spread
            // 3 and random 0.75 give +1.5 blocks on x.
            double x = target.field_1352 + (world.field_9229.method_43058() - 0.5D) * spread * 2.0D;
            double z = target.field_1350 + (world.field_9229.method_43058() - 0.5D) * spread * 2.0D;

            // Each entity starts spawnHeight above the target, with a fuse of fuseTicks and the
            // caster passed as owner. It gets a random sideways drift of under 0.06 each way and a
            // downward push of 0.18.
            class_1541 tnt = new class_1541(world, x, target.field_1351 + config.tntStrike.spawnHeight, z, player);
            tnt.method_6967(config.tntStrike.fuseTicks);
            tnt.method_18800(
                    (world.field_9229.method_43058() - 0.5D) * 0.12D,
                    -0.18D,
                    (world.field_9229.method_43058() - 0.5D) * 0.12D
            );

            world.method_8649(tnt);
        }

        return true;
    }

    /**
     * Plays the sound now. After EGO_EYES_SOUND_TICKS it applies a 400-tick effect to every other
     * class_3222 within 50 blocks of the caster's bounding box at that moment. Players in ego mode
     * are not affected.
     */
    private static void egoEyes(class_3222 player) {
        class_243 pos = player.method_73189();
        class_3218 world = player.method_51469();

        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, JalvoVan.EGO_EYES_SOUND, class_3419.field_15248, 1.35F, 1.0F);
        particleBurstAt(world, pos.method_1031(0.0D, 1.2D, 0.0D), 70);

        schedule(EGO_EYES_SOUND_TICKS, () -> {
            if (player.method_31481()) {
                return;
            }

            class_3218 currentWorld = player.method_51469();

            class_238 box = player.method_5829().method_1014(EGO_EYES_RADIUS);

            for (class_1657 target : currentWorld.method_18023(class_1299.field_6097, box, candidate -> candidate != player)) {
                if (!(target instanceof class_3222 other)) {
                    continue;
                }

                if (data(other).egoMode) {
                    continue;
                }

                other.method_6092(new class_1293(class_1294.field_5912, 20 * 20, 0, false, false, true));

                currentWorld.method_65096(
                        HOT_RED_DUST,
                        other.method_23317(),
                        other.method_23318() + 1.10D,
                        other.method_23321(),
                        16,
                        0.45D,
                        0.65D,
                        0.45D,
                        0.02D
                );
            }

            player.method_7353(class_2561.method_43470("§cEgo ko'zlari ishga tushirildi!"), false);
            particleBurstAt(currentWorld, player.method_73189().method_1031(0.0D, 1.2D, 0.0D), 120);
        });
    }

    /**
     * Charges for TELEPORT_SOUND_TICKS with growing rings, then hands off to performThunderDash.
     * useAbility sets the cooldown when the charge starts, not when the dash lands.
     */
    private static void thunderDash(class_3222 player) {
        class_3218 world = player.method_51469();
        class_243 pos = player.method_73189();

        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, JalvoVan.TELEPORT_SOUND, class_3419.field_15248, 1.65F, 1.0F);

        // Schedules 13 steps at ticks 0, 10, ..., 120. The ring radius grows from 1.2 to 1.2 + 120
        // * 0.02 = 3.6.
        for (int i = 0; i < TELEPORT_SOUND_TICKS; i += 10) {
            // Copied into an effectively final local so the lambda can capture it.
            int tick = i;
            schedule(tick, () -> {
                if (player.method_31481()) {
                    return;
                }

                double radius = 1.2D + tick * 0.02D;

                groundCircle(player.method_51469(), player.method_73189(), radius, player.field_6012 + tick);
                particleBurstAt(player.method_51469(), player.method_73189().method_1031(0.0D, 0.8D, 0.0D), 24);
            });
        }

        schedule(TELEPORT_SOUND_TICKS, () -> {
            if (player.method_31481()) {
                return;
            }

            performThunderDash(player);
        });
    }

    /**
     * Makes teleportCount short hops near the player, one every delayTicks, then one long jump
     * ahead. With teleportCount 3 and delayTicks 10, the hops run at 10, 20 and 30 ticks after
     * this call and the jump at 40.
     */
    private static void performThunderDash(class_3222 player) {
        EgoConfigValues config = EgoConfig.get();

        for (int i = 1; i <= config.teleportDash.teleportCount; i++) {
            schedule(i * config.teleportDash.delayTicks, () -> {
                if (player.method_31481()) {
                    return;
                }

                // If no spot passes the checks within the allowed attempts, the hop is skipped
                // silently.
                Optional<class_243> safe = randomSafeNear(player, config.teleportDash.randomLightningRadius, config.teleportDash.safeLocationAttempts);

                if (safe.isPresent()) {
                    class_243 pos = safe.get();
                    lightning(player.method_51469(), pos);
                    // Particles at the old spot, then the teleport, then particles at the new
                    // spot.
                    particleBurstAt(player.method_51469(), player.method_73189(), 26);
                    player.method_48105(player.method_51469(), pos.field_1352, pos.field_1351, pos.field_1350, Set.of(), player.method_36454(), player.method_36455(), true);
                    particleBurstAt(player.method_51469(), pos, 26);
                }
            });
        }

        schedule((config.teleportDash.teleportCount + 1) * config.teleportDash.delayTicks, () -> {
            if (player.method_31481()) {
                return;
            }

            // The direction comes from the player's look vector at the time of the jump,
            // normalized. The target point lies 100 to 250 blocks along it, before the spot search
            // refines it.
            class_243 forward = player.method_5828(1.0F).method_1029();
            double finalDistance = 100.0D + player.method_51469().field_9229.method_43058() * 150.0D;
            class_243 wanted = player.method_73189().method_1019(forward.method_1021(finalDistance));
            // Uses twice the configured attempts. On failure the player sees noSafeLocation and
            // stays where the hops ended.
            Optional<class_243> safe = safeNear(player.method_51469(), wanted, config.teleportDash.safeLocationAttempts * 2);

            if (safe.isEmpty()) {
                player.method_7353(class_2561.method_43470(config.messages.noSafeLocation), true);
                return;
            }

            class_243 pos = safe.get();
            lightning(player.method_51469(), pos);
            player.method_48105(player.method_51469(), pos.field_1352, pos.field_1351, pos.field_1350, Set.of(), player.method_36454(), player.method_36455(), true);
            particleBurstAt(player.method_51469(), pos, 52);
            player.method_7353(class_2561.method_43470("§4Ego seni boshqa joyga tortib ketdi..."), false);
        });
    }

    /**
     * Tries up to attempts random points on a ring around the player, refines each with safeNear
     * using 4 tries, and returns the first that passes. The distance is 4 + random * max(1, radius
     * - 4): radius 12 gives 4 to 12 blocks, and any radius of 5 or less gives 4 to 5.
     */
    private static Optional<class_243> randomSafeNear(class_3222 player, double radius, int attempts) {
        class_3218 world = player.method_51469();

        for (int i = 0; i < attempts; i++) {
            double angle = world.field_9229.method_43058() * Math.PI * 2.0D;
            double distance = 4.0D + world.field_9229.method_43058() * Math.max(1.0D, radius - 4.0D);
            class_243 wanted = player.method_73189().method_1031(Math.cos(angle) * distance, 0.0D, Math.sin(angle) * distance);
            Optional<class_243> safe = safeNear(world, wanted, 4);

            if (safe.isPresent()) {
                return safe;
            }
        }

        return Optional.empty();
    }

    /**
     * Samples up to attempts columns within 8 blocks of wanted on x and z and returns the first
     * that passes every check below. y comes from the heightmap, so the height of wanted is
     * ignored.
     */
    private static Optional<class_243> safeNear(class_3218 world, class_243 wanted, int attempts) {
        class_2338 base = class_2338.method_49638(wanted);

        for (int i = 0; i < attempts; i++) {
            int x = base.method_10263() + world.field_9229.method_39332(-8, 8);
            int z = base.method_10260() + world.field_9229.method_39332(-8, 8);
            int y = world.method_8624(class_2902.class_2903.field_13203, x, z);
            class_2338 feet = new class_2338(x, y, z);
            class_2338 below = feet.method_10074();
            class_2680 belowState = world.method_8320(below);

            // Rejects columns at method_31607 + 1 or below, or at method_31600 and above.
            if (y <= world.method_31607() + 1 || y >= world.method_31600()) {
                continue;
            }

            // The block under the feet must pass method_26212 at that position.
            if (!belowState.method_26212(world, below)) {
                continue;
            }

            // Both the feet block and the block above it must pass method_26215.
            if (!world.method_8320(feet).method_26215() || !world.method_8320(feet.method_10084()).method_26215()) {
                continue;
            }

            // There must be no fluid at the feet or in the block below.
            if (!world.method_8316(feet).method_15769() || !world.method_8316(below).method_15769()) {
                continue;
            }

            return Optional.of(class_243.method_24955(feet));
        }

        return Optional.empty();
    }

    /**
     * Draws a rotating ring of particles in a vertical plane in front of the eyes, distanceInFront
     * out and 0.35 lower.
     */
    private static void heldPotionParticles(class_3222 player) {
        EgoConfigValues.HoldAnimation config = EgoConfig.get().holdAnimation;
        class_3218 world = player.method_51469();
        class_243 forward = player.method_5828(1.0F).method_1029();
        class_243 center = player.method_33571()
                .method_1019(forward.method_1021(config.distanceInFront))
                .method_1031(0.0D, -0.35D, 0.0D);

        // (-z, 0, x) is the forward vector turned a quarter turn about the vertical, which gives a
        // horizontal sideways axis. Normalizing restores unit length when the player looks up or
        // down.
        class_243 right = new class_243(-forward.field_1350, 0.0D, forward.field_1352).method_1029();
        // The phase advances 0.17 radians per tick, which turns the ring.
        double time = player.field_6012 * 0.17D;

        for (int i = 0; i < config.particleAmount; i++) {
            // Points are spread evenly around the ring. With particleAmount 0 the loop never runs,
            // so the division is never reached.
            double angle = time + Math.PI * 2.0D * i / config.particleAmount;

            class_243 pos = center
                    .method_1019(right.method_1021(Math.cos(angle) * config.radius))
                    .method_1031(0.0D, Math.sin(angle) * config.radius * 0.45D, 0.0D);

            world.method_65096(
                    i % 3 == 0 ? HOT_RED_DUST : (i % 3 == 1 ? RED_DUST : BLACK_DUST),
                    pos.field_1352,
                    pos.field_1351,
                    pos.field_1350,
                    2,
                    0.025D,
                    0.025D,
                    0.025D,
                    0.0D
            );

            // Every third point, the one using HOT_RED_DUST, gets two extra particles.
            if (i % 3 == 0) {
                world.method_65096(class_2398.field_11251, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.01D, 0.01D, 0.01D, 0.0D);
                world.method_65096(class_11978.method_74410(class_2398.field_11216, 0.65F), pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.02D, 0.02D, 0.02D, 0.0D);
            }
        }
    }

    /**
     * tick is the number of elapsed transformation ticks. rise cycles every 30 ticks from 0 to
     * 29/30, widening and lifting a spiral of 18 points. At tick 15, rise is 0.5, so the radius is
     * 1.325 and the height 1.295 above the feet.
     */
    private static void transformationParticles(class_3222 player, int tick) {
        class_3218 world = player.method_51469();
        double rise = (tick % 30) / 30.0D;

        for (int i = 0; i < 18; i++) {
            // i * PI / 9 spaces the 18 points 20 degrees apart, a full turn, and tick * 0.22 spins
            // them.
            double angle = tick * 0.22D + i * Math.PI / 9.0D;
            double radius = 0.75D + rise * 1.15D;
            double x = player.method_23317() + Math.cos(angle) * radius;
            double z = player.method_23321() + Math.sin(angle) * radius;
            double y = player.method_23318() + 0.12D + rise * 2.35D;

            world.method_65096(i % 3 == 0 ? RED_DUST : (i % 3 == 1 ? DARK_RED_DUST : BLACK_DUST), x, y, z, 2, 0.02D, 0.02D, 0.02D, 0.0D);

            // After the first 10 ticks, every even point adds one extra particle.
            if (tick > 10 && i % 2 == 0) {
                world.method_65096(class_2398.field_11237, x, y, z, 1, 0.02D, 0.02D, 0.02D, 0.0D);
            }
        }

        // The ground ring pulses between radius 1.45 and 1.95.
        groundCircle(world, player.method_73189(), 1.7D + Math.sin(tick * 0.12D) * 0.25D, tick);
    }

    /**
     * Draws 36 points 10 degrees apart at the center's height plus 0.08, rotated by tick * 0.035
     * radians and cycling through three particle types.
     */
    private static void groundCircle(class_3218 world, class_243 center, double radius, int tick) {
        for (int i = 0; i < 36; i++) {
            double angle = Math.PI * 2.0D * i / 36.0D + tick * 0.035D;
            double x = center.field_1352 + Math.cos(angle) * radius;
            double z = center.field_1350 + Math.sin(angle) * radius;

            world.method_65096(
                    i % 3 == 0 ? RED_DUST : (i % 3 == 1 ? HOT_RED_DUST : class_2398.field_22246),
                    x,
                    center.field_1351 + 0.08D,
                    z,
                    1,
                    0.0D,
                    0.0D,
                    0.0D,
                    0.0D
            );
        }
    }

    /**
     * y only lifts the ring; the burst always sits 1 block above the player's position.
     */
    private static void particleRing(class_3222 player, double radius, int amount, double y) {
        groundCircle(player.method_51469(), player.method_73189().method_1031(0.0D, y, 0.0D), radius, player.field_6012);
        particleBurst(player, amount);
    }

    /**
     * Eight rings, 3 ticks apart, grow from 1.2 to 1.2 + 7 * 0.55 = 5.05 blocks. Each ring follows
     * the player's position at its own tick.
     */
    private static void bigAura(class_3222 player) {
        for (int i = 0; i < 8; i++) {
            int delay = i * 3;
            double radius = 1.2D + i * 0.55D;

            schedule(delay, () -> groundCircle(player.method_51469(), player.method_73189(), radius, player.field_6012 + delay));
        }

        particleBurst(player, 180);
    }

    private static void particleBurst(class_3222 player, int amount) {
        particleBurstAt(player.method_51469(), player.method_73189().method_1031(0.0D, 1.0D, 0.0D), amount);
    }

    /**
     * amount is split by integer division. For example, 24 gives 8, 8, 6 and 6 for the dust layers
     * and 8, 6 and 6 for the other three. Below 3, most layers get no particles.
     */
    private static void particleBurstAt(class_3218 world, class_243 pos, int amount) {
        world.method_65096(RED_DUST, pos.field_1352, pos.field_1351, pos.field_1350, amount / 3, 1.05D, 1.05D, 1.05D, 0.07D);
        world.method_65096(DARK_RED_DUST, pos.field_1352, pos.field_1351, pos.field_1350, amount / 3, 1.05D, 1.05D, 1.05D, 0.07D);
        world.method_65096(BLACK_DUST, pos.field_1352, pos.field_1351, pos.field_1350, amount / 4, 1.10D, 1.10D, 1.10D, 0.06D);
        world.method_65096(HOT_RED_DUST, pos.field_1352, pos.field_1351, pos.field_1350, amount / 4, 0.95D, 0.95D, 0.95D, 0.065D);

        world.method_65096(class_11978.method_74410(class_2398.field_11216, 1.2F), pos.field_1352, pos.field_1351, pos.field_1350, amount / 3, 0.8D, 0.8D, 0.8D, 0.035D);
        world.method_65096(class_2398.field_11249, pos.field_1352, pos.field_1351, pos.field_1350, amount / 4, 0.8D, 0.8D, 0.8D, 0.035D);
        world.method_65096(class_2398.field_11237, pos.field_1352, pos.field_1351, pos.field_1350, amount / 4, 0.9D, 0.9D, 0.9D, 0.04D);
    }

    private static void smokeBurst(class_3222 player, double spread, int amount) {
        player.method_51469().method_65096(class_2398.field_11237, player.method_23317(), player.method_23318() + 1.0D, player.method_23321(), amount, spread, spread, spread, 0.04D);
    }

    private static void strikeMarker(class_3218 world, class_243 pos) {
        world.method_65096(RED_DUST, pos.field_1352, pos.field_1351 + 0.20D, pos.field_1350, 35, 1.8D, 0.15D, 1.8D, 0.04D);
        world.method_65096(class_2398.field_11251, pos.field_1352, pos.field_1351 + 0.20D, pos.field_1350, 24, 1.4D, 0.30D, 1.4D, 0.03D);
    }

    /**
     * Spawns a new class_1538 entity at pos and adds red dust 0.6 above it.
     */
    private static void lightning(class_3218 world, class_243 pos) {
        class_1538 lightning = new class_1538(class_1299.field_6112, world);
        lightning.method_29495(pos);
        world.method_8649(lightning);

        world.method_65096(RED_DUST, pos.field_1352, pos.field_1351 + 0.6D, pos.field_1350, 34, 0.9D, 0.9D, 0.9D, 0.08D);
    }

    /**
     * Looks up the configured sound id in class_7923.field_41172 and plays it at the given volume
     * and pitch. It also plays class_3417.field_14545 at volume 0.85 and pitch 0.5.
     */
    private static void playLaugh(class_3218 world, class_243 pos, float volume, float pitch) {
        class_3414 configured = class_7923.field_41172.method_63535(class_2960.method_12829(EgoConfig.get().evilLaugh.sound));
        class_6880<class_3414> entry = class_7923.field_41172.method_47983(configured);

        world.method_60511(null, pos.field_1352, pos.field_1351, pos.field_1350, entry, class_3419.field_15248, volume, pitch);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14545, class_3419.field_15248, 0.85F, 0.5F);
    }

    /**
     * Each tick, every tracked potion is in one of three states: gone, flying to a target, or
     * hovering above its pedestal.
     */
    private static void tickSpawnedPotions(MinecraftServer server) {
        Iterator<Map.Entry<UUID, SpawnedPotion>> iterator = SPAWNED_POTIONS.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, SpawnedPotion> entry = iterator.next();
            class_1542 item = findItem(server, entry.getKey());
            SpawnedPotion spawned = entry.getValue();

            // A potion counts as gone when its UUID matches no item entity in any world, the item
            // was removed, or its stack is no longer an Ego Potion. Its last known place then gets
            // a burst and a laugh, and tracking ends.
            if (item == null || item.method_31481() || !isEgoPotion(item.method_6983())) {
                class_3218 world = spawned.lastWorld;

                if (world != null) {
                    particleBurstAt(world, spawned.lastPos.method_1031(0.0D, 0.8D, 0.0D), 210);
                    world.method_43128(null, spawned.lastPos.field_1352, spawned.lastPos.field_1351, spawned.lastPos.field_1350, JalvoVan.EVIL_LAUGH_SOUND, class_3419.field_15248, 1.0F, 1.25F);
                }

                iterator.remove();
                continue;
            }

            class_3218 world = (class_3218) item.method_73183();
            // The item's field_6012 counter drives bobbing, aura rotation and sound timing.
            int age = item.field_6012;

            class_3222 attracted = spawned.target;

            // If the collecting player is removed the potion falls back to hovering and target is
            // cleared, so it can be called again.
            if (attracted != null && attracted.method_31481()) {
                spawned.target = null;
            } else if (attracted != null) {
                // collectTicks counts the flight: ticks 1 to 50 rise, ticks 51 to 120 travel to
                // the player, and collection is tried from tick 119 on.
                spawned.collectTicks++;

                if (spawned.collectStart == null) {
                    spawned.collectStart = item.method_73189();
                }

                // right is rebuilt each tick from the target's current look, so the apex and the
                // end point swing as the player turns.
                class_243 right = new class_243(-attracted.method_5828(1.0F).field_1350, 0.0D, attracted.method_5828(1.0F).field_1352).method_1029();

                class_243 playerCore = attracted.method_33571()
                        .method_1019(right.method_1021(0.45D))
                        .method_1031(0.0D, -0.20D, 0.0D);

                // The apex sits POTION_PICKUP_RISE blocks above the start and 1.15 blocks to the
                // player's side.
                class_243 apex = spawned.collectStart
                        .method_1019(right.method_1021(1.15D))
                        .method_1031(0.0D, POTION_PICKUP_RISE, 0.0D);

                class_243 next;

                // Both legs ease through smooth. For example, at collectTicks 25, t = smooth(0.5)
                // = 0.5, so the potion is halfway up. The second leg's t is clamped at 1, so after
                // tick 120 the potion stays on playerCore.
                if (spawned.collectTicks <= 50) {
                    double t = smooth(spawned.collectTicks / 50.0D);
                    next = spawned.collectStart.method_35590(apex, t);
                } else {
                    double t = smooth(Math.min(1.0D, (spawned.collectTicks - 50) / 70.0D));
                    next = apex.method_35590(playerCore, t);
                }

                // Position and zero velocity are set every tick, so the path comes only from this
                // code.
                item.method_33574(next);
                item.method_18799(class_243.field_1353);
                // Kept current so that a vanish burst and findPotionByPedestal use the latest
                // place and world.
                spawned.lastWorld = world;
                spawned.lastPos = next;

                spawnPotionAura(world, next, age);

                world.method_65096(
                        HOT_RED_DUST,
                        next.field_1352,
                        next.field_1351,
                        next.field_1350,
                        10,
                        0.18D,
                        0.18D,
                        0.18D,
                        0.018D
                );

                world.method_65096(
                        class_2398.field_23190,
                        next.field_1352,
                        next.field_1351,
                        next.field_1350,
                        7,
                        0.18D,
                        0.18D,
                        0.18D,
                        0.012D
                );

                // Pickup needs more than 118 flight ticks and a squared distance under 0.70, about
                // 0.84 blocks. If the inventory call returns false, the item stays on playerCore
                // and the pickup is retried every tick.
                if (spawned.collectTicks > 118 && next.method_1025(playerCore) < 0.70D) {
                    class_1799 stack = item.method_6983().method_7972();

                    // A copy of the stack is inserted, and the item is removed only after the
                    // insertion succeeds.
                    if (attracted.method_31548().method_7394(stack)) {
                        item.method_31472();

                        // Ends the hover voice for nearby players before the laugh plays.
                        stopAnimationSoundAround(world, playerCore, SPAWN_SOUND_RADIUS);

                        particleBurstAt(world, playerCore, 260);
                        world.method_43128(null, playerCore.field_1352, playerCore.field_1351, playerCore.field_1350, JalvoVan.EVIL_LAUGH_SOUND, class_3419.field_15248, 1.10F, 1.35F);
                        // Removing the entry here stops the next tick from treating the removed
                        // item as vanished and playing the vanish effect.
                        iterator.remove();
                    }
                }

                // Flying potions skip the hover code below.
                continue;
            }

            // Bobs 0.10 blocks up and down around basePos, one cycle about every 28.6 ticks (2 pi
            // / 0.22).
            class_243 hoverPos = spawned.basePos.method_1031(0.0D, Math.sin(age * 0.22D) * 0.10D, 0.0D);
            item.method_33574(hoverPos);
            item.method_18799(class_243.field_1353);
            spawned.lastWorld = world;
            spawned.lastPos = hoverPos;

            spawnPotionAura(world, hoverPos, age);

            // nextSoundTick only advances when a player within SPAWN_SOUND_RADIUS is present. So a
            // potion nobody is near plays the voice as soon as someone arrives.
            if (age >= spawned.nextSoundTick && hasPlayerWithin(world, hoverPos, SPAWN_SOUND_RADIUS)) {
                world.method_43128(null, hoverPos.field_1352, hoverPos.field_1351, hoverPos.field_1350, JalvoVan.ANIMATION_VOICE_SOUND, class_3419.field_15248, 1.7F, 1.0F);
                spawned.nextSoundTick = age + ANIMATION_VOICE_TICKS;
            }
        }
    }

    /**
     * Searches every world on the server, so a potion that moved to another world is still found.
     * Returns null if no world holds an item entity with that UUID.
     */
    private static class_1542 findItem(MinecraftServer server, UUID uuid) {
        for (class_3218 world : server.method_3738()) {
            class_1297 entity = world.method_66347(uuid);

            if (entity instanceof class_1542 item) {
                return item;
            }
        }

        return null;
    }

    /**
     * Sets the target, resets the flight counter and start point, and stops the hover voice around
     * the item. tickSpawnedPotions takes over from the next tick.
     */
    private static void beginPotionPickup(class_3222 player, class_1542 item, SpawnedPotion spawned) {
        spawned.target = player;
        spawned.collectTicks = 0;
        spawned.collectStart = item.method_73189();

        stopAnimationSoundAround(player.method_51469(), item.method_73189(), SPAWN_SOUND_RADIUS);
    }

    /**
     * Starts the same flight as breaking the pedestal, for a tracked potion in the player's world
     * that is still an Ego Potion, flies to nobody yet and lies within POTION_ATTRACT_RADIUS. A
     * malformed entity id does nothing.
     */
    private static void pickupPotionFromPacket(class_3222 player, String ability) {
        int entityId;

        try {
            // Skips the prefix and its colon, 14 characters, so pickup_potion:42 yields 42.
            entityId = Integer.parseInt(ability.substring(ABILITY_PICKUP_POTION.length() + 1));
        } catch (NumberFormatException ignored) {
            return;
        }

        // Only the player's current world is searched, and the first match wins.
        for (SpawnedPotion spawned : SPAWNED_POTIONS.values()) {
            class_1297 entity = player.method_51469().method_66347(spawned.itemUuid);

            if (entity instanceof class_1542 item && item.method_5628() == entityId && !item.method_31481() && isEgoPotion(item.method_6983())
                    && spawned.target == null
                    && player.method_73189().method_1025(item.method_73189()) <= POTION_ATTRACT_RADIUS * POTION_ATTRACT_RADIUS) {
                beginPotionPickup(player, item, spawned);
                return;
            }
        }
    }

    /**
     * Compares squared distances, so radius 30 is tested against 900.
     */
    private static boolean hasPlayerWithin(class_3218 world, class_243 pos, double radius) {
        double squared = radius * radius;

        for (class_3222 player : world.method_18456()) {
            if (player.method_73189().method_1025(pos) <= squared) {
                return true;
            }
        }

        return false;
    }

    /**
     * lastWorld is compared by identity. It is updated while the potion hovers, so it is the world
     * the potion currently sits in.
     */
    private static SpawnedPotion findPotionByPedestal(class_2338 pedestalPos, class_3218 world) {
        for (SpawnedPotion spawned : SPAWNED_POTIONS.values()) {
            if (spawned.pedestalPos.equals(pedestalPos) && spawned.lastWorld == world) {
                return spawned;
            }
        }

        return null;
    }

    private static class_3222 nearestPlayer(class_3218 world, class_243 pos, double radius) {
        class_3222 best = null;
        double bestDistance = radius * radius;

        for (class_3222 player : world.method_18456()) {
            if (player.method_7325()) {
                continue;
            }

            double distance = player.method_73189().method_1025(pos);

            if (distance <= bestDistance) {
                bestDistance = distance;
                best = player;
            }
        }

        return best;
    }

    /**
     * Sends one class_2770 packet for ANIMATION_VOICE_ID to each player within radius, using the
     * same spherical test as hasPlayerWithin.
     */
    private static void stopAnimationSoundAround(class_3218 world, class_243 pos, double radius) {
        double squared = radius * radius;
        class_2770 packet = new class_2770(JalvoVan.ANIMATION_VOICE_ID, class_3419.field_15248);

        for (class_3222 player : world.method_18456()) {
            if (player.method_73189().method_1025(pos) <= squared) {
                player.field_13987.method_14364(packet);
            }
        }
    }

    /**
     * Clamps to 0..1 and applies the ease t * t * (3 - 2t). 0 and 1 stay fixed, 0.25 becomes
     * 0.15625 and 0.5 stays 0.5.
     */
    private static double smooth(double value) {
        double t = class_3532.method_15350(value, 0.0D, 1.0D);

        return t * t * (3.0D - 2.0D * t);
    }

    /**
     * 24 points, 15 degrees apart, rotate 0.08 radians per tick. The radius breathes between 0.6
     * and 0.9, and each point bobs up to 0.45 around a height of 0.25 above center. Every fourth
     * tick adds two small clouds.
     */
    private static void spawnPotionAura(class_3218 world, class_243 center, int tick) {
        for (int i = 0; i < 24; i++) {
            double angle = tick * 0.08D + i * Math.PI * 2.0D / 24.0D;
            double radius = 0.75D + Math.sin(tick * 0.04D + i) * 0.15D;
            double x = center.field_1352 + Math.cos(angle) * radius;
            double z = center.field_1350 + Math.sin(angle) * radius;
            double y = center.field_1351 + 0.25D + Math.sin(angle * 2.0D + tick * 0.05D) * 0.45D;

            world.method_65096(
                    i % 4 == 0 ? HOT_RED_DUST : (i % 4 == 1 ? RED_DUST : (i % 4 == 2 ? DARK_RED_DUST : BLACK_DUST)),
                    x,
                    y,
                    z,
                    1,
                    0.015D,
                    0.015D,
                    0.015D,
                    0
            );
        }

        if (tick % 4 == 0) {
            world.method_65096(
                    class_11978.method_74410(class_2398.field_11216, 0.80F),
                    center.field_1352,
                    center.field_1351 + 0.80D,
                    center.field_1350,
                    5,
                    0.45D,
                    0.35D,
                    0.45D,
                    0.01D
            );

            world.method_65096(
                    class_2398.field_11249,
                    center.field_1352,
                    center.field_1351 + 0.50D,
                    center.field_1350,
                    4,
                    0.50D,
                    0.35D,
                    0.50D,
                    0.01D
            );
        }
    }

    private static boolean isEgoPotion(class_1799 stack) {
        return stack.method_31574(JalvoVan.EGO_POTION);
    }

    /**
     * Creates the entry on first use, so callers never get null and any player who reaches one of
     * these paths gains an entry.
     */
    private static PlayerData data(class_3222 player) {
        return PLAYERS.computeIfAbsent(player.method_5667(), uuid -> new PlayerData());
    }

    /**
     * ticks is the delay counted down by tick; 0 and 1 behave the same.
     */
    private static void schedule(int ticks, Runnable action) {
        TASKS.add(new ScheduledTask(ticks, action));
    }

    /**
     * EYES has no config switch and is always enabled.
     */
    private static boolean isEnabled(Ability ability, EgoConfigValues config) {
        return switch (ability) {
            case EVIL_LAUGH -> config.evilLaugh.enabled;
            case BUFF -> config.egoBuff.enabled;
            case TNT -> config.tntStrike.enabled;
            case DASH -> config.teleportDash.enabled;
            case EYES -> true;
        };
    }

    /**
     * Seconds times 20L is computed in long, so large second values do not overflow int. EYES uses
     * a fixed 400 ticks.
     */
    private static long cooldownTicks(Ability ability, EgoConfigValues config) {
        return switch (ability) {
            case EVIL_LAUGH -> config.evilLaugh.cooldownSeconds * 20L;
            case BUFF -> config.egoBuff.cooldownSeconds * 20L;
            case TNT -> config.tntStrike.cooldownSeconds * 20L;
            case DASH -> config.teleportDash.cooldownSeconds * 20L;
            case EYES -> 20L * 20L;
        };
    }

    /**
     * Internal keys for cooldowns and config lookups; only fromWireName links them to the strings
     * callers send.
     */
    private enum Ability {
        EVIL_LAUGH,
        BUFF,
        TNT,
        DASH,
        EYES;

        /**
         * Returns null for any unknown name, and useAbility then returns without doing anything.
         */
        static Ability fromWireName(String name) {
            return switch (name) {
                case ABILITY_EVIL_LAUGH -> EVIL_LAUGH;
                case ABILITY_BUFF -> BUFF;
                case ABILITY_TNT -> TNT;
                case ABILITY_DASH -> DASH;
                case ABILITY_EYES -> EYES;
                default -> null;
            };
        }
    }

    /**
     * egoMode gates abilities. A transformTicks value above 0 means a transformation is running,
     * and lockPos is where it pins the player. cooldowns holds a ready-at time for each ability.
     */
    private static class PlayerData {
        boolean egoMode;
        int transformTicks;
        class_243 lockPos;
        final Map<Ability, Long> cooldowns = new EnumMap<>(Ability.class);
    }

    /**
     * Pairs a countdown with its action. ticks is mutable because tick decrements it in place.
     */
    private static class ScheduledTask {
        int ticks;
        final Runnable action;

        ScheduledTask(int ticks, Runnable action) {
            this.ticks = ticks;
            this.action = action;
        }
    }

    /**
     * basePos and pedestalPos are fixed at spawn, while lastPos and lastWorld follow the item.
     * target, collectStart and collectTicks describe a flight, and target is null while the potion
     * hovers. nextSoundTick is measured in item age.
     */
    private static class SpawnedPotion {
        final UUID itemUuid;
        final class_243 basePos;
        final class_2338 pedestalPos;
        class_243 lastPos;
        class_243 collectStart;
        class_3218 lastWorld;
        class_3222 target;
        int nextSoundTick;
        int collectTicks;

        SpawnedPotion(UUID itemUuid, class_243 basePos, class_2338 pedestalPos, class_3218 world) {
            this.itemUuid = itemUuid;
            this.basePos = basePos;
            this.pedestalPos = pedestalPos;
            this.lastPos = basePos;
            this.lastWorld = world;
            this.nextSoundTick = ANIMATION_VOICE_TICKS;
        }
    }
}

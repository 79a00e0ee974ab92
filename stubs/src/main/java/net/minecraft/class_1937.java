// Stand-in (stubs/) for Minecraft's World: a superflat block map (stone below y 64, air from 64 up),
// its entities, its time and its sounds. No physics, fluids, chunks or saving.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public final MinecraftServer server;
    public final class_5819 field_9229 = new class_5819();
    public final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public long time;

    protected class_1937(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Always false here, whereas Minecraft answers per world, so every world in this stub acts as
     * a server world.
     */
    public boolean method_8608() {
        return false;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        server.print("block " + pos + " set to " + state);
        return true;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2248 terrain = pos.y() < 64 && pos.y() >= method_31607() ? class_2246.field_10340 : class_2246.field_10124;
        return blocks.getOrDefault(pos, terrain.method_9564());
    }

    public class_3610 method_8316(class_2338 pos) {
        return class_3610.EMPTY;
    }

    public boolean method_8649(class_1297 entity) {
        entities.put(entity.method_5667(), entity);
        server.print("spawned " + entity);
        return true;
    }

    public class_1297 method_66347(UUID uuid) {
        return entities.get(uuid);
    }

    /**
     * Nothing is played: only the sound id and place are printed, and the source, category, volume
     * and pitch are ignored.
     */
    public void method_43128(class_1297 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        server.print("sound " + sound.id() + " at " + new class_243(x, y, z));
    }

    public void method_60511(class_1297 source, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
        method_43128(source, x, y, z, sound.value(), category, volume, pitch);
    }

    /** One above the highest block of the column that is not air. */
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        // The heightmap type is ignored, so every block that is not air counts, whereas
        // Minecraft's heightmap types differ in which blocks count.
        for (int y = method_31600(); y >= method_31607(); y--) {
            if (!method_8320(new class_2338(x, y, z)).method_26215()) return y + 1;
        }
        return method_31607();
    }

    public int method_31607() {
        return -64;
    }

    public int method_31600() {
        return 319;
    }

    public long method_75260() {
        return time;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> List<T> method_18023(class_1299<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.values().stream()
                .filter(entity -> entity.type == type && entity.method_5829().intersects(box))
                .map(entity -> (T) entity)
                .filter(predicate)
                .toList();
    }

    /** Steps along from..to a hundredth of a block at a time; the first block that is not air is hit. */
    public class_3965 raycast(class_243 from, class_243 to) {
        int steps = Math.max(1, (int) Math.ceil(Math.sqrt(from.method_1025(to)) * 100.0D));
        for (int step = 0; step <= steps; step++) {
            class_243 point = from.method_35590(to, (double) step / steps);
            class_2338 pos = class_2338.method_49638(point);
            if (!method_8320(pos).method_26215()) return new class_3965(point, pos, false);
        }
        return new class_3965(to, class_2338.method_49638(to), true);
    }
}

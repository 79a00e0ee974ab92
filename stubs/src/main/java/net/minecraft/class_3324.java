// Stand-in (stubs/) for Minecraft's PlayerManager: the players online and the ops.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class class_3324 {
    public final List<class_3222> players = new ArrayList<>();
    public final Set<UUID> ops = new HashSet<>();

    public boolean method_14569(class_11560 player) {
        return ops.contains(player.profile().id());
    }

    public List<class_3222> method_14571() {
        return players;
    }

    /** The online player of that name, or null. */
    public class_3222 getPlayer(String name) {
        // The name must match case exactly here; Minecraft ignores case.
        return players.stream().filter(player -> player.method_7334().name().equals(name)).findFirst().orElse(null);
    }
}

// Stand-in (stubs/) for Fabric API's ItemGroupEvents: one event per creative tab that mods add to.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<?>, Event<ModifyEntries>> TABS = new LinkedHashMap<>();

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<?> tab) {
        return TABS.computeIfAbsent(tab, key -> new Event<>(ModifyEntries.class));
    }

    /** The host's part: each tab that mods added to, filled with what they add. */
    public static Map<class_5321<?>, FabricItemGroupEntries> tabs() {
        Map<class_5321<?>, FabricItemGroupEntries> tabs = new LinkedHashMap<>();
        TABS.forEach((tab, event) -> event.invoker().modifyEntries(tabs.computeIfAbsent(tab, key -> new FabricItemGroupEntries())));
        return tabs;
    }

    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}

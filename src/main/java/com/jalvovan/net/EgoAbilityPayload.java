/*
 * Carries a single ability string as a class_8710 keyed by JalvoVan.id("ability"), with CODEC
 * encoding that one field through class_9135.field_48554.
 */
package com.jalvovan.net;

import com.jalvovan.JalvoVan;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record EgoAbilityPayload(String ability) implements class_8710 {
    public static final class_8710.class_9154<EgoAbilityPayload> ID = new class_8710.class_9154<>(JalvoVan.id("ability"));
    /**
     * The getter supplies the value when encoding, and the canonical constructor rebuilds the
     * record when decoding.
     */
    public static final class_9139<class_9129, EgoAbilityPayload> CODEC =
            class_9139.method_56434(class_9135.field_48554, EgoAbilityPayload::ability, EgoAbilityPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}

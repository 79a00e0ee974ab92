// Stand-in (stubs/) for Minecraft's PotionContentsComponent.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public record class_1844(Optional<?> potion, Optional<Integer> customColor, List<?> customEffects, Optional<String> customName) {
}

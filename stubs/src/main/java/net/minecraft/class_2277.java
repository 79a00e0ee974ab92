// Stand-in (stubs/) for Minecraft's Vec3ArgumentType: three numbers, taken as written.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;

public final class class_2277 implements ArgumentType<class_243> {
    public static class_2277 method_9737() {
        return new class_2277();
    }

    @Override
    public int words() {
        return 3;
    }

    /**
     * Plain numbers only; the real Vec3ArgumentType also takes ~ and ^ and centers whole x and z.
     */
    @Override
    public class_243 parse(List<String> words) {
        return new class_243(Double.parseDouble(words.get(0)), Double.parseDouble(words.get(1)), Double.parseDouble(words.get(2)));
    }

    public static class_243 method_9736(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_243.class);
    }
}

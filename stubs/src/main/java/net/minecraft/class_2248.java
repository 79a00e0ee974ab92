// Stand-in (stubs/) for Minecraft's Block; a block here has a single state.
package net.minecraft;

public record class_2248(class_2960 id) {
    public class_2680 method_9564() {
        return new class_2680(this);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}

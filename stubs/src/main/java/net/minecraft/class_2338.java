// Stand-in (stubs/) for Minecraft's BlockPos: a block's integer position.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public static class_2338 method_49638(class_243 pos) {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    public class_2338 method_10074() {
        return new class_2338(x, y - 1, z);
    }

    public class_2338 method_10084() {
        return new class_2338(x, y + 1, z);
    }

    public int method_10263() {
        return x;
    }

    public int method_10260() {
        return z;
    }

    public class_243 method_46558() {
        return class_243.method_24953(this);
    }

    /**
     * Prints "x y z"; the real BlockPos prints a labelled x=, y=, z= form.
     */
    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}

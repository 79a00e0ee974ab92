// Stand-in (stubs/) for Minecraft's Vec3d: an immutable point or direction.
package net.minecraft;

import java.util.Locale;

public class class_243 {
    public static final class_243 field_1353 = new class_243(0.0D, 0.0D, 0.0D);

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public static class_243 method_24953(class_2338 pos) {
        return new class_243(pos.x() + 0.5D, pos.y() + 0.5D, pos.z() + 0.5D);
    }

    public static class_243 method_24955(class_2338 pos) {
        return new class_243(pos.x() + 0.5D, pos.y(), pos.z() + 0.5D);
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    public class_243 method_1019(class_243 other) {
        return method_1031(other.field_1352, other.field_1351, other.field_1350);
    }

    public class_243 method_1021(double factor) {
        return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
    }

    /** The unit vector in the same direction, or ZERO for a vector too short to have one. */
    public class_243 method_1029() {
        double length = Math.sqrt(method_1025(field_1353));
        return length < 1.0E-5D ? field_1353 : method_1021(1.0D / length);
    }

    public double method_1025(class_243 other) {
        double dx = field_1352 - other.field_1352;
        double dy = field_1351 - other.field_1351;
        double dz = field_1350 - other.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_243 method_35590(class_243 to, double delta) {
        return method_1031((to.field_1352 - field_1352) * delta, (to.field_1351 - field_1351) * delta, (to.field_1350 - field_1350) * delta);
    }

    /**
     * Two decimals, space separated; the real Vec3d prints full values in parentheses, separated
     * by commas.
     */
    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%.2f %.2f %.2f", field_1352, field_1351, field_1350);
    }
}

// Stand-in (stubs/) for Minecraft's Random: java.util.Random behind the Random type.
package net.minecraft;

import java.util.Random;

public class class_5819 extends Random {
    public double method_43058() {
        return nextDouble();
    }

    /** Between min and max, both ends included. */
    public int method_39332(int min, int max) {
        return min + nextInt(max - min + 1);
    }
}

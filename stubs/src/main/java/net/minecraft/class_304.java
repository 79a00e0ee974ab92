// Stand-in (stubs/) for Minecraft's KeyBinding: counts the presses not yet taken.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    public final class_3675.class_307 type;
    public final int code;
    public final class_11900 category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    /** Takes one queued press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /**
     * The console calls this; the real KeyBinding counts presses through its static onKeyPressed
     * from the input handlers.
     */
    public void press() {
        timesPressed++;
    }

    /** KeyBinding.Category */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}

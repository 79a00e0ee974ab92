// Stand-in (stubs/) for Minecraft's PacketCodecs.
package net.minecraft;

public final class class_9135 {
    /** STRING */
    public static final class_9139<class_9129, String> field_48554 = new class_9139<>() {
        @Override
        public String decode(class_9129 buf) {
            return buf.readString();
        }

        // No length limit here, unlike the real 32767-character codec.
        @Override
        public void encode(class_9129 buf, String value) {
            buf.writeString(value);
        }
    };
}

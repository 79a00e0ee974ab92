// Stand-in (stubs/) for Minecraft's RegistryByteBuf: the bytes a payload is written to or read from.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_9129 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private final ByteBuffer toRead;

    public class_9129() {
        this(new byte[0]);
    }

    public class_9129(byte[] bytes) {
        toRead = ByteBuffer.wrap(bytes);
    }

    public byte[] toByteArray() {
        return written.toByteArray();
    }

    /** The length of the UTF-8 bytes in four bytes, then the bytes. */
    public void writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The length takes four bytes here; Minecraft's buffers write it as a VarInt.
        written.writeBytes(ByteBuffer.allocate(4).putInt(bytes.length).array());
        written.writeBytes(bytes);
    }

    public String readString() {
        byte[] bytes = new byte[toRead.getInt()];
        toRead.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}

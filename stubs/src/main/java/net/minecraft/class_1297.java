// Stand-in (stubs/) for Minecraft's Entity: a position, a look and an age in one world; no physics.
package net.minecraft;

import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static int lastId;

    public final class_1299<?> type;
    protected final class_1937 world;
    private final int id = ++lastId;
    private final UUID uuid;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private boolean removed;
    private boolean noGravity;
    public int field_6012;

    protected class_1297(class_1299<?> type, class_1937 world, UUID uuid) {
        this.type = type;
        this.world = world;
        this.uuid = uuid;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(uuid, this);
    }

    public class_243 method_73189() {
        return pos;
    }

    public class_1937 method_73183() {
        return world;
    }

    public class_238 method_5829() {
        double half = type.width() / 2.0D;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half, pos.field_1352 + half, pos.field_1351 + type.height(), pos.field_1350 + half);
    }

    /** The first block on the look ray from the eyes within maxDistance; fluids are never hit here. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        // tickDelta is ignored here and in method_5828, unlike Minecraft, which uses the rotation
        // interpolated between ticks.
        class_243 eyes = method_33571();
        return world.raycast(eyes, eyes.method_1019(method_5828(tickDelta).method_1021(maxDistance)));
    }

    /** Yaw 0 looks toward +z and grows toward -x; pitch 90 looks straight down. */
    public class_243 method_5828(float tickDelta) {
        double yawRadians = Math.toRadians(yaw);
        double pitchRadians = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRadians) * Math.cos(pitchRadians), -Math.sin(pitchRadians), Math.cos(yawRadians) * Math.cos(pitchRadians));
    }

    public class_243 method_33571() {
        return pos.method_1031(0.0D, type.eyeHeight(), 0.0D);
    }

    public void method_33574(class_243 pos) {
        this.pos = pos;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean hasNoGravity() {
        return noGravity;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_29495(class_243 pos) {
        this.pos = pos;
    }

    /** Moves the entity and turns it; a move that changes its place is printed. */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch, boolean resetCamera) {
        // The world argument, the flags and resetCamera are ignored, so the entity stays in its
        // own world, whereas Minecraft moves it into the world given.
        class_243 target = new class_243(x, y, z);
        boolean moves = target.method_1025(pos) > 0.0D;
        pos = target;
        setRotation(yaw, pitch);
        if (moves) server().print("teleported " + this);
        return true;
    }

    public boolean method_7325() {
        return false;
    }

    protected MinecraftServer server() {
        return world.server;
    }

    protected String label() {
        return type.name();
    }

    @Override
    public String toString() {
        return label() + " at " + pos;
    }
}

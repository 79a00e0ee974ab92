// Stand-in (stubs/) for Minecraft's Identifier: a namespace and a path.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** Reads "namespace:path", or a bare path under minecraft; null when either part holds a character ids may not. */
    public static class_2960 method_12829(String id) {
        if (!id.matches("([a-z0-9_.-]*:)?[a-z0-9_./-]*")) return null;
        int colon = id.indexOf(':');
        return new class_2960(colon > 0 ? id.substring(0, colon) : "minecraft", id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

// Stand-in (stubs/) for Minecraft's PlayerConfigEntry: the profile that the op list is asked about.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_11560(GameProfile profile) {
}

// Stand-in for the game's world: field_9236 tells whether it is a client world.
package net.minecraft;

public class class_1937 {
    public final boolean field_9236;

    public class_1937(boolean client) { field_9236 = client; }
}

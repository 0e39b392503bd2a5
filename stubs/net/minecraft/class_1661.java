// Stand-in for the game's player inventory: 0-35 main (0-8 the hotbar), 36-39 armor, 40 offhand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1657 field_7546;
    public final class_1799[] stacks = new class_1799[41];

    public class_1661(class_1657 player) {
        field_7546 = player;
        Arrays.fill(stacks, class_1799.EMPTY);
    }

    public int method_5439() { return stacks.length; }
    public class_1799 method_5438(int slot) { return stacks[slot]; }
    public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }

    public class_1799 method_5441(int slot) {
        class_1799 old = stacks[slot];
        stacks[slot] = class_1799.EMPTY;
        return old;
    }

    /**
     * Unlike the game, this never merges into matching stacks, and the whole stack fills the first
     * empty main slot.
     */
    public boolean method_7394(class_1799 stack) {
        for (int slot = 0; slot < 36; slot++) {
            if (stacks[slot].method_7960()) {
                stacks[slot] = stack.method_7972();
                stack.method_7939(0);
                return true;
            }
        }
        return false;
    }
}

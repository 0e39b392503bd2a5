// Stand-in for the game's player. There is no world to hold dropped items, so a drop is printed.
package net.minecraft;

public class class_1657 {
    public final class_1703 field_7498 = new class_1703("player inventory");
    public final class_1703 field_7512 = new class_1703("open");
    private final String name;
    private final class_1937 world;
    private final class_1661 inventory = new class_1661(this);

    public class_1657(String name, class_1937 world) {
        this.name = name;
        this.world = world;
    }

    public class_1661 method_31548() { return inventory; }
    public class_1937 method_37908() { return world; }
    public void method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) { System.out.println(name + " dropped " + stack); }
}

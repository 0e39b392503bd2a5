// Stand-in for the game's menu: a sync is printed, as there is no client to send it to.
package net.minecraft;

public class class_1703 {
    private final String name;

    public class_1703(String name) { this.name = name; }
    public void method_7623() { System.out.println(name + " menu synced"); }
}

// Stand-in for the game's server: one player joined, console commands read from standard input.
package net.minecraft.server;

import java.util.List;
import java.util.Scanner;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

public class MinecraftServer {
    private final class_3324 playerList = new class_3324();

    public class_3324 method_3760() { return playerList; }

    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        class_3222 player = new class_3222("Steve", new class_1937(List.of(args).contains("client")));
        server.playerList.method_14571().add(player);
        class_1661 inventory = player.method_31548();
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine()) {
            String[] words = console.nextLine().trim().split(" +");
            try {
                switch (words[0]) {
                    case "give" -> System.out.println("taken: " + inventory.method_7394(stack(words, 1)));
                    case "item" -> inventory.method_5447(Integer.parseInt(words[1]), stack(words, 2));
                    case "load" -> inventory.stacks[Integer.parseInt(words[1])] = stack(words, 2);
                    // Tick listeners run only on this command, whereas a Fabric server runs them
                    // after every tick.
                    case "tick" -> ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.onEndTick(server));
                    default -> System.out.println("unknown command");
                }
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                System.out.println("bad numbers");
            }
            String slots = "";
            for (int slot = 0; slot < inventory.stacks.length; slot++) {
                if (!inventory.stacks[slot].method_7960()) slots += slot + "=" + inventory.stacks[slot] + " ";
            }
            System.out.println(slots.trim());
        }
    }

    private static class_1799 stack(String[] words, int at) { return new class_1799(words[at], Integer.parseInt(words[at + 1])); }
}

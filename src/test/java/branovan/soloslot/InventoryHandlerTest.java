/*
 * Tests InventoryHandler's slot predicates directly, clearRestrictedSlots on a built player with
 * standard output captured, and the whole mod started in a child JVM fed console commands. The
 * compared text comes from the stub player, menus and server, which print drops, menu syncs and,
 * after each command, the non-empty slots as slot=count item.
 */
package branovan.soloslot;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class InventoryHandlerTest {
    /**
     * Every child run prints this once before its first command's output.
     */
    private static final String LOG = "[main] INFO soloslot - One slot mod inited\n";

    /**
     * Cases on both sides of each edge: 0 and 36 to 40 pass, while 1, 35 and 41 do not.
     */
    @ParameterizedTest
    @CsvSource({"0,true", "1,false", "35,false", "36,true", "39,true", "40,true", "41,false"})
    void inventorySlotsAllowedAtTheEdgesOfEachRange(int slot, boolean allowed) {
        assertEquals(allowed, InventoryHandler.isAllowedInventorySlot(slot));
    }

    @ParameterizedTest
    @CsvSource({"36,true", "44,false", "45,true", "49,true", "9,false", "0,true", "50,false"})
    void guiSlotsJudgedByTheInventorySlotTheyMapTo(int guiSlot, boolean allowed) {
        assertEquals(allowed, InventoryHandler.isAllowedGuiSlot(guiSlot, null));
    }

    /**
     * Slots 5 and 9 are restricted and slot 0 starts empty, so the sand takes slot 0 and the wood,
     * finding it full, is dropped.
     */
    private static String clear(boolean client) {
        class_1661 inventory = new class_3222("Steve", new class_1937(client)).method_31548();
        inventory.method_5447(5, new class_1799("sand", 4));
        inventory.method_5447(9, new class_1799("wood", 8));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        InventoryHandler.clearRestrictedSlots(inventory.field_7546);
        System.setOut(out);
        assertEquals("4 sand", inventory.method_5438(0).toString());
        assertTrue(inventory.method_5438(5).method_7960() && inventory.method_5438(9).method_7960());
        return printed.toString();
    }

    @Test
    void clearRestrictedSlotsMovesTheFirstToTheHandAndDropsTheRest() {
        // A server world syncs the open menu and then the player inventory menu after the drop,
        // while a client world only drops. A null player must not throw.
        assertEquals("Steve dropped 8 wood\nopen menu synced\nplayer inventory menu synced\n", clear(false));
        assertEquals("Steve dropped 8 wood\n", clear(true));
        InventoryHandler.clearRestrictedSlots(null);
    }

    // Starts the mod as the loader does, in a child JVM fed console commands.
    private static String run(String side, String commands) throws Exception {
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "net.fabricmc.loader.Launcher", side).redirectErrorStream(true).start();
        // Closing the input ends the server's command loop, which lets readAllBytes return.
        process.getOutputStream().write(commands.getBytes());
        process.getOutputStream().close();
        return new String(process.getInputStream().readAllBytes());
    }

    @Test
    void startsAndPicksUpIntoTheHandOnly() throws Exception {
        assertEquals(LOG + "taken: true\n0=3 stone\ntaken: false\n0=3 stone\n", run("server", "give stone 3\ngive dirt 2\n"));
    }

    @Test
    void settingARestrictedSlotMovesItToTheHandOrDropsIt() throws Exception {
        assertEquals(LOG + "0=4 sand\nSteve dropped 8 wood\n0=4 sand\n0=4 sand 38=1 hat\n0=4 sand 38=1 hat 40=1 shield\n38=1 hat 40=1 shield\n",
                run("server", "item 5 sand 4\nitem 9 wood 8\nitem 38 hat 1\nitem 40 shield 1\nitem 0 sand 0\n"));
    }

    @Test
    void tickMovesOrDropsLoadedStacks() throws Exception {
        // load skips the mod, so the stacks wait in slots 5 and 9 for the first tick. The second
        // tick has nothing to move and prints no sync.
        assertEquals(LOG + "5=4 sand\n5=4 sand 9=8 wood\nSteve dropped 8 wood\nopen menu synced\nplayer inventory menu synced\n0=4 sand\n0=4 sand\n",
                run("server", "load 5 sand 4\nload 9 wood 8\ntick\ntick\n"));
    }

    @Test
    void clientOnlyRefusesRestrictedSlots() throws Exception {
        // On the client the sand set in slot 5 is neither moved nor dropped.
        assertEquals(LOG + "0=1 stone\n0=1 stone\n", run("client", "item 0 stone 1\nitem 5 sand 4\n"));
    }
}

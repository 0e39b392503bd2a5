package branovan.soloslot;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class InventoryHandlerTest {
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
        assertEquals("Steve dropped 8 wood\nopen menu synced\nplayer inventory menu synced\n", clear(false));
        assertEquals("Steve dropped 8 wood\n", clear(true));
        InventoryHandler.clearRestrictedSlots(null);
    }
}

package branovan.soloslot;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class InventoryHandler {
    
    /**
     * Runs after every server tick, so restricted slots filled by any path the mixin does not
     * intercept are emptied within one tick.
     */
    public static void register() {
        // Каждый тик сервера проверяем инвентарь всех игроков
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                validateInventory(player);
            }
        });
    }
    
    /**
     * Allowed slots are 0, 36-39 and 40. Everything else is restricted, including hotbar 1-8 and
     * 9-35.
     */
    public static boolean isAllowedInventorySlot(int slotIndex) {
        // Разрешаем только главную руку (0) и слоты экипировки
        if (slotIndex == 0) return true; // Главная рука
        if (slotIndex >= 36 && slotIndex <= 39) return true; // Броня
        if (slotIndex == 40) return true; // Оффхенд
        return false;
    }
    
    // Метод для безопасной очистки слотов
    public static void clearRestrictedSlots(class_1657 player) {
        if (player == null || player.method_31548() == null) return;
        
        class_1661 inventory = player.method_31548();
        boolean hasChanges = false;
        
        // Проверяем все слоты кроме главной руки, брони и оффхенда
        for (int i = 0; i < inventory.method_5439(); i++) {
            // Only the first restricted item reaches slot 0, and only if it is empty. Every later
            // item is dropped. With items in 5 and 9 and an empty hand, 5 moves to the hand and 9
            // is dropped.
            if (!isAllowedInventorySlot(i) && !inventory.method_5438(i).method_7960()) {
                class_1799 stack = inventory.method_5438(i);
                if (!stack.method_7960()) {
                    // Пытаемся поместить в главную руку
                    if (inventory.method_5438(0).method_7960()) {
                        inventory.method_5447(0, stack.method_7972());
                    } else {
                        // Если главная рука занята, выбрасываем предмет
                        player.method_7329(stack, false, false);
                    }
                    // The source slot is cleared in both branches, so the item never stays where
                    // it was.
                    inventory.method_5441(i);
                    hasChanges = true;
                }
            }
        }
        
        // Menus are resynced only when something moved, and only on the server.
        if (hasChanges && !player.method_37908().field_9236) {
            // Обновляем клиент только на сервере
            player.field_7512.method_7623();
            player.field_7498.method_7623();
        }
    }
    
    private static void validateInventory(class_1657 player) {
        // This runs only on the server. There is no null check here, so the player must have an
        // inventory.
        if (player.method_37908().field_9236) return;
        
        class_1661 inventory = player.method_31548();
        boolean hasChanges = false;
        
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!isAllowedInventorySlot(i) && !inventory.method_5438(i).method_7960()) {
                class_1799 stack = inventory.method_5438(i);
                
                // Пытаемся поместить в главную руку
                if (inventory.method_5438(0).method_7960()) {
                    inventory.method_5447(0, stack.method_7972());
                } else {
                    // Если главная рука занята, выбрасываем предмет
                    player.method_7329(stack, false, false);
                }
                inventory.method_5441(i);
                hasChanges = true;
            }
        }
        
        if (hasChanges) {
            player.field_7512.method_7623();
            player.field_7498.method_7623();
        }
    }
    
    // Метод для проверки, можно ли взять предмет из слота инвентаря
    public static boolean isAllowedGuiSlot(int guiSlot, class_1661 playerInventory) {
        // Преобразуем GUI слот в слот инвентаря игрока
        int inventorySlot = convertGuiSlotToInventory(guiSlot);
        return isAllowedInventorySlot(inventorySlot);
    }
    
    /**
     * For example, GUI 47 maps to 36 + (47 - 45) = 38, which is armor. GUI 40 maps to 4, which is
     * restricted. Values outside the listed ranges pass through unchanged, so GUI 0-8 are judged
     * as inventory 0-8.
     */
    private static int convertGuiSlotToInventory(int guiSlot) {
        // Нумерация GUI слотов, принятая здесь:
        // 36-44 = хотбар
        // 9-35 = основной инвентарь
        // 45-48 = броня
        // 49 = оффхенд
        
        if (guiSlot >= 36 && guiSlot <= 44) {
            // Хотбар - преобразуем в слот 0-8
            return guiSlot - 36;
        } else if (guiSlot >= 9 && guiSlot <= 35) {
            // Основной инвентарь - без преобразования
            return guiSlot;
        } else if (guiSlot >= 45 && guiSlot <= 48) {
            // Броня - преобразуем в слоты 36-39
            return 36 + (guiSlot - 45);
        } else if (guiSlot == 49) {
            // Оффхенд
            return 40;
        }
        
        return guiSlot;
    }
}

/*
 * Hooks the start of two methods of the targeted inventory so that non-empty stacks only go into
 * slot 0 or into slots that isAllowedInventorySlot accepts. A store into any other slot is
 * cancelled; on the server branch, the stack is moved to slot 0 if it is empty, or dropped by the
 * owning player otherwise. Bulk insertion is replaced entirely and fills only an empty slot 0.
 */
package branovan.soloslot.mixin;

import branovan.soloslot.InventoryHandler;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin {
    @Shadow
    @Final
    public class_1657 field_7546;
    
    /**
     * Empty stacks pass through, so clearing a restricted slot still works; client-side stores are
     * simply discarded.
     */
    @Inject(method = "method_5447", at = @At("HEAD"), cancellable = true)
    private void onSetStack(int slot, class_1799 stack, CallbackInfo ci) {
        // Разрешаем только главную руку (0) и слоты экипировки
        if (!InventoryHandler.isAllowedInventorySlot(slot) && !stack.method_7960()) {
            // Отменяем установку предмета в запрещенный слот
            ci.cancel();
            
            // На сервере перемещаем предмет в главную руку
            if (!field_7546.method_37908().field_9236) {
                class_1661 inventory = (class_1661) (Object) this;
                
                // Пытаемся поместить в главную руку
                if (inventory.method_5438(0).method_7960()) {
                    // This call re-enters the injector with slot 0, which is allowed, so the copy
                    // is stored without looping.
                    inventory.method_5447(0, stack.method_7972());
                } else {
                    // Если главная рука занята, выбрасываем предмет
                    field_7546.method_7329(stack, false, false);
                }
            }
        }
    }
    
    @Inject(method = "method_7394", at = @At("HEAD"), cancellable = true)
    private void onInsertStack(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        class_1661 inventory = (class_1661) (Object) this;
        
        // Пытаемся поместить только в главную руку
        if (inventory.method_5438(0).method_7960()) {
            inventory.method_5447(0, stack.method_7972());
            // Zeroing the caller's stack marks it as fully taken, since the inventory now holds a
            // copy.
            stack.method_7939(0);
            cir.setReturnValue(true);
        } else {
            // Setting a return value cancels the original method in both branches.
            cir.setReturnValue(false);
        }
    }
}

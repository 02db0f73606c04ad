package com.velrelin.mixin;

import com.velrelin.ItemEffectStorage;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies item effects every second while held in the main hand, the offhand or any armor slot.
 * Effects are short-duration (3 seconds) so they expire on their own once the item leaves those slots.
 */
@Mixin(ServerPlayer.class)
public class ServerPlayerMixin {

    /**
     * Runs at the end of each server tick for this player.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void itemeffects$tick(CallbackInfo ci) {
        ServerPlayer player = (ServerPlayer)(Object)this;

        // Only apply every 20 ticks (1 second)
        if (player.level().getGameTime() % 20L != 0L) return;

        // Game time is the same for all players in a level, so everyone is refreshed on the same
        // tick. A 60-tick effect renewed every 20 ticks never lapses while the item is worn. After
        // the item is removed, the effect lasts up to 3 seconds.
        applyFromStack(player, player.getMainHandItem());
        applyFromStack(player, player.getOffhandItem());
        applyFromStack(player, player.getItemBySlot(EquipmentSlot.HEAD));
        applyFromStack(player, player.getItemBySlot(EquipmentSlot.CHEST));
        applyFromStack(player, player.getItemBySlot(EquipmentSlot.LEGS));
        applyFromStack(player, player.getItemBySlot(EquipmentSlot.FEET));
    }

    /**
     * Only the effect and amplifier are taken from the stored template. The duration and flags are
     * set here, and ambient is true, unlike in getEffects.
     */
    private static void applyFromStack(ServerPlayer player, ItemStack stack) {
        if (stack.isEmpty()) return;
        List<MobEffectInstance> effects = ItemEffectStorage.getEffects(stack);
        for (MobEffectInstance template : effects) {
            // 60 ticks = 3 seconds
            MobEffectInstance active = new MobEffectInstance(
                    template.getEffect(),
                    60,
                    template.getAmplifier(),
                    true,  // ambient
                    false,  // no particles
                    true   // show icon
            );
            player.addEffect(active);
        }
    }
}

// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer {

    private final ServerLevel level;
    private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();

    public ServerPlayer(ServerLevel level) { this.level = level; }

    public ServerLevel level() { return level; }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return slots.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { slots.put(slot, stack); }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }

    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    // A weaker effect does not replace a stronger one, nor does an equal one that ends sooner.
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect().value());
        // Minecraft keeps a weaker but longer effect hidden so it can resume afterwards; here it
        // is dropped.
        int stronger = old == null ? 1 : Integer.compare(effect.getAmplifier(), old.getAmplifier());
        if (stronger < 0 || stronger == 0 && effect.getDuration() <= old.getDuration()) return false;
        effects.put(effect.getEffect().value(), effect);
        return true;
    }

    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    // Each effect counts down one tick and ends at zero.
    public void tick() {
        effects.replaceAll((effect, active) -> new MobEffectInstance(active.getEffect(), active.getDuration() - 1, active.getAmplifier(),
                active.isAmbient(), active.visible(), active.showIcon()));
        effects.values().removeIf(active -> active.getDuration() == 0);
    }
}

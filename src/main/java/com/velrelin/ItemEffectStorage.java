/*
 * Keeps a list of status effects on an item stack inside its custom data component, under one key,
 * as compound entries that hold only the effect's registry id string and its amplifier. Each
 * accessor reads a copy of the custom data tag, and the writers edit that copy and store it back
 * whole, so other keys in the tag survive. Reading rebuilds effect instances with a fixed 60-tick
 * duration and fixed flags, because duration and flags are never written. A round trip through
 * setEffects and getEffects keeps the effects and amplifiers but not the durations.
 */
package com.velrelin;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Reads and writes item effects (status effect data) to ItemStacks via custom data components.
 */
public class ItemEffectStorage {

    /**
     * The single custom-data key that holds the effect list; setEffects and clearEffects change
     * only this key.
     */
    private static final String EFFECTS_KEY = "itemeffects_effects";

    private static CompoundTag getModTag(ItemStack stack) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // copyTag returns a copy, so edits to the returned tag do not reach the stack until
        // setModTag stores it back.
        return customData.copyTag();
    }

    private static void setModTag(ItemStack stack, CompoundTag tag) {
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    /**
     * Replaces the whole stored list with the given effects, in order; an empty list stores an
     * empty list under the key rather than removing it, and hasEffects then reports false.
     */
    public static void setEffects(ItemStack stack, List<MobEffectInstance> effects) {
        CompoundTag root = getModTag(stack);
        ListTag list = new ListTag();

        for (MobEffectInstance effect : effects) {
            // effect.getEffect() returns a Holder<MobEffect>, so we need .value()
            Identifier id = BuiltInRegistries.MOB_EFFECT.getKey(effect.getEffect().value());
            // An effect with no registry key is skipped, so it is not saved.
            if (id != null) {
                CompoundTag entry = new CompoundTag();
                entry.putString("id", id.toString());
                entry.putInt("amplifier", effect.getAmplifier());
                list.add(entry);
            }
        }

        root.put(EFFECTS_KEY, list);
        setModTag(stack, root);
    }

    public static List<MobEffectInstance> getEffects(ItemStack stack) {
        CompoundTag root = getModTag(stack);
        List<MobEffectInstance> result = new ArrayList<>();

        if (!root.contains(EFFECTS_KEY)) return result;

        ListTag list = root.getListOrEmpty(EFFECTS_KEY);

        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompoundOrEmpty(i);

            // getString returns an Optional<String>
            String idStr = entry.getString("id").orElse("");

            // A missing amplifier reads as 0, which the command shows as level 1.
            int amplifier = entry.getInt("amplifier").orElse(0);

            // Entries with a missing, empty, unparsable or unregistered id are skipped one by one
            // rather than failing the whole read.
            if (!idStr.isEmpty()) {
                Identifier id = Identifier.tryParse(idStr);
                if (id != null) {
                    // Wrap the registered effect into a holder for MobEffectInstance
                    Optional<MobEffect> effectOpt = BuiltInRegistries.MOB_EFFECT.getOptional(id);
                    // Duration and flags are fixed here because they are not stored; an entry with
                    // amplifier 2 becomes a 60-tick instance with amplifier 2, not ambient, no
                    // particles, icon shown.
                    effectOpt.map(BuiltInRegistries.MOB_EFFECT::wrapAsHolder)
                            .ifPresent(holder -> result.add(new MobEffectInstance(holder, 60, amplifier, false, false, true)));
                }
            }
        }
        return result;
    }

    /**
     * True only when the key exists and holds a non-empty list; ids are not resolved here, so this
     * can be true while getEffects returns nothing.
     */
    public static boolean hasEffects(ItemStack stack) {
        CompoundTag root = getModTag(stack);
        if (!root.contains(EFFECTS_KEY)) return false;

        ListTag list = root.getListOrEmpty(EFFECTS_KEY);
        return !list.isEmpty();
    }

    public static void clearEffects(ItemStack stack) {
        CompoundTag root = getModTag(stack);
        // Removes the key itself rather than storing an empty list, leaving the rest of the custom
        // data in place.
        root.remove(EFFECTS_KEY);
        setModTag(stack, root);
    }
}

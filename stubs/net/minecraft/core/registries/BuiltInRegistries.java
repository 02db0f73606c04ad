// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;

public class BuiltInRegistries {

    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>();

    static {
        for (String id : ("speed slowness haste mining_fatigue strength instant_health instant_damage jump_boost nausea"
                + " regeneration resistance fire_resistance water_breathing invisibility blindness night_vision").split(" ")) {
            MOB_EFFECT.put(Identifier.tryParse(id), new MobEffect());
        }
    }
}

// Stand-in for Minecraft's BuiltInRegistries, with some of its mob effects.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;

public class BuiltInRegistries {

    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>();

    static {
        for (String id : "speed slowness haste mining_fatigue strength regeneration resistance night_vision".split(" ")) {
            MOB_EFFECT.put(Identifier.tryParse(id), new MobEffect());
        }
    }
}

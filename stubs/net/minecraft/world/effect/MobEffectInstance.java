// Stand-in for Minecraft's MobEffectInstance; its parts are named as the game's getters are.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public record MobEffectInstance(Holder<MobEffect> getEffect, int getDuration, int getAmplifier, boolean isAmbient, boolean visible, boolean showIcon) {
}

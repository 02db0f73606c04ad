// Stands in for Minecraft's DataComponents, with custom data only.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;

public class DataComponents {

    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>();
}

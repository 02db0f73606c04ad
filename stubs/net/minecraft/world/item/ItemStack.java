// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack("");

    private final String name;
    // Custom data is the one component that the mod uses.
    private Object customData;

    public ItemStack(String name) { this.name = name; }

    public boolean isEmpty() { return name.isEmpty(); }

    public Component getHoverName() { return Component.literal(name); }

    public <T> T getOrDefault(Class<T> component, T fallback) {
        return customData == null ? fallback : component.cast(customData);
    }

    public <T> void set(Class<T> component, T value) { customData = value; }
}

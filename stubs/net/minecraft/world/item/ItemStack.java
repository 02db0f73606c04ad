// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack("");

    private final String name;
    private final Map<Class<?>, Object> components = new HashMap<>();

    public ItemStack(String name) { this.name = name; }

    public boolean isEmpty() { return name.isEmpty(); }

    public Component getHoverName() { return Component.literal(name); }

    public <T> T getOrDefault(Class<T> component, T fallback) {
        return component.cast(components.getOrDefault(component, fallback));
    }

    public <T> void set(Class<T> component, T value) { components.put(component, value); }
}

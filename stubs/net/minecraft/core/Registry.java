// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.Identifier;

/**
 * The game freezes registries; this map stays writable.
 */
public class Registry<T> extends LinkedHashMap<Identifier, T> {

    public Identifier getKey(T value) { return keySet().stream().filter(id -> get(id) == value).findFirst().orElse(null); }

    public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(get(id)); }

    public Holder<T> wrapAsHolder(T value) { return new Holder<>(value); }
}

// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag extends HashMap<String, Object> implements Tag {

    public void putString(String key, String value) { put(key, value); }

    public void putInt(String key, int value) { put(key, value); }

    public boolean contains(String key) { return containsKey(key); }

    public Optional<String> getString(String key) { return get(key, String.class); }

    /**
     * Only an Integer value reads here; Minecraft converts any numeric tag.
     */
    public Optional<Integer> getInt(String key) { return get(key, Integer.class); }

    public ListTag getListOrEmpty(String key) { return get(key, ListTag.class).orElseGet(ListTag::new); }

    private <T> Optional<T> get(String key, Class<T> type) {
        return Optional.ofNullable(get(key)).filter(type::isInstance).map(type::cast);
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        forEach((key, value) -> copy.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }
}

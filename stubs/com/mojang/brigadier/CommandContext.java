// Stand-in for Brigadier's CommandContext.
package com.mojang.brigadier;

import java.util.*;

public class CommandContext<S> {

    private final S source;
    final Map<String, Object> arguments = new HashMap<>();

    CommandContext(S source) { this.source = source; }

    public S getSource() { return source; }

    /**
     * A name that was not given yields null here; Brigadier throws IllegalArgumentException.
     */
    public <V> V getArgument(String name, Class<V> type) { return type.cast(arguments.get(name)); }
}

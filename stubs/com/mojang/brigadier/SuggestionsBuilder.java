// Stand-in for Brigadier's SuggestionsBuilder.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {

    private final String typed;
    private final List<String> suggestions = new ArrayList<>();

    SuggestionsBuilder(String typed) { this.typed = typed; }

    public void suggest(String text) { if (text.startsWith(typed)) suggestions.add(text); }

    public CompletableFuture<List<String>> buildFuture() { return CompletableFuture.completedFuture(suggestions); }
}

// Stands in for Brigadier's LiteralArgumentBuilder: a fixed word.
package com.mojang.brigadier.builder;

import java.util.List;
import java.util.Map;

import com.mojang.brigadier.context.CommandContext;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {

    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    boolean accepts(String word, Map<String, Object> arguments) {
        return word.equals(literal);
    }

    @Override
    void suggestSelf(String remaining, CommandContext<S> context, List<String> out) {
        if (literal.startsWith(remaining)) out.add(literal);
    }
}

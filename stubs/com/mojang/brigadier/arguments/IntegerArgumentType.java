// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import java.util.function.Function;

import com.mojang.brigadier.*;

public record IntegerArgumentType(int min, int max) implements Function<String, Integer> {

    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

    @Override
    public Integer apply(String word) {
        if (word.matches("-?\\d{1,9}") && Integer.parseInt(word) >= min && Integer.parseInt(word) <= max) return Integer.parseInt(word);
        throw new CommandSyntaxException("Expected an integer from " + min + " to " + max + ", found " + word);
    }
}

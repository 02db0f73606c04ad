// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import java.util.function.Function;

import com.mojang.brigadier.*;

public record IntegerArgumentType(int min, int max) implements Function<String, Integer> {

    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

    @Override
    public Integer apply(String word) {
        // Ten-digit values are refused here even when in range; Brigadier accepts any int.
        if (word.matches("-?\\d{1,9}")) {
            int value = Integer.parseInt(word);
            if (value >= min && value <= max) return value;
        }
        throw new CommandSyntaxException("Expected an integer from " + min + " to " + max + ", found " + word);
    }
}

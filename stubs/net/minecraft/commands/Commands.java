// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

import java.util.function.Function;

import com.mojang.brigadier.ArgumentBuilder;

public class Commands {

    /**
     * The game also has ALL and INTEGRATED.
     */
    public enum CommandSelection { DEDICATED }

    public static ArgumentBuilder<CommandSourceStack> literal(String name) { return new ArgumentBuilder<>(name, null); }

    public static ArgumentBuilder<CommandSourceStack> argument(String name, Function<String, ?> type) {
        return new ArgumentBuilder<>(name, type);
    }
}

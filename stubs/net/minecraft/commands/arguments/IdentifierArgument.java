// Stand-in for Minecraft's IdentifierArgument.
package net.minecraft.commands.arguments;

import java.util.function.Function;

import com.mojang.brigadier.*;

import net.minecraft.resources.Identifier;

public class IdentifierArgument implements Function<String, Identifier> {

    public static IdentifierArgument id() { return new IdentifierArgument(); }

    public static Identifier getId(CommandContext<?> context, String name) { return context.getArgument(name, Identifier.class); }

    /**
     * The game parses from a StringReader, not a whole word.
     */
    @Override
    public Identifier apply(String word) {
        Identifier id = Identifier.tryParse(word);
        if (id == null) throw new CommandSyntaxException("Invalid id: " + word);
        return id;
    }
}

// Stand-in for Minecraft's IdentifierArgument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.*;

import net.minecraft.resources.Identifier;

public class IdentifierArgument implements ArgumentType<Identifier> {

    public static IdentifierArgument id() { return new IdentifierArgument(); }

    public static Identifier getId(CommandContext<?> context, String name) {
        return context.getArgument(name, Identifier.class);
    }

    @Override
    public Identifier parse(String word) throws CommandSyntaxException {
        Identifier id = Identifier.tryParse(word);
        if (id == null) throw new CommandSyntaxException("Invalid id: " + word);
        return id;
    }
}

// Stand-in for Brigadier's ArgumentType; here an argument is one word.
package com.mojang.brigadier;

public interface ArgumentType<T> {

    T parse(String word) throws CommandSyntaxException;
}

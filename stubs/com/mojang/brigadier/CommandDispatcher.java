// Stand-in for Brigadier's CommandDispatcher: a line's words, split on spaces, walk down the command tree.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {

    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        String[] words = input.split(" ");
        ArgumentBuilder<S> node = walk(words, words.length, context);
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.applyAsInt(context);
    }

    // Completes the last word of a partial line; a line that fails before it gets none.
    public List<String> getCompletionSuggestions(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        String[] words = input.split(" ", -1);
        String last = words[words.length - 1];
        List<String> suggestions = new ArrayList<>();
        try {
            for (ArgumentBuilder<S> child : walk(words, words.length - 1, context).children) {
                if (!child.requirement.test(source)) continue;
                if (child.type == null && child.name.startsWith(last)) suggestions.add(child.name);
                if (child.suggestions != null) suggestions.addAll(child.suggestions.apply(context, new SuggestionsBuilder(last)).join());
            }
        } catch (CommandSyntaxException e) {
            return List.of();
        }
        return suggestions;
    }

    // A node the source may not use is not there for it.
    private ArgumentBuilder<S> walk(String[] words, int count, CommandContext<S> context) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        next:
        for (int i = 0; i < count; i++) {
            CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command: " + words[i]);
            for (ArgumentBuilder<S> child : node.children) {
                if (!child.requirement.test(context.getSource())) continue;
                try {
                    if (child.type != null) context.arguments.put(child.name, child.type.parse(words[i]));
                    else if (!child.name.equals(words[i])) continue;
                    node = child;
                    continue next;
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            throw error;
        }
        return node;
    }
}

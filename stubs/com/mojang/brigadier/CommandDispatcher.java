// Stand-in for Brigadier's CommandDispatcher; a word is what lies between spaces.
package com.mojang.brigadier;

import java.util.*;

public class CommandDispatcher<S> {

    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = walk(input.split(" "), context);
        if (node.command == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.command.applyAsInt(context);
    }

    // Completes the last word of a partial line.
    public List<String> getCompletionSuggestions(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        String[] words = input.split(" ", -1);
        String typed = words[words.length - 1];
        List<String> suggestions = new ArrayList<>();
        try {
            for (ArgumentBuilder<S> child : walk(Arrays.copyOf(words, words.length - 1), context).children) {
                if (!child.requirement.test(source)) continue;
                if (child.type == null && child.name.startsWith(typed)) suggestions.add(child.name);
                if (child.suggestions != null) suggestions.addAll(child.suggestions.apply(context, new SuggestionsBuilder()).join());
            }
        } catch (CommandSyntaxException e) {
            // A line that fails has nothing to complete.
        }
        return suggestions;
    }

    // A node the source may not use is not there for it. No node here has both literal and argument children.
    private ArgumentBuilder<S> walk(String[] words, CommandContext<S> context) {
        ArgumentBuilder<S> node = root;
        for (String word : words) {
            node = node.children.stream().filter(child -> child.requirement.test(context.getSource()) && (child.type != null || child.name.equals(word)))
                    .findFirst().orElseThrow(() -> new CommandSyntaxException("Unknown command: " + word));
            if (node.type != null) context.arguments.put(node.name, node.type.apply(word));
        }
        return node;
    }
}

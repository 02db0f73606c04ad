/*
 * Builds the /itemeffect command tree, limited to moderator-level permission, with add, remove,
 * clear and list subcommands that each act on the executing player's main-hand stack. Each handler
 * reads the stored effect list through ItemEffectStorage, edits a mutable copy and writes it back
 * whole, so the stack's custom data is the only state. Handlers return 1 on success and 0 on
 * failure as the command result. Most failures also send a message, but remove, clear and list
 * return 0 silently when the source is not a player. Messages use section-sign formatting codes
 * for color.
 */
package com.velrelin.command;

import com.velrelin.ItemEffectStorage;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.IdentifierArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public class ItemEffectCommand {

    /**
     * Add, remove, clear and list hang off one literal; both add paths, with and without an
     * amplifier, call the same handler.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext buildContext) {
        dispatcher.register(Commands.literal("itemeffect")
                .requires(src -> src.permissions().hasPermission(Permissions.COMMANDS_MODERATOR))

                // /itemeffect add <effect> [amplifier]
                .then(Commands.literal("add")
                        .then(Commands.argument("effect", IdentifierArgument.id())
                                .suggests((ctx, builder) -> {
                                    // Suggests every registered effect id, but the argument still
                                    // accepts any id; unknown ones are rejected later in
                                    // addEffect.
                                    BuiltInRegistries.MOB_EFFECT.keySet().forEach(id -> builder.suggest(id.toString()));
                                    return builder.buildFuture();
                                })
                                .executes(ctx -> addEffect(
                                        ctx.getSource(),
                                        IdentifierArgument.getId(ctx, "effect"),
                                        0
                                ))
                                .then(Commands.argument("amplifier", IntegerArgumentType.integer(0, 9))
                                        .executes(ctx -> addEffect(
                                                ctx.getSource(),
                                                IdentifierArgument.getId(ctx, "effect"),
                                                IntegerArgumentType.getInteger(ctx, "amplifier")
                                        ))
                                )
                        )
                )

                // /itemeffect remove <effect>
                .then(Commands.literal("remove")
                        .then(Commands.argument("effect", IdentifierArgument.id())
                                .suggests((ctx, builder) -> {
                                    // Removal suggestions come only from the effects already
                                    // stored on the held item, and a source with no player gets no
                                    // suggestions.
                                    ServerPlayer player = ctx.getSource().getPlayer();
                                    if (player != null) {
                                        ItemStack held = player.getMainHandItem();
                                        ItemEffectStorage.getEffects(held).forEach(e -> {
                                            // getKey expects a MobEffect, so unwrap the Holder
                                            Identifier id = BuiltInRegistries.MOB_EFFECT.getKey(e.getEffect().value());
                                            if (id != null) builder.suggest(id.toString());
                                        });
                                    }
                                    return builder.buildFuture();
                                })
                                .executes(ctx -> removeEffect(
                                        ctx.getSource(),
                                        IdentifierArgument.getId(ctx, "effect")
                                ))
                        )
                )

                // /itemeffect clear
                .then(Commands.literal("clear")
                        .executes(ctx -> clearEffects(ctx.getSource()))
                )

                // /itemeffect list
                .then(Commands.literal("list")
                        .executes(ctx -> listEffects(ctx.getSource()))
                )
        );
    }

    /**
     * The amplifier is 0 when omitted and between 0 and 9 when given, as the argument type
     * enforces; the shown level is amplifier + 1, so amplifier 2 reads as level 3.
     */
    private static int addEffect(CommandSourceStack source, Identifier id, int amplifier) {
        ServerPlayer player = source.getPlayer();
        if (player == null) { source.sendFailure(Component.literal("Must be a player.")); return 0; }

        ItemStack held = player.getMainHandItem();
        if (held.isEmpty()) { source.sendFailure(Component.literal("You must be holding an item.")); return 0; }

        Optional<MobEffect> effectOpt = BuiltInRegistries.MOB_EFFECT.getOptional(id);
        // The id is checked here rather than by the parser, so a well-formed but unregistered id
        // parses and then fails with this message.
        if (effectOpt.isEmpty()) { source.sendFailure(Component.literal("Unknown effect: " + id)); return 0; }

        // Works on a mutable copy that setEffects writes back; if any earlier check fails, nothing
        // is stored.
        List<MobEffectInstance> effects = new ArrayList<>(ItemEffectStorage.getEffects(held));
        // Dropping any existing entry for the same id first keeps one entry per effect, so
        // re-adding changes the amplifier instead of duplicating it, and the updated effect moves
        // to the end: speed 0 and haste 1, plus speed 2, gives haste 1 and speed 2.
        effects.removeIf(e -> BuiltInRegistries.MOB_EFFECT.getKey(e.getEffect().value()).equals(id));
        
        // Wrap the MobEffect into a Holder for the MobEffectInstance constructor
        effects.add(new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effectOpt.get()), 60, amplifier, false, false, true));

        // The held stack is the player's own item, so the change lands on it directly.
        ItemEffectStorage.setEffects(held, effects);
        // Passing false keeps this feedback from being broadcast to other operators.
        source.sendSuccess(() -> Component.literal("Added §b" + id + " §r(level §e" + (amplifier + 1) + "§r) to §a" + held.getHoverName().getString()), false);
        return 1;
    }

    private static int removeEffect(CommandSourceStack source, Identifier id) {
        ServerPlayer player = source.getPlayer();
        // A non-player source gets only a 0 result, with no failure message.
        if (player == null) return 0;
        ItemStack held = player.getMainHandItem();
        if (held.isEmpty()) { source.sendFailure(Component.literal("You must be holding an item.")); return 0; }

        List<MobEffectInstance> effects = new ArrayList<>(ItemEffectStorage.getEffects(held));
        // removeIf reports whether anything matched; the id must equal the stored registry key
        // exactly.
        boolean removed = effects.removeIf(e -> BuiltInRegistries.MOB_EFFECT.getKey(e.getEffect().value()).equals(id));

        // Nothing is written back when no entry matched, so the stack is left untouched.
        if (!removed) { source.sendFailure(Component.literal("That effect is not on this item.")); return 0; }

        ItemEffectStorage.setEffects(held, effects);
        source.sendSuccess(() -> Component.literal("Removed §b" + id + " §rfrom §a" + held.getHoverName().getString()), false);
        return 1;
    }

    private static int clearEffects(CommandSourceStack source) {
        ServerPlayer player = source.getPlayer();
        if (player == null) return 0;
        ItemStack held = player.getMainHandItem();
        if (held.isEmpty()) { source.sendFailure(Component.literal("You must be holding an item.")); return 0; }

        // Removes the whole key, unlike remove, which rewrites the list even when it becomes
        // empty.
        ItemEffectStorage.clearEffects(held);
        source.sendSuccess(() -> Component.literal("Cleared all effects from §a" + held.getHoverName().getString()), false);
        return 1;
    }

    private static int listEffects(CommandSourceStack source) {
        ServerPlayer player = source.getPlayer();
        if (player == null) return 0;
        ItemStack held = player.getMainHandItem();
        if (held.isEmpty()) { source.sendFailure(Component.literal("You must be holding an item.")); return 0; }

        List<MobEffectInstance> effects = ItemEffectStorage.getEffects(held);
        // An item with no readable effects, including one whose entries no longer resolve, still
        // counts as success, with an informational message.
        if (effects.isEmpty()) {
            source.sendSuccess(() -> Component.literal("§a" + held.getHoverName().getString() + " §rhas no item effects."), false);
            return 1;
        }

        // Builds one text per effect, such as an id followed by "(Lvl 2)" for amplifier 1, with
        // color codes around the id and level, joined by commas.
        String list = effects.stream()
                .map(e -> "§b" + BuiltInRegistries.MOB_EFFECT.getKey(e.getEffect().value()) + " §r(Lvl §e" + (e.getAmplifier() + 1) + "§r)")
                .collect(Collectors.joining(", "));
        source.sendSuccess(() -> Component.literal("Effects on §a" + held.getHoverName().getString() + "§r: " + list), false);
        return 1;
    }
}

// Stand-in for Minecraft's dedicated server with Fabric Loader, played by one op from standard input.
package net.minecraft.server;

import java.io.InputStreamReader;
import java.util.*;
import java.util.function.Consumer;

import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.*;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Main {

    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level);
    // One stack per item name, so an item keeps its data across slots.
    private final Map<String, ItemStack> items = new HashMap<>();

    // Starts the mods in fabric.mod.json, then lets them register commands.
    public Main() throws Exception {
        JsonObject mod = new Gson().fromJson(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")), JsonObject.class);
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext(), Commands.CommandSelection.DEDICATED);
    }

    // Runs one console line and answers what it printed.
    public String handle(String line) {
        StringBuilder out = new StringBuilder();
        Consumer<String> print = text -> out.append(text).append('\n');
        // A real console runs commands as the server itself; here each plain line runs as the
        // player at permission level 4.
        CommandSourceStack op = new CommandSourceStack(player, new Permissions(4), print);
        String rest = line.replaceFirst("^\\S+ ?", "");
        try {
            switch (line.split(" ")[0]) {
                case "console" -> dispatcher.execute(rest, new CommandSourceStack(null, op.permissions(), print));
                case "suggest" -> print.accept(dispatcher.getCompletionSuggestions(rest, op).toString());
                case "hold" -> player.setItemSlot(EquipmentSlot.valueOf(rest.split(" ")[0].toUpperCase()), items.computeIfAbsent(rest.replaceFirst("^\\S+ ?", ""), ItemStack::new));
                case "tick" -> {
                    for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--) {
                        level.tickTime();
                        player.tick();
                    }
                    print.accept("Game time " + level.getGameTime());
                    for (MobEffectInstance effect : player.getActiveEffects()) {
                        print.accept("  " + BuiltInRegistries.MOB_EFFECT.getKey(effect.getEffect().value()) + " amplifier " + effect.getAmplifier()
                                + ", " + effect.getDuration() + " ticks left, ambient " + effect.isAmbient());
                    }
                }
                default -> dispatcher.execute(line.replaceFirst("^/", ""), op);
            }
        } catch (Exception e) {
            print.accept(e.getMessage());
        }
        return out.toString();
    }

    public static void main(String[] args) throws Exception {
        Main server = new Main();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) System.out.print(server.handle(in.nextLine()));
    }
}

// Stand-in for Minecraft's dedicated server with Fabric Loader: loads the mod, then plays one op from standard input.
package net.minecraft.server;

import java.io.InputStreamReader;
import java.util.Scanner;

import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Main {

    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level);

    // Starts the mods that fabric.mod.json names, then lets them register their commands.
    public Main() throws Exception {
        JsonObject mod = new Gson().fromJson(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")), JsonObject.class);
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext(), Commands.CommandSelection.DEDICATED);
    }

    public void tick() {
        level.tickTime();
        player.tick();
    }

    public static void main(String[] args) throws Exception {
        Main server = new Main();
        CommandSourceStack op = new CommandSourceStack(server.player, new Permissions(4), System.out::println);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] words = in.nextLine().split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            try {
                switch (words[0]) {
                    case "console" -> server.dispatcher.execute(rest, new CommandSourceStack(null, new Permissions(4), System.out::println));
                    case "suggest" -> System.out.println(server.dispatcher.getCompletionSuggestions(rest, op));
                    case "hold" -> {
                        String[] hold = rest.split(" ", 2);
                        server.player.setItemSlot(EquipmentSlot.valueOf(hold[0].toUpperCase()), new ItemStack(hold.length > 1 ? hold[1] : ""));
                    }
                    case "tick" -> {
                        for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--) server.tick();
                        System.out.println("Game time " + server.level.getGameTime() + ", effects: " + server.player.getActiveEffects().size());
                        for (MobEffectInstance effect : server.player.getActiveEffects()) {
                            System.out.printf("  %s amplifier %d, %d ticks left, ambient %b%n", BuiltInRegistries.MOB_EFFECT.getKey(effect.getEffect().value()),
                                    effect.getAmplifier(), effect.getDuration(), effect.isAmbient());
                        }
                    }
                    default -> server.dispatcher.execute(String.join(" ", words).replaceFirst("^/", ""), op);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
    }
}

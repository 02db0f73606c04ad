// Stand-in for Fabric API's CommandRegistrationCallback.
package net.fabricmc.fabric.api.command.v2;

import java.util.*;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.*;

public interface CommandRegistrationCallback {

    Event EVENT = new Event();

    void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext registryAccess, Commands.CommandSelection environment);

    // Fabric API's Event, for this callback alone; its invoker calls every callback.
    class Event {

        private final List<CommandRegistrationCallback> callbacks = new ArrayList<>();

        public void register(CommandRegistrationCallback callback) { callbacks.add(callback); }

        public CommandRegistrationCallback invoker() {
            return (dispatcher, registryAccess, environment) -> callbacks.forEach(callback -> callback.register(dispatcher, registryAccess, environment));
        }
    }
}

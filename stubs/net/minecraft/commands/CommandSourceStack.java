// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;

public record CommandSourceStack(ServerPlayer player, Permissions permissions, Consumer<String> feedback) {

    public ServerPlayer getPlayer() { return player; }

    /**
     * broadcastToAdmins is ignored; Minecraft may also relay the message to other ops.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        feedback.accept(message.get().getString());
    }

    public void sendFailure(Component message) { feedback.accept(message.getString()); }
}

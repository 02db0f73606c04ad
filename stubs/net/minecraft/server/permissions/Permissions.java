// Stand-in for Minecraft's permission set and its levels.
package net.minecraft.server.permissions;

public record Permissions(int level) {

    public static final int COMMANDS_MODERATOR = 2;

    public boolean hasPermission(int required) { return level >= required; }
}

// Stands in for Minecraft's CommandBuildContext, which the mod's commands take but do not use.
package net.minecraft.commands;

public class CommandBuildContext {
}

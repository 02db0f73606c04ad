// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

public class ServerLevel {

    private long gameTime;

    public long getGameTime() { return gameTime; }

    public void tickTime() { gameTime++; }
}

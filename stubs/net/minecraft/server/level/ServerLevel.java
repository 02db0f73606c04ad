// Stands in for Minecraft's ServerLevel: only its game time.
package net.minecraft.server.level;

public class ServerLevel {

    private long gameTime;

    public long getGameTime() {
        return gameTime;
    }

    public void tickTime() {
        gameTime++;
    }
}

// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

public class Player {
    public double x, y, z;

    public void moveTo(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}

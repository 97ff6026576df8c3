// Stand-in for the Bukkit API: a block position in the flat world.
package org.bukkit;

import org.bukkit.block.Block;

public record Location(World world, int x, int y, int z) {

    public World getWorld() {
        return world;
    }

    public Block getBlock() {
        return new Block(this);
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}

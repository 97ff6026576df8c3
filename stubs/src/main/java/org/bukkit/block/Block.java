// Stand-in for the Bukkit API: the block at one place of the flat world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public record Block(Location location) {

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public Material getType() {
        return location.getWorld().getType(location);
    }

    public void setType(Material type) {
        location.getWorld().setType(location, type);
    }

    public byte getData() {
        return 0;
    }
}

// Stand-in for the Bukkit API: a falling block keeping its velocity and drop flag; setting the
// velocity prints it, with no physics after.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.util.Vector;

public class FallingBlock extends Entity {
    private final Material type;
    private Vector velocity;
    private boolean dropItem = true;

    public FallingBlock(Location location, Material type) {
        super(location);
        this.type = type;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
        getWorld().record("falling block " + type + " at " + getLocation() + " velocity " + velocity);
    }

    public void setDropItem(boolean dropItem) {
        this.dropItem = dropItem;
    }

    public Material getType() {
        return type;
    }

    public Vector getVelocity() {
        return velocity;
    }

    public boolean getDropItem() {
        return dropItem;
    }
}

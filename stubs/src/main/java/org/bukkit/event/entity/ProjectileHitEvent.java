// Stand-in for the Bukkit API: a projectile landed.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class ProjectileHitEvent {
    private final Entity projectile;

    public ProjectileHitEvent(Entity projectile) {
        this.projectile = projectile;
    }

    public Entity getEntity() {
        return projectile;
    }
}

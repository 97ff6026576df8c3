/*
 * Makes arrows shot from a bow named Superbow explode where they land. It also turns blocks
 * destroyed by any entity explosion into flying falling blocks.
 */
package me.ralvotor.superbow;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.util.Vector;

public class Events implements Listener {
  
    private final Main main;
  
    public Events(Main main) {
        this.main = main;
    }
  
    @EventHandler
    public void onArrowHit(ProjectileHitEvent event) {
        // Only arrows shot by a player go on; other projectiles are ignored.
        if (!(event.getEntity() instanceof Arrow) || !(((Arrow)event.getEntity()).getShooter() instanceof Player))
            return;
        Arrow arrow = (Arrow)event.getEntity();
        Player p = (Player)arrow.getShooter();
        // The bow is checked when the arrow lands, so switching away from it before impact means
        // no blast.
        if (p.getItemInHand() != null && p.getItemInHand().hasItemMeta() && p.getItemInHand().getItemMeta().hasDisplayName()
                && p.getItemInHand().getItemMeta().getDisplayName().contains("" + ChatColor.AQUA + ChatColor.BOLD + "Superbow"))
            p.getWorld().createExplosion(arrow.getLocation(), 4.0F); 
    }
  
    // Turns every exploded block into a falling block flung in a random direction
    @EventHandler
    public void onEntityExplode(EntityExplodeEvent e) {
        for (Block b : e.blockList()) {
            // Each axis gets a uniform random speed: x from -2 up to 3, y from -3 up to 4, z from
            // -2.5 up to 3.5.
            float x = -2.0F + (float)(Math.random() * 5.0D);
            float y = -3.0F + (float)(Math.random() * 7.0D);
            float z = -2.5F + (float)(Math.random() * 6.0D);
            // The type and data are copied before the block is set to air below. In the other
            // order the falling block would be air.
            FallingBlock fallingBlock = b.getWorld().spawnFallingBlock(b.getLocation(), b.getType(), b.getData());
            fallingBlock.setDropItem(false);
            fallingBlock.setVelocity(new Vector(x, y, z));
            b.setType(Material.AIR);
        } 
    }
}

/*
 * Gives the two custom items their effects and guards their crafting. Items are recognised only by
 * a display name containing the exact colour-coded name that Main and Commands assign. Shooting
 * arrows while holding the Superbow, or right-clicking with the Lightning Staff, creates power-4
 * explosions. Every explosion, from any source, then has its blocks turned into flung falling
 * blocks. Clicking a named item without the craft permission is cancelled.
 */
package me.ralvotor.superbow;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class Events implements Listener {
   @SuppressWarnings("unused")
   private final Main main;

   public Events(Main main) {
      this.main = main;
   }

   @EventHandler
   public void onArrowHit(ProjectileHitEvent event) {
      if (!(event.getEntity() instanceof Arrow)) {
         return;
      }
      Arrow arrow = (Arrow) event.getEntity();
      if (!(arrow.getShooter() instanceof Player)) {
         return;
      }
      // The hand is checked when the arrow lands, not when it was fired, so switching items while
      // the arrow is in flight changes whether it explodes.
      Player player = (Player) arrow.getShooter();
      // Each nested check guards the next call, since an item without meta or without a name has
      // no display name to test.
      if (player.getItemInHand() != null) {
         if (player.getItemInHand().hasItemMeta()) {
            if (player.getItemInHand().getItemMeta().hasDisplayName()) {
               if (player.getItemInHand().getItemMeta().getDisplayName().contains(ChatColor.AQUA + "" + ChatColor.BOLD + "Superbow")) {
                  player.getWorld().createExplosion(arrow.getLocation(), 4.0F);
               }
            }
         }
      }
   }

   // Turns every destroyed block into a falling block flung in a random direction
   @EventHandler
   public void onEntityExplode(EntityExplodeEvent event) {
      // Each velocity component is uniform: x in [-2, 3), y in [-3, 4), z in [-2.5, 3.5). For
      // example, Math.random() = 0.5 gives (0.5, 0.5, 0.5).
      for(Block b : event.blockList()) {
         float x = -2.0F + (float)(Math.random() * 5.0D);
         float y = -3.0F + (float)(Math.random() * 7.0D);
         float z = -2.5F + (float)(Math.random() * 6.0D);
         FallingBlock fallingBlock = b.getWorld().spawnFallingBlock(b.getLocation(), b.getType(), b.getData());
         // With drops off, a falling block that cannot land leaves no item behind.
         fallingBlock.setDropItem(false);
         fallingBlock.setVelocity(new Vector(x, y, z));
         // Clearing the original after spawning the copy leaves the block existing only as the
         // moving entity.
         b.setType(Material.AIR);
      }

   }

   @EventHandler
   public void onInventoryClick(InventoryClickEvent event) {
      Player player = (Player)event.getWhoClicked();
      if (event.getSlot() == 0 && event.getCurrentItem() != null && player.getItemInHand().hasItemMeta()) {
         player.getItemInHand().getItemMeta().hasDisplayName();
      }

      // Matches any clicked stack named Superbow, the crafting result slot included. Cancelling
      // stops the pickup, so a player without permission cannot take the result or move an
      // existing Superbow.
      if (!player.hasPermission("goditems.craftbow")) {
         if (event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta() && event.getCurrentItem().getItemMeta().hasDisplayName() && event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.AQUA + "" + ChatColor.BOLD + "Superbow")) {
            player.sendMessage(ChatColor.DARK_RED + "You do not have permission to craft Superbow!");
            event.setCancelled(true);
         }

         if (event.getSlot() == 0 && event.getCurrentItem() != null && player.getItemInHand().hasItemMeta()) {
            player.getItemInHand().getItemMeta().hasDisplayName();
         }
      }

      // Runs separately from the Superbow check, so a player lacking both permissions gets only
      // the message for the item clicked.
      if (!player.hasPermission("goditems.craftlightning")) {
         if (event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta() && event.getCurrentItem().getItemMeta().hasDisplayName() && event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.GREEN + "" + ChatColor.BOLD + "Lightning Staff")) {
            player.sendMessage(ChatColor.DARK_RED + "You do not have permission to craft Lightning Staff!");
            event.setCancelled(true);
         }
      }

   }


   @EventHandler
   public void onPlayerInteract(PlayerInteractEvent event) {
      Player player = event.getPlayer();
      if(player.getItemInHand() != null) {
         // Both right-click actions count, so the staff fires whether or not a block is within
         // reach.
         if(event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
            ItemStack hand = player.getItemInHand();


            ItemStack lightning = new ItemStack(Material.BLAZE_ROD, 1);
            ItemMeta lightningMeta = lightning.getItemMeta();
            List<String> lightningLore = new ArrayList<>();
            lightningLore.add(ChatColor.GRAY+"Lightning I");
            lightningLore.add(ChatColor.GRAY+"Explosion I");
            lightningMeta.setLore(lightningLore);
            lightningMeta.setDisplayName(ChatColor.GREEN +""+ ChatColor.BOLD + "Lightning Staff");
            lightning.setItemMeta(lightningMeta);
            lightning.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);


            if(player.getItemInHand() != null && player.getItemInHand().hasItemMeta()){
               if(player.getItemInHand().getItemMeta().hasDisplayName()){
                  if(hand.getItemMeta().getDisplayName().contains(ChatColor.GREEN +""+ ChatColor.BOLD + "Lightning Staff")){
                     // With a null set, only air counts as see-through. The block looked at, up to
                     // 50 blocks away, takes both the explosion and the lightning strike at the
                     // same spot.
                     Block block = player.getTargetBlock((Set<Material>)null, 50);
                     Location loc = block.getLocation();
                     player.getWorld().createExplosion(loc, 4.0F);
                     player.getWorld().strikeLightning(loc);
                  }
               }
            }
         }
      }
   }


}

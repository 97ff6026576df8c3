/*
 * Listens for arrow hits, explosions, inventory clicks, right-clicks and block placements, and
 * gives the named items their effects by comparing display names. Superbow arrows explode where
 * they land, and every explosion's block list is turned into flung falling blocks. Placing an Air
 * Strike sponge stores its location in Main's mortar map under the placing player and hands out a
 * Button lever. Right-clicking with that lever detonates and clears the stored locations and then
 * deletes the map entry, so placements must come before the press. Clicks on the named items are
 * cancelled for players who lack the craft permissions.
 */
package me.ralvotor.superbow;

import java.util.ArrayList;
import java.util.List;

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
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class Events implements Listener{
	
	private final Main main;
	public Events(Main main){
		this.main = main;
	}
	
	@EventHandler
	public void onArrowHit(ProjectileHitEvent event){
		// Only arrows shot by players are handled
		if(!(event.getEntity() instanceof Arrow))
			return;
		Arrow arrow = (Arrow)event.getEntity();
		if(!(arrow.getShooter() instanceof Player))
			return;
		final Player p = (Player) arrow.getShooter();
		// The bow is checked in the shooter's hand when the arrow lands, not when it was fired, so
		// swapping items while the arrow flies decides whether it explodes.
		if(p.getItemInHand() != null && p.getItemInHand().hasItemMeta() && p.getItemInHand().getItemMeta().hasDisplayName() 
				&& p.getItemInHand().getItemMeta().getDisplayName().contains(ChatColor.AQUA + "" + ChatColor.BOLD + "Superbow")){
						p.getWorld().createExplosion(arrow.getLocation(), 4);
		}	
        }
	
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent e) {
		// Runs for every entity explosion, not only the ones this plugin creates. Each block
		// becomes a falling block of the same type and data that drops no item, and the original
		// block is set to air so it is not left in place.
		for(Block b : e.blockList()){
			// Random velocity ranges are x in [-2, 3), y in [-3, 4) and z in [-2.5, 3.5); for
			// example, a random value of 0.5 gives 0.5 on each axis.
			float x = -2 + (float)(Math.random() *5);
			float y = -3 + (float)(Math.random() *7);
			float z = -2.5F + (float)(Math.random() *6);
			FallingBlock fallingBlock = b.getWorld().spawnFallingBlock(b.getLocation(), b.getType(), b.getData());
			fallingBlock.setDropItem(false);
			fallingBlock.setVelocity(new Vector(x, y, z));
			b.setType(Material.AIR);
		}
	}
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		// The cast assumes that whoever clicked is a player.
		Player player = (Player) event.getWhoClicked();
		if(event.getSlot() == 0 && event.getCurrentItem() != null && player.getItemInHand().hasItemMeta()){
			player.getItemInHand().getItemMeta().hasDisplayName();
		}
		if(!player.hasPermission("goditems.craftbow")){
			if(event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta()
					&& event.getCurrentItem().getItemMeta().hasDisplayName()){
				// For players without goditems.craftbow, any click on an item whose name contains
				// the aqua bold "Superbow" is cancelled. This covers taking a crafted bow from the
				// result slot as well as moving one already owned.
				if(event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.AQUA + "" + ChatColor.BOLD + "Superbow")){
					player.sendMessage(ChatColor.DARK_RED  + "You do not have permission to craft Superbow!");
					event.setCancelled(true);
				}
			}
			if(event.getSlot() == 0 && event.getCurrentItem() != null && player.getItemInHand().hasItemMeta()){
				player.getItemInHand().getItemMeta().hasDisplayName();
			}
		}
		// The same rule applies separately to the Lightning Staff with goditems.craftlightning,
		// and both checks can run on one click.
		if(!player.hasPermission("goditems.craftlightning")){
			if(event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta()
					&& event.getCurrentItem().getItemMeta().hasDisplayName()){
				if(event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.GREEN + "" + ChatColor.BOLD + "Lightning Staff")){
					player.sendMessage(ChatColor.DARK_RED  + "You do not have permission to craft Lightning Staff!");
					event.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(p.getItemInHand() != null && (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR)){
			ItemStack hand = p.getItemInHand();
			ItemStack lightning = new ItemStack(Material.BLAZE_ROD, 1);
			ItemMeta lightningMeta = lightning.getItemMeta();
			List<String> lightningLore = new ArrayList<String>();
			lightningLore.add(ChatColor.GRAY + "Lightning I");
			lightningLore.add(ChatColor.GRAY + "Explosion I");
			lightningMeta.setLore(lightningLore);
			lightningMeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Lightning Staff");
			lightning.setItemMeta(lightningMeta);
			lightning.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);
			if(p.getItemInHand() != null){
				if(p.getItemInHand().hasItemMeta() && p.getItemInHand().getItemMeta().hasDisplayName() 
						&& hand.getItemMeta().getDisplayName().contains(ChatColor.GREEN + "" + ChatColor.BOLD + "Lightning Staff")){
					// With a null set only air counts as transparent, so this is the first solid
					// block within 50 blocks along the player's view. That block gets an explosion
					// of power 4 and then a lightning strike.
					Block block = p.getTargetBlock(null, 50);
					Location loc = block.getLocation();
					p.getWorld().createExplosion(loc, 4);
					p.getWorld().strikeLightning(loc);      
				}
				if(p.getItemInHand() != null 
						&& p.getItemInHand().hasItemMeta() 
						&& p.getItemInHand().getItemMeta().hasDisplayName() && e.getItem() != null && e.getItem().hasItemMeta() && 
						e.getItem().getItemMeta().hasDisplayName()
						&& e.getItem().getItemMeta().getDisplayName().contains(ChatColor.RED + "" + ChatColor.BOLD + "Button")){
					if(main.mortar.containsKey(e.getPlayer())){
						// Cancelling stops the lever's normal use, such as placing it when the
						// click hits a block.
						e.setCancelled(true);
						// Each stored location, in placement order, gets an explosion of power 4
						// and lightning. Its block is then set to air, which removes the sponge if
						// the explosion left it.
						for(int i = 0; i < main.mortar.get(e.getPlayer()).size(); i++){
							Location loc = main.mortar.get(e.getPlayer()).get(i);
							loc.getWorld().createExplosion(loc, 4);
							loc.getWorld().strikeLightning(loc);
							loc.getBlock().setType(Material.AIR);
						}
						// Removing the entry means a second press shows "No Bomb planted!" until
						// another sponge is placed.
						main.mortar.remove(e.getPlayer());
						ItemStack lever = new ItemStack(Material.LEVER);
						ItemMeta leverMeta = lever.getItemMeta();
						leverMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Button");
						lever.setItemMeta(leverMeta);
						// Inventory.remove only matches stacks of equal type and amount, so the
						// amount is copied from the held stack. For example, holding 2 Buttons
						// builds a lever of amount 2, and that stack is removed.
						lever.setAmount(e.getItem().getAmount());
						e.getPlayer().getInventory().remove(lever);
						e.getPlayer().updateInventory();
					}else{
						e.getPlayer().sendMessage(ChatColor.RED + "No Bomb planted!");
					}
				}
			}
		}
	}
	@EventHandler
	public void onPlayerBlockPlace(BlockPlaceEvent e){
		// Only sponges whose name contains the blue bold "Air Strike" count; plain sponges are
		// ignored.
		if(e.getBlock().getType() == Material.SPONGE && e.getItemInHand().hasItemMeta() && e.getItemInHand().getItemMeta().hasDisplayName()
				&& e.getItemInHand().getItemMeta().getDisplayName().contains(ChatColor.BLUE + "" + ChatColor.BOLD + "Air Strike")){
			Block b = e.getBlock();
			// The first placement creates the list and later ones append to it, so one Button
			// detonates all of the player's placed sponges.
			if(!main.mortar.containsKey(e.getPlayer())){
				List<Location> loc = new ArrayList<Location>();
				loc.add(b.getLocation());
				main.mortar.put(e.getPlayer(), loc);
			}else{
				List<Location> loc = main.mortar.get(e.getPlayer());
				loc.add(b.getLocation());
				main.mortar.put(e.getPlayer(), loc);
			}
			
			// A fresh Button is given for each placement, so after two placements the player holds
			// two Buttons, and pressing either detonates both locations.
			ItemStack lever = new ItemStack(Material.LEVER);
			ItemMeta leverMeta = lever.getItemMeta();
			leverMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Button");
			lever.setItemMeta(leverMeta);
			e.getPlayer().getInventory().addItem(lever);
			e.getPlayer().updateInventory();
			e.getPlayer().sendMessage(ChatColor.RED + "Mortar Planted!");
		}	
	}

}

/*
 * Gives the calling player one of three named items, chosen by the command label: a heavily
 * enchanted bow, a blaze-rod staff, or a sponge that arms the air strike. The listeners in Events
 * later match these items by their display names and colors using contains. Changing a name or
 * color here therefore breaks those checks unless it is also changed there and in the recipes.
 * Senders that are not players get an error message for every label.
 */
package me.ralvotor.superbow;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor{
	private Main main;
	public Commands(Main main) {
		this.main = main;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		// Matching is on the label the sender typed, compared ignoring case, so one executor class
		// serves all three commands.
		if(commandLabel.equalsIgnoreCase("superbow")){
			if(!(sender instanceof Player)){
				sender.sendMessage(ChatColor.RED + "Console can't use this command! Sorry!");
			}else{
				if(!sender.hasPermission("goditems.superbowgive")){
					sender.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
				}else{
					Player player = (Player) sender;
					player.sendMessage(ChatColor.LIGHT_PURPLE+ "" + ChatColor.BOLD + "Enjoy you Superbow!");
					// The name must stay aqua plus bold "Superbow", because Events looks for
					// exactly that colored text to explode arrows and to block crafting.
					ItemStack bow = new ItemStack(Material.BOW, 1);
					ItemMeta bowMeta = bow.getItemMeta();
					List<String> bowLore = new ArrayList<String>();
					bowLore.add(ChatColor.GRAY + "Explosion I");
					bowMeta.setLore(bowLore);
					bowMeta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Superbow");
					bow.setItemMeta(bowMeta);
					// addUnsafeEnchantment skips the normal level limits, which is what lets Power
					// and Unbreaking reach level 5 and Flame level 2.
					bow.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);
					bow.addUnsafeEnchantment(Enchantment.ARROW_FIRE, 2);
					bow.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 5);
		            bow.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
					player.getInventory().addItem(bow);
				}
			}
		}else if(commandLabel.equalsIgnoreCase("lightningstaff")){
			if(!(sender instanceof Player)){
				sender.sendMessage(ChatColor.RED + "Console can't use this command! Sorry!");
			}else{
				if(!sender.hasPermission("goditems.lightninggive")){
					sender.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
				}else{
					Player player = (Player) sender;
					player.sendMessage(ChatColor.LIGHT_PURPLE+ "" + ChatColor.BOLD + "Enjoy you Lightning Staff!");
					// The lore lines are only text; the staff's effect comes from the green bold
					// "Lightning Staff" name, which Events checks on right-click.
					ItemStack lightning = new ItemStack(Material.BLAZE_ROD, 1);
					ItemMeta lightningMeta = lightning.getItemMeta();
					List<String> lightningLore = new ArrayList<String>();
					lightningLore.add(ChatColor.GRAY + "Lightning I");
					lightningLore.add(ChatColor.GRAY + "Explosion I");
					lightningMeta.setLore(lightningLore);
					lightningMeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Lightning Staff");
					lightning.setItemMeta(lightningMeta);
					lightning.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);
					player.getInventory().addItem(lightning);
				}
			}
		}else if(commandLabel.equalsIgnoreCase("mortar")){
			if(!(sender instanceof Player)){
				sender.sendMessage(ChatColor.RED + "Console can't use this command! Sorry!");
				// Returning false also makes Bukkit send the command's usage message, while the
				// other branches fall through to return true.
				return false;
			}
			Player player = (Player) sender;
			// The blue bold "Air Strike" name on this sponge is what the block-place listener uses
			// to record a mortar location.
			ItemStack airstrike = new ItemStack(Material.SPONGE);
			ItemMeta airmeta = airstrike.getItemMeta();
			List<String> airLore = new ArrayList<String>();
			airLore.add(ChatColor.GOLD + "Place It!");
			airmeta.setLore(airLore);
			airmeta.setDisplayName(ChatColor.BLUE + "" + ChatColor.BOLD + "Air Strike");
			airstrike.setItemMeta(airmeta);
			player.getInventory().addItem(airstrike);
		}
		return true;
	}

}

/*
 * Handles the superbow command for players. With no argument it gives the sender an enchanted bow
 * named Superbow, and with one argument it gives the same bow to the named online player. The
 * aqua, bold name set here is what the arrow-hit listener looks for, so the two must match.
 */
package me.ralvotor.superbow;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor {
  
    private Main main;
  
    public Commands(Main main) {
        this.main = main;
    }
  
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Senders that are not players get false back, which makes Bukkit show the command's usage
        // text.
        if (!(sender instanceof Player))
            return false;
        Player player = (Player)sender;
        // Without the permission, or under another label, the method does nothing and still
        // returns true, so no usage text appears.
        if (commandLabel.equalsIgnoreCase("superbow") && player.hasPermission("superbow.use")) {
            if (args.length == 0) {
                player.sendMessage("" + ChatColor.LIGHT_PURPLE + ChatColor.BOLD + "Enjoy you Superbow!");
                ItemStack bow = new ItemStack(Material.BOW, 1);
                ItemMeta meta = bow.getItemMeta();
                meta.setDisplayName("" + ChatColor.AQUA + ChatColor.BOLD + "Superbow");
                bow.setItemMeta(meta);
                // Adding these as unsafe enchantments lets Flame 2 and Unbreaking 5 go past their
                // normal level caps.
                bow.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);
                bow.addUnsafeEnchantment(Enchantment.ARROW_FIRE, 2);
                bow.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 5);
                bow.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
                player.getInventory().addItem(bow);
            } else if (args.length == 1) {
                // A name that matches no online player leads to the offline message below. Two or
                // more arguments reach no branch at all.
                if (player.getServer().getPlayer(args[0]) != null) {
                    Player targetPlayer = player.getServer().getPlayer(args[0]);
                    ItemStack bow = new ItemStack(Material.BOW, 1);
                    ItemMeta meta = bow.getItemMeta();
                    meta.setDisplayName("" + ChatColor.AQUA + ChatColor.BOLD + "Superbow");
                    bow.setItemMeta(meta);
                    bow.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);
                    bow.addUnsafeEnchantment(Enchantment.ARROW_FIRE, 2);
                    bow.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 5);
                    bow.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
                    targetPlayer.getInventory().addItem(bow);
                    // The confirmation goes to the sender, not to the player who gets the bow.
                    player.sendMessage("" + ChatColor.LIGHT_PURPLE + ChatColor.BOLD + "Enjoy you Superbow!");
                } else {
                    player.sendMessage(ChatColor.DARK_RED + "Player is offline");
                }
            }
        }
        return true;
    }
}

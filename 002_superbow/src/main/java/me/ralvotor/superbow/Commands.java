/*
 * Gives the sender a Superbow or a Lightning Staff, depending on the label typed. onCommand
 * branches on that label and refuses senders who are not players or who lack the matching
 * permission. Otherwise it builds the item and adds it to the player's inventory. Both items are
 * built the same way as the recipe results in Main, so they carry the display names that Events
 * looks for.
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

public class Commands implements CommandExecutor {
   private Main main;

   public Commands(Main main) {
      this.main = main;
   }

   @Override
   public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
      // Branches on the label actually typed, compared without case, so "/SuperBow" takes the
      // first branch. A label equal to neither name falls through with no effect.
      if (commandLabel.equalsIgnoreCase("superbow")) {
         // Console and command blocks are not players, so they only get a message; the cast to
         // Player below relies on this check.
         if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Console can't use this command! Sorry!");
         } else if (!sender.hasPermission("goditems.superbowgive")) {
            sender.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
         } else {
            Player player = (Player) sender;
            player.sendMessage(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Enjoy you Superbow!");

            ItemStack bow = new ItemStack(Material.BOW, 1);
            ItemMeta meta = bow.getItemMeta();
            List<String> bowLore = new ArrayList<>();
            bowLore.add(ChatColor.GRAY + "Explosion I");
            meta.setLore(bowLore);
            meta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Superbow");
            // The meta is written back before enchanting. addUnsafeEnchantment skips level limits,
            // which Flame II and Unbreaking V need to be kept as given.
            bow.setItemMeta(meta);
            bow.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);
            bow.addUnsafeEnchantment(Enchantment.ARROW_FIRE, 2);
            bow.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 5);
            bow.addUnsafeEnchantment(Enchantment.DURABILITY, 5);

            player.getInventory().addItem(bow);
         }


      } else if(commandLabel.equalsIgnoreCase("lightningstaff")){
         if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Console can't use this command! Sorry!");
         } else if (!sender.hasPermission("goditems.lightninggive")) {
            sender.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
         } else {
            Player player = (Player) sender;
            player.sendMessage(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Enjoy you Lightning Staff!");

            // Must match Main.lightningRecipe and the green, bold "Lightning Staff" name that Events
            // checks. Infinity on a blaze rod needs the unsafe call.
            ItemStack lightning = new ItemStack(Material.BLAZE_ROD, 1);
            ItemMeta lightningMeta = lightning.getItemMeta();
            List<String> lightningLore = new ArrayList<>();
            lightningLore.add(ChatColor.GRAY+"Lightning I");
            lightningLore.add(ChatColor.GRAY+"Explosion I");
            lightningMeta.setLore(lightningLore);
            lightningMeta.setDisplayName(ChatColor.GREEN +""+ ChatColor.BOLD + "Lightning Staff");
            lightning.setItemMeta(lightningMeta);
            lightning.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);

            player.getInventory().addItem(lightning);
         }
      }

      // Returning true in every case, refusals included, stops Bukkit from echoing the command's
      // usage text.
      return true;
   }
}

/*
 * Plugin entry point: onEnable routes both command names to Commands, registers the Events
 * listener, prints a banner to the console and adds two shaped crafting recipes. Each recipe's
 * result has the same name, lore and enchantments as the item Commands gives. This keeps the names
 * Events looks for identical whether an item is crafted or given.
 */
package me.ralvotor.superbow;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
   /**
    * Runs when the server enables the plugin; the commands and the listener are live only after
    * this.
    */
   public void onEnable() {
      ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
      // getCommand returns null for a name not declared in the plugin descriptor, so both names
      // must be declared there.
      this.getCommand("superbow").setExecutor(new Commands(this));
      this.getCommand("lightningstaff").setExecutor(new Commands(this));
      Bukkit.getServer().getPluginManager().registerEvents(new Events(this), this);
      console.sendMessage(ChatColor.RED + "-------------------------");
      console.sendMessage(ChatColor.BLUE + "Superbow Plugin enabled");
      console.sendMessage(ChatColor.RED + "-------------------------");
      this.recipe();
      this.lightningRecipe();
   }

   private void recipe() {
      ItemStack bow = new ItemStack(Material.BOW, 1);
      ItemMeta meta = bow.getItemMeta();
      List<String> bowLore = new ArrayList<>();
      bowLore.add(ChatColor.GRAY + "Explosion I");
      meta.setLore(bowLore);
      meta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Superbow");
      bow.setItemMeta(meta);
      bow.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);
      bow.addUnsafeEnchantment(Enchantment.ARROW_FIRE, 2);
      bow.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 5);
      bow.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
      // The grid reads, by row: blaze powder, blaze rod, string; blaze rod, diamond block, string;
      // blaze powder, blaze rod, string.
      ShapedRecipe recipe = new ShapedRecipe(bow);
      recipe.shape("prs", "rds", "prs");
      recipe.setIngredient('p', Material.BLAZE_POWDER);
      recipe.setIngredient('r', Material.BLAZE_ROD);
      recipe.setIngredient('s', Material.STRING);
      recipe.setIngredient('d', Material.DIAMOND_BLOCK);
      Bukkit.getServer().addRecipe(recipe);
   }

   private void lightningRecipe() {
      ItemStack lightning = new ItemStack(Material.BLAZE_ROD, 1);
      ItemMeta lightningMeta = lightning.getItemMeta();
      List<String> lightningLore = new ArrayList<>();
      lightningLore.add(ChatColor.GRAY+"Lightning I");
      lightningLore.add(ChatColor.GRAY+"Explosion I");
      lightningMeta.setLore(lightningLore);
      lightningMeta.setDisplayName(ChatColor.GREEN +""+ ChatColor.BOLD + "Lightning Staff");
      lightning.setItemMeta(lightningMeta);
      lightning.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);
      ShapedRecipe lightningRecipe = new ShapedRecipe(lightning);
      // Eight diamond blocks surround a single blaze rod in the centre slot.
      lightningRecipe.shape("bbb", "brb", "bbb");
      lightningRecipe.setIngredient('b', Material.DIAMOND_BLOCK);
      lightningRecipe.setIngredient('r', Material.BLAZE_ROD);
      Bukkit.getServer().addRecipe(lightningRecipe);
   }
}

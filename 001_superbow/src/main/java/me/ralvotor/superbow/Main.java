/*
 * Starts the plugin. It binds the superbow command and the event listener to this instance, logs a
 * banner to the console and registers a crafting recipe for the Superbow.
 */
package me.ralvotor.superbow;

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
  
    public void onEnable() {
        ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
        // getCommand returns null unless superbow is declared in the plugin description, so this
        // line needs that entry.
        getCommand("superbow").setExecutor(new Commands(this));
        Bukkit.getServer().getPluginManager().registerEvents(new Events(this), this);
        console.sendMessage(ChatColor.RED + "-------------------------");
        console.sendMessage(ChatColor.BLUE + "Superbow Plugin enabled");
        console.sendMessage(ChatColor.RED + "-------------------------");
        recipe();
    }
  
    private void recipe() {
        ItemStack bow = new ItemStack(Material.BOW, 1);
        ItemMeta meta = bow.getItemMeta();
        meta.setDisplayName("" + ChatColor.AQUA + ChatColor.BOLD + "Superbow");
        bow.setItemMeta(meta);
        bow.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);
        bow.addUnsafeEnchantment(Enchantment.ARROW_FIRE, 2);
        bow.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 5);
        bow.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
        // The result is the same named, enchanted bow the command hands out, so crafted bows also
        // trigger explosions.
        ShapedRecipe recipe = new ShapedRecipe(bow);
        // Rows read top to bottom: blaze powder, blaze rod, string; blaze rod, diamond block,
        // string; blaze powder, blaze rod, string.
        recipe.shape("prs", "rds", "prs");
        recipe.setIngredient('p', Material.BLAZE_POWDER);
        recipe.setIngredient('r', Material.BLAZE_ROD);
        recipe.setIngredient('s', Material.STRING);
        recipe.setIngredient('d', Material.DIAMOND_BLOCK);
        Bukkit.getServer().addRecipe(recipe);
    }
}

// Stand-in for the Bukkit API: the enchantments that the plug-ins put on their items.
package org.bukkit.enchantments;

public enum Enchantment {
    ARROW_INFINITE, ARROW_FIRE, ARROW_DAMAGE, DURABILITY
}

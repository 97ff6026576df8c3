// Stand-in for the Bukkit API: the item and block types that the plug-ins and the flat world use.
package org.bukkit;

public enum Material {
    AIR, STONE, BOW, BLAZE_POWDER, BLAZE_ROD, STRING, DIAMOND_BLOCK, SPONGE, LEVER
}

// Stand-in for the Bukkit API: a player placed a block from the item held.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent {
    private final Block block;
    private final Player player;
    private final ItemStack itemInHand;

    public BlockPlaceEvent(Block block, Player player) {
        this.block = block;
        this.player = player;
        this.itemInHand = player.getItemInHand();
    }

    public Block getBlock() {
        return block;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }
}

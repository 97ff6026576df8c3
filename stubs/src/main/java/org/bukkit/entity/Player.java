// Stand-in for the Bukkit API: an online player with the permissions given on joining, an
// inventory, the messages sent to them (kept and printed) and the block they look at.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
    private final String name;
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private Block targetBlock;

    public Player(String name, Location location, String... permissions) {
        super(location);
        this.name = name;
        this.permissions = Set.copyOf(Arrays.asList(permissions));
        this.targetBlock = new Location(location.getWorld(), location.x(), location.y() - 1, location.z()).getBlock();
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public void updateInventory() {
    }

    /** The block looked at; the see-through set and the reach are not used on the stand-in. */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        return targetBlock;
    }

    public void setTargetBlock(Block targetBlock) {
        this.targetBlock = targetBlock;
    }
}

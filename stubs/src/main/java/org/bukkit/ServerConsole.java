// Stand-in for a game server's console (not rebuilt): loads the plug-in on the class path from its
// plugin.yml, enables it, then reads lines, each standing for what a player or the game does,
// until the input ends. The README lists the lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;

/**
 * Turns each typed line into a server call or a Bukkit event; a runtime error on one line is
 * printed and reading goes on with the next.
 */
public final class ServerConsole {
    private final Server server = new Server();

    private ServerConsole() {
    }

    public static void main(String[] args) throws Exception {
        ServerConsole console = new ServerConsole();
        console.server.loadPlugin();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                console.run(line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    private void run(String[] words) {
        if (words[0].startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), String.join(" ", words));
        } else if (words[0].equals("join")) {
            server.addPlayer(words[1], Arrays.copyOfRange(words, 2, words.length));
        } else if (words[0].equals("explode")) {
            Location centre = at(words, 1);
            List<Block> blocks = new ArrayList<>();
            for (int x = -2; x <= 2; x++) {
                for (int y = -2; y <= 2; y++) {
                    for (int z = -2; z <= 2; z++) {
                        Block block = new Location(centre.world(), centre.x() + x, centre.y() + y, centre.z() + z).getBlock();
                        if (x * x + y * y + z * z <= 4 && block.getType() != Material.AIR) {
                            blocks.add(block);
                        }
                    }
                }
            }
            // Blocks left in the list are not broken after the event, unlike a real server, which
            // destroys them.
            server.getPluginManager().callEvent(new EntityExplodeEvent(blocks));
        } else if (words[0].equals("recipes")) {
            for (ShapedRecipe recipe : server.getRecipes()) {
                System.out.println(recipe.getResult());
                for (String row : recipe.getShape()) {
                    System.out.println("  " + row.chars().mapToObj(c -> String.valueOf(recipe.getIngredientMap().get((char) c)))
                            .reduce((a, b) -> a + " " + b).orElse(""));
                }
            }
        } else if (words.length > 1) {
            runPlayerLine(words);
        } else {
            System.out.println("unknown line: " + String.join(" ", words));
        }
    }

    private void runPlayerLine(String[] words) {
        Player player = server.getPlayer(words[0]);
        if (player == null) {
            throw new IllegalArgumentException("no player " + words[0] + " online");
        }
        PlayerInventory inventory = player.getInventory();
        switch (words[1]) {
            case "inv" -> {
                for (int slot = 0; slot < inventory.getSize(); slot++) {
                    if (inventory.getItem(slot) != null) {
                        System.out.println(slot + ": " + inventory.getItem(slot));
                    }
                }
            }
            case "hold" -> inventory.setHeldItemSlot(Integer.parseInt(words[2]));
            case "click" -> {
                InventoryClickEvent click = new InventoryClickEvent(player, Integer.parseInt(words[2]));
                server.getPluginManager().callEvent(click);
                System.out.println(click.isCancelled() ? "click cancelled" : "click allowed");
            }
            case "shoot" -> server.getPluginManager().callEvent(new ProjectileHitEvent(new Arrow(at(words, 2), player)));
            case "rightclick" -> {
                if (words.length > 2) {
                    player.setTargetBlock(at(words, 2).getBlock());
                }
                Action action = words.length > 2 ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR;
                // Nothing reads the event's cancelled flag afterwards, so cancelling changes
                // nothing here, unlike a real server.
                server.getPluginManager().callEvent(new PlayerInteractEvent(player, action));
            }
            case "place" -> {
                Block block = at(words, 2).getBlock();
                // The block is set before the event and stays set whatever listeners do, unlike a
                // real server, which reverts a cancelled placement.
                block.setType(player.getItemInHand().getType());
                server.getPluginManager().callEvent(new BlockPlaceEvent(block, player));
            }
            default -> {
                if (!words[1].startsWith("/")) {
                    throw new IllegalArgumentException("unknown line: " + String.join(" ", words));
                }
                server.dispatchCommand(player, String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
            }
        }
    }

    private Location at(String[] words, int from) {
        return new Location(server.getWorld(), Integer.parseInt(words[from]),
                Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }
}

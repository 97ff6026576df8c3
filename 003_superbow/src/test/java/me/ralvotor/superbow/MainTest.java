/*
 * Tests the GodItems plug-in. It has the Superbow and Lightning Staff tests of 002 and adds the
 * /mortar Air Strike, whose placed sponges are later set off by a Button item. enable keeps the
 * loaded Main so that tests can read its mortar field, a map from each player to the locations
 * planted, in placing order. armed, hit and click work as in 002. The mortar tests place sponge
 * blocks through place events and then fire right-click events with the Button held, checking the
 * map, the messages, the inventory and the world's happenings.
 */
package me.ralvotor.superbow;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainTest {
    private static final String BOW = "\u00a7b\u00a7lSuperbow";
    private static final String STAFF = "\u00a7a\u00a7lLightning Staff";
    private static final String NO_PERMISSION = "\u00a74You do not have permission!";

    private final Server server = new Server();
    private World world;
    private Main main;

    @BeforeEach
    void enable() throws Exception {
        // loadPlugin returns the plug-in it created, so the cast gives the same Main whose mortar
        // map the plug-in updates.
        main = (Main) server.loadPlugin();
        world = server.getWorld();
    }

    /** A player holding, in slots 0 and 1, the Superbow and the Lightning Staff. */
    private Player armed(String name, String... permissions) {
        Player player = server.addPlayer(name, permissions);
        Player giver = server.addPlayer("Giver", "goditems.superbowgive", "goditems.lightninggive");
        server.dispatchCommand(giver, "/superbow");
        server.dispatchCommand(giver, "/lightningstaff");
        player.getInventory().addItem(giver.getInventory().getItem(0), giver.getInventory().getItem(1));
        return player;
    }

    private void hit(Entity shooter) {
        server.getPluginManager().callEvent(new ProjectileHitEvent(new Arrow(new Location(world, 5, 64, 5), shooter)));
    }

    private boolean click(Player player, int slot) {
        InventoryClickEvent click = new InventoryClickEvent(player, slot);
        server.getPluginManager().callEvent(click);
        return click.isCancelled();
    }

    @Test
    void enableBindsBothCommandsAndAddsBothRecipes() {
        // The enable notice now names GodItems instead of Superbow.
        assertEquals("\u00a79GodItems Plugin enabled", server.getConsoleSender().getMessages().get(1));
        assertEquals(1, server.getPluginManager().getListeners().size());
        Player steve = armed("Steve");
        assertEquals(steve.getInventory().getItem(0), server.getRecipes().get(0).getResult());
        assertEquals(steve.getInventory().getItem(1), server.getRecipes().get(1).getResult());
        assertArrayEquals(new String[] { "bbb", "brb", "bbb" }, server.getRecipes().get(1).getShape());
    }

    @Test
    void commandsGiveTheirItemsWithNameAndLore() {
        Player steve = armed("Steve");
        ItemStack bow = steve.getInventory().getItem(0);
        ItemStack staff = steve.getInventory().getItem(1);
        assertEquals(Material.BOW, bow.getType());
        assertEquals(BOW, bow.getItemMeta().getDisplayName());
        assertEquals(List.of("\u00a77Explosion I"), bow.getItemMeta().getLore());
        assertEquals(4, bow.getEnchantments().size());
        assertEquals(Material.BLAZE_ROD, staff.getType());
        assertEquals(STAFF, staff.getItemMeta().getDisplayName());
        assertEquals(List.of("\u00a77Lightning I", "\u00a77Explosion I"), staff.getItemMeta().getLore());
    }

    @Test
    void commandsRefuseTheConsoleAndSendersWithoutPermission() {
        server.dispatchCommand(server.getConsoleSender(), "/superbow");
        server.dispatchCommand(server.getConsoleSender(), "/lightningstaff");
        assertEquals(List.of("\u00a7cConsole can't use this command! Sorry!", "\u00a7cConsole can't use this command! Sorry!"),
                server.getConsoleSender().getMessages().subList(3, 5));
        Player steve = server.addPlayer("Steve", "goditems.lightninggive");
        server.dispatchCommand(steve, "/superbow");
        assertNull(steve.getInventory().getItem(0));
        Player alex = server.addPlayer("Alex", "goditems.superbowgive");
        server.dispatchCommand(alex, "/lightningstaff");
        assertNull(alex.getInventory().getItem(0));
        assertEquals(List.of(NO_PERMISSION), steve.getMessages());
        assertEquals(List.of(NO_PERMISSION), alex.getMessages());
    }

    @Test
    void superbowArrowExplodesOnlyFromAPlayerHoldingIt() {
        Player steve = armed("Steve");
        hit(steve);
        assertEquals(List.of("explosion at 5 64 5 power 4.0"), world.getHappenings());
        steve.getInventory().setHeldItemSlot(1);
        hit(steve);
        hit(new Entity(steve.getLocation()));
        server.getPluginManager().callEvent(new ProjectileHitEvent(steve));
        assertEquals(1, world.getHappenings().size());
    }

    @Test
    void explosionFlingsEachBlockAsFallingBlockAndClearsIt() {
        List<Block> blocks = List.of(new Location(world, 0, 63, 0).getBlock(), new Location(world, 1, 62, 0).getBlock());
        server.getPluginManager().callEvent(new EntityExplodeEvent(blocks));
        assertEquals(2, world.getFallingBlocks().size());
        for (int i = 0; i < blocks.size(); i++) {
            FallingBlock falling = world.getFallingBlocks().get(i);
            assertEquals(blocks.get(i).getLocation(), falling.getLocation());
            assertEquals(Material.STONE, falling.getType());
            assertFalse(falling.getDropItem());
            Vector v = falling.getVelocity();
            assertTrue(v.x() >= -2 && v.x() < 3 && v.y() >= -3 && v.y() < 4 && v.z() >= -2.5 && v.z() < 3.5, v.toString());
            assertEquals(Material.AIR, blocks.get(i).getType());
        }
    }

    @Test
    void clickGuardCancelsEachItemWithoutItsOwnPermission() {
        Player steve = armed("Steve");
        assertTrue(click(steve, 0));
        assertTrue(click(steve, 1));
        assertEquals(List.of("\u00a74You do not have permission to craft Superbow!",
                "\u00a74You do not have permission to craft Lightning Staff!"), steve.getMessages());

        Player alex = armed("Alex", "goditems.craftbow");
        assertFalse(click(alex, 0));
        assertTrue(click(alex, 1));
        // Unlike 002, this checks that Alex is told only about the staff and gets no line for the
        // bow he may craft.
        assertEquals(List.of("\u00a74You do not have permission to craft Lightning Staff!"), alex.getMessages());
        Player allowed = armed("Ann", "goditems.craftbow", "goditems.craftlightning");
        assertFalse(click(allowed, 0));
        assertFalse(click(allowed, 1));
        assertFalse(click(allowed, 2));
    }

    @Test
    void lightningStaffRightClickBlowsUpAndStrikesTheBlockLookedAt() {
        Player steve = armed("Steve");
        steve.setTargetBlock(new Location(world, 9, 63, 9).getBlock());
        server.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
        assertTrue(world.getHappenings().isEmpty());
        steve.getInventory().setHeldItemSlot(1);
        server.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK));
        assertEquals(List.of("explosion at 9 63 9 power 4.0", "lightning at 9 63 9"), world.getHappenings());
    }

    @Test
    void mortarGivesTheAirStrikeAndRefusesTheConsole() {
        // Steve has no permissions, yet the test expects /mortar to give him the Air Strike.
        Player steve = server.addPlayer("Steve");
        server.dispatchCommand(steve, "/mortar");
        ItemMeta airStrike = steve.getInventory().getItem(0).getItemMeta();
        assertEquals(Material.SPONGE, steve.getInventory().getItem(0).getType());
        assertEquals("\u00a79\u00a7lAir Strike", airStrike.getDisplayName());
        assertEquals(List.of("\u00a76Place It!"), airStrike.getLore());
        server.dispatchCommand(server.getConsoleSender(), "/mortar");
        // Index 3 expects the refusal as the first console line after those logged at enable.
        assertEquals("\u00a7cConsole can't use this command! Sorry!", server.getConsoleSender().getMessages().get(3));
    }

    @Test
    void buttonSetsOffEachPlantedMortarThenTellsNoneIsPlanted() {
        Player steve = server.addPlayer("Steve");
        server.dispatchCommand(steve, "/mortar");
        // Each block is turned into sponge before its place event is fired. Steve places it while
        // holding the Air Strike from slot 0.
        List<Location> planted = List.of(new Location(world, 4, 64, 4), new Location(world, 6, 64, 6));
        for (Location place : planted) {
            place.getBlock().setType(Material.SPONGE);
            server.getPluginManager().callEvent(new BlockPlaceEvent(place.getBlock(), steve));
        }
        // Map equality requires one entry for Steve, listing both locations in the order they were
        // placed.
        assertEquals(Map.of(steve, planted), main.mortar);
        // Each placement gets one "Mortar Planted!" line.
        assertEquals(List.of("\u00a7cMortar Planted!", "\u00a7cMortar Planted!"), steve.getMessages());
        // After planting, the test expects the Button, a lever, in slot 1.
        ItemStack button = steve.getInventory().getItem(1);
        assertEquals(Material.LEVER, button.getType());
        assertEquals("\u00a7c\u00a7lButton", button.getItemMeta().getDisplayName());

        // Clearing the log first means the next assertion sees only what the button press causes.
        world.getHappenings().clear();
        steve.getInventory().setHeldItemSlot(1);
        PlayerInteractEvent press = new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR);
        server.getPluginManager().callEvent(press);
        // The press itself must be cancelled by the listener.
        assertTrue(press.isCancelled());
        // Each planted spot, in planting order, must log an explosion, a lightning strike and its
        // block set to air; two spots give six entries.
        assertEquals(List.of("explosion at 4 64 4 power 4.0", "lightning at 4 64 4", "block set at 4 64 4: AIR",
                "explosion at 6 64 6 power 4.0", "lightning at 6 64 6", "block set at 6 64 6: AIR"), world.getHappenings());
        // Afterwards the map is empty and slots 1 and 2 are empty, so no Button is left behind
        // after two plantings.
        assertTrue(main.mortar.isEmpty());
        assertNull(steve.getInventory().getItem(1));
        assertNull(steve.getInventory().getItem(2));

        // The Button is given back; a press with nothing planted must send "No Bomb planted!" as
        // Steve's third line and add nothing to the log, leaving six entries.
        steve.getInventory().addItem(button);
        server.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
        assertEquals("\u00a7cNo Bomb planted!", steve.getMessages().get(2));
        assertEquals(6, world.getHappenings().size());

        // A plain sponge without the Air Strike name, placed by Alex, must record nothing and give
        // him no Button.
        Player alex = server.addPlayer("Alex");
        alex.getInventory().addItem(new ItemStack(Material.SPONGE));
        Block sponge = new Location(world, 2, 64, 2).getBlock();
        sponge.setType(Material.SPONGE);
        server.getPluginManager().callEvent(new BlockPlaceEvent(sponge, alex));
        assertTrue(main.mortar.isEmpty());
        assertNull(alex.getInventory().getItem(1));
    }
}

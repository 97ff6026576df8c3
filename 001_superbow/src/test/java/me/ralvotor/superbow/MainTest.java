/*
 * Tests the Superbow plug-in against the test Server: each test gets a new server with the plug-in
 * enabled from plugin.yml, then drives it with typed command lines and with events fired through
 * the plugin manager. Results are read back from inventories, recorded messages, the console log
 * and the world's lists of happenings and falling blocks. The tests cover setup at enable time,
 * the /superbow command with and without permission or a target name, arrow hits that explode, and
 * explosions that turn blocks into falling blocks.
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
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainTest {
    /**
     * JUnit Jupiter makes a new test instance for each test method, so each test gets its own
     * server, players, recipes and world.
     */
    private final Server server = new Server();
    private World world;

    @BeforeEach
    void enable() throws Exception {
        // The server registers the commands declared in plugin.yml and calls onEnable, so this
        // must run before any dispatchCommand; otherwise each command would answer as unknown.
        server.loadPlugin();
        world = server.getWorld();
    }

    /**
     * The tests expect the bow given by /superbow to land in slot 0 of an empty inventory.
     */
    private ItemStack slot0(Player player) {
        return player.getInventory().getItem(0);
    }

    @Test
    void enableBindsCommandAndListenerAndAddsRecipe() {
        // Index 1 of the console log is where the test expects the enable notice.
        assertEquals("\u00a79Superbow Plugin enabled", server.getConsoleSender().getMessages().get(1));
        // The test expects one listener, so every event handler used by the later tests must sit
        // on that single object.
        assertEquals(1, server.getPluginManager().getListeners().size());
        ShapedRecipe recipe = server.getRecipes().get(0);
        // Read with the key below: rows "prs", "rds", "prs" give a diamond block in the centre,
        // string down the right column, rods above, below and left of the centre, and powder in
        // the two left corners.
        assertArrayEquals(new String[] { "prs", "rds", "prs" }, recipe.getShape());
        assertEquals(Map.of('p', Material.BLAZE_POWDER, 'r', Material.BLAZE_ROD, 's', Material.STRING,
                'd', Material.DIAMOND_BLOCK), recipe.getIngredientMap());
        Player steve = server.addPlayer("Steve", "superbow.use");
        server.dispatchCommand(steve, "/superbow");
        // Comparing with the bow the command gave ties the crafted result to the commanded item.
        assertEquals(slot0(steve), recipe.getResult());
    }

    @Test
    void superbowGoesToTheSenderWithItsEnchantments() {
        Player steve = server.addPlayer("Steve", "superbow.use");
        server.dispatchCommand(steve, "/superbow");
        assertEquals(Material.BOW, slot0(steve).getType());
        assertEquals("\u00a7b\u00a7lSuperbow", slot0(steve).getItemMeta().getDisplayName());
        // Map equality means the bow must have these four enchantments at exactly these levels and
        // no others.
        assertEquals(Map.of(Enchantment.ARROW_INFINITE, 1, Enchantment.ARROW_FIRE, 2, Enchantment.ARROW_DAMAGE, 5,
                Enchantment.DURABILITY, 5), slot0(steve).getEnchantments());
        assertEquals(List.of("\u00a7d\u00a7lEnjoy you Superbow!"), steve.getMessages());

        // Alex has no permissions, so the test expects no bow and no reply of any kind.
        Player alex = server.addPlayer("Alex");
        server.dispatchCommand(alex, "/superbow");
        assertNull(slot0(alex));
        assertTrue(alex.getMessages().isEmpty());
        // The test expects the console's log to reach exactly three lines after this dispatch.
        server.dispatchCommand(server.getConsoleSender(), "/superbow");
        assertEquals(3, server.getConsoleSender().getMessages().size());
    }

    @Test
    void superbowNameGoesToThatOnlinePlayer() {
        Player steve = server.addPlayer("Steve", "superbow.use");
        Player alex = server.addPlayer("Alex");
        // With a name argument the bow goes to the named player, and the sender's slot 0 stays
        // empty.
        server.dispatchCommand(steve, "/superbow Alex");
        assertNull(slot0(steve));
        server.dispatchCommand(steve, "/superbow");
        // The bow given to a named player must equal the one the sender gets for himself.
        assertEquals(slot0(steve), slot0(alex));

        server.dispatchCommand(steve, "/superbow Nobody");
        // Index 2 expects the offline notice as the third line Steve receives, after the lines
        // from his two earlier commands.
        assertEquals("\u00a74Player is offline", steve.getMessages().get(2));
    }

    @Test
    void superbowArrowExplodesWhereItLands() {
        Player steve = server.addPlayer("Steve", "superbow.use");
        Player alex = server.addPlayer("Alex");
        server.dispatchCommand(steve, "/superbow Alex");
        // Alex holds the bow from slot 0, so his arrow landing at 5 64 5 must log one explosion of
        // power 4.0 at that spot.
        server.getPluginManager().callEvent(new ProjectileHitEvent(new Arrow(new Location(world, 5, 64, 5), alex)));
        assertEquals(List.of("explosion at 5 64 5 power 4.0"), world.getHappenings());

        // A bow with the display name "Bow", held in slot 1, has a name but the wrong one, so the
        // second hit must leave the log at one entry.
        ItemStack plainBow = new ItemStack(Material.BOW);
        ItemMeta meta = plainBow.getItemMeta();
        meta.setDisplayName("Bow");
        plainBow.setItemMeta(meta);
        alex.getInventory().addItem(plainBow);
        alex.getInventory().setHeldItemSlot(1);
        server.getPluginManager().callEvent(new ProjectileHitEvent(new Arrow(new Location(world, 1, 64, 1), alex)));
        assertEquals(1, world.getHappenings().size());
    }

    @Test
    void otherProjectilesAndShootersHoldingNoNamedItemDoNothing() {
        Player steve = server.addPlayer("Steve");
        Location landed = new Location(world, 5, 64, 5);
        // These lines cover, in order, a projectile that is not an arrow, an arrow from an entity
        // that is not a player, a player holding nothing, and a player holding an unnamed bow;
        // none of them may explode.
        server.getPluginManager().callEvent(new ProjectileHitEvent(new Entity(landed)));
        server.getPluginManager().callEvent(new ProjectileHitEvent(new Arrow(landed, new Entity(landed))));
        server.getPluginManager().callEvent(new ProjectileHitEvent(new Arrow(landed, steve)));
        steve.getInventory().addItem(new ItemStack(Material.BOW));
        server.getPluginManager().callEvent(new ProjectileHitEvent(new Arrow(landed, steve)));
        assertTrue(world.getHappenings().isEmpty());
    }

    @Test
    void explosionFlingsEachBlockAsFallingBlockAndClearsIt() {
        // Two blocks at different heights of the flat world, both expected to be stone before the
        // explosion.
        List<Block> blocks = List.of(new Location(world, 0, 63, 0).getBlock(), new Location(world, 1, 62, 0).getBlock());
        server.getPluginManager().callEvent(new EntityExplodeEvent(blocks));
        assertEquals(2, world.getFallingBlocks().size());
        for (int i = 0; i < blocks.size(); i++) {
            FallingBlock falling = world.getFallingBlocks().get(i);
            assertEquals(blocks.get(i).getLocation(), falling.getLocation());
            assertEquals(Material.STONE, falling.getType());
            assertFalse(falling.getDropItem());
            Vector v = falling.getVelocity();
            // Ranges are used because the test does not fix how the velocity is chosen: x may lie
            // in [-2, 3), y in [-3, 4) and z in [-2.5, 3.5); on failure the vector is printed.
            assertTrue(v.x() >= -2 && v.x() < 3 && v.y() >= -3 && v.y() < 4 && v.z() >= -2.5 && v.z() < 3.5, v.toString());
            // After it is flung, each source block must be air.
            assertEquals(Material.AIR, blocks.get(i).getType());
        }
    }
}

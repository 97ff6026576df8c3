// Stand-in for the Bukkit API: one flat world, stone below y 64 and air above until set. What it
// does (explosions, lightning, falling blocks, blocks set) is recorded and printed, with no physics.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.FallingBlock;

public class World {
    private final Map<Location, Material> blocks = new HashMap<>();
    private final List<String> happenings = new ArrayList<>();
    private final List<FallingBlock> fallingBlocks = new ArrayList<>();

    public Material getType(Location location) {
        return blocks.getOrDefault(location, location.y() < 64 ? Material.STONE : Material.AIR);
    }

    public void setType(Location location, Material type) {
        blocks.put(location, type);
        record("block set at " + location + ": " + type);
    }

    public void createExplosion(Location location, float power) {
        record("explosion at " + location + " power " + power);
    }

    public void strikeLightning(Location location) {
        record("lightning at " + location);
    }

    public FallingBlock spawnFallingBlock(Location location, Material type, byte data) {
        FallingBlock block = new FallingBlock(location, type);
        fallingBlocks.add(block);
        return block;
    }

    public void record(String happening) {
        happenings.add(happening);
        System.out.println(happening);
    }

    public List<String> getHappenings() {
        return happenings;
    }

    public List<FallingBlock> getFallingBlocks() {
        return fallingBlocks;
    }
}

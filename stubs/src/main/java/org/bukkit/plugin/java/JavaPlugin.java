// Stand-in for the Bukkit API: the base of a plug-in's main class, which the server creates and
// enables.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public class JavaPlugin {

    public void onEnable() {
    }

    /** The command of that name declared in plugin.yml, or null. */
    public Command getCommand(String name) {
        return Bukkit.getServer().getPluginCommand(name);
    }
}

// Stand-in for the Bukkit API: called members only.
package org.bukkit.plugin.java

import java.io.File
import java.util.logging.Logger
import org.bukkit.Server
import org.bukkit.command.PluginCommand

abstract class JavaPlugin {
    lateinit var server: Server
    lateinit var dataFolder: File
    /**
     * A plain JDK logger; Bukkit's PluginLogger prefixes the plugin name.
     */
    val logger: Logger = Logger.getLogger(javaClass.simpleName)
    val commands = mutableMapOf<String, PluginCommand>()
    var isEnabled = false

    open fun onEnable() {}

    open fun onDisable() {}

    fun getCommand(name: String): PluginCommand? = commands[name]
}

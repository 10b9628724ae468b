// Stand-in for a Minecraft server's console.
package standin

import java.io.File
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.Server
import org.bukkit.World
import org.bukkit.command.CommandSender
import org.bukkit.command.PluginCommand
import org.bukkit.entity.EnderSignal
import org.bukkit.event.entity.EntitySpawnEvent
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

/** Loads the plug-in as a server does, with its data in root/plugins/<name>. */
fun load(root: File): JavaPlugin {
    val server = Server(listOf("world", "world_nether", "world_the_end").map(::World))
    // Reassigned on each load; Bukkit.setServer throws once a server is set.
    Bukkit.server = server
    val description: Map<String, Any> = Yaml().load(JavaPlugin::class.java.getResourceAsStream("/plugin.yml"))
    val plugin = Class.forName(description["main"] as String).getDeclaredConstructor().newInstance() as JavaPlugin
    plugin.server = server
    plugin.dataFolder = File(root, "plugins/${description["name"]}")
    (description["commands"] as Map<*, *>).keys.forEach { plugin.commands[it as String] = PluginCommand() }
    // Exceptions from onEnable reach the caller here; Bukkit's loader catches and logs them.
    server.pluginManager.enablePlugin(plugin)
    return plugin
}

/** Spawns an Eye of Ender and returns where it flies. */
fun throwEye(server: Server, at: Location): Location {
    val signal = object : EnderSignal {
        override val location = at
        override var targetLocation = at
    }
    server.pluginManager.callEvent(EntitySpawnEvent(signal))
    return signal.targetLocation
}

fun main() {
    val plugin = load(File("."))
    val console = object : CommandSender {
        override fun sendMessage(message: String) = println(message.replace(Regex("§."), ""))

        override fun hasPermission(permission: String) = true
    }
    for (line in generateSequence(::readLine)) {
        val words = line.split(" ")
        when (words[0]) {
            "throw" -> println("The eye flies to " + throwEye(plugin.server, Location(Bukkit.getWorld(words[4])!!, words[1].toDouble(), words[2].toDouble(), words[3].toDouble())))
            "tab" -> println(plugin.getCommand(words[1])?.tabComplete(console, words[1], words.drop(2).toTypedArray()))
            else -> plugin.getCommand(words[0])?.execute(console, words[0], words.drop(1).toTypedArray()) ?: println("Unknown command.")
        }
    }
    plugin.server.pluginManager.disablePlugin(plugin)
}

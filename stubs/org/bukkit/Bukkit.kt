// Stand-in for the Bukkit API: called members only.
package org.bukkit

import kotlin.math.floor

data class World(val name: String)

data class Location(val world: World, val x: Double, val y: Double, val z: Double) {
    val blockX: Int get() = floor(x).toInt()
    val blockY: Int get() = floor(y).toInt()
    val blockZ: Int get() = floor(z).toInt()

    fun distanceSquared(other: Location): Double {
        require(other.world == world)
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z)
    }
}

class Server(val worlds: List<World>) {
    val pluginManager = org.bukkit.plugin.PluginManager()
}

object Bukkit {
    lateinit var server: Server

    fun getWorlds(): List<World> = server.worlds

    /**
     * Names must match exactly here; CraftBukkit looks worlds up ignoring case.
     */
    fun getWorld(name: String): World? = server.worlds.find { it.name == name }
}

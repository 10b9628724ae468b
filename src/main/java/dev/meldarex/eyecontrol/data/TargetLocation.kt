/*
 * Stored target row; toBukkit gives null when no loaded world has the stored name.
 */
package dev.meldarex.eyecontrol.data

import org.bukkit.Bukkit
import org.bukkit.Location

data class TargetLocation(val name: String, val world: String, val x: Double, val y: Double, val z: Double) {
    fun toBukkit(): Location? = Bukkit.getWorld(world)?.let { Location(it, x, y, z) }
}

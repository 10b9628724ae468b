// Stand-in for the Bukkit API: called members only.
package org.bukkit.entity

import org.bukkit.Location
import org.bukkit.World
import org.bukkit.command.CommandSender

interface Entity {
    val location: Location
    val world: World get() = location.world
}

interface Player : Entity, CommandSender

interface EnderSignal : Entity {
    var targetLocation: Location
}

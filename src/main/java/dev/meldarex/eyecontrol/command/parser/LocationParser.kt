/*
 * Turns add-command arguments into a Location or a CommandResult error. One argument takes the
 * player's position, and four or five take explicit coordinates. Any other count is a usage error.
 */
package dev.meldarex.eyecontrol.command.parser

import dev.meldarex.eyecontrol.command.CommandResult
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

object LocationParser {
    /** Reads `<name> [x y z] [world]`; without a world, the player's own is taken. */
    fun parseAddLocation(sender: CommandSender, args: Array<String>): CommandResult {
        if (args.size == 1) {
            return if (sender is Player) CommandResult.Success(sender.location) else CommandResult.Error.ConsoleLocationRequired
        }
        if (args.size != 4 && args.size != 5) {
            return CommandResult.Error.InvalidUsage("/eyecontrol add <name> [x y z] [world]")
        }
        // Stops at the first non-number and reports that token, so 'abc' in '1 abc 3' fails before
        // the world is checked.
        val coordinates = args.slice(1..3).map { it.toDoubleOrNull() ?: return CommandResult.Error.InvalidCoordinates(it) }
        val world = when {
            // An explicit world wins over the player's own, even when the sender is a player.
            args.size == 5 -> Bukkit.getWorld(args[4]) ?: return CommandResult.Error.WorldNotFound(args[4])
            sender is Player -> sender.world
            else -> return CommandResult.Error.ConsoleWorldRequired
        }
        return CommandResult.Success(Location(world, coordinates[0], coordinates[1], coordinates[2]))
    }
}

/*
 * Handles the add subcommand. The first argument is the target name, and LocationParser turns the
 * sender and arguments into either a Location or a typed error. A location is stored through
 * TargetService and echoed as block coordinates, while each error variant gets its own red
 * message. Tab completion offers the player's own block coordinates for x, y and z, and loaded
 * world names for the fifth argument.
 */
package dev.meldarex.eyecontrol.command.impl

import dev.meldarex.eyecontrol.command.CommandResult
import dev.meldarex.eyecontrol.command.SubCommand
import dev.meldarex.eyecontrol.command.parser.LocationParser
import dev.meldarex.eyecontrol.service.TargetService
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

class AddCommand(private val targetService: TargetService) : SubCommand {
    override val name: String = "add"
    override val description: String = "Saves an eye target location."
    override val usage: String = "/eyecontrol add <name> [x y z] [world]"
    override val permissions: List<String> = listOf("eyecontrol.add", "eyecontrol.admin")

    override fun execute(sender: CommandSender, args: Array<String>) {
        // Without a name there is nothing to parse, so usage is shown before the parser runs.
        if (args.isEmpty()) {
            sender.sendMessage("§cUsage: $usage")
            return
        }

        val targetName = args[0]
        when (val result = LocationParser.parseAddLocation(sender, args)) {
            is CommandResult.Success<*> -> {
                // Success is matched with a star projection, so its data is cast here; a payload
                // that is not a Location would throw.
                val loc = result.data as Location
                targetService.addTarget(targetName, loc)
                sender.sendMessage("§aTarget '$targetName' saved at (${loc.blockX}, ${loc.blockY}, ${loc.blockZ}) in '${loc.world.name}'!")
            }
            is CommandResult.Error.InvalidUsage -> sender.sendMessage("§cUsage: ${result.usage}")
            is CommandResult.Error.WorldNotFound -> sender.sendMessage("§cWorld '${result.worldName}' does not exist.")
            is CommandResult.Error.InvalidCoordinates -> sender.sendMessage("§cInvalid coordinate: '${result.invalidInput}'. Must be a number.")
            is CommandResult.Error.ConsoleLocationRequired -> sender.sendMessage("§cConsole must specify coordinates and world: /eyecontrol add <name> <x> <y> <z> <world>")
            is CommandResult.Error.ConsoleWorldRequired -> sender.sendMessage("§cConsole must specify a world: /eyecontrol add <name> <x> <y> <z> <world>")
        }
    }

    override fun tabComplete(sender: CommandSender, args: Array<String>): List<String> {
        val playerLoc = (sender as? Player)?.location
        return when (args.size) {
            // The name is free-form, so only a placeholder is offered, and only while it still
            // matches what was typed.
            1 -> listOf("<name>").filter { it.startsWith(args[0], ignoreCase = true) }
            // Coordinate slots ignore the typed prefix. A player at (12.7, 64.0, -3.2) is offered
            // 12, 64 and -4, because block coordinates round down. A console gets the
            // placeholders.
            2 -> listOf(playerLoc?.blockX?.toString() ?: "<x>")
            3 -> listOf(playerLoc?.blockY?.toString() ?: "<y>")
            4 -> listOf(playerLoc?.blockZ?.toString() ?: "<z>")
            5 -> Bukkit.getWorlds().map { it.name }.filter { it.startsWith(args[4], ignoreCase = true) }
            else -> emptyList()
        }
    }
}

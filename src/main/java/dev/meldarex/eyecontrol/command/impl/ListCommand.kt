/*
 * Lists saved targets for one world. An explicit first argument names the world; otherwise a
 * player's current world is used, and a console without an argument gets an error. Matching
 * targets come from TargetService and are printed one per line.
 */
package dev.meldarex.eyecontrol.command.impl

import dev.meldarex.eyecontrol.command.SubCommand
import dev.meldarex.eyecontrol.service.TargetService
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import kotlin.math.floor

class ListCommand(private val targetService: TargetService) : SubCommand {
    override val name: String = "list"
    override val description: String = "Displays all saved eye targets in your current world."
    override val usage: String = "/eyecontrol list"
    override val permissions: List<String> = listOf("eyecontrol.list", "eyecontrol.admin")

    override fun execute(sender: CommandSender, args: Array<String>) {
        // The argument takes priority over the player's own world, so players can list targets in
        // other worlds as well.
        val worldName = if (args.isNotEmpty()) {
            args[0]
        } else if (sender is Player) {
            sender.world.name
        } else {
            sender.sendMessage("§cConsole must specify a world name: /eyecontrol list <world>")
            return
        }

        val targets = targetService.getTargetsByWorld(worldName)
        // No world lookup is done, so an unknown world name also ends up in this branch.
        if (targets.isEmpty()) {
            sender.sendMessage("§eNo targets set for this world.")
        } else {
            sender.sendMessage("§aSaved Eye Targets:")
            targets.forEach {
                // Only X and Z are printed, as block coordinates rounded down, so -3.9 shows as -4.
                sender.sendMessage(" §7- §f${it.name} §7(X: ${floor(it.x).toInt()}, Z: ${floor(it.z).toInt()})")
            }
        }
    }
}

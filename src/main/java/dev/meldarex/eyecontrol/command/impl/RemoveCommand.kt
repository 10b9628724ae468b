/*
 * Deletes a stored target by name through TargetService and completes names from all saved
 * targets.
 */
package dev.meldarex.eyecontrol.command.impl

import dev.meldarex.eyecontrol.command.SubCommand
import dev.meldarex.eyecontrol.service.TargetService
import org.bukkit.command.CommandSender

class RemoveCommand(private val targetService: TargetService) : SubCommand {
    override val name: String = "remove"
    override val description: String = "Deletes a saved eye target."
    override val usage: String = "/eyecontrol remove <name>"
    override val permissions: List<String> = listOf("eyecontrol.remove", "eyecontrol.admin")

    override fun execute(sender: CommandSender, args: Array<String>) {
        // Arguments after the first are ignored.
        val targetName = args.firstOrNull() ?: return sender.sendMessage("§cUsage: $usage")
        // Case handling rests in TargetService; the test shows 'SPAWN' removing a target listed as
        // 'spawn'.
        sender.sendMessage(if (targetService.removeTarget(targetName)) "§aTarget '$targetName' removed." else "§cNo target named '$targetName' exists.")
    }

    override fun tabComplete(sender: CommandSender, args: Array<String>): List<String> =
        if (args.size == 1) targetService.getAllTargets().map { it.name }.filter { it.startsWith(args[0], ignoreCase = true) } else emptyList()
}

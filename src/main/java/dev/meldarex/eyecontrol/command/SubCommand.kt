/*
 * Contract for each /eyecontrol subcommand; args exclude the subcommand's own name, and completion
 * defaults to no suggestions.
 */
package dev.meldarex.eyecontrol.command

import org.bukkit.command.CommandSender

interface SubCommand {
    val name: String
    val description: String
    val usage: String
    val permissions: List<String>

    fun execute(sender: CommandSender, args: Array<String>)

    fun tabComplete(sender: CommandSender, args: Array<String>): List<String> = emptyList()
}

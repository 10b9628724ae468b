/*
 * Keeps subcommands in a name-keyed map in registration order. Running and completing a subcommand
 * both require the sender to hold at least one of its permissions. A missing or unknown first
 * argument prints help listing every subcommand, whatever the sender's permissions.
 */
package dev.meldarex.eyecontrol.command

import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.command.TabCompleter

/** Hands /eyecontrol to the subcommand that its first argument names, with the arguments after that name. */
class CommandRouter : CommandExecutor, TabCompleter {
    /**
     * Registering the same name again replaces the subcommand but keeps its first position.
     */
    private val subcommands = linkedMapOf<String, SubCommand>()

    fun registerSubcommand(subcommand: SubCommand) {
        subcommands[subcommand.name] = subcommand
    }

    /**
     * An empty permissions list locks everyone out.
     */
    private fun mayUse(sender: CommandSender, subcommand: SubCommand) = subcommand.permissions.any { sender.hasPermission(it) }

    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        val subcommand = args.firstOrNull()?.let { subcommands[it] }
        if (subcommand == null) {
            sender.sendMessage("§6EyeControl commands:")
            subcommands.values.forEach { sender.sendMessage(" §e${it.usage} §7- ${it.description}") }
        } else if (!mayUse(sender, subcommand)) {
            sender.sendMessage("§cYou do not have permission to use this command.")
        } else {
            subcommand.execute(sender, args.drop(1).toTypedArray())
        }
        // Always true, so Bukkit never echoes the plugin.yml usage.
        return true
    }

    override fun onTabComplete(sender: CommandSender, command: Command, alias: String, args: Array<out String>): List<String> {
        if (args.size <= 1) {
            // Names match by prefix and case-sensitively; an empty partial, as from tab on "",
            // offers every permitted name.
            return subcommands.values.filter { mayUse(sender, it) && it.name.startsWith(args.firstOrNull() ?: "") }.map { it.name }
        }
        val subcommand = subcommands[args[0]]?.takeIf { mayUse(sender, it) } ?: return emptyList()
        return subcommand.tabComplete(sender, args.drop(1).toTypedArray())
    }
}

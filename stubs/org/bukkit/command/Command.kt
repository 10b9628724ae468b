// Stand-in for the Bukkit API: called members only.
package org.bukkit.command

interface CommandSender {
    fun sendMessage(message: String)

    fun hasPermission(permission: String): Boolean
}

interface CommandExecutor {
    fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean
}

interface TabCompleter {
    fun onTabComplete(sender: CommandSender, command: Command, alias: String, args: Array<out String>): List<String>?
}

abstract class Command

class PluginCommand : Command() {
    private var executor: CommandExecutor? = null
    var tabCompleter: TabCompleter? = null

    fun setExecutor(executor: CommandExecutor?) {
        this.executor = executor
    }

    /**
     * Unlike Bukkit, this skips the enabled and permission checks and sends no usage message on
     * false.
     */
    fun execute(sender: CommandSender, label: String, args: Array<String>) = executor?.onCommand(sender, this, label, args)

    fun tabComplete(sender: CommandSender, alias: String, args: Array<String>) = tabCompleter?.onTabComplete(sender, this, alias, args)
}

/*
 * Starts and stops the plugin. On enable it opens the database, builds the repository and service
 * on that one manager, and hands the service to the signal listener and to the add, remove and
 * list subcommands. One router acts as both executor and tab completer for the eyecontrol command.
 * On disable the connection is closed if a manager was created.
 */
package dev.meldarex.eyecontrol

import dev.meldarex.eyecontrol.command.CommandRouter
import dev.meldarex.eyecontrol.command.impl.AddCommand
import dev.meldarex.eyecontrol.command.impl.ListCommand
import dev.meldarex.eyecontrol.command.impl.RemoveCommand
import dev.meldarex.eyecontrol.data.DatabaseManager
import dev.meldarex.eyecontrol.data.TargetRepository
import dev.meldarex.eyecontrol.listener.SignalListener
import dev.meldarex.eyecontrol.service.TargetService
import org.bukkit.plugin.java.JavaPlugin

class EyeControl : JavaPlugin() {

    /**
     * Nullable so onDisable can tell whether a manager exists; it is assigned before connect, so
     * it is non-null even when connecting fails.
     */
    private var dbManager: DatabaseManager? = null

    override fun onEnable() {
        // 1. Initialize Database
        dbManager = DatabaseManager(dataFolder)
        try {
            dbManager!!.connect()
        } catch (e: Exception) {
            logger.severe("Failed to initialize database connection! Disabling plugin.")
            e.printStackTrace()
            // A failed connect disables the plugin and returns before any listener or command is
            // registered, so nothing can reach an unconnected database.
            server.pluginManager.disablePlugin(this)
            return
        }

        // 2. Initialize Layers (Dependency Injection)
        val repository = TargetRepository(dbManager!!)
        val service = TargetService(repository)

        // 3. Register Event Listeners
        server.pluginManager.registerEvents(SignalListener(service), this)

        // 4. Register Commands
        val router = CommandRouter()
        router.registerSubcommand(AddCommand(service))
        router.registerSubcommand(RemoveCommand(service))
        router.registerSubcommand(ListCommand(service))

        // A missing command entry only logs an error; the listener stays registered and the plugin
        // still reports success.
        getCommand("eyecontrol")?.apply {
            setExecutor(router)
            tabCompleter = router
        } ?: logger.severe("Command 'eyecontrol' not found in plugin.yml!")

        logger.info("EyeControl enabled successfully.")
    }

    override fun onDisable() {
        // Close the database connection if it was created
        dbManager?.let {
            try {
                it.disconnect()
            } catch (e: Exception) {
                logger.severe("Error occurred while closing database connection.")
                e.printStackTrace()
            }
        }
        logger.info("EyeControl disabled successfully.")
    }
}

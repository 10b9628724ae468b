// Stand-in for the Bukkit API: called members only.
package org.bukkit.plugin

import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin

class PluginManager {
    private val listeners = mutableListOf<Listener>()

    fun registerEvents(listener: Listener, plugin: JavaPlugin) {
        listeners += listener
    }

    /** Hands the event to each registered @EventHandler method that takes it. */
    fun callEvent(event: Any) = listeners.forEach { listener ->
        listener.javaClass.methods
            .filter { it.isAnnotationPresent(EventHandler::class.java) && it.parameterTypes.single().isInstance(event) }
            .forEach { it.invoke(listener, event) }
    }

    fun enablePlugin(plugin: JavaPlugin) {
        plugin.isEnabled = true
        // An exception from onEnable escapes here; Bukkit logs it.
        plugin.onEnable()
    }

    fun disablePlugin(plugin: JavaPlugin) {
        if (plugin.isEnabled) {
            plugin.isEnabled = false
            plugin.onDisable()
        }
    }
}

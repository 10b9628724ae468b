// Stand-in for the Bukkit API: called members only.
package org.bukkit.event

interface Listener

enum class EventPriority { HIGHEST }

/**
 * Both arguments are required, unlike Bukkit's defaults.
 */
annotation class EventHandler(val priority: EventPriority, val ignoreCancelled: Boolean)

// Stand-in for the Bukkit API: called members only.
package org.bukkit.event.entity

import org.bukkit.entity.Entity

/**
 * Not cancellable here, unlike Bukkit's event.
 */
class EntitySpawnEvent(val entity: Entity)

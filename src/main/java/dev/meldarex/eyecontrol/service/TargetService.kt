package dev.meldarex.eyecontrol.service

import dev.meldarex.eyecontrol.data.TargetLocation
import dev.meldarex.eyecontrol.data.TargetRepository
import org.bukkit.Location

/**
 * Service-Klasse, die die Geschaeftslogik fuer Ziele enthaelt.
 * Sie interagiert mit dem Repository, um Daten zu speichern oder abzurufen.
 */
class TargetService(
    private val repository: TargetRepository
) {
    /**
     * Speichert eine neue Position unter einem Namen.
     */
    fun addTarget(name: String, location: Location) {
        // Names are stored lowercase so lookups ignore case; removeTarget applies the same rule.
        val target = TargetLocation(
            name = name.lowercase(),
            world = location.world.name,
            x = location.x,
            y = location.y,
            z = location.z
        )
        repository.save(target)
    }

    /**
     * Loescht ein Ziel aus dem System.
     */
    fun removeTarget(name: String): Boolean {
        // Returns the repository's result, passed through unchanged.
        return repository.delete(name.lowercase())
    }

    /**
     * Listet alle gespeicherten Ziele auf.
     */
    fun getAllTargets(): List<TargetLocation> {
        return repository.fetchAll()
    }

    /**
     * Listet alle Ziele einer bestimmten Welt auf.
     */
    fun getTargetsByWorld(worldName: String): List<TargetLocation> {
        return repository.fetchWorld(worldName)
    }

    /**
     * Bestimmt die naechste gespeicherte Position in derselben Welt wie die aktuelle Position.
     */
    fun getNearestLocation(currentLocation: Location): Location? {
        // Only targets in the caller's world are compared, since distanceSquared across worlds is
        // invalid; entries whose toBukkit yields null are dropped, and an empty list returns null.
        return getTargetsByWorld(currentLocation.world.name)
            .mapNotNull { it.toBukkit() }
            .minByOrNull { it.distanceSquared(currentLocation) }
    }
}

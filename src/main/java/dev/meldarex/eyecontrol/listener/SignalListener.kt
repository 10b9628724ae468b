package dev.meldarex.eyecontrol.listener

import dev.meldarex.eyecontrol.service.TargetService
import org.bukkit.entity.EnderSignal
import org.bukkit.event.EventHandler
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntitySpawnEvent

/**
 * Listener, der spezifisch fuer das EnderSignal-Objekt ist.
 * Implementiert direkt das 'Listener' Interface.
 */
class SignalListener(
    private val targetService: TargetService
) : Listener {

    /**
     * HIGHEST priority runs this late among handlers, so plugins at lower priorities cannot
     * override the target; cancelled spawns are skipped.
     */
    @EventHandler(
        priority = EventPriority.HIGHEST,
        ignoreCancelled = true
    )
    fun onSignalSpawn(event: EntitySpawnEvent) {
        // Wir versuchen, das Entity direkt als EnderSignal zu casten
        val signal = event.entity as? EnderSignal ?: return

        val currentPos = signal.location
        val target = targetService.getNearestLocation(currentPos)

        if (target != null) {
            // The target is set only when a stored location exists; otherwise the signal keeps its
            // default destination.
            signal.targetLocation = target
        }
    }
}

/*
 * Owns the one SQLite connection that TargetRepository uses; connect creates the folder and the
 * targets table, and disconnect closes and clears it.
 */
package dev.meldarex.eyecontrol.data

import java.io.File
import java.sql.Connection
import java.sql.DriverManager

class DatabaseManager(private val dataFolder: File) {
    /**
     * Null before connect and after disconnect, when TargetRepository's !! throws.
     */
    var connection: Connection? = null
        private set

    /** Opens targets.db in the data folder; throws when it can't. */
    fun connect() {
        // The result is ignored; if a file occupies the path, opening the database below throws.
        dataFolder.mkdirs()
        connection = DriverManager.getConnection("jdbc:sqlite:${File(dataFolder, "targets.db").path}").apply {
            createStatement().use {
                it.executeUpdate("CREATE TABLE IF NOT EXISTS targets (name TEXT PRIMARY KEY, world TEXT NOT NULL, x REAL NOT NULL, y REAL NOT NULL, z REAL NOT NULL)")
            }
        }
    }

    fun disconnect() {
        connection?.close()
        connection = null
    }
}

/*
 * Runs SQL on the targets table over DatabaseManager's current connection. Each call prepares a
 * statement, binds values by position and closes it after use.
 */
package dev.meldarex.eyecontrol.data

import java.sql.PreparedStatement

class TargetRepository(private val databaseManager: DatabaseManager) {
    /** Replaces a target of the same name. */
    fun save(target: TargetLocation) {
        // Name is the primary key, so a row with an equal name is replaced; SQLite compares TEXT
        // case-sensitively by default.
        prepare("INSERT OR REPLACE INTO targets (name, world, x, y, z) VALUES (?, ?, ?, ?, ?)", target.name, target.world, target.x, target.y, target.z)
            .use { it.executeUpdate() }
    }

    /**
     * True only if a row had exactly this name.
     */
    fun delete(name: String): Boolean = prepare("DELETE FROM targets WHERE name = ?", name).use { it.executeUpdate() > 0 }

    fun fetchAll(): List<TargetLocation> = query(prepare("SELECT * FROM targets"))

    fun fetchWorld(worldName: String): List<TargetLocation> = query(prepare("SELECT * FROM targets WHERE world = ?", worldName))

    private fun prepare(sql: String, vararg values: Any): PreparedStatement =
        databaseManager.connection!!.prepareStatement(sql).apply { values.forEachIndexed { index, value -> setObject(index + 1, value) } }

    private fun query(statement: PreparedStatement): List<TargetLocation> = statement.use {
        it.executeQuery().use { rows ->
            generateSequence {
                if (rows.next()) TargetLocation(rows.getString("name"), rows.getString("world"), rows.getDouble("x"), rows.getDouble("y"), rows.getDouble("z")) else null
            }.toList()
        }
    }
}

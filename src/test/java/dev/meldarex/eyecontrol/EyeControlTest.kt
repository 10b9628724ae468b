package dev.meldarex.eyecontrol

import java.io.File
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.*
import org.junit.jupiter.api.io.TempDir
import standin.load
import standin.throwEye

open class Console : CommandSender {
    val messages = mutableListOf<String>()

    override fun sendMessage(message: String) {
        // Strips § color codes so assertions compare plain text.
        messages += message.replace(Regex("§."), "")
    }

    override fun hasPermission(permission: String) = true
}

class Steve(override val location: Location, private val permissions: Set<String> = setOf("eyecontrol.admin")) : Console(), Player {
    override fun hasPermission(permission: String) = permission in permissions
}

class EyeControlTest(@TempDir val root: File) {
    /**
     * Reassigned below to simulate a restart on the same data folder.
     */
    var plugin = load(root)

    private fun at(world: String, x: Double) = Location(Bukkit.getWorld(world)!!, x, 64.0, 0.5)

    private fun run(line: String, sender: Console = Console()): String {
        // "".split(" ") yields one empty argument, so run("") reaches the router's help.
        plugin.getCommand("eyecontrol")!!.execute(sender, "eyecontrol", line.split(" ").toTypedArray())
        return sender.messages.joinToString("\n")
    }

    private fun tab(line: String, sender: CommandSender = Console()) =
        plugin.getCommand("eyecontrol")!!.tabComplete(sender, "eyecontrol", line.split(" ").toTypedArray())

    @Test
    fun `targets are added, listed by world, kept over a restart and removed`() {
        // Shown coordinates are floored block numbers: -3.9 becomes -4, and 10.5 becomes 10, not
        // 11.
        assertEquals("Target 'Spawn' saved at (-4, 64, 10) in 'world'!", run("add Spawn -3.9 64 10.5 world"))
        assertEquals("Target 'home' saved at (5, 64, 0) in 'world_nether'!", run("add home", Steve(at("world_nether", 5.5))))
        assertEquals("Saved Eye Targets:\n - home (X: 5, Z: 0)", run("list", Steve(at("world_nether", 0.0))))
        plugin.server.pluginManager.disablePlugin(plugin)
        plugin = load(root)
        // The target added as 'Spawn' lists as 'spawn', and 'SPAWN' still removes it.
        assertEquals("Saved Eye Targets:\n - spawn (X: -4, Z: 10)", run("list world"))
        assertEquals("Target 'SPAWN' removed.", run("remove SPAWN"))
        assertEquals("No target named 'spawn' exists.", run("remove spawn"))
    }

    @Test
    fun `add reports each mistake`() {
        // Each line trips one LocationParser error; startsWith leaves room for the rest of each
        // message.
        mapOf(
            "add x 1 abc 3 world" to "Invalid coordinate: 'abc'",
            "add x 1 2 3 nowhere" to "World 'nowhere' does not exist",
            "add x 1 2 3" to "Console must specify a world",
            "add x" to "Console must specify coordinates",
            "add x 1 2" to "Usage: /eyecontrol add",
        ).forEach { (line, message) -> assertTrue(run(line).startsWith(message), line) }
    }

    @Test
    fun `the router checks permissions, helps and completes`() {
        run("add spawn 1 2 3 world")
        // Holds only eyecontrol.list, so remove is refused and list is its only completion.
        val lister = Steve(at("world", 0.0), setOf("eyecontrol.list"))
        assertEquals("You do not have permission to use this command.", run("remove spawn", lister))
        assertTrue(run("").contains(" /eyecontrol remove <name> - "))
        assertEquals(listOf("list"), tab("", lister))
        assertEquals(listOf("remove"), tab("re"))
        assertEquals(listOf("spawn"), tab("remove "))
        // Completing the fifth add argument offers worlds by prefix, so 'world' itself drops out.
        assertEquals(listOf("world_nether", "world_the_end"), tab("add n 1 2 3 world_"))
    }

    @Test
    fun `an eye flies to the nearest target in its own world`() {
        run("add far 100 64 0.5 world")
        run("add near 10 64 0.5 world")
        run("add nether 1 64 0.5 world_nether")
        // Only same-world targets count: 'near' (10 blocks away) beats 'far' (100), and the nether
        // target is ignored.
        assertEquals(at("world", 10.0), throwEye(plugin.server, at("world", 0.0)))
        assertEquals(at("world_the_end", 3.0), throwEye(plugin.server, at("world_the_end", 3.0)))
    }

    @Test
    fun `a data folder that can't be opened leaves the plug-in disabled`() {
        // A plain file at plugins/EyeControl takes the data folder's place, so the database cannot
        // be opened.
        File(root, "broken/plugins/EyeControl").apply { parentFile.mkdirs() }.writeText("")
        assertFalse(load(File(root, "broken")).isEnabled)
    }
}

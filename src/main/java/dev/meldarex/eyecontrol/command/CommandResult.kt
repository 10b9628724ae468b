/*
 * Outcome of parsing a command: Success carries the parsed value, and each Error case names one
 * distinct mistake, some with the offending input.
 */
package dev.meldarex.eyecontrol.command

sealed class CommandResult {
    data class Success<T>(val data: T) : CommandResult()

    sealed class Error : CommandResult() {
        data class InvalidUsage(val usage: String) : Error()
        data class WorldNotFound(val worldName: String) : Error()
        data class InvalidCoordinates(val invalidInput: String) : Error()
        object ConsoleLocationRequired : Error()
        object ConsoleWorldRequired : Error()
    }
}

@file:JvmName("UuidKt")
@file:JvmMultifileClass

package dev.meldarex.eyecontrol.libs.kotlin.uuid

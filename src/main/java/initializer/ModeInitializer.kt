/*
 * A lambda returning the EffectMode at position mode minus one: 1 gives MODE1 and 3 gives MODE3,
 * while 0 or 4 throw.
 */
package initializer

import mode.EffectMode

/** Gives the effect mode numbered [mode], counting from 1. */
class ModeInitializer(private val mode: Int) : () -> EffectMode {
    override fun invoke(): EffectMode = EffectMode.entries[mode - 1]
}

/*
 * Processor count sets the tier: 8 or more give 2, 6 give 1, and 2 give 0.
 */
package kit

/** The device's performance tier: 0 low, 1 middle, 2 high, judged by its processor count. */
object DeviceTier {
    @JvmField
    var level: Int = Runtime.getRuntime().availableProcessors().let { if (it >= 8) 2 else if (it >= 4) 1 else 0 }
}

/*
 * Returns a new array with the source's values, so later writes to either array leave the other
 * unchanged.
 */
package graphics

object FloatArrays {
    @JvmStatic
    fun copyOf(source: FloatArray): FloatArray = source.copyOf()
}

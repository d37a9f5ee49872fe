package garroza

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/** Direct, native-ordered buffer allocation. */
object NativeBuffers {

    /**
     * Allocate a direct FloatBuffer.
     * @param float_count Total number of float elements in the buffer.
     * @return A native-ordered direct FloatBuffer with capacity equal to [float_count].
     */
    @JvmStatic
    fun allocateFloatBuffer(float_count: Int): FloatBuffer =
        ByteBuffer.allocateDirect(float_count * 4)
            .order(ByteOrder.nativeOrder())
            .also {
                (it as Buffer).limit(it.capacity())
            }
            .asFloatBuffer()
}

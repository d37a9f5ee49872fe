package garroza

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/** Direct, native-ordered buffer allocation. */
object NativeBuffers {

    /**
     * Allocate a direct FloatBuffer.
     * @param floatCount Total number of float elements in the buffer.
     * @return A native-ordered direct FloatBuffer with capacity equal to [floatCount].
     */
    @JvmStatic
    fun allocateFloatBuffer(floatCount: Int): FloatBuffer =
        ByteBuffer.allocateDirect(floatCount * 4)
            .order(ByteOrder.nativeOrder())
            .also {
                (it as Buffer).limit(it.capacity())
            }
            .asFloatBuffer()
}

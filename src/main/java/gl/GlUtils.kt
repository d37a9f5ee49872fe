/*
 * OpenGL helpers: one shared identity matrix, and an error check that throws on a pending GL
 * error.
 */
package gl

import android.opengl.GLES20
import android.opengl.Matrix

object GlUtils {
    /** The identity matrix every drawable starts from. */
    @JvmField
    val BASE_MATRIX: FloatArray = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    @JvmStatic
    fun checkGlError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            // glGetError reports one pending flag per call; a code of 1280 appears in the message
            // as 0x500.
            throw RuntimeException("$op: glError 0x" + Integer.toHexString(error))
        }
    }
}

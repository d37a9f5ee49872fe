/*
 * A shared GL draw mode, a compile-time constant usable from Java and Kotlin.
 */
package graphics

import android.opengl.GLES20

object GlConstants {
    /** The quad's four corners are ordered for a triangle strip. */
    const val drawMode: Int = GLES20.GL_TRIANGLE_STRIP
}

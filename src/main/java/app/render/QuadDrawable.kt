/*
 * Draws a quad spanning -1 to 1 on both axes from four 2D corners, checking GL errors around the
 * draw call.
 */
package app.render

import android.opengl.GLES20

import java.nio.Buffer
import java.nio.FloatBuffer

import gl.GlUtils

import graphics.GlConstants

import garroza.NativeBuffers

class QuadDrawable : VertexDrawable() {
    override fun draw() {
        GlUtils.checkGlError("glDrawArrays start")
        // The vertex count is limit over coordsPerVertex: 8 floats / 2 = 4.
        GLES20.glDrawArrays(GlConstants.drawMode, 0, vertexBuffer().limit() / coordsPerVertex)
        GlUtils.checkGlError("glDrawArrays end")
    }

    /**
     * clear after put rewinds to position 0, so reads start at the first corner.
     */
    val buffer: FloatBuffer = NativeBuffers.allocateFloatBuffer(8).apply {
        put(VERTEX_COORDS)
        (this as Buffer).clear()
    }

    override fun vertexBuffer(): FloatBuffer {
        return buffer
    }

    companion object {
        val VERTEX_COORDS = floatArrayOf(-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f)
    }
}

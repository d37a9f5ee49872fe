/*
 * Shape base: subclasses supply vertices and draw; the matrix starts from GlUtils.BASE_MATRIX.
 */
package app.render

import java.nio.FloatBuffer

import gl.GlUtils

import graphics.FloatArrays

abstract class Drawable {
    abstract fun vertexBuffer(): FloatBuffer
    abstract fun draw()

    val matrix: FloatArray = FloatArrays.copyOf(GlUtils.BASE_MATRIX)
}

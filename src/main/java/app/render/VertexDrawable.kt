package app.render

/**
 * Each vertex is an (x, y) pair, so buffer length divided by this gives the vertex count.
 */
abstract class VertexDrawable : Drawable() {
    // Number of coordinates per vertex in the vertex buffer.
    val coordsPerVertex: Int = 2
}

package render.surface

import android.view.Surface
import n2.RenderConfig
import p2.Renderer

/**
 * Render target: pairs a Surface with its Renderer and config.
 *
 * [surface] is nullable because it may not be set yet.
 */
class RenderTarget() {
    /**
     * Both must be assigned before first read, or access throws.
     */
    lateinit var config: RenderConfig
    lateinit var renderer: Renderer
    var surface: Surface? = null
}

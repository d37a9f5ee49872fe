/*
 * Process-wide singleton, built together with its companion, that holds the current FaceBeauty and
 * two controllers. Each controller is created on the first access to its value, and lazy's default
 * mode synchronizes that creation.
 */
package bridge

import app.beauty.FaceBeauty
import effect.EffectController
import sdk.RenderKit

/** Joins the renderer to the face beauty it draws and the controllers that drive the SDK. */
class RenderBridge private constructor() {
    @JvmField
    var faceBeauty: FaceBeauty? = null

    @JvmField
    val aiController: Lazy<EffectController> = lazy { EffectController() }

    @JvmField
    val sdkController: Lazy<RenderKit> = lazy { RenderKit() }

    companion object {
        private val instance = RenderBridge()

        fun getInstance(): RenderBridge = instance
    }
}

/*
 * Sends one parameter to whatever SDK item the shared render queue holds at call time, or to
 * handle 0 when none exists. Strings go as strings and numbers as doubles, so 3 becomes 3.0.
 */
package param

import com.faceunity.wrapper.faceunity
import controller.EffectHolder
import loader.AssetLoader

/** Sends an effect's parameters to its item in the SDK. */
open class EffectParamSetter(val bundle: AssetLoader) {

    fun setParam(key: String, value: Any) {
        val item = EffectHolder.getInstance().requireRenderQueue.itemHandle ?: 0
        if (value is String) {
            faceunity.fuItemSetParam(item, key, value)
        } else {
            // A value that is neither a String nor a Number throws ClassCastException here.
            faceunity.fuItemSetParam(item, key, (value as Number).toDouble())
        }
    }

    fun set(key: String, value: Double) = setParam(key, value)
}

/*
 * Holds one set of Android audio settings as a value and turns its usage and content type into
 * platform AudioAttributes. equals, hashCode and toString are written out by hand over all six
 * properties, so two instances are equal exactly when every field matches, and each prints every
 * field in declaration order.
 */
package app.audio

import android.media.AudioAttributes

import androidx.annotation.RequiresApi

import java.util.Objects

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
data class AudioContextAndroid(
    val isSpeakerphoneOn: Boolean,
    val stayAwake: Boolean,
    val contentType: Int,
    val usageType: Int,
    val audioFocus: Int,
    val audioMode: Int
) {
    /**
     * Only usageType and contentType reach the attributes; speakerphone, stay-awake, focus and
     * mode are left out. It needs API 21, where AudioAttributes.Builder first exists.
     */
    @RequiresApi(21)
    fun toAudioAttributes(): AudioAttributes =
        AudioAttributes.Builder().setUsage(usageType).setContentType(contentType).build()

    override fun equals(other: Any?): Boolean {
        if (other is AudioContextAndroid) {
            return isSpeakerphoneOn == other.isSpeakerphoneOn &&
                stayAwake == other.stayAwake &&
                contentType == other.contentType &&
                usageType == other.usageType &&
                audioFocus == other.audioFocus &&
                audioMode == other.audioMode
        }
        return false
    }

    /**
     * Hashes the same six fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode() = Objects.hash(
        isSpeakerphoneOn,
        stayAwake,
        contentType,
        usageType,
        audioFocus,
        audioMode
    )

    override fun toString(): String = buildString {
        append("AudioContextAndroid(")
        append("isSpeakerphoneOn=")
        append(isSpeakerphoneOn)
        append(", ")
        append("stayAwake=")
        append(stayAwake)
        append(", ")
        append("contentType=")
        append(contentType)
        append(", ")
        append("usageType=")
        append(usageType)
        append(", ")
        append("audioFocus=")
        append(audioFocus)
        append(", ")
        append("audioMode=")
        append(audioMode)
        append(')')
    }
}

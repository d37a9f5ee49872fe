/*
 * Holds one process-wide SparseArray of Session objects keyed by int.
 */
package app.registry

import android.util.SparseArray
import session.Session

object SessionRegistry {
    @JvmField
    val cache: SparseArray<Session> = SparseArray()
}

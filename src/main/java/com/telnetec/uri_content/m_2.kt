package com.telnetec.uri_content

import android.content.ContentResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** The uri_content plug-in: the ContentResolver it reads with, and the scope its reads run in. */
class m_2 : CoroutineScope {
    @JvmField
    var c: ContentResolver? = null

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
}

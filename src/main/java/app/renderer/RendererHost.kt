/*
 * Holds renderer state: each host has an initialized flag that dispose clears, and the companion
 * holds one initCallback for a pending init reply, shared by all hosts.
 */
package app.renderer

import android.content.Context
import app.pigeon.core.ReplyWrapper

enum class RendererMode { FILL_MAX, FIT_CENTER }

class FlutterError(val code: String, override val message: String?, val details: Any?) : Throwable()

class RendererHost(val context: Context) {
    var initialized = false

    fun dispose() { initialized = false }

    companion object { var initCallback: ReplyWrapper? = null }
}

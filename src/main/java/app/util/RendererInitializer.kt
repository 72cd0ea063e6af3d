/*
 * Completes renderer initialization: start marks the host initialized and answers any pending init
 * callback with the mode, clearing it first so it fires at most once; fail answers a given reply
 * with an error.
 */
package app.util

import android.content.Context
import app.pigeon.core.ReplyWrapper
import app.renderer.FlutterError
import app.renderer.RendererHost

object RendererInitializer {
    fun start(context: Context, mode: Int, host: RendererHost) {
        host.initialized = true
        RendererHost.initCallback.also { RendererHost.initCallback = null }?.invoke(Result.success(mode))
    }

    fun fail(reply: ReplyWrapper, error: FlutterError) = reply(Result.failure(error))
}

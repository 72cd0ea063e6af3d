/*
 * Serves renderer setup messages for a RendererHost. A caseIndex of 0 starts initialization, and
 * any other value disposes the host. Initialization stores its wrapped reply in the shared static
 * RendererHost.initCallback before starting, and this handler does not send that reply itself.
 * Disposal replies at once with a list describing success or the error.
 */
package app.renderer

import android.util.Log
import app.pigeon.core.ReplyWrapper
import app.util.RendererInitializer

class RendererInitHandler(val host: RendererHost, val caseIndex: Int) :
    io.flutter.plugin.common.BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(
        message: Any?,
        reply: io.flutter.plugin.common.BasicMessageChannel.Reply<Any?>
    ) {
        when (caseIndex) {
            0 -> {
                val modeArg = (message as List<Any?>)[0] as RendererMode?
                val wrappedReply = ReplyWrapper(reply, 11)
                // A pending callback counts as initialized too, so a second request made while the
                // first is still running is rejected.
                if (host.initialized || RendererHost.initCallback != null) {
                    RendererInitializer.fail(
                        wrappedReply,
                        FlutterError("Renderer already initialized", "Renderer initialization called multiple times", null)
                    )
                } else {
                    // The callback is set before start so that any later message already sees it
                    // as non-null.
                    RendererHost.initCallback = wrappedReply

                    // 0 when no mode was requested
                    val mode = when (modeArg) {
                        RendererMode.FILL_MAX -> 1
                        RendererMode.FIT_CENTER -> 2
                        null -> 0
                    }

                    RendererInitializer.start(host.context, mode, host)
                }
            }
            else -> {
                val wrapped: List<Any?> = try {
                    host.dispose()
                    // A one-element list holding null means success.
                    listOf(null)
                } catch (exception: Throwable) {
                    // A FlutterError keeps its own code, message and details. Any other Throwable
                    // is reported by its simple class name, its toString, and its cause plus stack
                    // trace.
                    if (exception is FlutterError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(
                            exception.javaClass.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
                        )
                    }
                }
                reply.reply(wrapped)
            }
        }
    }
}

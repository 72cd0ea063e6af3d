/*
 * Wires message channels to their handlers when an engine attaches. Both renderer channels share
 * one RendererHost, so dispose clears what init set. Ten crashlytics.* channels all forward to the
 * single CrashlyticsPlugin in the crashlytics field, which callers read back.
 */
package app

import android.content.Context
import app.pigeon.core.FirebaseApiHandler
import app.renderer.RendererHost
import app.renderer.RendererInitHandler
import crashlytics.CrashlyticsPlugin
import io.flutter.plugin.common.BasicMessageChannel

class AppPlugin {
    val crashlytics = CrashlyticsPlugin()

    fun onAttachedToEngine(messenger: io.flutter.plugin.common.BinaryMessenger, context: Context) {
        fun set(name: String, handler: BasicMessageChannel.MessageHandler<Any?>) =
            BasicMessageChannel<Any?>(messenger, name).setMessageHandler(handler)
        val host = RendererHost(context)
        set("renderer.init", RendererInitHandler(host, 0))
        set("renderer.dispose", RendererInitHandler(host, 1))
        // Each handler gets its name's position in this list, so setCustomKey gets 0 and
        // setUserIdentifier gets 9; inserting or reordering names shifts every later index.
        listOf(
            "setCustomKey", "checkForUnsentReports", "crash", "deleteUnsentReports", "didCrashOnPreviousExecution",
            "recordError", "log", "sendUnsentReports", "setCrashlyticsCollectionEnabled", "setUserIdentifier"
        ).forEachIndexed { i, name -> set("crashlytics.$name", FirebaseApiHandler(crashlytics, i)) }
    }
}

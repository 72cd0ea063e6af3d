/*
 * Drives AppPlugin through the channel map: each test sends argument lists by channel name, then
 * checks the list replies or the CrashlyticsPlugin's recorded state.
 */
package app

import app.pigeon.core.RecordErrorRequest
import app.renderer.RendererMode
import org.junit.Assert.*
import org.junit.Test

class AppTest {
    val messenger = io.flutter.plugin.common.BinaryMessenger()
    val plugin = AppPlugin().apply { onAttachedToEngine(messenger, android.app.Application()) }
    val request = RecordErrorRequest("E", "r")

    /**
     * Tries the exact name first, then the crashlytics. prefix, where getValue throws for an
     * unknown name; a reply is kept only if the handler answers before onMessage returns,
     * otherwise null comes back.
     */
    fun send(name: String, vararg args: Any?): Any? {
        var reply: Any? = null
        (messenger[name] ?: messenger.getValue("crashlytics.$name")).onMessage(args.toList()) { reply = it }
        return reply
    }

    @Test fun rendererInit() {
        assertEquals(listOf(2), send("renderer.init", RendererMode.FIT_CENTER))
        assertEquals(listOf("Renderer already initialized", "Renderer initialization called multiple times", null),
            send("renderer.init", null))
    }

    @Test fun rendererDispose() {
        assertEquals(listOf(listOf(1), listOf(null), listOf(0)),
            listOf(send("renderer.init", RendererMode.FILL_MAX), send("renderer.dispose"), send("renderer.init", null)))
    }

    @Test fun recordErrorCarriesReportContext() {
        send("setUserIdentifier", "u1")
        send("setCustomKey", "screen", "cart")
        send("log", "tap")
        assertEquals(listOf(null), send("recordError", request))
        // Context set before recordError goes into the report, with keys, log and user after the
        // exception and reason.
        assertEquals(listOf("E r {screen=cart} [tap] u1"), plugin.crashlytics.sent)
    }

    @Test fun unsentReports() {
        // Collection is off, so the first report waits as unsent; sendUnsentReports moves it to
        // sent, and the second report is deleted, leaving one sent.
        send("setCrashlyticsCollectionEnabled", false)
        send("recordError", request)
        assertEquals(listOf(true), send("checkForUnsentReports"))
        send("sendUnsentReports")
        send("recordError", request)
        send("deleteUnsentReports")
        assertEquals(listOf(false), send("checkForUnsentReports"))
        assertEquals(1, plugin.crashlytics.sent.size)
    }

    @Test fun testCrash() {
        assertThrows(RuntimeException::class.java) { send("crash") }
        assertEquals(listOf(true), send("didCrashOnPreviousExecution"))
    }

    @Test fun wrongMessageTypeThrowsBeforeTheApi() {
        // The Int 1 fails the cast to String, and the empty key map shows the call never reached
        // the API.
        assertThrows(ClassCastException::class.java) { send("setCustomKey", "screen", 1) }
        assertTrue(plugin.crashlytics.keys.isEmpty())
    }
}

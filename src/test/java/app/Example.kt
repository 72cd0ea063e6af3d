/*
 * Sends one message per channel in order and prints each reply. With collection off, the report
 * waits as unsent until sendUnsentReports, so the last line shows one report: E r {} [] null.
 */
package app

import app.pigeon.core.RecordErrorRequest
import app.renderer.RendererMode

fun main() {
    val messenger = io.flutter.plugin.common.BinaryMessenger()
    val plugin = AppPlugin().apply { onAttachedToEngine(messenger, android.app.Application()) }
    for ((name, message) in listOf(
        "renderer.init" to RendererMode.FIT_CENTER, "renderer.dispose" to null,
        "crashlytics.setCrashlyticsCollectionEnabled" to false, "crashlytics.recordError" to RecordErrorRequest("E", "r"),
        "crashlytics.sendUnsentReports" to null
    )) messenger.getValue(name).onMessage(listOf(message)) { println("$name -> $it") }
    println("sent reports: ${plugin.crashlytics.sent}")
}

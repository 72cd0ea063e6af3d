/*
 * Adapts a Result into a channel reply: success gives [value], with Unit sent as null; failure
 * must be a FlutterError, and gives [code, message, details].
 */
package app.pigeon.core

import app.renderer.FlutterError
import io.flutter.plugin.common.BasicMessageChannel

class ReplyWrapper(val reply: BasicMessageChannel.Reply<Any?>, val caseIndex: Int) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) = reply.reply(
        result.fold({ listOf(it.takeIf { it != Unit }) }, { (it as FlutterError).run { listOf(code, message, details) } })
    )
}

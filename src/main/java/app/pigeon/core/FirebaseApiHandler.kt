/*
 * Forwards Flutter BasicMessageChannel messages for one Crashlytics host API call to a
 * FirebaseCrashlyticsHostApi, with caseIndex fixed at construction. Calls that take arguments read
 * them from a List message and cast each entry, so a wrong type throws ClassCastException. Each
 * call except crash gets the channel reply wrapped in a ReplyWrapper with its own integer.
 */
package app.pigeon.core

/* Passes one kind of Crashlytics host API message, chosen by caseIndex, on to the api. */
class FirebaseApiHandler(val api: FirebaseCrashlyticsHostApi, val caseIndex: Int) : io.flutter.plugin.common.BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: io.flutter.plugin.common.BasicMessageChannel.Reply<Any?>) {
        when (caseIndex) {
            0 -> {
                // Key and value are taken from list positions 0 and 1, and both must be non-null
                // Strings.
                val args = message as List<Any?>
                val keyArg = args[0] as String
                val valueArg = args[1] as String
                api.setCustomKey(keyArg, valueArg, ReplyWrapper(reply, 6))
            }
            1 -> {
                api.checkForUnsentReports(ReplyWrapper(reply, 3))
            }
            2 -> {
                // No reply is sent for this message.
                api.crash()
            }
            3 -> {
                api.deleteUnsentReports(ReplyWrapper(reply, 4))
            }
            4 -> {
                api.didCrashOnPreviousExecution(ReplyWrapper(reply, 2))
            }
            5 -> {
                // Only the first list entry is read, and further entries are ignored.
                val requestArg = (message as List<Any?>)[0] as RecordErrorRequest
                api.recordError(requestArg, ReplyWrapper(reply, 5))
            }
            6 -> {
                val messageArg = (message as List<Any?>)[0] as String
                api.log(messageArg, ReplyWrapper(reply, 0))
            }
            7 -> {
                api.sendUnsentReports(ReplyWrapper(reply, 1))
            }
            8 -> {
                val enabledArg = (message as List<Any?>)[0] as Boolean
                api.setCrashlyticsCollectionEnabled(enabledArg, ReplyWrapper(reply, 7))
            }
            else -> {
                // The else branch covers every index outside 0–8, including negative ones, so any
                // such handler routes to setUserIdentifier.
                val identifierArg = (message as List<Any?>)[0] as String
                api.setUserIdentifier(identifierArg, ReplyWrapper(reply, 8))
            }
        }
    }

}

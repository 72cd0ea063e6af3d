// Stand-in for the Crashlytics plugin and SDK, which no registry serves.
package crashlytics

import app.pigeon.core.FirebaseCrashlyticsHostApi
import app.pigeon.core.RecordErrorRequest
import app.pigeon.core.UnitCallback

class CrashlyticsPlugin : FirebaseCrashlyticsHostApi {
    val keys = linkedMapOf<String, String>()
    val log = mutableListOf<String>()
    var user: String? = null
    var collecting = true
    var crashed = false
    val unsent = mutableListOf<String>()
    val sent = mutableListOf<String>()

    private fun answer(callback: UnitCallback, work: () -> Unit) { work(); callback(Result.success(Unit)) }

    override fun setCustomKey(key: String, value: String, callback: UnitCallback) = answer(callback) { keys[key] = value }
    override fun checkForUnsentReports(callback: (Result<Boolean>) -> Unit) = callback(Result.success(unsent.isNotEmpty()))
    override fun crash() { crashed = true; throw RuntimeException("Test crash") }
    override fun deleteUnsentReports(callback: UnitCallback) = answer(callback) { unsent.clear() }
    /**
     * Returns the flag that crash() set in this same process, whereas the real SDK reports whether
     * the app crashed on its previous run.
     */
    override fun didCrashOnPreviousExecution(callback: (Result<Boolean>) -> Unit) = callback(Result.success(crashed))
    override fun recordError(request: RecordErrorRequest, callback: UnitCallback) = answer(callback) {
        (if (collecting) sent else unsent) += "${request.exception} ${request.reason} $keys $log $user"
    }
    override fun log(message: String, callback: UnitCallback) = answer(callback) { log += message }
    override fun sendUnsentReports(callback: UnitCallback) = answer(callback) { sent += unsent; unsent.clear() }
    override fun setCrashlyticsCollectionEnabled(enabled: Boolean, callback: UnitCallback) = answer(callback) { collecting = enabled }
    override fun setUserIdentifier(identifier: String, callback: UnitCallback) = answer(callback) { user = identifier }
}

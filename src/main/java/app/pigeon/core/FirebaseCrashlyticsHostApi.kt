/*
 * Declares the Crashlytics operations behind the crashlytics.* channels; each answers through a
 * Result callback, and RecordErrorRequest pairs exception text with an optional reason.
 */
package app.pigeon.core

typealias UnitCallback = (Result<Unit>) -> Unit

interface FirebaseCrashlyticsHostApi {
    fun setCustomKey(key: String, value: String, callback: UnitCallback)
    fun checkForUnsentReports(callback: (Result<Boolean>) -> Unit)
    /**
     * Takes no callback, so no reply goes back through this interface.
     */
    fun crash()
    fun deleteUnsentReports(callback: UnitCallback)
    fun didCrashOnPreviousExecution(callback: (Result<Boolean>) -> Unit)
    fun recordError(request: RecordErrorRequest, callback: UnitCallback)
    fun log(message: String, callback: UnitCallback)
    fun sendUnsentReports(callback: UnitCallback)
    fun setCrashlyticsCollectionEnabled(enabled: Boolean, callback: UnitCallback)
    fun setUserIdentifier(identifier: String, callback: UnitCallback)
}

class RecordErrorRequest(val exception: String, val reason: String?)

/*
 * Declares three event and two screen callbacks; implementations decide what each records.
 */
package kz.calsavo.app.core.matomo

interface FingerPrintStrategyAnalytics {
	fun sendEventNotSetTouchId()
	fun sendEventSetTouchId()
	fun sendEventTouchIdCancel()
	fun sendScreenSetTouchId()
	fun sendScreenSetTouchIdForForteBank()
}

package kz.calsavo.app.core.analytics

/**
 * A destination for analytics events (log, Firebase, Facebook, AppsFlyer, or several at once).
 */
interface AnalyticsTracker {
    fun logEvent(key: String, params: Map<String, Any?>? = null)
}

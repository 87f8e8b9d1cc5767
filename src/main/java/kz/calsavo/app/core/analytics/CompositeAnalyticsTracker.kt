package kz.calsavo.app.core.analytics

/**
 * Analytics tracker that sends events to multiple trackers.
 */
class CompositeAnalyticsTracker(
    private val trackers: List<AnalyticsTracker>
) : AnalyticsTracker {
    /**
     * Forwards in list order. An exception from one tracker stops the ones after it.
     */
    override fun logEvent(key: String, params: Map<String, Any?>?) {
        trackers.forEach { it.logEvent(key, params) }
    }
}

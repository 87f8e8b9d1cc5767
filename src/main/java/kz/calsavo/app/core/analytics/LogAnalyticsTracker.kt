/*
 * Implements AnalyticsTracker by only logging each event and its parameters.
 */
package kz.calsavo.app.core.analytics

import timber.log.Timber

class LogAnalyticsTracker : AnalyticsTracker {

    override fun logEvent(key: String, params: Map<String, Any?>?) {
        // Timber applies this tag to the next log call only.
        Timber.tag(LOG_ANALYTICS_TAG)

        Timber.i(
            "Received event: $key with params ${params.toString()}"
        )
    }

    companion object {
        private const val LOG_ANALYTICS_TAG = "LogAnalyticsTracker"
    }
}

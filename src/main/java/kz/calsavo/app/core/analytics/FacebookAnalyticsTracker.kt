/*
 * Adapts the Facebook SDK logger to AnalyticsTracker. The init block initializes the SDK before it
 * creates the logger, and logEvent turns the params map into a Bundle, or into null.
 */
package kz.calsavo.app.core.analytics

import android.app.Application
import androidx.core.os.bundleOf
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

class FacebookAnalyticsTracker(application: Application) : AnalyticsTracker {
    private val logger: AppEventsLogger

    init {
        FacebookSdk.sdkInitialize(application)
        FacebookSdk.fullyInitialize()
        logger = AppEventsLogger.newLogger(application)
    }

    override fun logEvent(key: String, params: Map<String, Any?>?) {
        logger.logEvent(key, params?.let { bundleOf(*params.toList().toTypedArray()) })
    }
}

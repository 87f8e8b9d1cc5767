/*
 * Forwards AnalyticsTracker events to Firebase Analytics, turning the params map into a Bundle, or
 * passing null when params is null.
 */
package kz.calsavo.app.core.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class FirebaseAnalyticsTracker : AnalyticsTracker {
    override fun logEvent(key: String, params: Map<String, Any?>?) {
        Firebase.analytics.logEvent(key, params?.let { bundleOf(*params.toList().toTypedArray()) })
    }
}

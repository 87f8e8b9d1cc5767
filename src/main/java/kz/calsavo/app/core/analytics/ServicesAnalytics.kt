/*
 * Logs events for hiding, adding, replacing and selecting services on the given tracker, building
 * each parameter map inline with literal keys.
 */
package kz.calsavo.app.core.analytics

import kz.calsavo.app.core.storage.ProfileStorage

class ServicesAnalytics(private val tracker: AnalyticsTracker) {

    /**
     * The user id is fetched from ProfileStorage on every call and sent unencrypted;
     * service_selected is the only event here without it.
     */
    fun onServicesHidden(service: String) {
        tracker.logEvent(
            "service_hide",
            mapOf(
                "service_name" to service,
                "user" to ProfileStorage.getAthensClientId()
            )
        )
    }

    fun onServicesReplaced() {
        tracker.logEvent(
            "service_replaced",
            mapOf("user" to ProfileStorage.getAthensClientId())
        )
    }

    fun onServicesAdded(service: String) {
        tracker.logEvent(
            "service_add",
            mapOf(
                "service_name" to service,
                "user" to ProfileStorage.getAthensClientId()
            )
        )
    }

    fun onServiceSelected(service: String) {
        tracker.logEvent(
            "service_selected",
            mapOf("service_name" to service)
        )
    }

}

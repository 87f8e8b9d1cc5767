/*
 * Logs a fixed event with no parameters for each of two referral sharing actions.
 */
package kz.calsavo.app.core.analytics

class ReferralAnalytics(private val tracker: AnalyticsTracker) {

    fun onShareLinkClicked() {
        tracker.logEvent("referal_share")
    }

    fun onShareToContactsClicked() {
        tracker.logEvent("referal_sharing_contacts")
    }

}

package kz.calsavo.app.core.analytics

import kz.calsavo.app.ui.webPage.LoanAnalytics

/**
 * Loan analytics of the auto loan web flow, which so far only reports that the product is coming
 * soon; a null tracker skips its own destination.
 */
class AutoLoanAnalytics(
    private val tracker: AnalyticsTracker?,
    private val appsFlyerTracker: AnalyticsTracker?,
) : LoanAnalytics {

    override fun autoComingSoon() {
        tracker?.logEvent(AUTO_COMING_SOON)
        appsFlyerTracker?.logEvent(AUTO_COMING_SOON)
    }

    private companion object {
        const val AUTO_COMING_SOON = "auto_coming_soon"
    }
}

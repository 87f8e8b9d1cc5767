package kz.calsavo.app.core.matomo

import kz.calsavo.app.ForteApplication

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.matomo.sdk.Tracker
import org.matomo.sdk.extra.TrackHelper

object MatomoUtils : KoinComponent {

    // Matomo siteId of each tracked site
    const val FORTE_APP_SITE_ID = 22
    const val FORTE_FOREX_SITE_ID = 24
    const val FORTE_KEY_SITE_ID = 29

    private val TAG = MatomoUtils::class.java.simpleName
    /**
     * Resolved lazily from Koin, so the first tracking call is what looks up the map.
     */
    private val trackers by inject<Map<MatomoTracker, Tracker>>()

    /**
     * Simple track event
     *
     * @param tracker Event will be tracked by one of defined trackers. See [MatomoTracker]
     */
    fun trackEvent(screen: String, action: String, event: String, tracker: MatomoTracker = MatomoTracker.ForteApp) {
        // getValue throws NoSuchElementException when the tracker has no map entry.
        trackEvent(screen, action, event, trackers.getValue(tracker))
    }

    /**
     * Simple track forex event on ForteForex tracker
     */
    fun trackForexEvent(screen: String, action: String, event: String) {
        trackEvent(screen, action, event, trackers.getValue(MatomoTracker.ForteForex))
    }

    /**
     * Simple track page
     *
     * @param tracker Screen will be tracked by one of defined trackers. See [MatomoTracker]
     */
    fun trackScreen(screen: String, tracker: MatomoTracker = MatomoTracker.ForteApp) {
        trackScreen(screen, trackers.getValue(tracker))
    }

    /**
     * Simple track screen on ForteForex tracker
     */
    fun trackForexScreen(screen: String) {
        trackScreen(screen, trackers.getValue(MatomoTracker.ForteForex))
    }

    private fun trackEvent(screen: String, action: String, event: String, tracker: Tracker) {
        // Outside release builds, events and screens are dropped silently, so nothing reaches any
        // site.
        if (ForteApplication.isReleaseBuild()) {
            // Every event carries the value 1, so each call counts once.
            TrackHelper.track()
                .event(screen, action)
                .name(event)
                .value(1f)
                .with(tracker)
        }
    }

    private fun trackScreen(screen: String, tracker: Tracker) {
        if (ForteApplication.isReleaseBuild()) {
            TrackHelper.track().screen(screen).with(tracker)
        }
    }
}

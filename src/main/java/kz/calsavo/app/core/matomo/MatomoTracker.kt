package kz.calsavo.app.core.matomo

/**
 * Define tracker indexes to use
 * in MatomoUtils methods.
 *
 * @see MatomoUtils.trackEvent
 * @see MatomoUtils.trackScreen
 */
enum class MatomoTracker {
    /**
     * Each value needs an entry in the injected tracker map. Otherwise MatomoUtils fails through
     * getValue.
     */
    ForteApp, ForteForex,
}

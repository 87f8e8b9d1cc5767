/*
 * Maps home screen taps, cashback actions and widget actions to fixed event names on one injected
 * AnalyticsTracker. Each method logs a single event at once and keeps no state, so calls can come
 * in any order.
 */
package kz.calsavo.app.core.analytics

import kz.calsavo.app.core.storage.ProfileStorage

class HomePageAnalytics(
    private val tracker: AnalyticsTracker
) {

    // Actions on bar buttons
    fun onCashbackClicked(){
        // Bar and navbar events are logged by name only, with no parameters.
        tracker.logEvent("bar_cashback")
    }

    fun onCardsAccountsClicked(){
        tracker.logEvent("bar_cardsaccounts")
    }

    fun onBarReplenishCLicked(){
        tracker.logEvent("bar_replenish")
    }

    fun onBarTransferClicked(){
        tracker.logEvent("bar_transfers")
    }

    fun onBarPaymentsClicked(){
        tracker.logEvent("bar_payments")
    }

    fun onBarCashClicked(){
        tracker.logEvent("bar_cash")
    }

    // Actions on navbar buttons
    fun onNavbarHomeClicked(){
        tracker.logEvent("navbar_main")
    }

    fun onNavbarTransfersCLicked(){
        tracker.logEvent("navbar_transfers")
    }

    fun onNavbarPaymentsClicked(){
        tracker.logEvent("navbar_payments")
    }

    fun onNavbarServicesClicked(){
        tracker.logEvent("navbar_services")
    }

    fun onNavbarQrClicked(){
        tracker.logEvent("navbar_qr")
    }

    // Cashback tracking
    // Fires when user selects a category
    fun onCashbackSelected(cat1: String, cat2: String) {
        // Both categories are passed through as given, with no check that they differ or are
        // non-empty.
        tracker.logEvent("cashback_selected", mapOf("cat1" to cat1, "cat2" to cat2))
    }

    // Fires when user transfers funds from cashback to cards
    fun onCashbackWithdrawn(sum: Double) {
        // The amount goes in as a Double under "value"; for example, 1250.5 is sent as 1250.5,
        // unrounded.
        tracker.logEvent("cashback_send_to_card", mapOf("value" to sum))
    }

    // Solo Widget tracking
    fun onDeepLinkSoloWidgetSuccess() {
        // The user id is read from ProfileStorage each time this runs, so the event carries
        // whatever id is stored at that moment.
        tracker.logEvent("solo_widget_open_success", mapOf("user" to ProfileStorage.getAthensClientId()))
    }

    fun onDeepLinkSoloWidgetFail() {
        tracker.logEvent("solo_widget_open_failed", mapOf("user" to ProfileStorage.getAthensClientId()))
    }

}

/*
 * Reports home-screen analytics to Matomo through MatomoUtils on the default
 * MatomoTracker.ForteApp tracker, and sends nothing unless the build is a release build. openMain
 * records one screen view. Each product method records one event under the shared products screen
 * and action, and the methods differ only in the event name. openForteProduct picks one of those
 * methods from a service name.
 */
package kz.calsavo.app.core.matomo

import java.util.Locale

import kz.calsavo.app.core.matomo.MainHomeConstants.Action
import kz.calsavo.app.core.matomo.MainHomeConstants.Event
import kz.calsavo.app.core.matomo.MainHomeConstants.Screen
import kz.calsavo.app.core.matomo.MainHomeConstants.ServiceName

class MainHomeAnalytics {

    fun openMain() {
        MatomoUtils.trackScreen(Screen.MAIN)
    }

    /**
     * The screen, action and event are written inline here rather than taken from
     * MainHomeConstants.
     */
    fun sendEventLogin() {
        MatomoUtils.trackEvent(
            screen = "authorization",
            action = "login",
            event = "clickLogin"
        )
    }

    /**
     * Lowercases with Locale.ROOT, so "FOREX" or "Forex" matches ServiceName.FOREX whatever the
     * device locale is. A name matching no ServiceName value hits no branch, and nothing is
     * tracked.
     */
    fun openForteProduct(serviceName: String) {
        when(serviceName.lowercase(Locale.ROOT)) {
            ServiceName.FOREX -> openForteForex()
            ServiceName.TRAVEL -> openForteTravel()
            ServiceName.MARKET -> openForteMarket()
            ServiceName.CLUB -> openForteClub()
            ServiceName.TALKIN -> openTalkin()
            ServiceName.INSURANCE -> openInsurance()
        }
    }

    fun openForteForex() {
        MatomoUtils.trackEvent(
            screen = Screen.MAIN_PRODUCTS,
            action = Action.MAIN_PRODUCTS,
            event = Event.FORTE_FOREX
        )
    }

    fun openForteTravel() {
        MatomoUtils.trackEvent(
            screen = Screen.MAIN_PRODUCTS,
            action = Action.MAIN_PRODUCTS,
            event = Event.FORTE_TRAVEL
        )
    }

    fun openForteMarket() {
        MatomoUtils.trackEvent(
            screen = Screen.MAIN_PRODUCTS,
            action = Action.MAIN_PRODUCTS,
            event = Event.FORTE_MARKET
        )
    }

    fun openForteClub() {
        MatomoUtils.trackEvent(
            screen = Screen.MAIN_PRODUCTS,
            action = Action.MAIN_PRODUCTS,
            event = Event.FORTE_CLUB
        )
    }

    fun openTalkin() {
        MatomoUtils.trackEvent(
            screen = Screen.MAIN_PRODUCTS,
            action = Action.MAIN_PRODUCTS,
            event = Event.TALKIN
        )
    }

    fun openInsurance() {
        MatomoUtils.trackEvent(
            screen = Screen.MAIN_PRODUCTS,
            action = Action.MAIN_PRODUCTS,
            event = Event.INSURANCE
        )
    }
}

/*
 * Reports menu screen views and taps to Matomo through MatomoUtils on the default tracker. Each
 * method sends exactly one fixed screen path or one event, and nothing is sent outside release
 * builds. The branch and ATM methods share the screen "menu/branchesATM" and the action
 * "menuBranchesATM". General menu taps use "menu" as both screen and action.
 */
package kz.calsavo.app.core.matomo

class MenuAnalytics {

    fun openMenu() {
        MatomoUtils.trackScreen("menu")
    }

    fun openCurrencies() {
        MatomoUtils.trackScreen("menu/currencies")
    }

    fun openBranchesAndAtms() {
        MatomoUtils.trackScreen("menu/branchesATM")
    }

    /**
     * All six show methods share the same screen and action, so only the event name tells the list
     * views apart from the map views.
     */
    fun showAtms() {
        MatomoUtils.trackEvent(
            screen = "menu/branchesATM",
            action = "menuBranchesATM",
            event = "ATMs"
        )
    }

    fun showBranches() {
        MatomoUtils.trackEvent(
            screen = "menu/branchesATM",
            action = "menuBranchesATM",
            event = "branches"
        )
    }

    fun showTerminals() {
        MatomoUtils.trackEvent(
            screen = "menu/branchesATM",
            action = "menuBranchesATM",
            event = "terminals"
        )
    }

    fun showAtmOnMap() {
        MatomoUtils.trackEvent(
            screen = "menu/branchesATM",
            action = "menuBranchesATM",
            event = "ATMonMap"
        )
    }

    fun showBranchOnMap() {
        MatomoUtils.trackEvent(
            screen = "menu/branchesATM",
            action = "menuBranchesATM",
            event = "branchOnMap"
        )
    }

    fun showTerminalOnMap() {
        MatomoUtils.trackEvent(
            screen = "menu/branchesATM",
            action = "menuBranchesATM",
            event = "terminalOnMap"
        )
    }

    /**
     * The positional arguments follow the (screen, action, event) order of MatomoUtils.trackEvent,
     * so "menu" here is both the screen and the action.
     */
    fun clickContactUs() {
        MatomoUtils.trackEvent(
            "menu",
            "menu",
            "contactUs"
        )
    }

    fun clickSendMessage() {
        MatomoUtils.trackEvent(
            "menu",
            "menu",
            "sendMessage"
        )
    }

    fun openChangeLanguage() {
        MatomoUtils.trackScreen("menu/languageSettings")
    }

    /**
     * Records the choice as an event, while showLanguageChanged records a separate screen view
     * under "menu/languageSettings/changed".
     */
    fun chooseLanguage() {
        MatomoUtils.trackEvent(
            "menu/languageSettings",
            "menuLanguage",
            "changeLanguage"
        )
    }

    fun showLanguageChanged() {
        MatomoUtils.trackScreen("menu/languageSettings/changed")
    }

    fun clickAboutForteBank() {
        MatomoUtils.trackEvent(
            "menu",
            "menu",
            "aboutForteBank"
        )
    }

    /**
     * Records only the tap. forgetDevice and cancelForget record the outcome as separate event
     * names under the same screen and action, so taps and results are counted apart.
     */
    fun clickForget() {
        MatomoUtils.trackEvent(
            "menu",
            "menu",
            "clickForget"
        )
    }

    fun forgetDevice() {
        MatomoUtils.trackEvent(
            "menu",
            "menu",
            "forget"
        )
    }

    fun cancelForget() {
        MatomoUtils.trackEvent(
            "menu",
            "menu",
            "cancelForget"
        )
    }

    /**
     * Logout follows the same pattern as forget: the tap here, and the outcome in loggedOut or
     * cancelLogout.
     */
    fun clickLogout() {
        MatomoUtils.trackEvent(
            "menu",
            "menu",
            "clickLogout"
        )
    }

    fun loggedOut() {
        MatomoUtils.trackEvent(
            "menu",
            "menu",
            "loggedout"
        )
    }

    fun cancelLogout() {
        MatomoUtils.trackEvent(
            "menu",
            "menu",
            "cancelLogout"
        )
    }
}

/*
 * Records current-account screen views and actions by passing fixed paths and labels to
 * MatomoUtils, holding no state of its own. Screens go through trackScreen, while FAB and settings
 * actions go through trackEvent under the groups "accountsFAB" and "accountsSettings".
 */
package kz.calsavo.app.core.matomo

class CurrentAccountAnalytics {
    fun openCurrentAccountPage() =
        MatomoUtils.trackScreen("account/myAccount")

    /**
     * Reported from the FAB path with label "openNewAccount", while clickFab uses the page path
     * without "/fab".
     */
    fun openCurrentAccountFromFab() =
        MatomoUtils.trackEvent("account/myAccount/fab", "accountsFAB", "openNewAccount")

    fun clickFab() =
        MatomoUtils.trackEvent("account/myAccount", "accountsFAB", "FAB")

    fun sendMoneyFromFab() =
        MatomoUtils.trackEvent("account/myAccount/fab", "accountsFAB", "transfers")

    fun openTransactionDetailsPage() =
        MatomoUtils.trackScreen("account/myAccount/transactionDetails")

    fun openSettingsPage() =
        MatomoUtils.trackScreen("account/myAccount/settings")

    fun rename() =
        MatomoUtils.trackEvent("account/myAccount/settings", "accountsSettings", "rename")

    fun openDetailsFromQuickSettings() =
        MatomoUtils.trackScreen("account/myAccount/details")

    fun openDetailsFromSettings() =
        MatomoUtils.trackScreen("account/myAccount/settings/details")

    fun downloadStatement() =
        MatomoUtils.trackEvent("account/myAccount/settings", "accountsSettings", "statementDownloaded")
}

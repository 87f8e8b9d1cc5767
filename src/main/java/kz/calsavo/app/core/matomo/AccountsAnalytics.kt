/*
 * Sends account-screen analytics events: each method passes "account" twice followed by its own
 * name as the third argument to MatomoUtils.trackEvent, so every event shares the first two
 * strings and differs only in the last.
 */
package kz.calsavo.app.core.matomo

import android.annotation.SuppressLint

/**
 * Holds no state, so any instance sends the same events.
 */
class AccountsAnalytics {
    @SuppressLint("WrongConstant")
    fun getCredit() {
        MatomoUtils.trackEvent( "account", "account", "getCredit")
    }
    @SuppressLint("WrongConstant")
    fun orderCreditCard() {
        MatomoUtils.trackEvent( "account", "account", "orderCreditCard")
    }
    @SuppressLint("WrongConstant")
    fun openCurrentAccount() {
        MatomoUtils.trackEvent( "account", "account", "openCurrentAccount")
    }
    @SuppressLint("WrongConstant")
    fun openSavingAccount() {
        MatomoUtils.trackEvent( "account", "account", "openSavingAccount")
    }
    @SuppressLint("WrongConstant")
    fun orderVirtualCard() {
        MatomoUtils.trackEvent( "account", "account", "orderVirtualCard")
    }
    @SuppressLint("WrongConstant")
    fun orderCard() {
        MatomoUtils.trackEvent( "account", "account", "orderCard")
    }
}

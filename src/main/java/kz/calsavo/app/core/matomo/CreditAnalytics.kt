/*
 * Reports analytics for the credit account section, holding no state. It sends fixed screen paths
 * to MatomoUtils.trackScreen and fixed screen, category and name triples to
 * MatomoUtils.trackEvent. The repayment-date and partial-payment flows follow the same order: an
 * opening event on the settings page, then confirm and SMS code events under their own sub-path
 * and category, then a result screen.
 */
package kz.calsavo.app.core.matomo

class CreditAnalytics {

    fun openCreditPage(){
        MatomoUtils.trackScreen("account/credit")
    }

    fun getCreditFromFab(){
        MatomoUtils.trackEvent("account/credit", "creditsFAB", "getCredit")
    }

    /**
     * The FAB tap is logged under the credits category, while getCreditFromFab above uses
     * creditsFAB on the same screen.
     */
    fun clickFab(){
        MatomoUtils.trackEvent("account/credit", "credits", "FAB")
    }

    fun openSettingsPage(){
        MatomoUtils.trackScreen("account/credit/settings")
    }

    fun rename(){
        MatomoUtils.trackEvent("account/credit/settings", "creditsSettings","rename")
    }

    fun openDetailsFromQuickSettings() {
        MatomoUtils.trackScreen("account/credit/details")
    }

    fun openDetailsFromSettings(){
        MatomoUtils.trackScreen("account/credit/settings/details")
    }

    /**
     * Logged on the details path used by openDetailsFromQuickSettings, not on the settings details
     * path.
     */
    fun showUpcomingPayments(){
        MatomoUtils.trackEvent("account/credit/details", "credits", "upcomingPayments")
    }

    fun clickToWithdrawalAccount(){
        MatomoUtils.trackEvent("account/credit/settings", "creditsSettings", "paymentSource")
    }

    fun chooseWithdrawalAccount(){
        MatomoUtils.trackEvent("account/credit/settings", "creditsSettings","source")
    }

    fun showRepaymentDate(){
        MatomoUtils.trackEvent("account/credit/settings", "creditsSettings", "repaymentDate")
    }

    fun confirmRepaymentDate(){
        MatomoUtils.trackEvent("account/credit/settings/repaymentDate", "creditsDate", "confirmRepaymentDate")
    }

    /**
     * Manual and automatic SMS code entry are separate methods that differ only in event name, so
     * the caller picks the one matching how the code arrived.
     */
    fun enterSmsCodeForRepaymentDate(){
        MatomoUtils.trackEvent("account/credit/settings/repaymentDate", "creditsDate", "enterSMSCode")
    }

    fun autoSmsCodeForRepaymentDate(){
        MatomoUtils.trackEvent("account/credit/settings/repaymentDate", "creditsDate", "autoSMSCode")
    }

    fun showRepaymentDateSuccess(){
        MatomoUtils.trackScreen("account/credit/settings/repaymentDate/accepted")
    }

    fun showPartialPaymentFromSettings(){
        MatomoUtils.trackEvent("account/credit/settings", "creditsSettings", "partialPayment")
    }

    fun showPartialPaymentFromQuickSettings(){
        MatomoUtils.trackEvent("account/credit", "credits", "partialPayment")
    }

    fun confirmPartialPayment(){
        MatomoUtils.trackEvent("account/credit/settings/partialPayment", "creditsPartialPayment","confirmPartialPayment")
    }

    fun enterSmsCodeForPartialPayment(){
        MatomoUtils.trackEvent("account/credit/settings/partialPayment", "creditsPartialPayment","enterSMSCode")
    }

    fun autoSmsCodeForPartialPayment(){
        MatomoUtils.trackEvent("account/credit/settings/partialPayment", "creditsPartialPayment","autoSMSCode")
    }

    /**
     * Done and failed end the partial payment flow as sibling screens under the same sub-path.
     */
    fun partialPaymentDone(){
        MatomoUtils.trackScreen("account/credit/settings/partialPayment/done")
    }

    fun partialPaymentFailed(){
        MatomoUtils.trackScreen("account/credit/settings/partialPayment/failed")
    }

    fun showPaymentScheduleFromSettings(){
        MatomoUtils.trackEvent("account/credit/settings", "creditsSettings", "paymentSchedule")
    }

    fun showPaymentScheduleFromQuickSettings(){
        MatomoUtils.trackEvent("account/credit", "credits", "paymentSchedule")
    }

    /**
     * Both downloads stay on the settings path and differ from each other only by event name.
     */
    fun downloadPaymentScheduleExcel(){
        MatomoUtils.trackEvent("account/credit/settings", "creditsPaymentSchedule", "downloadScheduleExcel")
    }

    fun downloadPaymentSchedulePDF(){
        MatomoUtils.trackEvent("account/credit/settings", "creditsPaymentSchedule", "downloadSchedulePDF")
    }

}

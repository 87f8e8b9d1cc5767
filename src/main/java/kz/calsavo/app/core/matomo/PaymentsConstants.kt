/*
 * Holds the fixed strings the payments flow reports to analytics, grouped into Screen paths,
 * Action names and Event names that a caller combines into a screen view or a screen, action and
 * event triple. Screen also builds per-payment paths by splicing an id into a template.
 */
package kz.calsavo.app.core.matomo

object PaymentsConstants {
    object Screen {
        const val PAYMENTS = "payments/new"
        const val PAYMENTS_HISTORY = "payments/history"
        const val PAYMENTS_DRAFT = "payments/draft"
        /**
         * PAYMENTS, PAYMENTS_ALL_SERVICES and PAYMENTS_NEW_PAYMENT all hold "payments/new", so a
         * view recorded through any of them lands on the same path.
         */
        const val PAYMENTS_ALL_SERVICES = "payments/new"
        const val PAYMENTS_NEW_PAYMENT = "payments/new"
        const val PAYMENTS_CONFIRM_TOUCH = "payments/confirm/touch"
        const val PAYMENTS_MY_PAYMENTS = "payments/favorites"


        /**
         * Each builder inserts the id unchanged as the second path segment, so id "42" gives
         * "payments/42/draft/done". PAYMENTS_SCREEN_NAME("42") gives "payments/42/draft".
         */
        fun PAYMENTS_DRAFT_DONE(id: String) = "payments/$id/draft/done"
        fun PAYMENTS_DRAFT_BILL(id: String) = "payments/$id/draft/bill"
        fun PAYMENTS_DONE(id: String) = "payments/$id/done"
        fun PAYMENTS_BILL(id: String) = "payments/$id/bill"
        fun PAYMENTS_SCREEN_NAME(id: String) = "payments/$id/draft"
    }


    object Action {
        const val PAYMENTS = "payments"
        const val PAYMENTS_DRAFT = "paymentsDraft"
        const val PAYMENTS_CONFIRM = "paymentsConfirm"
        const val CLICK = "click"
        const val TOUCH_BIOMETRICS_SETTINGS = "touchBiometricSettings"
    }

    object Event {
        const val SEARCH = "search"
        const val ENTER_SUM = "enterSum"
        const val APPLY_PAYMENT = "applyPayment"
        const val CLICK_SEND = "clickSend"
        const val CLICK_DRAFT = "clickDraft"
        const val ENTER_SMS_CODE = "enterSMSCode"
        const val AUTO_SMS_CODE = "autoSMSCode"
        const val TOUCH_SET_BIOMETRICS = "touchSetBiometrics"
        const val TOUCH_NOT_SET_BIOMETRICS = "touchNotSetBiometrics"
        const val ADD_AUTO_PAYMENT = "addAutoPayment"
        const val TOUCH_CANCEL = "touchCancel"
    }
}

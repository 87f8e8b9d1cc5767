package kz.calsavo.app.ui.main.home.view.pager.binder.info

import java.util.Date

/**
 * Holds the counts and date that InfoCreditView.setCreditDetails shows; values are not
 * range-checked.
 */
class CreditModel(
    /**
     * Осталось оплат
     */
    val leftPaymentsCount: Int,
    /**
     * Всего оплат
     */
    val allPaymentsCount: Int,
    /**
     * Следующий платеж
     */
    val nextPaymentDate: Date
)

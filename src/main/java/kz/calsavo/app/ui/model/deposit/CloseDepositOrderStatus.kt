/*
 * Outcome of a deposit close order: success with order details and an alert flag, or an error with
 * a title.
 */
package kz.calsavo.app.ui.model.deposit

sealed class CloseDepositOrderStatus {
    class Success(
        val orderId: String,
        val remainingBalanceDestinationAccount: String,
        val showNonOperationalDayAlert: Boolean
    ): CloseDepositOrderStatus()

    class Error(
        val title: String,
        val message: String? = null
    ): CloseDepositOrderStatus()
}

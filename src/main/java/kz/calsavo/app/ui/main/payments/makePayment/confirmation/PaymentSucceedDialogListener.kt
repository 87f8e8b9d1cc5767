/*
 * Lets a parent fragment receive the action code of the button that was clicked.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

interface PaymentSucceedDialogListener {

    fun onDialogButtonClick(action: Int)
}

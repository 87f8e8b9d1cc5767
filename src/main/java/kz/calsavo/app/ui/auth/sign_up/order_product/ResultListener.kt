/*
 * Callback for handing back a result level, which may be null.
 */
package kz.calsavo.app.ui.auth.sign_up.order_product

interface ResultListener {
    fun onResult(level: Int?)
}

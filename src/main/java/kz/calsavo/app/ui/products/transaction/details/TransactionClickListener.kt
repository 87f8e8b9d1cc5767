/*
 * Callbacks for the check and split buttons of a transaction.
 */
package kz.calsavo.app.ui.products.transaction.details

interface TransactionClickListener {
    fun onCheckButtonClicked()
    fun onSplitButtonClicked()
}

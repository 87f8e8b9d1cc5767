/*
 * Hosts the bill-splitting screen by showing the activity_split_bill layout. It can be started by
 * either intent factory: one packs a bill amount, currency and message as extras, and the other
 * adds no extras. The three lazy properties read those extras back with the same private keys.
 * After the bare factory they resolve to null, so any code that reads them must handle that case.
 */
package kz.calsavo.app.ui.splitBill

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseKeyboardHeightProviderActivity
import kz.calsavo.app.entity.limits.Currency

class SplitBillActivity: BaseKeyboardHeightProviderActivity() {

    /**
     * Resolved on first access and then cached, without locking, so it must only be read from one
     * thread. The nullable cast gives null when the extra is absent.
     */
    private val billAmount by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get(BILL_AMOUNT) as Double?
    }

    private val billCurrency by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get(BILL_CURRENCY) as Currency?
    }

    private val message by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get(MESSAGE) as String?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_split_bill)
    }

    companion object {
        private const val BILL_AMOUNT = "bill_amount"
        private const val BILL_CURRENCY = "bill_currency"
        private const val MESSAGE = "message"

        fun intent(
            context: Context,
            billAmount: Double,
            billCurrency: Currency,
            message: String
        ): Intent = Intent(context, SplitBillActivity::class.java).apply {
            putExtras(
                bundleOf(
                    BILL_AMOUNT to billAmount,
                    BILL_CURRENCY to billCurrency,
                    MESSAGE to message
                )
            )
        }

        /**
         * Launching through this overload leaves billAmount, billCurrency and message all null.
         */
        fun intent(
            context: Context
        ): Intent = Intent(context, SplitBillActivity::class.java)
    }
}

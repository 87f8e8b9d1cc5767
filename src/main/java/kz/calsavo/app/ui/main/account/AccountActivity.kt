/*
 * Shows the account screen by inflating activity_account. The companion builds launch intents: one
 * overload puts a show-new-product flag and an optional card external id into the extras and can
 * start a new task, while the other adds no extras.
 */
package kz.calsavo.app.ui.main.account

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf

import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity

class AccountActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
    }

    companion object {
        private const val SHOW_NEW_PRODUCT = "show_new_product"

        fun intent(
            context: Context,
            showNewProduct: Boolean = false,
            cardExternalId: String? = null,
            newTask: Boolean = false,
        ) = Intent(context, AccountActivity::class.java).apply {
            putExtras(
                bundleOf(
                    SHOW_NEW_PRODUCT to showNewProduct,
                    "arg_card_external_id" to cardExternalId,
                )
            )
            if (newTask) {
                // Assigning flags replaces any flags already on the intent instead of adding to
                // them.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

        /**
         * A call with only a context resolves to this overload, because Kotlin prefers the
         * candidate that needs no default arguments, so the intent carries no extras.
         */
        fun intent(context: Context) = Intent(context, AccountActivity::class.java)
    }
}

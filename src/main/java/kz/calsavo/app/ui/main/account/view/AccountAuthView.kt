/*
 * Shows a sign-in prompt made of a body text and a login button whose click calls onAuthClicked on
 * the given listener. setTitle fills both texts from an AccountButton and does not read its image
 * or action.
 */
package kz.calsavo.app.ui.main.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemAccountAuthNewBinding
import kz.calsavo.app.ui.main.account.AccountsOnClickListener

class AccountAuthView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout's views straight into this LinearLayout.
     */
    private val binding = ItemAccountAuthNewBinding.inflate(LayoutInflater.from(context), this)

    fun setTitle(
        button: AccountButton,
        listener: AccountsOnClickListener,
    ) {
        with(binding) {
            body.text = button.body
            login.text = button.title
            login.setSafeOnClickListener {
                listener.onAuthClicked()
            }
        }
    }
}

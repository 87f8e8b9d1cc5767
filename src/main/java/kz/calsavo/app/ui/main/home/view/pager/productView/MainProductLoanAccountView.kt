/*
 * Shows a loan account on the home pager: bindProduct writes the balance and product name, and
 * page changes hide or show a group of views. The product must be a LoanAccount, or the cast
 * throws.
 */
package kz.calsavo.app.ui.main.home.view.pager.productView

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.balance
import kz.calsavo.app.databinding.ViewMainProductLoanAccountBinding
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.home.view.pager.ActivePage

class MainProductLoanAccountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs),
    MainProductBindable, MainProductStateObserver {

    init {
        inflate(context, R.layout.view_main_product_loan_account, this)
    }

    private val binding = ViewMainProductLoanAccountBinding.bind(this)

    override fun bindProduct(product: Product) {
        val account = product as LoanAccount
        with(binding) {
            // Uses the balance extension on Product, shown through its toString form.
            debtAmount.text = product.balance.toString()
            productName.text = account.productName
        }

    }

    override fun onPageChanged(page: ActivePage) {
        // INVISIBLE on the left page keeps the hidden views' space in the layout.
        binding.viewsToInvisible.visibility = when (page) {
            is ActivePage.Left -> View.INVISIBLE
            is ActivePage.Right -> View.VISIBLE
        }
    }

}

/*
 * Renders one row of the certificate details list: the Pair's first element is a string resource
 * id shown as the title, and the second is the value text, already formatted.
 */
package kz.calsavo.app.ui.products.certificate.presentation.loansDebt.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemLoanDebtCertDetailsBinding

class LoanDebtCertDetailsDelegate :
    ViewBindingLayoutItemDelegate<ItemLoanDebtCertDetailsBinding, Pair<Int, String>>(
        R.layout.item_loan_debt_cert_details
    ) {
    override fun createBinding(parent: ViewGroup): ItemLoanDebtCertDetailsBinding =
        ItemLoanDebtCertDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemLoanDebtCertDetailsBinding =
        ItemLoanDebtCertDetailsBinding.bind(itemView)

    override fun bindBinding(
        position: Int, item: Pair<Int, String>, binding: ItemLoanDebtCertDetailsBinding, payloads: List<Any>
    ) {
        // item.first must be a valid string resource id, resolved through the row's own context.
        binding.title.text = binding.root.context.getString(item.first)
        binding.value.text = item.second
    }

    /**
     * Claims any Pair whatever its element types, so every Pair given to the adapter is drawn by
     * this delegate.
     */
    override fun isForViewType(model: Any): Boolean =
        model is Pair<*, *>

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}

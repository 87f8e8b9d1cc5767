/*
 * A list delegate that draws a LoanDetailInfoModel.Container as a grey detail row. The row shows a
 * left label, a right value that can be text, a resource or a date, two optional amount lines, and
 * a background chosen by which corners are rounded. Consecutive containers can thus look like one
 * card. A single date formatter is created on the first createBinding and reused by parseValue for
 * all later rows. Rows are matched by left label and updated when the other fields change.
 */
package kz.calsavo.app.ui.products.loans.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.LocaleManager
import kz.calsavo.app.databinding.ItemLoansAndInstallmentsDetailInfoBinding
import java.text.SimpleDateFormat

class LoanDetailInfoItemAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemLoansAndInstallmentsDetailInfoBinding, LoanDetailInfoModel.Container>(
        R.layout.item_loans_and_installments_detail_info
    ) {
    /**
     * Holds one formatter for the delegate. Its locale is taken from the configuration at first
     * inflation and does not change afterwards.
     */
    private lateinit var simpleDateFormat: SimpleDateFormat

    override fun createBinding(parent: ViewGroup): ItemLoansAndInstallmentsDetailInfoBinding {
        if (!::simpleDateFormat.isInitialized) {
            // Formats dates as zero-padded day, month and four-digit year separated by dots. It
            // must exist before bindBinding, which is why it is created here.
            simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", LocaleManager.getLocaleCompat(parent.context.resources.configuration))
        }
        return ItemLoansAndInstallmentsDetailInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemLoansAndInstallmentsDetailInfoBinding =
        ItemLoansAndInstallmentsDetailInfoBinding.bind(itemView)


    override fun bindBinding(
        position: Int,
        item: LoanDetailInfoModel.Container,
        binding: ItemLoansAndInstallmentsDetailInfoBinding,
        payloads: List<Any>
    ) {
        binding.tvLeftDetailValue.text = item.leftDetailValue.getString(binding.root.context)
        binding.tvRightDetailValue.text = parseValue(item.rightDetailValue, binding.root.context)


        // set [mainDebt] to amountTextView
        if (item.mainDebt != null) {
            binding.tvMainDebtAmount.text = item.mainDebt.toSpan()
            // Show is called explicitly, not assumed, because a recycled row may have been hidden
            // by an earlier bind.
            binding.groupFirstLine.show()
        } else {
            binding.groupFirstLine.hide()
        }

        // set [accruedInterest] to amountTextView
        if (item.accruedInterest != null) {
            binding.tvAccruedInterestAmount.text = item.accruedInterest.toSpan()
            binding.groupSecondLine.show()
        } else {
            binding.groupSecondLine.hide()
        }

        //background
        binding.llRoot.run {
            // The two corner flags pick one of four drawables: top only, bottom only, both, or
            // neither for a square-cornered middle row.
            when {
                item.roundTopCorners && !item.roundBottomCorners -> setBackgroundResource(R.drawable.shape_rectangle_grey_top_rounded)
                !item.roundTopCorners && item.roundBottomCorners -> setBackgroundResource(R.drawable.shape_rectangle_grey_bottom_rounded)
                item.roundTopCorners && item.roundBottomCorners -> setBackgroundResource(R.drawable.shape_rectangle_grey_rounded)
                else -> setBackgroundResource(R.drawable.shape_rectangle_grey)
            }
        }
    }

    /**
     * The when has no else branch and must cover every RightDetailValue case. Dates go through the
     * shared formatter set up in createBinding.
     */
    private fun parseValue(rightDetailValue: RightDetailValue, context: Context): String {
        return when (rightDetailValue) {
            is RightDetailValue.StringValue -> rightDetailValue.text
            is RightDetailValue.ResourceValue -> rightDetailValue.textResource.getString(context)
            is RightDetailValue.DateValue -> simpleDateFormat.format(rightDetailValue.date)
        }
    }

    override fun isForViewType(model: Any): Boolean =
        model is LoanDetailInfoModel.Container

    /**
     * The right value, main debt, accrued interest and the corner flags are compared.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as LoanDetailInfoModel.Container
        newItem as LoanDetailInfoModel.Container

        // The left value is left out here because areItemsTheSame already requires it to be equal.
        return oldItem.rightDetailValue == newItem.rightDetailValue &&
            oldItem.mainDebt == newItem.mainDebt &&
            oldItem.accruedInterest == newItem.accruedInterest &&
            oldItem.roundTopCorners == newItem.roundTopCorners &&
            oldItem.roundBottomCorners == newItem.roundBottomCorners
    }

    /**
     * Rows are identified by their left label alone. Two containers with equal left values are
     * treated as the same row, and their other fields are compared as content.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        with(oldItem as LoanDetailInfoModel.Container) {
            leftDetailValue == (newItem as LoanDetailInfoModel.Container).leftDetailValue
        }
}

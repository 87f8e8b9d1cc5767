/*
 * A credit product info card with a balance section and two label-and-value rows. The rows are
 * filled from a credit model: one shows the next payment date, and the other shows how many
 * payments are left out of the total. The balance and credit updates work apart from each other.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import kz.calsavo.app.R
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ViewProductInfoCreditBinding
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.BalanceModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.IBalance
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.ICredit
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.InfoModel

class InfoCreditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IBalance, ICredit {

    private val binding = ViewProductInfoCreditBinding.inflate(LayoutInflater.from(context), this)

    override fun update(model: BalanceModel) = with(binding) {
        balance.update(model)
    }

    /**
     * Each row is built as an InfoModel made of a localized label and a value, then passed to that
     * row's own update method.
     */
    override fun setCreditDetails(model: CreditModel) {
        binding.deadline.update(
            InfoModel(
                context.getString(R.string.pay_until),
                DateUtils.formatToDate(model.nextPaymentDate)
            )
        )

        // leftPaymentsCount and allPaymentsCount go in that order as format arguments, so the
        // out_of string takes the remaining count first.
        binding.paymentsProgress.update(
            InfoModel(
                context.getString(R.string.remaining),
                context.getString(R.string.out_of, model.leftPaymentsCount, model.allPaymentsCount)
            )
        )
    }
}

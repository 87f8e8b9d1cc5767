/*
 * A deposit product info card with a balance section, an interest rate row and a term row. The
 * rate and the term are set together by one call. The balance model is passed straight to the
 * nested balance view.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import kz.calsavo.app.R
import kz.calsavo.app.databinding.ViewProductInfoDepositBinding
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.BalanceModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.IBalance
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.IDepositRate
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.InfoModel

class InfoDepositView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IBalance, IDepositRate {

    private val binding = ViewProductInfoDepositBinding.inflate(LayoutInflater.from(context), this)

    override fun update(model: BalanceModel) = with(binding) {
        balance.update(model)
    }

    /**
     * The rate is shown as the Double's string form with a percent sign added, so 12.5 shows as
     * "12.5%" and 10.0 as "10.0%".
     */
    override fun setDepositData(percents: Double, durationInMonths: Int) {
        binding.interestRateView.update(
            InfoModel(context.getString(R.string.percent_rate), "$percents%")
        )

        // The month count is turned into a String before formatting, so month_short_fmt gets a
        // string argument and not an integer one.
        binding.termView.update(
            InfoModel(context.getString(R.string.deadline), context.getString(R.string.month_short_fmt, durationInMonths.toString()))
        )
    }

}

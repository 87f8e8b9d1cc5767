/*
 * A product info card for a bonus credit that puts its own layout inside itself and fills it from
 * two models. The balance model goes straight to the nested balance view. The card credit model
 * fills two optional detail lines, which are shown or hidden one by one.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import kz.calsavo.app.databinding.ViewProductInfoBonusCreditBinding
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.BalanceModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.CardCreditModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.IBalance
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.ICardCreditDetails

class InfoBonusCreditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IBalance, ICardCreditDetails {

    /**
     * Inflating with this view as the parent attaches the layout at construction, so the binding
     * is ready before any update call.
     */
    private val binding = ViewProductInfoBonusCreditBinding.inflate(LayoutInflater.from(context), this)

    override fun update(model: BalanceModel) = with(binding) {
        balance.update(model)
    }

    override fun update(model: CardCreditModel) = with(binding) {
        // A null or empty detail hides the line and frees its space, so a blank firstDetails hides
        // only the first line.
        firstBalanceDetails.isGone = model.firstDetails.isNullOrEmpty()
        firstBalanceDetails.text = model.firstDetails
        secondBalanceDetails.isGone = model.secondDetails.isNullOrEmpty()
        secondBalanceDetails.text = model.secondDetails
    }
}

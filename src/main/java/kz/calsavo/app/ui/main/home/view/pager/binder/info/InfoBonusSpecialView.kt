/*
 * A product info card for a special bonus that has only a balance section, so a balance update is
 * simply passed on to the nested balance view.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import kz.calsavo.app.databinding.ViewProductInfoBonusSpecialBinding
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.BalanceModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.IBalance

class InfoBonusSpecialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IBalance {

    /**
     * The layout is inflated into this view as its parent, so its children exist as soon as the
     * view is constructed.
     */
    private val binding = ViewProductInfoBonusSpecialBinding.inflate(LayoutInflater.from(context), this)

    override fun update(model: BalanceModel) = with(binding) {
        balance.update(model)
    }

}

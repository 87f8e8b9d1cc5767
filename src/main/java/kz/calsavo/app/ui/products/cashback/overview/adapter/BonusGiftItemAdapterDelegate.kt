/*
 * Shows GiftBonus entries as list rows. bindBinding fills the date, reason and bonus amount, and
 * hides the date when it equals Date(0). No click handling or payload path exists, so every bind
 * is a full bind. Diffing matches rows by id and treats the content as unchanged when id, reason,
 * date and amount all match.
 */
package kz.calsavo.app.ui.products.cashback.overview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemBonusGiftBinding
import kz.calsavo.app.domain.products.cashback.GetBonusDataUseCase.GiftBonus

class BonusGiftItemAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemBonusGiftBinding, GiftBonus>(
        R.layout.item_bonus_gift
    ) {
    override fun createBinding(parent: ViewGroup) =
        ItemBonusGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) = ItemBonusGiftBinding.bind(itemView)

    override fun bindBinding(
        position: Int, item: GiftBonus, binding: ItemBonusGiftBinding, payloads: List<Any>,
    ) = with(binding) {
        // Date(0) stands for no date. Visibility is set in both branches because a recycled row
        // may still hide or show the date from a previous item.
        if (item.date == Date(0)) {
            tvDate.isVisible = false
        } else {
            tvDate.isVisible = true
            tvDate.text = DateUtils.format(item.date)
        }
        tvTitle.text = item.reason
        // Trailing ".0" is trimmed as in the category chips, so "25.0" shows as "25".
        tvBonus.text = item.bonusBalance.amount.toString().removeSuffix(".0")
    }

    override fun isForViewType(model: Any): Boolean {
        return model is GiftBonus
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldGift = oldItem as GiftBonus
        val newGift = newItem as GiftBonus
        // Only these four fields are compared, so a change to any other GiftBonus field does not
        // trigger a rebind.
        return oldGift.id == newGift.id && oldGift.reason == newGift.reason &&
            oldGift.date == newGift.date && oldGift.bonusBalance.amount == newGift.bonusBalance.amount
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as GiftBonus).id == (newItem as GiftBonus).id
    }

}

/*
 * Binds the on/off settings rows (default card, default account, temporary block) of a settings
 * list to a SwitchCompat and reports each toggle to a MainProductSettingsClickListener. The switch
 * is not the source of truth: on every click it is set back to the bound item's checked state, and
 * the listener receives the inverted value, so the row changes only when a new SettingsItem is
 * bound. A touch filter swallows move gestures on the switch, and the whole row is enabled or
 * disabled from the item's disabled flag. List diffing matches rows by class and action.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.disable
import kz.calsavo.app.core.extension.enable
import kz.calsavo.app.core.extension.getDrawableCompat
import kz.calsavo.app.core.extension.setStartDrawable
import kz.calsavo.app.ui.products.settings.view.AccountOperation
import kz.calsavo.app.ui.products.settings.view.SettingsItem

class ProductSettingsSwitcherItemDelegate(
    private val listener: MainProductSettingsClickListener
) : LayoutItemDelegate<SettingsItem>(R.layout.item_settings_switch) {

    override fun bindView(position: Int, item: SettingsItem, holder: ExtensionViewHolder<SettingsItem>, payloads: List<Any>) {
        super.bindView(position, item, holder, payloads)
        // Everything here is reapplied on each bind, so a recycled row never keeps the previous
        // item's listeners, check state or enabled state.
        holder.itemView.findViewById<SwitchCompat>(R.id.card_by_default_switch).apply {
            setText(item.title)
            isChecked = item.checked
            setOnTouchListener(::disableSwipe)
            setOnClickListener {
                // Undoes the state flip that the click itself made, so the switch keeps showing
                // item.checked until the listener's result produces a rebound item.
                isChecked = item.checked
                // Sends the requested new value: for example, a row bound with checked = false
                // reports true.
                listener.onSwitchChecked(item, !item.checked)
            }
            setStartDrawable(holder.itemView.context.getDrawableCompat(item.image))
            if (item.disabled) holder.itemView.disable()
            else holder.itemView.enable()
        }
    }

    /**
     * Returns true only for ACTION_MOVE, which consumes drag events so the thumb cannot be slid;
     * down, up and cancel still reach the switch, so taps go through to the click listener.
     */
    private fun disableSwipe(view: View, event: MotionEvent): Boolean {
        return event.actionMasked == MotionEvent.ACTION_MOVE
    }

    /**
     * Only these three actions are drawn as switches; other SettingsItem actions must be handled
     * by another delegate.
     */
    override fun isForViewType(model: Any): Boolean {
        return model is SettingsItem && (
                model.action == AccountOperation.USE_CARD_BY_DEFAULT ||
                model.action == AccountOperation.TEMPORARY_BLOCK ||
                model.action == AccountOperation.USE_ACCOUNT_BY_DEFAULT
        )
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * Two rows are the same entry when they have the same concrete class and action, even if title
     * or checked state differ; areContentsTheSame then decides whether they are redrawn.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is SettingsItem
                && newItem is SettingsItem
                && oldItem::class == newItem::class
                && oldItem.action == newItem.action
    }
}

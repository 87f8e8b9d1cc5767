/*
 * Renders the profile security row, which has a login biometric switch, a payment biometric switch
 * and an auto-payment entry, and forwards user actions to OnClickListener. On each bind, each
 * switch's listener is removed, the checked state is set from the item, and then the listener is
 * attached again.
 */
package kz.calsavo.app.ui.main.profile.adapter.delegate

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemProfileAuthBinding
import kz.calsavo.app.ui.main.profile.adapter.ProfileItem

class ProfileAuthAdapterDelegate(
    val listener: OnClickListener
) : LayoutItemDelegate<ProfileItem.Auth>(R.layout.item_profile_auth) {

    override fun isForViewType(model: Any): Boolean = model is ProfileItem.Auth

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem &&
            oldItem is ProfileItem.Auth && newItem is ProfileItem.Auth &&
            oldItem.isPaymentIdEnabled != newItem.isPaymentIdEnabled

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is ProfileItem.Auth && newItem is ProfileItem.Auth

    override fun bindView(
        position: Int,
        item: ProfileItem.Auth,
        holder: ExtensionViewHolder<ProfileItem.Auth>,
        payloads: List<Any>,
    ) {
        super.bindView(position, item, holder, payloads)
        with(ItemProfileAuthBinding.bind(holder.itemView)) {
            // Detach the listener first so restoring the state doesn't trigger a callback
            touchIdSwitch.setOnCheckedChangeListener(null)
            touchIdSwitch.setChecked(item.isTouchIdEnabled)
            touchIdSwitch.setOnCheckedChangeListener { _, isChecked ->
                listener.onTouchIdChecked(isChecked)
            }

            // Same order as for touchIdSwitch, so that applying isPaymentIdEnabled is not reported
            // back as a user toggle.
            paymentTouchIdSwitch.setOnCheckedChangeListener(null)
            paymentTouchIdSwitch.setChecked(item.isPaymentIdEnabled)
            paymentTouchIdSwitch.setOnCheckedChangeListener { _, isChecked ->
                listener.onPaymentTouchIdChecked(isChecked)
            }

            // Replaced on every bind, so only the handler from the latest bind is active.
            autoPaymentLayout.setSafeOnClickListener {
                listener.onAutoPaymentClicked()
            }
        }
    }

    /**
     * The checked callbacks get the new switch state; the switch keeps that state until the next
     * bind resets it from the item.
     */
    interface OnClickListener {
        fun onTouchIdChecked(checked: Boolean)
        fun onPaymentTouchIdChecked(checked: Boolean)
        fun onAutoPaymentClicked()
    }
}

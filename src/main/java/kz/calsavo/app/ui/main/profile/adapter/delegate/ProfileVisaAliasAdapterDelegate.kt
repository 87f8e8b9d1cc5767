/*
 * Binds the profile row that shows the card used as the Visa alias source, plus a switch for
 * making it the default. When the item carries an alias, bindView shows the card's title, masked
 * number, payment-system icon and a logo loaded through Glide. When there is no alias, it shows a
 * placeholder view instead. Both views send taps to onVisaAliasCardClicked. The switch listener is
 * cleared before its state is set and attached again at the end, so binding itself never reports a
 * toggle. Any two VisaAliasItem values count as the same row, and their contents are compared with
 * equals.
 */
package kz.calsavo.app.ui.main.profile.adapter.delegate

import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.ItemProfileVisaAliasBinding
import kz.calsavo.app.domain.visaalias.VisaAlias
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.ui.main.profile.adapter.ProfileItem
import kz.calsavo.common.GlideApp

class ProfileVisaAliasAdapterDelegate(
    val listener: OnClickListener,
) : LayoutItemDelegate<ProfileItem.VisaAliasItem>(R.layout.item_profile_visa_alias) {

    override fun isForViewType(model: Any): Boolean = model is ProfileItem.VisaAliasItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is ProfileItem.VisaAliasItem && newItem is ProfileItem.VisaAliasItem

    override fun bindView(
        position: Int,
        item: ProfileItem.VisaAliasItem,
        holder: ExtensionViewHolder<ProfileItem.VisaAliasItem>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        val binding = ItemProfileVisaAliasBinding.bind(holder.itemView)

        val alias: VisaAlias? = item.visaAlias
        // An explicit isDefault wins. When it is null, the switch is on only if an alias exists,
        // so a null isDefault with an alias present gives true.
        val isDefault = item.isDefault ?: (alias != null)

        // ----- Default toggle -----
        binding.switchSetDefaultCard.apply {
            // Clearing the old listener first keeps the isChecked assignment below from firing
            // onSetVisaAliasDefaultToggle for a recycled view.
            setOnCheckedChangeListener(null)
            isChecked = isDefault
        }

        // ----- Source account container shown only when alias exists -----
        binding.sourceDefaultAccount.sourceDefaultTitle.text =
            binding.root.context.getString(R.string.card_by_default)
        binding.containerSourceAccount.isVisible = alias != null

        if (alias != null) {
            // Render actual source "account"
            binding.sourceDefaultAccount.root.hide()
            binding.sourceAccount.root.show()

            binding.sourceAccount.sourceLabel.text =
                binding.root.context.getString(R.string.card)

            binding.sourceAccount.sourceCardName.text = alias.cardTitle
            binding.sourceAccount.sourceCardNumber.text = alias.maskedBin
            binding.sourceAccount.sourcePaymentSystem.show()
            // Used as an argument, this when is an expression and must cover every PaymentSystem
            // value. UNKNOWN gets its own icon rather than falling back to the Visa one.
            binding.sourceAccount.sourcePaymentSystem.setImageResource(
                when(alias.paymentSystem){
                    PaymentSystem.VISA -> R.drawable.ic_visa
                    PaymentSystem.MASTER_CARD -> R.drawable.ic_master_card
                    PaymentSystem.UNKNOWN -> R.drawable.ic_visa_pager
                }
            )

            // Glide shows ic_card_ava until the image at cardLogoUrl is ready, then crops it to a
            // circle for the avatar view.
            GlideApp.with(binding.root.context)
                .load(alias.cardLogoUrl)
                .placeholder(R.drawable.ic_card_ava)
                .circleCrop()
                .into(binding.sourceAccount.sourceAva)

            binding.sourceAccount.root.setSafeOnClickListener {
                listener.onVisaAliasCardClicked()
            }
        } else {
            // No alias: show the default placeholder
            binding.sourceDefaultAccount.root.show()
            binding.sourceAccount.root.hide()
            binding.sourceDefaultAccount.root.setSafeOnClickListener {
                listener.onVisaAliasCardClicked()
            }

        }

        // ----- Switch state -> event -----
        binding.switchSetDefaultCard.setOnCheckedChangeListener { _, checked ->
            listener.onSetVisaAliasDefaultToggle(checked)
        }
    }

    /**
     * The toggle callback receives the switch's new checked state, and it fires only after binding
     * has finished.
     */
    interface OnClickListener {
        fun onVisaAliasCardClicked()
        fun onSetVisaAliasDefaultToggle(isDefault: Boolean)
    }
}

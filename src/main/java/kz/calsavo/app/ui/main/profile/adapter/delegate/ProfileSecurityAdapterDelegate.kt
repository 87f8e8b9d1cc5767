/*
 * Binds the profile screen's security row in a list adapter and forwards taps on its four sub-rows
 * to the OnClickListener passed in by the owner. isForViewType claims ProfileItem.Security models.
 * areItemsTheSame treats any two Security items as the same row, and areContentsTheSame then
 * compares them with equals. bindView calls super first, then attaches the click handlers through
 * view binding.
 */
package kz.calsavo.app.ui.main.profile.adapter.delegate

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemProfileSecurityBinding
import kz.calsavo.app.ui.main.profile.adapter.ProfileItem

class ProfileSecurityAdapterDelegate(
    val listener: OnClickListener
) : LayoutItemDelegate<ProfileItem.Security>(R.layout.item_profile_security) {

    override fun isForViewType(model: Any): Boolean {
        return model is ProfileItem.Security
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

    /**
     * Two Security items always match here, whatever their content, so any change between them is
     * judged only by areContentsTheSame.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is ProfileItem.Security
                && newItem is ProfileItem.Security

    override fun bindView(
        position: Int,
        item: ProfileItem.Security,
        holder: ExtensionViewHolder<ProfileItem.Security>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        val binding = ItemProfileSecurityBinding.bind(holder.itemView)

        // Handlers are set again on every bind, so a recycled view always calls this delegate's
        // listener.
        binding.changePasswordLayout.setSafeOnClickListener { listener.onPasswordChangeClicked() }
        binding.passwordPeriodLayout.setSafeOnClickListener { listener.onPeriodChangeClicked() }
        binding.secretQuestionLayout.setSafeOnClickListener { listener.onSecretQuestionChangeClicked() }
        binding.codeWordLayout.setSafeOnClickListener { listener.onCodeWordChangeClicked() }

    }

    interface OnClickListener {
        fun onPasswordChangeClicked()
        fun onPeriodChangeClicked()
        fun onSecretQuestionChangeClicked()
        fun onCodeWordChangeClicked()
    }
}

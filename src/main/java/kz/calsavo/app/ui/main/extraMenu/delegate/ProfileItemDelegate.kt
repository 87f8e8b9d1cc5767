/*
 * Renders the profile header row of the extra menu. It binds the stored name and its initials
 * text, and draws a round solid-color avatar through Glide. A tap anywhere on the row is forwarded
 * to the callback passed in at construction. For diffing, any two profile items count as the same
 * row, so a changed name is shown as a content change in place rather than as a removal and an
 * insertion.
 */
package kz.calsavo.app.ui.main.extraMenu.delegate

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemExtraMenuProfileBinding

class ProfileItemDelegate(
    private val onItemClicked: () -> Unit
) : ViewBindingLayoutItemDelegate<ItemExtraMenuProfileBinding, ProfileItem>(
    layoutRes = R.layout.item_extra_menu_profile
) {
    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemExtraMenuProfileBinding, ProfileItem> {
        val holder = super.createViewHolder(parent)

        // The listener is attached once per created holder, not on each bind; the callback takes
        // no arguments, so it needs no bound item.
        holder.binding.root.setSafeOnClickListener { onItemClicked() }

        return holder
    }

    override fun createBinding(parent: ViewGroup): ItemExtraMenuProfileBinding {
        return ItemExtraMenuProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemExtraMenuProfileBinding =
        ItemExtraMenuProfileBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: ProfileItem,
        binding: ItemExtraMenuProfileBinding,
        payloads: List<Any>
    ) {
        binding.userNameText.setText(item.name)
        binding.profileText.setText(item.signatures)

        // CenterCrop first fills the view's size, then a 1000 px corner radius exceeds half the
        // side of any avatar smaller than 2000 px, so the colored square is drawn as a circle.
        Glide.with(binding.root.context)
            .load(ColorDrawable(item.drawable))
            .transform(
                CenterCrop(),
                RoundedCorners(1000)
            )
            .into(binding.profileImage)
    }

    override fun isForViewType(model: Any) = model is ProfileItem

    /**
     * Only the type is checked, so the list holds at most one profile row identity.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is ProfileItem && newItem is ProfileItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}

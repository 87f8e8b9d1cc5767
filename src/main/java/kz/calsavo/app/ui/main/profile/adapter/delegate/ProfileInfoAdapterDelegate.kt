/*
 * Renders the profile header with the user's name, the formatted phone number, and a round avatar
 * made of a solid color with initials drawn over it. Both the initials and the color come from the
 * name, and Glide draws the color into a circle.
 */
package kz.calsavo.app.ui.main.profile.adapter.delegate

import android.graphics.drawable.ColorDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.formatPhoneNumber
import kz.calsavo.app.core.utils.ColorUtils
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.databinding.ItemProfileInfoBinding
import kz.calsavo.app.ui.main.profile.adapter.ProfileItem

class ProfileInfoAdapterDelegate : LayoutItemDelegate<ProfileItem.Info>(R.layout.item_profile_info) {
    override fun isForViewType(model: Any): Boolean  = model is ProfileItem.Info

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem is ProfileItem.Info && newItem is ProfileItem.Info

    override fun bindView(
        position: Int,
        item: ProfileItem.Info,
        holder: ExtensionViewHolder<ProfileItem.Info>,
        payloads: List<Any>,
    ) {
        super.bindView(position, item, holder, payloads)
        with(ItemProfileInfoBinding.bind(holder.itemView)) {
            // A null name shows as empty text.
            name.text = item.name?.toString().orEmpty()
            // With a null phone the text is set to null, so the field is empty.
            phone.text = item.phone?.formatPhoneNumber()
            // Initials and avatar color are both taken from the name; when the name is null,
            // neither is set in this bind.
            item.name?.let {
                val initials = StringUtils.getInitials(it)
                val color = ColorUtils.getAvatarColor(it)
                avatarText.text = initials
                // Glide loads a ColorDrawable as a solid fill. A corner radius of 1000 px is more
                // than half the side of any avatar up to 2000 px across, so the center-cropped
                // square is drawn as a circle.
                Glide.with(holder.itemView.context)
                    .load(ColorDrawable(color))
                    .transform(CenterCrop(), RoundedCorners(1000))
                    .into(avatar)
            }
        }
    }
}

/*
 * Binds notification message rows in a list adapter: it claims MessageItem models, treats rows
 * with the same notificationId as one item, and fills each row's checkbox, background, time,
 * linked description and optional image. Click listeners are attached once per view holder and
 * read holdItem at tap time, so a recycled holder reports the item bound to it at that moment.
 * Images load through Glide apart from the view, and a tag on the image view keeps a late result
 * off a row that now shows another message.
 */
package kz.calsavo.app.ui.main.extraMenu.notification.presentation.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.platform.ResourceReadyGlideListener
import kz.calsavo.app.databinding.ItemMessageBinding
import kz.calsavo.common.GlideApp

class MessageItemDelegate(
    val onItemClicked: (MessageItem) -> Unit,
    val onItemLongClicked: (MessageItem) -> Unit
) : ViewBindingLayoutItemDelegate<ItemMessageBinding, MessageItem>(R.layout.item_message) {

    private val linkMovementMethod = FixedLinkMovementMethod
    /**
     * One transformation reused for every image request; 5 is the corner radius in pixels given to
     * RoundedCorners.
     */
    private val roundedCorners = RequestOptions.bitmapTransform(RoundedCorners(5))

    override fun isForViewType(model: Any): Boolean {
        return model is MessageItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity is notificationId alone, so a row whose selection or checkbox flag changes is
        // updated in place as the same item.
        return oldItem is MessageItem && newItem is MessageItem && oldItem.notificationId == newItem.notificationId
    }

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemMessageBinding, MessageItem> {
        return super.createViewHolder(parent).apply {
            itemView.setSafeOnClickListener {
                holdItem?.let { notif -> onItemClicked(notif) }
            }
            // Returns true, consuming the long press, only when an item is bound; otherwise the
            // event is passed on.
            itemView.setOnLongClickListener {
                holdItem?.let { notif ->
                    onItemLongClicked.invoke(notif)
                    return@setOnLongClickListener true
                }
                return@setOnLongClickListener false
            }
            // The checkbox takes its own clicks, so it needs its own listener to reach the same
            // onItemClicked path as the row.
            binding.checkBox.setOnClickListener {
                holdItem?.let { notif -> onItemClicked(notif) }
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemMessageBinding {
        return ItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemMessageBinding {
        return ItemMessageBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: MessageItem,
        binding: ItemMessageBinding,
        payloads: List<Any>
    ) {
        if (item.isCheckboxVisible)
            binding.checkBox.visibility = View.VISIBLE
        else
            binding.checkBox.visibility = View.GONE
        binding.checkBox.isChecked = item.isSelected
        if (item.isSelected)
            binding.llRoot.setBackgroundResource(R.drawable.rounded_cyan_rectangle_15)
        else
            binding.llRoot.setBackgroundResource(R.drawable.rounded_white_rectangle_15)
        binding.timeTextView.text = item.time
        binding.messageTextView.text = item.description
        binding.messageTextView.movementMethod = linkMovementMethod
        item.imageUrl?.let { image ->
            binding.messageImageView.visibility = View.VISIBLE
            // Clearing first keeps the previous row's bitmap from showing while the new one loads.
            binding.messageImageView.setImageDrawable(null)
            // The URL is stored as a tag before the request, so a bitmap that arrives after the
            // view was rebound to another URL or to no image fails the check below and is dropped.
            binding.messageImageView.setTag(R.id.messageImageView, image)
            // submit() loads into a future rather than into the view, so Glide does not cancel an
            // earlier request for this view; the tag check keeps results matched.
            GlideApp.with(binding.root.context)
                .asBitmap()
                .load(image)
                .listener(ResourceReadyGlideListener { bitmap ->
                    binding.messageImageView.post {
                        if (binding.messageImageView.getTag(R.id.messageImageView) == image)
                            binding.messageImageView.setImageBitmap(bitmap)
                    }
                })
                .apply(roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .submit()
        } ?: let {
            binding.messageImageView.setTag(R.id.messageImageView, null)
            binding.messageImageView.visibility = View.GONE
        }
    }
}

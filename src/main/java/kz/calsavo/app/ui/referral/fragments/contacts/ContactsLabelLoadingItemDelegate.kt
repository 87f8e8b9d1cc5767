/*
 * Draws the section-label placeholder row for LabelLoading, inflating it or wrapping an existing
 * view through the view-binding hooks.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemChooseContactLabelLoadingBinding

/**
 * Placeholder for a section label while the contacts load; it has no data to bind.
 */
class ContactsLabelLoadingItemDelegate :
    ViewBindingLayoutItemDelegate<ItemChooseContactLabelLoadingBinding, LabelLoading>(R.layout.item_choose_contact_label_loading) {

    /**
     * attachToRoot is false, so parent only supplies layout params.
     */
    override fun createBinding(parent: ViewGroup): ItemChooseContactLabelLoadingBinding =
        ItemChooseContactLabelLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemChooseContactLabelLoadingBinding =
        ItemChooseContactLabelLoadingBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: LabelLoading,
        binding: ItemChooseContactLabelLoadingBinding,
        payloads: List<Any>
    ) = Unit

    override fun isForViewType(model: Any): Boolean = model is LabelLoading

    /**
     * Any LabelLoading matches any other and its content is always unchanged. A diff of
     * placeholder lists therefore moves or keeps these rows but never rebinds them.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is LabelLoading && newItem is LabelLoading

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = true
}

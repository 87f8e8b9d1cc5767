/*
 * Binds a confirm-loans Title model into item_title. It sets the title text, then, according to
 * isCentered, either centres it with side margins from getDp(16) or aligns it to the start with
 * margins from getDp(0). Identity comes from the id, and content covers the title and the flag,
 * the two values the bind uses.
 */
package kz.calsavo.app.ui.products.loans.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.getDp
import kz.calsavo.app.databinding.ItemTitleBinding
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel

class TitleItemAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemTitleBinding, AbstractConfirmLoansModel.Title>(
        R.layout.item_title
    ) {

    override fun createBinding(parent: ViewGroup) =
        ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) = ItemTitleBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: AbstractConfirmLoansModel.Title,
        binding: ItemTitleBinding,
        payloads: List<Any>
    ) = with(binding) {
        tvTitle.text = item.title.getString(root.context)
        // Both branches set the alignment and both margins, so a reused view that earlier showed a
        // centred title does not keep that centring or those margins.
        if (item.isCentered) {
            tvTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
            val layoutParams = tvTitle.layoutParams as ViewGroup.LayoutParams
            // If the parent supplies plain LayoutParams, the safe cast yields null and the margins
            // stay as they were, while the alignment still changes.
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            params?.marginStart = getDp(16)
            params?.marginEnd = getDp(16)
            // Assigning layoutParams back requests a new layout, so the edited margins take effect
            // now rather than waiting for some later layout pass.
            tvTitle.layoutParams = layoutParams
        } else {
            tvTitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            val layoutParams = tvTitle.layoutParams as ViewGroup.LayoutParams
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            params?.marginStart = getDp(0)
            params?.marginEnd = getDp(0)
            tvTitle.layoutParams = layoutParams
        }

    }

    override fun isForViewType(model: Any) = model is AbstractConfirmLoansModel.Title

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        oldItem as AbstractConfirmLoansModel.Title
        newItem as AbstractConfirmLoansModel.Title
        return oldItem.title == newItem.title && oldItem.isCentered == newItem.isCentered
    }

    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // These casts assume Title models; identity is the id, whatever the text or alignment.
        oldItem as AbstractConfirmLoansModel.Title
        newItem as AbstractConfirmLoansModel.Title
        return oldItem.id == newItem.id
    }
}

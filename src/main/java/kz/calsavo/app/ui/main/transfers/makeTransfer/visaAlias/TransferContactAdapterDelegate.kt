/*
 * Renders one transfer recipient in a list, showing name, phone, an avatar and a bank label, and
 * passes the whole TransferContactInfo to onItemClick on tap. createBinding inflates the layout
 * for a new holder, getBinding wraps an existing item view, and bindBinding fills in the fields on
 * every bind. The click handler reads holdItem when tapped, not when the holder is created.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.ItemBottomContactVisaAliasBinding
import kz.calsavo.app.entity.transfer.TransferContactInfo

class TransferContactAdapterDelegate(
   private  val onItemClick: (TransferContactInfo) -> Unit,
) : ViewBindingLayoutItemDelegate<ItemBottomContactVisaAliasBinding, TransferContactInfo>(
    layoutRes = R.layout.item_contact_visa_alias
) {

    override fun isForViewType(model: Any): Boolean {
        return model is TransferContactInfo
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity uses full equality, just like the content check, so a contact with any changed
        // field is treated as a different item rather than an updated one.
        return oldItem as TransferContactInfo == newItem as TransferContactInfo
    }

    override fun createViewHolder(
        parent: ViewGroup
    ): ViewBindingViewHolder<ItemBottomContactVisaAliasBinding, TransferContactInfo> {
        return super.createViewHolder(
            parent
        ).apply {
            itemView.setSafeOnClickListener {
                holdItem?.let {
                    onItemClick(it)
                }
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemBottomContactVisaAliasBinding {
        // Passing false leaves attaching the view to the list rather than to the inflater.
        return ItemBottomContactVisaAliasBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun getBinding(itemView: View): ItemBottomContactVisaAliasBinding {
        return ItemBottomContactVisaAliasBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        info: TransferContactInfo,
        binding: ItemBottomContactVisaAliasBinding,
        payloads: List<Any>
    ) {
       with(binding){
           textDestinationName.text = info.shortClientName

           textDestinationContact.text = info.phone

           // bankLogo wins over imageUrl. When both are null the avatar is hidden, which also
           // clears a reused holder's old image.
           val avatarUrl = info.bankLogo ?: info.imageUrl
           avatarUrl?.let {
               iconDestinationAva.load(it, roundCorners = 20)
               iconDestinationAva.show()
           } ?: iconDestinationAva.hide()

           // The spaces on each side pad the bank name inside its background.
           info.bankName?.let { bankName ->
               iconBankDestinationText.text = "  ${bankName}  "

               // The match ignores case, so "FORTE" or "forte" gets white text on the Forte
               // background. Any other name gets black text on the generic background.
               val (backgroundRes, textColorRes) = if (bankName.contains("Forte", ignoreCase = true)) {
                   R.drawable.background_text_forte_bank to R.color.white
               } else {
                   R.drawable.background_text_other_bank to R.color.black
               }
               iconBankDestinationText.setBackgroundResource(backgroundRes)
               iconBankDestinationText.setTextColor(
                   iconBankDestinationText.rootView.context.getColorCompat(textColorRes)
               )

               // The label is shown only after styling. A null bankName hides it instead, so a
               // reused holder never keeps a previous contact's bank.
               iconBankDestinationText.show()

           } ?: iconBankDestinationText.hide()
       }
    }
}

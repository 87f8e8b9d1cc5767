/*
 * Draws one row for each AgreementDTO in a composite adapter and passes taps to the listener given
 * to the constructor. A bind formats the agreement number into a string resource, shows the sum as
 * a Balance in KZT, and fills the description with the "more" string. Items count as the same when
 * their ids match and as unchanged when the whole DTOs are equal.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.agreement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemComplexAgreementBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.AgreementDTO

class AgreementServiceAdapter(private val listener: (AgreementDTO) -> Unit) :
	ViewBindingLayoutItemDelegate<ItemComplexAgreementBinding, AgreementDTO>(R.layout.item_complex_agreement) {
	
	override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemComplexAgreementBinding, AgreementDTO> {
		return super.createViewHolder(parent).apply {
			// The click handler is set once, when the holder is created, and reads holdItem at the
			// moment of the tap. A recycled holder therefore reports the item bound to it now, and
			// the listener is not called while holdItem is null.
			itemView.setSafeOnClickListener {
				holdItem?.let(listener)
			}
		}
	}
	
	override fun createBinding(parent: ViewGroup): ItemComplexAgreementBinding {
		return ItemComplexAgreementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
	}
	
	override fun getBinding(itemView: View): ItemComplexAgreementBinding {
		return ItemComplexAgreementBinding.bind(itemView)
	}
	
	override fun bindBinding(
		position: Int,
		item: AgreementDTO,
		binding: ItemComplexAgreementBinding,
		payloads: List<Any>
	) {
		val context = binding.root.context
		
		binding.agreement.text = context.getString(R.string.number_of_agreement, item.number)
		// The currency is always "KZT", whatever the agreement itself holds.
		binding.amount.text = Balance(
			item.sum,
			"KZT"
		).toString()
		binding.description.text = context.getString(R.string.more)
	}
	
	override fun isForViewType(model: Any): Boolean {
		return model is AgreementDTO
	}
	
	override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
		// Both casts assume isForViewType already matched; a non-AgreementDTO item here throws
		// ClassCastException.
		return oldItem as AgreementDTO == newItem as AgreementDTO
	}
	
	override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
		// Only ids are compared here, so an agreement with the same id and a new sum counts as the
		// same item with changed contents.
		return (oldItem as AgreementDTO).id == (newItem as AgreementDTO).id
	}
}

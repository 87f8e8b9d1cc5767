/*
 * Lists the user's addresses under a single header row, with one checkbox per address acting as a
 * single choice and an edit button on each row. Adapter position 0 is always the header, so each
 * address sits at its list index plus one, and lastCheckedPosition stores the adapter position of
 * the checked row. The checked row can be set from outside through updateDefaultPosition or by
 * tapping a checkbox, and getSelectedAddress maps it back to an Address. Edit taps are forwarded
 * to the listener.
 */
package kz.calsavo.app.ui.main.profile.address

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemDeliveryAdressHeaderBinding
import kz.calsavo.app.databinding.ItemEditableAddressBinding
import kz.calsavo.app.entity.Address

class AddressesAdapter(
	private val items: List<Address>,
	private val listener: OnNewAddressClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	object HolderTypes {
		const val HEADER = 0
		const val ADDRESS = 1
	}

	/**
	 * Starts at 1, the first address, so a freshly shown list preselects it.
	 */
	private var lastCheckedPosition = 1

	// The header occupies adapter position 0, so address positions are shifted by one.
	private fun getAddress(position: Int) = items[position - 1]

	/**
	 * Takes a list index, not an adapter position, so index 2 becomes row 3; only that row is
	 * refreshed.
	 */
	fun updateDefaultPosition(position: Int) {
		lastCheckedPosition = position + 1
		notifyItemChanged(lastCheckedPosition)
	}

	override fun getItemCount(): Int {
		// An empty list yields no rows at all, so the header is hidden too.
		return if (items.isEmpty()) 0 else items.size + 1
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			HolderTypes.HEADER -> {
				val binding = ItemDeliveryAdressHeaderBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
				HeaderViewHolder(binding)
			}
			HolderTypes.ADDRESS -> {
				val binding =
					ItemEditableAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				AddressViewHolder(binding)
			}
			else -> {
				throw IllegalArgumentException("Illegal view type")
			}
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is AddressViewHolder)
			bindAddressViewHolder(holder, position)
	}

	private fun bindAddressViewHolder(
		holder: AddressViewHolder,
		position: Int
	) {
		val address = getAddress(position)
		with(holder.binding) {
			addressCheckbox.text = address.fullAddress
			addressCheckbox.isChecked = lastCheckedPosition == holder.bindingAdapterPosition
			addressCheckbox.setOnClickListener {
				// The click has already flipped the box, so unchecked here means the checked row
				// was tapped; toggle turns it back on, so the selection can never be cleared.
				if (addressCheckbox.isChecked) {
					val previousPosition = lastCheckedPosition
					lastCheckedPosition = position
					notifyItemChanged(previousPosition)
				} else addressCheckbox.toggle()
			}
			editButton.setSafeOnClickListener { listener.onEditClicked(address) }
		}
	}

	inner class HeaderViewHolder(val binding: ItemDeliveryAdressHeaderBinding) :
		RecyclerView.ViewHolder(binding.root)

	inner class AddressViewHolder(val binding: ItemEditableAddressBinding) :
		RecyclerView.ViewHolder(binding.root)

	override fun getItemViewType(position: Int): Int {
		return if (position == 0) HolderTypes.HEADER
		else HolderTypes.ADDRESS
	}

	/**
	 * Returns null for an empty list; otherwise it undoes the header shift, so lastCheckedPosition
	 * 1 gives items[0].
	 */
	fun getSelectedAddress(): Address? = if (items.isEmpty()) null else getAddress(lastCheckedPosition)

	interface OnNewAddressClickListener {
		fun onEditClicked(address: Address)
	}
}

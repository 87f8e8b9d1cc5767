/*
 * Turns a list of MulticardData into selectable rows, each with a title, a description and a radio
 * button, and passes the tapped item to the callback given at construction. submitData swaps the
 * whole list and redraws every row. The isBlocked flag is read only while a row binds, so a change
 * to it takes effect on the next bind.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemMultiCardBinding

class MulticardAdapter(
    private val itemClickListener: (MulticardData) -> Unit
) : RecyclerView.Adapter<MulticardAdapter.MulticardViewHolder>() {
    private var list: List<MulticardData> = listOf()
    var isBlocked: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MulticardViewHolder {
        val binding = ItemMultiCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MulticardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MulticardViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item)
    }

    override fun getItemCount() = list.size

    fun submitData(dataList: List<MulticardData>) {
        list = dataList
        notifyDataSetChanged()
    }

    inner class MulticardViewHolder(
        private val binding: ItemMultiCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(multicardData: MulticardData) {
            binding.txtTitle.text = multicardData.title
            binding.txtDescription.text = multicardData.description
            // Listeners are cleared before isChecked is set, so a recycled row's old radio
            // listener does not fire for the previous item when the checked state is restored.
            binding.root.setOnClickListener(null)
            binding.radioButton.setOnCheckedChangeListener(null)
            binding.radioButton.isChecked = multicardData.isSelected

            if (!isBlocked) {
                binding.root.setSafeOnClickListener { itemClickListener.invoke(multicardData) }

                // Fires on any checked change, including the user's own toggle, and reports the
                // item rather than the new checked value.
                binding.radioButton.setOnCheckedChangeListener { _, _ ->
                    itemClickListener.invoke(
                        multicardData
                    )
                }
            }

            // When blocked, neither listener is set and the radio is disabled.
            binding.radioButton.isEnabled = !isBlocked
        }
    }
}

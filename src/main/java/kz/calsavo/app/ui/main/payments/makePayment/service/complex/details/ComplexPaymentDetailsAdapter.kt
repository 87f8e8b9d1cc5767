/*
 * Shows a complex payment's detail pairs in a RecyclerView, followed by one closing row with the
 * total sum. The row count, view type and binding all compare the position with the detail list
 * size: getItemViewType picks the type, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it from either the list or the balance, so these three must stay in step.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.details

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kz.calsavo.app.databinding.ItemDetailNewBinding
import kz.calsavo.app.databinding.ItemDetailNewTotalSumBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.DictionaryValue
import kz.calsavo.app.entity.ServiceAccountBalance

class ComplexPaymentDetailsAdapter constructor(
    private val items: List<DictionaryValue>,
    private val totalSum: ServiceAccountBalance
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    object HolderTypes {
        const val DETAIL = 0
        const val TOTAL_SUM = 1
    }

    /**
     * With three details, positions 0 to 2 are DETAIL and position 3, the extra row, is TOTAL_SUM;
     * an empty list gives only the total row.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < items.size -> HolderTypes.DETAIL
        else -> HolderTypes.TOTAL_SUM
    }

    // One extra row at the end for the total sum
    override fun getItemCount(): Int = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        HolderTypes.DETAIL -> DetailViewHolder(ItemDetailNewBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        )
        HolderTypes.TOTAL_SUM -> TotalSumViewHolder(ItemDetailNewTotalSumBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        )
        else -> throw IllegalArgumentException("illegal view type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DetailViewHolder -> holder.viewBinding.apply {
                items[position].also {
                    header.text = it.key
                    value.text = it.value
                }
            }
            is TotalSumViewHolder -> holder.viewBinding.apply {
                // The label picks the adapter's balance, since inside the binding's apply the name
                // totalSum means the view; a null balance is shown as 0.0 KZT.
                this@ComplexPaymentDetailsAdapter.totalSum.apply {
                    totalSum.text = Balance(balance ?: 0.0, "KZT").toSpan()
                }
            }
        }
    }

    inner class DetailViewHolder constructor(val viewBinding: ItemDetailNewBinding) : RecyclerView.ViewHolder(viewBinding.root)
    inner class TotalSumViewHolder constructor(val viewBinding: ItemDetailNewTotalSumBinding) : RecyclerView.ViewHolder(viewBinding.root)
}

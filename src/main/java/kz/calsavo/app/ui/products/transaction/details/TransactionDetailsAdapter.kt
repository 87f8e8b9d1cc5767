/*
 * Shows a transaction as a vertical list of groups, where each group is one row holding its own
 * nested list of title and value pairs. getItemViewType maps each group's PropertyType code to a
 * holder type, and FINANCE and TRANSACTION_DETAILS share one layout. onCreateViewHolder inflates
 * the layout for that type. onBindViewHolder dispatches on the holder's class to a bind method,
 * which gives the nested RecyclerView a new TransactionDetailInputAdapter built from the group's
 * inputs after dropping those with empty values.
 */
package kz.calsavo.app.ui.products.transaction.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.R
import kz.calsavo.app.databinding.ItemConfirmationDataBinding
import kz.calsavo.app.databinding.ItemTransferDetailsDestinationBinding
import kz.calsavo.app.databinding.ItemTransferDetailsOperationTypeBinding
import kz.calsavo.app.databinding.ItemTransferDetailsSourceBinding
import kz.calsavo.app.databinding.ItemTransferDetailsTransactionDetailsBinding
import kz.calsavo.app.entity.transactions.PropertyType
import kz.calsavo.app.entity.transactions.TransactionDetail
import kz.calsavo.app.entity.transactions.TransactionDetailInput

/**
 * Every callback reads items by position, and the class offers no way to replace the list or
 * notify changes.
 */
class TransactionDetailsAdapter(
  private val items: List<TransactionDetail>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * View type ids returned by getItemViewType and matched in onCreateViewHolder; each id selects
   * one layout and one holder class.
   */
  object HolderTypes {
    const val OPERATION_TYPE = 0
    const val SOURCE = 1
    const val DESTINATION = 2
    const val TRANSACTION_DETAILS = 3
  }

  override fun getItemViewType(position: Int): Int {
    // The when has no else branch, so it must cover every PropertyType and a new code needs a
    // branch here. For example, FINANCE maps to 3 and is shown by TransactionDetailsViewHolder.
    return when (items[position].code) {
      PropertyType.FINANCE, PropertyType.TRANSACTION_DETAILS -> HolderTypes.TRANSACTION_DETAILS
      PropertyType.DESTINATION -> HolderTypes.DESTINATION
      PropertyType.SOURCE -> HolderTypes.SOURCE
      PropertyType.OPERATION_TYPE -> HolderTypes.OPERATION_TYPE
    }
  }

  /**
   * Layouts are inflated with attachToRoot false because RecyclerView attaches the view itself.
   * Any id other than 0 to 3 throws IllegalArgumentException.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      HolderTypes.OPERATION_TYPE -> OperationTypeViewHolder(
        ItemTransferDetailsOperationTypeBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
      HolderTypes.SOURCE -> SourceViewHolder(
        ItemTransferDetailsSourceBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
      HolderTypes.DESTINATION -> DestinationViewHolder(
        ItemTransferDetailsDestinationBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
      HolderTypes.TRANSACTION_DETAILS -> TransactionDetailsViewHolder(
        ItemTransferDetailsTransactionDetailsBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
      else -> throw IllegalArgumentException("illegal view type")
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // All four holder classes created above are matched; any other holder would be left unbound
    // without an error.
    when (holder) {
      is SourceViewHolder -> bindSourceViewHolder(holder, position)
      is DestinationViewHolder -> bindDestinationViewHolder(holder, position)
      is TransactionDetailsViewHolder -> bindTransactionDetailsViewHolder(holder, position)
      is OperationTypeViewHolder -> bindOperationTypeViewHolder(holder, position)
    }
  }

  /**
   * Each bind builds a new nested adapter and LinearLayoutManager, so a recycled row's inner list
   * is fully replaced. Inputs with an empty value string are dropped: a group with three inputs,
   * one of them empty, shows two rows. If all values are empty, the group row still appears with
   * an empty inner list.
   */
  private fun bindTransactionDetailsViewHolder(holder: TransactionDetailsViewHolder, position: Int) {
    val transferDetails = items[position]

    val adapter = TransactionDetailInputAdapter(transferDetails.data.filter { it.value.isNotEmpty() })
    holder.binding.transactionDetailsRecycler.adapter = adapter
    holder.binding.transactionDetailsRecycler.layoutManager = LinearLayoutManager(holder.itemView.context)
  }

  /**
   * Same steps as the transaction details binding, applied to operationTypeRecycler.
   */
  private fun bindOperationTypeViewHolder(holder: OperationTypeViewHolder, position: Int) {
    val transferDetails = items[position]

    val adapter = TransactionDetailInputAdapter(transferDetails.data.filter { it.value.isNotEmpty() })
    holder.binding.operationTypeRecycler.adapter = adapter
    holder.binding.operationTypeRecycler.layoutManager = LinearLayoutManager(holder.itemView.context)
  }

  /**
   * Same steps, applied to destinationRecycler.
   */
  private fun bindDestinationViewHolder(holder: DestinationViewHolder, position: Int) {
    val transferDetails = items[position]

    val adapter = TransactionDetailInputAdapter(transferDetails.data.filter { it.value.isNotEmpty() })
    holder.binding.destinationRecycler.adapter = adapter
    holder.binding.destinationRecycler.layoutManager = LinearLayoutManager(holder.itemView.context)
  }

  /**
   * Same steps, applied to sourceRecycler.
   */
  private fun bindSourceViewHolder(holder: SourceViewHolder, position: Int) {
    val transferDetails = items[position]

    val adapter = TransactionDetailInputAdapter(transferDetails.data.filter { it.value.isNotEmpty() })
    holder.binding.sourceRecycler.adapter = adapter
    holder.binding.sourceRecycler.layoutManager = LinearLayoutManager(holder.itemView.context)
  }

  /**
   * Holds the binding so the bind method can reach transactionDetailsRecycler.
   */
  inner class TransactionDetailsViewHolder(val binding: ItemTransferDetailsTransactionDetailsBinding) :
    RecyclerView.ViewHolder(binding.root)

  inner class SourceViewHolder(val binding: ItemTransferDetailsSourceBinding) :
    RecyclerView.ViewHolder(binding.root)

  inner class DestinationViewHolder(val binding: ItemTransferDetailsDestinationBinding) :
    RecyclerView.ViewHolder(binding.root)

  /**
   * Shows one row per input in data, which the outer adapter has already filtered of empty values.
   */
  inner class TransactionDetailInputAdapter(
    val data: List<TransactionDetailInput>
  ) : RecyclerView.Adapter<TransactionDetailInputAdapter.TransferDetailsViewHolder>() {

    inner class TransferDetailsViewHolder(val binding: ItemConfirmationDataBinding) :
      RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferDetailsViewHolder {
      return TransferDetailsViewHolder(
        ItemConfirmationDataBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
    }

    override fun getItemCount(): Int = data.size

    /**
     * The title is drawn in gray and the value in the dark contrast color. Both the text and the
     * colors are set on every bind, so a recycled row keeps nothing from its previous item.
     */
    override fun onBindViewHolder(holder: TransferDetailsViewHolder, position: Int) {
      val item = data[position]

      holder.binding.run {
        describeTV.setTextColor(root.context.resources.getColor(R.color.kit_color_text_gray))
        valueTV.setTextColor(root.context.resources.getColor(R.color.kit_color_text_dark_contrast))
        describeTV.text = item.title
        valueTV.text = item.value
      }
    }
  }

  /**
   * Holds the binding so the bind method can reach operationTypeRecycler.
   */
  inner class OperationTypeViewHolder(val binding: ItemTransferDetailsOperationTypeBinding) :
    RecyclerView.ViewHolder(binding.root)
}

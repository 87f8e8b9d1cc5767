/*
 * Renders a fixed list in which a Pair of dates becomes a period header row and each Transaction
 * becomes a clickable row. getItemViewType picks the row kind from each element's runtime type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder sends the holder to a
 * bind method that casts the same element again. Each transaction holder keeps its bound
 * transaction, so a click hands that transaction to the listener.
 */
package kz.calsavo.app.ui.products.transaction.period.transactions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.databinding.ItemPeriodTransactionBinding
import kz.calsavo.app.databinding.ItemPeriodTransactionHeaderBinding
import kz.calsavo.app.entity.transactions.Transaction

/**
 * The list is only read, never changed, so rows reflect its contents at construction time.
 */
class TransactionsAdapter(
    private val items: List<Any>,
    private val listener: TransactionsListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val viewBinding = ItemPeriodTransactionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(viewBinding)
            }
            VIEW_TYPE_TRANSACTION -> {
                val viewBinding = ItemPeriodTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TransactionViewHolder(viewBinding)
            }
            else -> {
                // Reached only if a view type other than the two constants is requested; error
                // throws IllegalStateException.
                error("invalid view type: $viewType")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any Pair counts as a header whatever it holds, but bindHeader later requires both
        // members to be Date, otherwise the cast throws.
        return when (items[position]) {
            is Pair<*, *> -> VIEW_TYPE_HEADER
            is Transaction -> VIEW_TYPE_TRANSACTION
            else -> error("invalid data type: ${items[position].javaClass}")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                bindHeader(
                    holder = holder,
                    position = position,
                )
            }
            is TransactionViewHolder -> {
                bindTransaction(
                    holder = holder,
                    position = position,
                )
            }
        }
    }

    private fun bindHeader(
        holder: HeaderViewHolder,
        position: Int,
    ) {
        val period = items[position] as Pair<*, *>
        // Both casts throw ClassCastException if either end of the period is not a Date.
        val fromDate = DateUtils.formatToDate(period.first as Date)
        val toDate = DateUtils.formatToDate(period.second as Date)

        with(holder.viewBinding) {
            with(holder.itemView.context) {
                periodText.text = this.getString(R.string.text_transactions_period, fromDate, toDate)
            }
        }
    }

    private fun bindTransaction(
        holder: TransactionViewHolder,
        position: Int,
    ) {
        val currentTransaction = items[position] as Transaction
        // Reassigned on every bind, so a recycled holder always reports the transaction it
        // currently shows.
        holder.transaction = currentTransaction

        with(holder.viewBinding) {
            // The holder itself is the listener, and its transaction was set just above, so
            // onClick never reads an uninitialized lateinit.
            root.setOnClickListener(holder)
            transactionImage.setImageResource(ProductsUtils.getTransactionIcon(currentTransaction))
            transactionText.text = currentTransaction.title
            transactionDate.text = DateUtils.formatToFullDate(currentTransaction.date)
            amountText.text = currentTransaction.amount.formatWithPositiveSign()

            // Recycled views must not keep the bonus of a previously bound transaction
            currentTransaction.cashBack?.let  {
                bonusText.show()
                bonusText.text = it.toString()
            } ?: bonusText.showOrHide(false)

            // The divider is hidden only on the last position. With a header plus two transactions
            // (size 3), position 1 shows a divider and position 2 does not.
            divider.showOrHide(position < items.size - 1)
        }
    }

    /**
     * Inner so that onClick can reach the adapter's listener.
     */
    inner class TransactionViewHolder(
        val viewBinding: ItemPeriodTransactionBinding
    ) : RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {
        lateinit var transaction: Transaction

        override fun onClick(v: View) {
            listener.onTransactionClicked(transaction)
        }
    }

    class HeaderViewHolder(
        val viewBinding: ItemPeriodTransactionHeaderBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)

    interface TransactionsListener {
        fun onTransactionClicked(transaction: Transaction)
    }

    companion object {
        /**
         * These values tie getItemViewType to onCreateViewHolder; both must use the same
         * constants.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_TRANSACTION = 1
    }
}

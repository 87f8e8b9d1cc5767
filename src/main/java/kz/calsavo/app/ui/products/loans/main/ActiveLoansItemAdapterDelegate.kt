package kz.calsavo.app.ui.products.loans.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.ItemActiveLoanBinding
import kz.calsavo.app.domain.products.loans.GetActiveLoansUseCase.Loan

/**
 * Renders each Loan in the active loans list and passes the tapped loan to onItemClick.
 */
class ActiveLoansItemAdapterDelegate(
    private val onItemClick: (Loan) -> Unit
) :
    ViewBindingLayoutItemDelegate<ItemActiveLoanBinding, Loan>(R.layout.item_active_loan) {

    /**
     * Creates the [ViewBindingViewHolder] for this delegate.
     */
    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemActiveLoanBinding, Loan> {
        val holder = super.createViewHolder(parent)
        // The listener is attached once per holder, not on every bind. It reads holdItem at click
        // time, so it reports the loan currently bound. With no bound item, the tap does nothing.
        holder.itemView.setSafeOnClickListener {
            holder.holdItem?.let(onItemClick::invoke)
        }
        return holder
    }

    /**
     * Inflates the view binding instance into the given [parent] view.
     */
    override fun createBinding(parent: ViewGroup): ItemActiveLoanBinding {
        return ItemActiveLoanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * Creates the view binding instance from the existing view.
     *
     * Implementation should be pretty simple:
     * Bind the given [itemView] and return its binding instance.
     */
    override fun getBinding(itemView: View): ItemActiveLoanBinding {
        return ItemActiveLoanBinding.bind(itemView)
    }

    /**
     * Binds the data of the given [item] (at position [position]) to the views in the [binding] instance of the current view holder.
     */
    override fun bindBinding(
        position: Int,
        item: Loan,
        binding: ItemActiveLoanBinding,
        payloads: List<Any>
    ) {
        val ctx = binding.root.context
        // Holders are reused, so every branch must set the title, subtitle, icon and ivInProgress
        // visibility. Otherwise a recycled row would keep the previous loan's state.
        when (item) {
            is Loan.InstallmentBefore -> {
                with(binding) {
                    tvTitle.text = item.name
                    tvSubtitle.text = ctx.getString(
                        R.string.its_waiting_transaction
                    )
                    ivIcon.setImageResource(R.drawable.ic_installment_plan_before)

                    // Only a loan that is still waiting shows the progress indicator, and its
                    // subtitle has no amount.
                    ivInProgress.show()
                }
            }
            is Loan.CreditByCard -> {
                with(binding) {
                    tvTitle.text = item.name
                    tvSubtitle.text = ctx.getString(
                        R.string.loans_used_amount,
                        item.amount.toSpan()
                    )
                    ivIcon.setImageResource(R.drawable.ic_loan_credit_by_card)

                    ivInProgress.hide()
                }
            }
            is Loan.Installments -> {
                with(binding) {
                    tvTitle.text = item.name
                    tvSubtitle.text = ctx.getString(
                        R.string.loans_used_amount,
                        item.amount.toSpan()
                    )
                    ivIcon.setImageResource(R.drawable.ic_installment)

                    ivInProgress.hide()
                }
            }
            is Loan.CreditByCash -> {
                with(binding) {
                    tvTitle.text = item.name
                    // Cash credit uses a different label from the card and installment rows,
                    // though it shows the same amount.
                    tvSubtitle.text = ctx.getString(
                        R.string.to_the_amount,
                        item.amount.toSpan()
                    )
                    ivIcon.setImageResource(R.drawable.ic_credit_by_cash)

                    ivInProgress.hide()
                }
            }
        }
    }

    /**
     * Checks whether this delegate can handle the given [model].
     */
    override fun isForViewType(model: Any): Boolean {
        return model is Loan
    }

    /**
     * This method compares the [oldItem] to [newItem].
     *
     * @return `true` if the items have the same data, `false` otherwise
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // The cast assumes isForViewType accepted both items; any other type throws
        // ClassCastException.
        return oldItem as Loan == newItem as Loan
    }

    /**
     * Whether the given [oldItem] and [newItem] represent the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // This uses full equality, so any change in a loan's data makes it count as a different
        // item rather than the same item with new contents.
        return oldItem as Loan == newItem as Loan
    }
}

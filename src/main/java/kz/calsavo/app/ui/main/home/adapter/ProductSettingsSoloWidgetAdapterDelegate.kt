/*
 * Binds the solo card widget row from a SoloCardWidgetData, choosing between a complete view and a
 * progress view by isComplete. bindView fills only the chosen sub-view through bindComplete or
 * bindProgress. It then shows that view, hides the other with GONE, and makes a tap on the
 * container pass the card to the listener. Both helpers read the binding field, so it must be
 * assigned before they run.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.view.View
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.databinding.ItemSettingsSoloWidgetBinding
import kz.calsavo.app.domain.products.solowidget.SoloCardWidgetData
import kz.calsavo.app.ui.main.home.model.SoloWidgetSettingsItem

class ProductSettingsSoloWidgetAdapterDelegate(
        private val listener: MainProductSettingsClickListener
) : LayoutItemDelegate<SoloWidgetSettingsItem.Data>(R.layout.item_settings_solo_widget) {

    private lateinit var binding: ItemSettingsSoloWidgetBinding

    override fun bindView(
        position: Int,
        item: SoloWidgetSettingsItem.Data,
        holder: ExtensionViewHolder<SoloWidgetSettingsItem.Data>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        binding = ItemSettingsSoloWidgetBinding.bind(holder.itemView)

        val soloCard = item.item
        // The unchosen sub-view keeps whatever text an earlier bind gave it; it stays hidden
        // because the visibility below uses the same flag.
        val isComplete = soloCard.isComplete()
        if (isComplete) bindComplete(soloCard)
        else bindProgress(soloCard)

        with(binding) {
            viewSoloComplete.root.visibility = if (isComplete) View.VISIBLE else View.GONE
            viewSoloProgress.root.visibility = if (isComplete) View.GONE else View.VISIBLE

            container.setOnClickListener {
                listener.onSoloWidgetClicked(soloCard)
            }
        }
    }

    override fun isForViewType(model: Any) = model is SoloWidgetSettingsItem.Data

    override fun areContentsTheSame(
            oldItem: Any,
            newItem: Any
    ) = oldItem == newItem

    /**
     * Any two Data items count as the same row, so a changed card is treated as a content change
     * and checked by equality.
     */
    override fun areItemsTheSame(
            oldItem: Any,
            newItem: Any
    ) = (oldItem is SoloWidgetSettingsItem.Data && newItem is SoloWidgetSettingsItem.Data)

    /**
     * Puts operationDate, formatted with MONTH_FORMAT, into the free-subscription title.
     */
    private fun bindComplete(item: SoloCardWidgetData) {
        with(binding.viewSoloComplete) {
            tvCompleteTitle.text = root.context.getString(
                    R.string.solo_free_subscription_s,
                    DateUtils.format(
                            item.operationDate,
                            MONTH_FORMAT
                    )
            )
        }
    }

    /**
     * Each amount is shown next to its target constant from SoloCardWidgetData: purchases against
     * TOTAL_TRANSACTION_AMOUNT and balance against TOTAL_DEPOSIT_REPLACEMENT_AMOUNT. All of them
     * are formatted by DecimalUtils.
     */
    private fun bindProgress(item: SoloCardWidgetData) {
        with(binding.viewSoloProgress) {
            tvInfoTitle.text = root.context.getString(
                    R.string.s_subscription_fee_for_s,
                    DateUtils.formatToDayOfMonth(item.operationDate)
            )

            // Purchases
            tvPurchases.text = root.context.getString(
                    R.string.gift_amount,
                    DecimalUtils.format(item.transactionAmount)
            )
            tvPurchasesSubTitle.text = root.context.getString(
                    R.string.from_s_kzt,
                    DecimalUtils.format(SoloCardWidgetData.TOTAL_TRANSACTION_AMOUNT)
            )

            // Average Balance
            tvAverageBalance.text = root.context.getString(
                    R.string.gift_amount,
                    DecimalUtils.format(item.availableBalanceDeposit)
            )
            tvAverageBalanceSubTitle.text = root.context.getString(
                    R.string.from_s_kzt,
                    DecimalUtils.format(SoloCardWidgetData.TOTAL_DEPOSIT_REPLACEMENT_AMOUNT)
            )
        }
    }

    companion object {
        /**
         * Date pattern handed to DateUtils.format for the complete title.
         */
        private const val MONTH_FORMAT = "MMM"
    }
}

/*
 * Binds one home-screen transaction row: title, signed amount, cashback, date, icon and an
 * anonymous marker, plus an optional smart push banner. bindView fills the row and passes the
 * banner to bindSmartPushViewHolder. That method hides the banner when it is inactive or expired,
 * clamps long text after layout, and shows a days/hours/minutes countdown. While a countdown
 * shows, startTimer keeps one timer per row view in rowTimers, and each tick asks the listener to
 * update that position. onViewRecycled finishes and drops the timer of the recycled view.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.view.View
import java.util.Date
import java.util.concurrent.TimeUnit
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.databinding.ItemTransactionBinding
import kz.calsavo.app.entity.SmartPush
import kz.calsavo.app.entity.transactions.Transaction
import kz.calsavo.app.ui.otp.helper.CodeTimer

/**
 * Status a smart push must carry for its banner to show; any other status hides the container.
 */
private const val SMART_PUSH_ACTIVE_STATUS = "ACTIVE"

class TransactionItemAdapterDelegate(
    private val listener: MainProductTransactionsListener
) : LayoutItemDelegate<Transaction>(R.layout.item_transaction) {


    companion object {
        /**
         * The two limits also set the threshold: once title and text together reach 3 + 4 = 7
         * lines, the title is clamped to 3 lines and the text to 4.
         */
        private const val TEXT_LINE_COUNT = 4
        private const val TITLE_LINE_COUNT = 3
    }

    private val timer: CodeTimer by lazy { CodeTimer() }

    // One countdown timer per row view, so rows tick independently.
    private val rowTimers = mutableMapOf<View, CodeTimer>()

    /**
     * Reassigned on every bindView; startTimer reads binding.root, so it has to run inside the
     * same bind call that set this field.
     */
    private lateinit var binding: ItemTransactionBinding

    override fun isForViewType(model: Any): Boolean =
        model is Transaction

    override fun bindView(
        position: Int,
        item: Transaction,
        holder: ExtensionViewHolder<Transaction>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)

        binding = ItemTransactionBinding.bind(holder.itemView)
        // Only an explicit false marks a transaction anonymous; a null isVisibleOnMain still shows
        // the amount and allows cashback.
        val isAnonymousTransaction: Boolean = item.isVisibleOnMain == false

        if (item.smartPush != null) {
            binding.transactionSmartPush.container.visibility = View.VISIBLE
            bindSmartPushViewHolder(binding, item.smartPush!!, position)

        } else {
            binding.transactionSmartPush.container.visibility = View.GONE
        }

        holder.itemView.setSafeOnClickListener {
            listener.onTransactionClicked(item)
        }

        binding.titleTransaction.text = item.title
        binding.textTransactionAmount.text = item.amount.formatWithSign()

        // Cashback shows only when it is present, its amount is non-zero and the transaction is
        // not anonymous; an amount of 0.0 hides the label.
        if (item.cashBack != null && item.cashBack?.amount != 0.0 && !isAnonymousTransaction) {
            binding.textTransactionCashback.show()
            binding.textTransactionCashback.text = item.cashBack?.formatWithPositiveSign()
        } else {
            binding.textTransactionCashback.hide()
        }

        // The epoch date acts as the "no date" marker and hides the date label.
        if (item.date == Date(0)) {
            binding.textTransactionDate.visibility = View.GONE
        } else {
            binding.textTransactionDate.visibility = View.VISIBLE
            binding.textTransactionDate.text = DateUtils.format(item.date)
        }

        binding.transactionIcon.setImageResource(ProductsUtils.getTransactionIcon(item))

        binding.textTransactionAmount.showOrHide(!isAnonymousTransaction)
        binding.imageAnonymousTransaction.showOrHide(isAnonymousTransaction)

    }

    private fun bindSmartPushViewHolder(binding: ItemTransactionBinding, item: SmartPush, position: Int) {

        val smartPush = binding.transactionSmartPush

        // Date that smartPush has become obsolete & the Current Date.

        val smartPushDate =
            if(item.expiredOn != null) DateUtils.iso8604FormatWithTimeZoneToDate(item.expiredOn) else null
        val currentDate = Date()
        // Fallback expiry one second ahead, so a push without expiredOn counts as not yet expired.
        val backToDate = currentDate.getTime() + 1000

        // Comparing the Date for smartPush message unavailability.

        val millisecPassed =
            ((smartPushDate?.time ?: backToDate) - currentDate.time)
        // Example: with no expiredOn the gap is 1000 ms and the banner shows; an expiredOn already
        // in the past gives a negative gap and hides the container.
        if (item.status == SMART_PUSH_ACTIVE_STATUS && millisecPassed > 0) {
            smartPush.container.setSafeOnClickListener {
                listener.onSmartPushClicked(item, false)
            }


            val locale = ProfileStorage.getLanguage()

            // The limits are reset before measuring, so a recycled row that was clamped earlier
            // reports its full line count.
            smartPush.smartPushTitle.maxLines = Int.MAX_VALUE
            smartPush.smartPushText.maxLines = Int.MAX_VALUE

            smartPush.smartPushTitle.text = item.title?.get(locale) ?: with(StringUtils) { String.empty() }
            smartPush.smartPushText.text = item.text[locale]
            // The nested post calls defer the check until after layout, when lineCount reflects
            // the wrapped text; for example, a 2-line title plus 6 lines of text makes 8, so both
            // are clamped.
            binding.transactionSmartPush.smartPushTitle.post {
                binding.transactionSmartPush.smartPushText.post {
                    val lineCount =
                        binding.transactionSmartPush.smartPushTitle.lineCount + binding.transactionSmartPush.smartPushText.lineCount
                    if (lineCount >= (TEXT_LINE_COUNT + TITLE_LINE_COUNT)) {
                        binding.transactionSmartPush.smartPushTitle.maxLines = TITLE_LINE_COUNT
                        binding.transactionSmartPush.smartPushText.maxLines = TEXT_LINE_COUNT

                    }
                }
            }
            smartPush.smartPushLink.text = item.button[locale]

            // Start Timer for item smart push
            val timerDate =
                if(item.timer != null) DateUtils.iso8604FormatWithTimeZoneToDate(item.timer) else null
            val timerTime =
                ((timerDate?.time ?: currentDate.time) - currentDate.time)
            val countDownInterval: Long = TimeUnit.DAYS.toMillis(1)
            val millisecsBefore = timerTime
            // Time left in days, split into whole days, then hours, then minutes; for example,
            // 129,600,000 ms is 1.5 days, which gives 1 day, 12 hours and 0 minutes.
            val percentsRemaining =
                (millisecsBefore.toDouble()) / countDownInterval
            val days = percentsRemaining.toInt()
            val hours = (percentsRemaining - days) * 24
            var minutes = (hours - hours.toInt()) * 60
            // With under a minute left the display would read all zeros; for example, 30 s gives
            // 0.5 minutes, so minutes is forced to 1.
            if (days == 0 && hours.toInt() == 0 && minutes.toInt() == 0) {
                minutes = 1.0
            }

            if (timerTime <= 0) {
                smartPush.countDown.visibility = View.GONE
            } else {
                smartPush.countDown.visibility = View.VISIBLE
                smartPush.countDownDay.text = days.toString().padStart(2, '0')
                smartPush.countDownHour.text = hours.toInt().toString().padStart(2, '0')
                smartPush.countDownMinutes.text = minutes.toInt().toString().padStart(2, '0')
                startTimer(position, item)
            }

        } else {
            smartPush.container.visibility = View.GONE
        }

    }

    private fun startTimer(position: Int, item: SmartPush) {
        // One timer per row view, reused on later binds of the same view and keyed by the root of
        // the row just bound.
        val rowTimer = rowTimers.getOrPut(binding.root) { CodeTimer() }
        rowTimer.start(TimeUnit.MINUTES.toMillis(1))
        rowTimer.setListener(object : CodeTimer.Listener {
            override fun onTick(timeElapsed: Int) {
                // Each tick asks the listener to refresh this position with this push, so the
                // countdown labels can be recomputed from the current time on rebind.
                listener.onNotifySmartPushItemChangeRequested(position, item)
            }

            override fun onFinish() {
            }
        })
    }

    override fun onViewRecycled(holder: ExtensionViewHolder<Transaction>) {
        super.onViewRecycled(holder)
        // Finishes and removes the recycled view's timer, so a later bind of this view gets a
        // fresh entry from getOrPut.
        rowTimers.remove(holder.itemView)?.finish()
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as Transaction).id == (newItem as Transaction).id

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

}

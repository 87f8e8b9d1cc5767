/*
 * Renders a smart push card: the action buttons depend on the push type, an optional countdown
 * shows time left until item.timer, and the title, body and link text come from per-language maps
 * read with the stored profile language. After layout, posted runnables measure the title and body
 * line counts to choose between a "more" link and the push's own button label, and then set line
 * limits. The link's click listener reads isLink when it fires, so it reports whatever that
 * measurement decided.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.databinding.ItemSmartPushBinding
import kz.calsavo.app.entity.SmartPush
import kz.calsavo.app.ui.main.home.helper.SmartPushClickListener
import java.util.Date

class SmartPushAdapterDelegate(
    val listener: SmartPushClickListener
) : ViewBindingLayoutItemDelegate<ItemSmartPushBinding, SmartPush>(
    kz.calsavo.app.R.layout.item_smart_push
) {

    companion object {
        private const val TEXT_LINE_COUNT = 2

        private const val TITLE_LINE_COUNT = 3
    }


    override fun createBinding(parent: ViewGroup): ItemSmartPushBinding {
        return ItemSmartPushBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemSmartPushBinding {
        return ItemSmartPushBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: SmartPush,
        binding: ItemSmartPushBinding,
        payloads: List<Any>
    ) {
        // Split bill: only the block button, which needs the phone query parameter of item.link
        // and does nothing if that parameter is absent. Request from parent: a visible cancel
        // button rejects, and the other button removes. Any other type: only remove.
        when (item.smartPushType) {
            SPLIT_BILL_TYPE -> {
                binding.cancelButton.visibility = View.GONE
                binding.blockedButton.setSafeOnClickListener {
                    Uri.parse(item.link).getQueryParameter(PARAMETER_PHONE)?.let {
                        listener.onBlockUser(it, item.smartPushId)
                    }
                }
            }
            REQUEST_MONEY_FROM_PARENT_TYPE -> {
                binding.cancelButton.visibility = View.VISIBLE
                binding.cancelButton.setSafeOnClickListener {
                    listener.onRejectSmartPush(item.smartPushId)
                }
                binding.blockedButton.setSafeOnClickListener {
                    listener.onRemoveSmartPush(item.smartPushId)
                }
            }
            else -> {
                binding.cancelButton.visibility = View.GONE
                binding.blockedButton.setSafeOnClickListener {
                    listener.onRemoveSmartPush(item.smartPushId)
                }
            }
        }

        // isLink starts true and is cleared by the posted measurement below; the closure at the
        // end captures this variable rather than a copy, so clicks after layout see the updated
        // value.
        val language = ProfileStorage.language
        var isLink = true

        // A missing timer falls back to the current time, which gives a difference of zero or less
        // and so hides the countdown.
        val timerDate = item.timer?.let { DateUtils.iso8604FormatWithTimeZoneToDate(it) } ?: Date()
        val timerDiff = timerDate.time - Date().time
        if (timerDiff > 0) {
            binding.countDown.visibility = View.VISIBLE
            // Splits the remaining time by taking fractional parts: 90,061,000 ms gives 1.04237
            // days, so 1 day, then 0.04237 × 24 = 1.017 hours, so 1 hour, then 0.017 × 60 = 1.017
            // minutes, so 1 minute.
            val days = timerDiff.toDouble() / MILLIS_PER_DAY

            val rawDays = days.toInt()

            val rawHours = (days - rawDays) * 24
            val hours = rawHours.toInt()

            val rawMins = (rawHours - hours) * 60
            var minutes = rawMins.toInt()

            // Show at least one minute while the timer is still running
            if (rawDays == 0 && hours == 0 && minutes == 0) {
                minutes = 1
            }
            binding.countDownDay.text = rawDays.toString().padStart(2, '0')
            binding.countDownHour.text = hours.toString().padStart(2, '0')
            binding.countDownMinutes.text = minutes.toString().padStart(2, '0')
        } else binding.countDown.visibility = View.GONE

        // Both limits are reset to 5 before the posted measurement, because a recycled view may
        // still carry the smaller limits set for a previous item, and the line count would then be
        // measured against them.
        binding.smartPushTitle.maxLines = 5

        binding.smartPushText.maxLines = 5

        binding.smartPushTitle.text = item.title?.get(language) ?: with(StringUtils) { String.empty() }
        binding.smartPushText.text = item.text.get(language)
        binding.smartPushLink.text = binding.smartPushLink.context.getString(kz.calsavo.app.R.string.more)


        // The nested posts run after the views are laid out, when lineCount reflects the new text;
        // reading it right after setting the text would give the old or zero value.
        binding.smartPushTitle.post {
            binding.smartPushText.post {
                // Short content (title at most 3 lines, body at most 2) fits fully, so the link
                // shows the push's button label and is reported as not a link.
                if (binding.smartPushTitle.lineCount <= TITLE_LINE_COUNT &&
                    binding.smartPushText.lineCount <= TEXT_LINE_COUNT
                ) {
                    isLink = false
                    binding.smartPushLink.text = item.button.get(language)
                }
                // Lets the body use the space a short title leaves free: a 1-line title allows 4
                // body lines, a 2-line title allows 3, and longer titles (or a count of 0) cap the
                // title at 3 and the body at 2.
                when (binding.smartPushTitle.lineCount) {
                    1 -> binding.smartPushText.maxLines = 4
                    2 -> binding.smartPushText.maxLines = 3
                    else -> {
                        binding.smartPushText.maxLines = TEXT_LINE_COUNT
                        binding.smartPushTitle.maxLines = TITLE_LINE_COUNT
                    }
                }
            }
        }

        binding.smartPushLink.setSafeOnClickListener { listener.onSmartPushClicked(item, isLink) }
    }

    override fun isForViewType(model: Any): Boolean = model is SmartPush

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * Pushes are matched by id alone, so a push with new text but the same id is updated in place.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is SmartPush
                && newItem is SmartPush
                && oldItem.smartPushId == newItem.smartPushId
    }


}

/*
 * Drives two bottom sheets on the service point map screen: a pager sheet holding the list and an
 * info sheet showing one selected point. Both start hidden. onDataLoaded opens the pager at half
 * height, and search, list toggling and back presses then move it between states.
 * showServicePointInfo collapses the pager, fills the info binding (name, address, type-specific
 * text, currencies, distance, weekly hours, open status) and then expands the info sheet. One
 * lazily built currency adapter is shared by the ATM and terminal binds.
 */
package kz.calsavo.app.ui.main.extraMenu.servicePoint.helper

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.data.db.entity.Atm
import kz.calsavo.app.data.db.entity.Branch
import kz.calsavo.app.data.db.entity.Schedule
import kz.calsavo.app.data.db.entity.ScheduleDay
import kz.calsavo.app.data.db.entity.ServicePoint
import kz.calsavo.app.data.db.entity.Terminal
import kz.calsavo.app.data.db.entity.getCurrentStatus
import kz.calsavo.app.databinding.BottomSheetBranchAtmInfoBinding
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.servicepoints.BranchStatus
import kz.calsavo.app.entity.servicepoints.ClientType

class BottomSheetStateHandler(
    pagerView: LinearLayout,
    infoView: ConstraintLayout,
    val binding: BottomSheetBranchAtmInfoBinding
) {
    /**
     * Built on first use and reused, so ATM and terminal binds submit new lists to the same
     * adapter instance.
     */
    private val adapter: CompositeAdapter<Currency> by lazy {
        CompositeAdapter(CurrencyAdapter())
    }

    private val pagerBehavior: BottomSheetBehavior<LinearLayout> =
        BottomSheetBehavior.from(pagerView)
    private val infoBehavior: BottomSheetBehavior<ConstraintLayout> =
        BottomSheetBehavior.from(infoView)

    /**
     * Both sheets start hidden, so nothing shows until onDataLoaded or showServicePointInfo is
     * called.
     */
    init {
        infoBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        pagerBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun onDataLoaded() {
        pagerBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    /**
     * The checks skip the state write when the pager is already in the target state.
     */
    fun showSearch(show: Boolean) {
        if (show) {
            if (pagerBehavior.state != BottomSheetBehavior.STATE_EXPANDED)
                pagerBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            if (pagerBehavior.state != BottomSheetBehavior.STATE_HALF_EXPANDED)
                pagerBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    /**
     * Cycles the pager. Expanded or collapsed go to half-expanded, and any other state, including
     * half-expanded, goes to collapsed. Half-expanded then collapsed then half-expanded again is
     * the usual sequence.
     */
    fun nextActionListState() {
        pagerBehavior.state = when (pagerBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> BottomSheetBehavior.STATE_HALF_EXPANDED
            BottomSheetBehavior.STATE_COLLAPSED -> BottomSheetBehavior.STATE_HALF_EXPANDED
            else -> BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Collapses the pager instead of hiding it, so the list handle stays reachable while the info
     * sheet disappears.
     */
    fun hideAll() {
        pagerBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        infoBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun setListCallBack(imageView: ImageView, defaultImage: ImageView) {
        pagerBehavior.addBottomSheetCallback(Callback(imageView, defaultImage))
    }

    /**
     * Runs the callback each time the info sheet reaches the hidden state, whether a drag,
     * hideAll, hideServicePointInfo or the back button caused it.
     */
    fun setInfoClosedCallback(callback: () -> Unit) {
        infoBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN)
                    callback()
            }
        })
    }

    /**
     * If the info sheet is already expanded, nothing is rebound and the shown point stays.
     * Otherwise the pager is collapsed before the info sheet opens, so the two never cover the
     * screen together.
     */
    fun showServicePointInfo(servicePoint: ServicePoint): Boolean {
        if (infoBehavior.state == BottomSheetBehavior.STATE_EXPANDED)
            return false
        else if (pagerBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            pagerBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        binding.placeNameText.text = servicePoint.name
        binding.addressText.text = servicePoint.address

        // Hidden up front so a branch leaves it hidden. Only bindATM and bindTerminal show it
        // again.
        binding.currenciesRecycler.hide()
        when (servicePoint) {
            is Branch -> {
                bindBranch(servicePoint)
            }
            is Atm -> {
                bindATM(servicePoint)
            }
            is Terminal -> {
                bindTerminal(servicePoint)
            }
        }
        // These steps run for every type after the type-specific bind, so they overwrite any stale
        // values from the previously shown point.
        bindDistance(servicePoint)
        bindWorkTime(servicePoint.schedule)
        handleServicePointStatus(servicePoint.getCurrentStatus())

        infoBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        return false
    }

    private fun bindATM(atm: Atm) {
        binding.currenciesRecycler.show()
        binding.currenciesRecycler.adapter = adapter
        adapter.submitList(atm.currencyRefs)

        // Up to two messages, in a fixed order: cash acceptance first, then the staff-only notice.
        val acceptanceMessages = ArrayList<String>().apply {
            if (atm.isCashIn)
                add(binding.root.context.getString(R.string.cash_acceptance))

            if (atm.isOnlyCompany)
                add(binding.root.context.getString(R.string.available_for_building_staff))
        }

        // In the staff-only case the notice is always the last list entry, so the list is
        // non-empty there. The span starts at total length minus that entry's length. For example,
        // a 10-char first message and a 20-char notice join to 33 chars, so chars 13 to 33 are
        // coloured red.
        val acceptanceText: CharSequence =
            if (atm.isOnlyCompany) {
                val color = ContextCompat.getColor(
                    binding.root.context, R.color.textColorRed
                )

                val messages = acceptanceMessages.joinToString(" • ")
                SpannableString(messages).apply {
                    setSpan(
                        ForegroundColorSpan(color),
                        messages.length - acceptanceMessages.last().length,
                        messages.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else acceptanceMessages.joinToString(" • ")

        // The divider follows the status text, so both vanish together when there is nothing to
        // say.
        binding.servicePointStatusText.showOrHide(acceptanceMessages.isNotEmpty())
        binding.weekDayDivider.showOrHide(acceptanceMessages.isNotEmpty())
        binding.servicePointStatusText.text = acceptanceText
    }

    private fun bindBranch(branch: Branch) {
        val messages = ArrayList<String>()
        val context = binding.root.context

        // ALL adds both reception lines, legal entities first. Any other value adds none.
        when (branch.clientType) {
            ClientType.ALL -> {
                messages.add(context.getString(R.string.reception_of_legal_entities))
                messages.add(context.getString(R.string.reception_of_individuals))
            }
            ClientType.INDIVIDUAL -> messages.add(context.getString(R.string.reception_of_individuals))
            ClientType.LEGAL_ENTITY -> messages.add(context.getString(R.string.reception_of_legal_entities))
            else -> {
            }
        }

        if (branch.hasPickup)
            messages.add(context.getString(R.string.pick_up))

        if (branch.hasDelivery)
            messages.add(context.getString(R.string.delivery))

        binding.servicePointStatusText.showOrHide(messages.isNotEmpty())
        binding.weekDayDivider.showOrHide(messages.isNotEmpty())
        binding.servicePointStatusText.text = messages.joinToString(" • ")
    }

    private fun bindTerminal(terminal: Terminal) {
        binding.currenciesRecycler.show()
        binding.currenciesRecycler.adapter = adapter
        adapter.submitList(terminal.currencyRefs)

        // Either the whole staff-only notice in red or an empty string, so the isNotBlank checks
        // below hide the text and divider for ordinary terminals.
        val statusText = if (terminal.isOnlyCompany) {
            val text = binding.root.context.getString(R.string.available_for_building_staff)
            val color = ContextCompat.getColor(
                binding.root.context, R.color.textColorRed
            )

            SpannableString(text).apply {
                setSpan(
                    ForegroundColorSpan(color),
                    0,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else ""

        binding.servicePointStatusText.showOrHide(statusText.isNotBlank())
        binding.weekDayDivider.showOrHide(statusText.isNotBlank())
        binding.servicePointStatusText.text = statusText
    }


    /**
     * When distance is null, the text is cleared. 1500 becomes 1.5 with the kilometre string;
     * 850 stays in metres.
     */
    private fun bindDistance(servicePoint: ServicePoint) {
        // Cleared first, so a point with no distance does not keep the previous point's value.
        binding.distanceText.text = ""
        servicePoint.distance?.let {
            var distance = it.toDouble()

            // The threshold is inclusive: exactly 1000 becomes 1.0 with the kilometre string. Both
            // strings receive a Double, not an integer.
            binding.distanceText.text = if (distance >= 1000) {
                distance = distance / 1000

                binding.root.context.getString(R.string.distance_in_kilometers, distance)
            } else {
                binding.root.context.getString(R.string.distance_in_meters, distance)
            }
        }
    }

    /**
     * The when expression must cover every BranchStatus, so adding a status breaks compilation
     * until a text and colour pair is added here.
     */
    private fun handleServicePointStatus(status: BranchStatus) {
        val statusPair = when (status) {
            BranchStatus.OPEN -> R.string.currenty_open to R.color.marker_branch_open
            BranchStatus.CLOSED -> R.string.currenty_closed to R.color.marker_branch_closed
            BranchStatus.LAUNCHED -> R.string.about_to_close to R.color.marker_branch_about_to_close
        }

        binding.workingStateText.setText(statusPair.first)
        binding.workingStateText.setTextColor(
            ContextCompat.getColor(binding.root.context, statusPair.second)
        )
    }

    private fun bindWorkTime(schedule: Schedule) {
        binding.run {
            mondayTimeText.text = getWorkTime(schedule.monday)
            tuesdayTimeText.text = getWorkTime(schedule.tuesday)
            wednesdayTimeText.text = getWorkTime(schedule.wednesday)
            thursdayTimeText.text = getWorkTime(schedule.thursday)
            fridayTimeText.text = getWorkTime(schedule.friday)
            saturdayTimeText.text = getWorkTime(schedule.saturday)
            sundayTimeText.text = getWorkTime(schedule.sunday)
        }
    }

    /**
     * Falls back to the day-off string whenever DateUtils returns an empty string for the day's
     * start and end.
     */
    private fun getWorkTime(scheduleDay: ScheduleDay): String {
        return DateUtils.getString(
            scheduleDay.start,
            scheduleDay.end
        ).ifEmpty {
            binding.root.context.getString(R.string.day_off)
        }
    }

    fun hideServicePointInfo() {
        infoBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Returns true when it consumed the press. The pager is handled before the info sheet. With
     * the pager half-expanded and info shown, the first press collapses the pager, the second
     * hides the info, and the third returns false.
     */
    fun handleBackButton(): Boolean {
        return when {
            pagerBehavior.state != BottomSheetBehavior.STATE_COLLAPSED -> {
                pagerBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                true
            }
            infoBehavior.state != BottomSheetBehavior.STATE_HIDDEN -> {
                infoBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                true
            }
            else -> false
        }
    }

    /**
     * Keeps the pager's handle icons in step with the sheet. During a slide the arrow shows and
     * the default image hides unless the offset is exactly zero. After a state change the arrow
     * points up only when collapsed.
     */
    inner class Callback(
        val arrowImageView: ImageView,
        val defaultArrowImage: ImageView
    ) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, offset: Float) {
            arrowImageView.showOrHide(offset != 0F, true)
            defaultArrowImage.showOrHide(offset == 0F)
        }

        override fun onStateChanged(view: View, state: Int) {
            val handleImageSrc = if (state == BottomSheetBehavior.STATE_COLLAPSED)
                R.drawable.ic_arrow_top else R.drawable.ic_arrow_bottom
            arrowImageView.setImageResource(handleImageSrc)
        }
    }
}

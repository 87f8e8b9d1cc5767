/*
 * A dialog that lets the user pick a month and a year with two number pickers, then reports the
 * choice to its parent fragment. onAttach binds the parent as the listener, and onViewCreated
 * fills the pickers with the current month and year. The positive button passes the year, then the
 * month, back and dismisses the dialog. The listener reference is held only between onAttach and
 * onDetach.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.model

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.MonthYearPickerDialogBinding

class MonthYearPickerDialog : DialogFragment(R.layout.month_year_picker_dialog) {

    private val viewBinding: MonthYearPickerDialogBinding by viewBindingFragment(MonthYearPickerDialogBinding::bind)

    private var listener: OnDateSetListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        // The host must be a parent fragment that implements OnDateSetListener; a parent that does
        // not implement it fails at attach time.
        if (parent is OnDateSetListener) listener = parent
        else throw IllegalStateException("Parent fragment should implement ${DatePickerDialog.OnDateSetListener::class.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setListeners()
    }

    private fun initViews() {
        val calendar = Calendar.getInstance()
        // Calendar months start at 0, so adding one gives the 1–12 range the picker uses, e.g.
        // January 0 becomes 1.
        val month = calendar[Calendar.MONTH] + 1

        with(viewBinding.monthPicker) {
            minValue = 1
            maxValue = 12
            value = month
        }

        val year = calendar[Calendar.YEAR]

        with(viewBinding.yearPicker) {
            minValue = MIN_YEAR
            maxValue = MAX_YEAR
            value = year
        }

        // R.array.months needs at least twelve labels to cover the 1–12 range, or NumberPicker
        // rejects them.
        viewBinding.monthPicker.displayedValues = resources.getStringArray(R.array.months).map {
            it
        }.toTypedArray()
    }

    private fun setListeners() {
        viewBinding.btnPositive.setSafeOnClickListener {
            // The month is sent 1-based, unlike Calendar.MONTH.
            listener?.onMonthYearDateSet(viewBinding.yearPicker.value, viewBinding.monthPicker.value)
            dismiss()
        }

        viewBinding.btnNegative.setSafeOnClickListener {
            dismiss()
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun getTheme() = R.style.Dialog_Alert

    interface OnDateSetListener {
        fun onMonthYearDateSet(year: Int, monthOfYear: Int)
    }

    companion object {
        private const val MIN_YEAR = 1904
        private const val MAX_YEAR = 2099
    }
}

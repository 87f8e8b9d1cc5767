/*
 * Wraps Material date pickers in two helpers: each builds a picker with the given title and the
 * DateRangePicker style, shows it, and hands the confirmed selection to the caller's callback.
 */
package kz.calsavo.app.ui.forte_ui_kit

import androidx.annotation.StringRes
import androidx.core.util.Pair
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker

/**
 * The callback receives the picked day as the picker's selection, milliseconds since the epoch in
 * UTC.
 */
fun showForteDatePicker(
    fragmentManager: FragmentManager,
    @StringRes titleId: Int,
    addOnPositiveButtonClickListener: (selection: Long) -> Unit
) {
    with(
        MaterialDatePicker.Builder
            .datePicker()
            .setTitleText(titleId)
            .setTheme(R.style.DateRangePicker)
            .build()
    ) {
        show(fragmentManager, "DatePicker")
        // Inside this lambda the name resolves to the function parameter, not the picker's method,
        // so the selection is forwarded to the caller.
        addOnPositiveButtonClickListener { selection ->
            addOnPositiveButtonClickListener(selection)
        }
        addOnNegativeButtonClickListener {
            dismiss()
        }
    }
}

/**
 * The callback gets a pair of start and end milliseconds.
 */
fun showForteDateRangePicker(
    fragmentManager: FragmentManager,
    @StringRes titleId: Int,
    addOnPositiveButtonClickListener: (selection: Pair<Long, Long>) -> Unit
) {
    with(
        MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(titleId)
            .setTheme(R.style.DateRangePicker)
            .build()
    ) {
        show(fragmentManager, "DatePicker")
        addOnPositiveButtonClickListener { selection ->
            addOnPositiveButtonClickListener(selection)
        }
        addOnNegativeButtonClickListener {
            dismiss()
        }
    }
}

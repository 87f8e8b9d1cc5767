/*
 * Lets the user pick a repayment date and then go on to confirmation. The date field starts with
 * today's date. Tapping either the choose button or the field opens a DatePickerDialog that starts
 * on today, and the fragment itself receives the picked date through onDateSet, which rewrites the
 * field. Next navigates by the open_confirmation_action id, and the toolbar's back button pops the
 * back stack.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.DatePicker

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import java.util.Calendar
import java.util.Date

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentRepaymentDateBinding

class RepaymentDateFragment : BaseFragment(R.layout.fragment_repayment_date),
  DatePickerDialog.OnDateSetListener {

  private val binding: FragmentRepaymentDateBinding by viewBindingFragmentWithCallbacks(
    { fragment: Fragment -> FragmentRepaymentDateBinding.bind(fragment.requireView()) },
    emptyVbCallback()
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
    super.onViewCreated(view, savedInstanceState)

    chooseDate.setSafeOnClickListener { showDatePickDialog() }

    toolbarLayout.setNavigationOnClickListener {
      handleBackPress()
    }

    next.setSafeOnClickListener {
      openConfirmationPage()
    }

    tvDate.setSafeOnClickListener {
      showDatePickDialog()
    }

    tvDate.setText(formatDate(Date()))
  }

  private fun openConfirmationPage() {
    findNavController().navigate(R.id.open_confirmation_action)
  }

  override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
    val calendar = Calendar.getInstance()
    // The picker's month is zero-based, as Calendar.set expects. The time of day stays at the
    // current time, which the format ignores.
    calendar.set(year, month, dayOfMonth)
    binding.tvDate.setText(formatDate(calendar.time))
  }

  /**
   * Gives a two-digit day and the full month name in the default locale, so 5 March becomes "05
   * March".
   */
  private fun formatDate(date: Date): CharSequence = DateFormat.format("dd MMMM", date)

  private fun showDatePickDialog() {
    val datePickerDialog = DatePickerDialog(
      requireContext(),
      this,
      Calendar.getInstance().get(Calendar.YEAR),
      Calendar.getInstance().get(Calendar.MONTH),
      Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    )
    datePickerDialog.show()
  }

  override fun handleBackPress() {
    super.handleBackPress()
    findNavController().popBackStack()
  }
}

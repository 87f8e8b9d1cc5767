/*
 * Lets the user type a password-change period in days and confirms the save with a dialog. setupUi
 * wires the toolbar back button and limits the field to whole numbers from 0 to 30 through
 * InputFilterMinMax. It also logs an analytics event on every text change and opens the
 * confirmation from the save button only when the field is not empty. The confirmation's continue
 * button goes back to the profile destination, while back navigation pops only this screen. The
 * same dialog is shown again when the base class asks for a dialog restore.
 */
package kz.calsavo.app.ui.main.profile.password.period

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.matomo.ProfileAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.databinding.FragmentPeriodChangeBinding
import org.koin.android.ext.android.inject

class PeriodChangeFragment : BaseFragment(R.layout.fragment_period_change) {

    private val binding by viewBindingFragment(FragmentPeriodChangeBinding::bind)
    private val profileAnalytics: ProfileAnalytics by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_period_change, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        binding.apply {
            toolbarLayout.setNavigationOnClickListener {
                handleBackPress()
            }

            period.filters = arrayOf(InputFilterMinMax(0, 30))
            period.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                // Runs after every edit, such as each typed digit or deletion, so entering one
                // value can log the event several times.
                override fun afterTextChanged(text: Editable?) {
                    profileAnalytics.enterDays()
                }
            })

            save.setSafeOnClickListener {
                // An empty field, for example after deleting every digit, does nothing. Any
                // non-empty text has already passed the 0..30 filter.
                if(period.text.toString().isNotEmpty()) {
                    showChangesSavedDialog()
                }
            }
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

    /**
     * This screen has only one dialog, so a restore always shows the saved dialog again, and that
     * logs its analytics event once more.
     */
    override fun restoreDialog(savedInstanceState: Bundle?) {
        showChangesSavedDialog()
    }

    private fun showChangesSavedDialog() {
        profileAnalytics.showPasswordPeriodChanged()
        showDialog(
            getString(R.string.changes_saved),
            null,
            R.drawable.ic_check,
            listOf(
                ActionDialog.ActionButton(
                    getString(R.string.continue_cap),
                    ActionDialog.ButtonStyle.PURPLE,
                    object : ActionDialog.OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            // With inclusive set to false, every screen above profile_dest is
                            // removed and the profile screen itself stays on top.
                            findNavController().popBackStack(R.id.profile_dest, false)
                            dialog.dismiss()
                        }
                    }
                )
            ),
            1,
            null
        )
    }

    /**
     * Accepts an edit only if the whole text after the edit parses as an Int within the bounds.
     * Returning null keeps the edit as typed, and returning an empty string drops the inserted
     * characters.
     */
    inner class InputFilterMinMax(private var min: Int, private var max: Int) : InputFilter {

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? =
            try {
                // The new input is placed into the existing text at the cursor and parsed. For example, "2" then
                // "5" gives 25, which is kept; "3" then "9" gives 39, which is removed.
                val input = (dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() +
                        dest.subSequence(dend, dest.length).toString()).toInt()
                // Leading zeros parse away, so "0" then "5" gives 5, which is kept. Text that is
                // not a number, such as "-", an overflowing value such as "99999999999", or an
                // edit that empties the field throws NumberFormatException and returns an empty
                // string. A deletion already has an empty source, so the deletion still goes
                // through.
                if (isInRange(min, max, input)) null else ""
            } catch (nfe: NumberFormatException) { "" }

        /**
         * The order of the bounds does not matter. With a = 30 and b = 0 the check becomes c in
         * 0..30.
         */
        private fun isInRange(a: Int, b: Int, c: Int): Boolean = if (b > a) c in a..b else c in b..a
    }
}

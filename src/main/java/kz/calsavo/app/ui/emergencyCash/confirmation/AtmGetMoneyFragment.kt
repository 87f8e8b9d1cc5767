/*
 * Shows an ATM withdrawal code taken from the fragment arguments and counts down to its end date.
 * onCreate reads the code, and onViewCreated renders it and starts a CodeTimer. Each tick rewrites
 * the remaining time, and when the timer finishes the main activity is restarted, clearing the
 * top. onDestroyView resets the timer.
 */
package kz.calsavo.app.ui.emergencyCash.confirmation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentAtmGetMoneyBinding
import kz.calsavo.app.entity.transfer.MakeTransferToAtm
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import kz.calsavo.app.ui.otp.helper.CodeTimer
import java.util.Date

class AtmGetMoneyFragment : BaseFragment(R.layout.fragment_atm_get_money) {

    companion object {
        private const val ARG_ATM_CODE = "arg_atm_code"

        fun bundle(atmCode: MakeTransferToAtm) = Bundle().apply { putParcelable(ARG_ATM_CODE, atmCode) }
    }

    private val binding by viewBindingFragment(FragmentAtmGetMoneyBinding::bind)
    private val timer by lazy { CodeTimer() }
    private var atmCode: MakeTransferToAtm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, atmCode stays null and onViewCreated shows nothing.
        arguments?.getParcelable<MakeTransferToAtm>(ARG_ATM_CODE)?.let { atmCode = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        atmCode?.let { onCodeGenerateSuccess(it) }
    }

    private fun onCodeGenerateSuccess(makeTransferToAtm: MakeTransferToAtm) {
        // Characters are spaced out for reading, e.g. "1234" becomes "1 2 3 4".
        val stringOfCodeArray = makeTransferToAtm.atmCode.toCharArray().joinToString(" ")
        binding.codeTextView.setText(stringOfCodeArray)

        val now = Date().time
        val expiredTime = makeTransferToAtm.atmCodeEndDate.time

        // The time left in milliseconds, from the end date minus the current time.
        val timerValue = expiredTime - now

        timer.reset()
        timer.start(timerValue)
        timer.setListener(object : CodeTimer.Listener {
            override fun onTick(timeElapsed: Int) {
                // Only update the text while the fragment's view exists
                if (view != null) {
                    binding.codeExpireTimeTV.setText(convertIntoTime(timeElapsed))
                }
            }

            override fun onFinish() {
                context?.startSingleMainActivityClearTop()
            }
        })
    }

    /**
     * Treats time as seconds and formats two-digit minutes and seconds. For example, 125 gives
     * "02" and "05", and 42 gives "00" and "42".
     */
    private fun convertIntoTime(time: Int): String {
        val minutes = time / 60
        val seconds = time % 60

        val preFixMin = if (minutes < 10) "0" else ""
        // The tens digit of the seconds, or 0 below ten.
        val preFixSec = if (seconds < 10) 0 else seconds.div(10)

        return getString(
            R.string.code_expire_time,
            preFixMin + if (minutes == 0) 0 else minutes,
            "" + preFixSec + if (seconds == 0) 0 else seconds % 10
        )
    }

    /**
     * Resets the timer before the view goes, so ticks stop touching the binding.
     */
    override fun onDestroyView() {
        timer.reset()
        super.onDestroyView()
    }

    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().navigateUp()
    }
}

/*
 * Shows the close-card outcome and leaves it only by restarting the main activity with a cleared
 * back stack, through the close button or the system back action.
 */
package kz.calsavo.app.ui.closeCard.result

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentCloseCardResultBinding
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop

class CloseCardResultFragment :
    BaseFragment(R.layout.fragment_close_card_result) {

    private val binding by viewBindingFragment<FragmentCloseCardResultBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so it is removed with the view, and back never returns to
        // earlier close-card screens.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            requireContext().startSingleMainActivityClearTop()
        }
        binding.closeButton.setSafeOnClickListener {
            requireContext().startSingleMainActivityClearTop()
        }
    }

}

/*
 * Shows a bottom sheet with Telegram, WhatsApp and Facebook buttons, and each button opens the
 * chosen messenger and then closes the sheet. The layout is inflated in onCreateView and bound
 * through viewBindingFragment, and the click handlers are set in onViewCreated. All three buttons
 * go through navigateTo, so every choice opens the messenger and dismisses the sheet in the same
 * way.
 */
package kz.calsavo.app.ui.main.extraMenu.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.navigateToMessenger
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.LayoutCommunicationChannelSelectionBinding
import kz.calsavo.app.entity.CommunicationChannel

class CommunicationChannelSelectionDialogFragment : BottomSheetDialogFragment(){
    private val viewBinding by viewBindingFragment(LayoutCommunicationChannelSelectionBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_communication_channel_selection, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.buttonTelegram.setSafeOnClickListener {
            navigateTo(CommunicationChannel.TELEGRAM)
        }

        viewBinding.buttonWhatsapp.setSafeOnClickListener {
            navigateTo(CommunicationChannel.WHATSAPP)
        }

        viewBinding.buttonFacebook.setSafeOnClickListener {
            navigateTo(CommunicationChannel.FACEBOOK)
        }
    }

    /**
     * The messenger is opened before dismiss, so requireContext runs while the fragment is still
     * attached.
     */
    private fun navigateTo(channel: CommunicationChannel) {
        requireContext().navigateToMessenger(channel)
        dismiss()
    }

    /**
     * Gives this sheet's dialog the BottomSheetDialogTheme style.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}

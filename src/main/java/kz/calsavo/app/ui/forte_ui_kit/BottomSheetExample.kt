/*
 * A bottom sheet offering three messaging channels. Tapping one opens that channel's chat in its
 * app when the app is installed, or else sends the user to install it, and then closes the sheet.
 * onCreateView inflates the layout itself. The view-binding delegate binds lazily through
 * requireView, so viewBinding can only be read after onCreateView has returned, as in
 * onViewCreated. Every button goes through the same navigateTo path, differing only in the
 * CommunicationChannel it passes.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.FragmentViewBindings
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.extension.isAppInstalled
import kz.calsavo.app.core.extension.navigateToInstallApp
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.LayoutCommunicationChannelSelectionBinding
import kz.calsavo.app.entity.CommunicationChannel

class BottomSheetExample : ForteBottomSheet() {
    private val viewBinding: LayoutCommunicationChannelSelectionBinding by FragmentViewBindings.viewBindingFragmentWithCallbacks(
        this,
        { fragment: Fragment -> LayoutCommunicationChannelSelectionBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_communication_channel_selection, container, false)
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
     * Runs inside the Context so isAppInstalled and navigateToInstallApp resolve as Context
     * extensions. startActivity is qualified with this@BottomSheetExample so the fragment starts
     * the chat Intent.
     */
    private fun navigateTo(channel: CommunicationChannel) = with(requireContext()) {
        if (isAppInstalled(channel.packageName)) {
            // setPackage restricts the VIEW intent to the channel's app, so chatUri opens there
            // rather than in whichever app would otherwise handle the URI.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setPackage(channel.packageName)
                data = channel.chatUri
            }
            this@BottomSheetExample.startActivity(intent)
        } else {
            navigateToInstallApp(channel.packageName)
        }

        // Runs after either branch, so the sheet closes whether the chat or the install path was
        // taken.
        dismiss()
    }
}

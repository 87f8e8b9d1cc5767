/*
 * Shows a bottom sheet for picking a support messenger and opens the one the user taps. On view
 * creation the list holds only the messenger saved in ProfileStorage, or all three choices if none
 * is saved. A change click swaps back to all three. A messenger tap first saves the new choice
 * through MessengerViewModel if it differs from the stored one, then stores it locally, opens it
 * and calls messengerSelected. The helpers at the end map SupportMessenger to CommunicationChannel
 * and parse a lowercase name back.
 */
package kz.calsavo.app.ui.main.extraMenu.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.navigateToMessenger
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.databinding.LayoutMessengerSelectionBinding
import kz.calsavo.app.domain.assistant.ActionItem
import kz.calsavo.app.entity.CommunicationChannel
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class MessengerBottomDialog : BottomSheetDialogFragment(), AssistantClickListener {

    companion object {
        const val CLIENT_UPDATE_ARG = "CLIENT_UPDATE_ARG"

        /**
         * The flag goes into arguments so a re-created fragment still has it; both null and false
         * skip the client update.
         */
        fun newInstance(isSentClientUpdate: Boolean? = null): MessengerBottomDialog =
            MessengerBottomDialog().apply {
                arguments = bundleOf(CLIENT_UPDATE_ARG to isSentClientUpdate)
            }
    }

    /**
     * Runs last in onMessengerClicked, after navigation; it is not in arguments, so a re-created
     * dialog starts with this empty default.
     */
    var messengerSelected: () -> Unit = {}

    private val isSentClientUpdate: Boolean? by lazy(LazyThreadSafetyMode.NONE) {
        // Cast to a nullable Boolean so a missing or null entry yields null instead of throwing.
        arguments?.get(CLIENT_UPDATE_ARG) as Boolean?
    }

    /**
     * Binds to the already inflated view, so it may only be read after onCreateView, which is why
     * initRecycler runs from onViewCreated.
     */
    private val viewBinding: LayoutMessengerSelectionBinding by viewBindingFragmentWithCallbacks(
        { fragment ->
            LayoutMessengerSelectionBinding.bind(fragment.requireView())
        },
        emptyVbCallback()
    )

    private val viewModel by lifecycleScope.viewModel<MessengerViewModel>(this)
    private val dataList: MutableList<Any> = mutableListOf()
    private val adapter = AssistantAdapterDelegate(dataList, this)

    /**
     * List order is display order: Telegram, WhatsApp, Facebook Messenger.
     */
    private val content = listOf(
        AssistantItem.MessengerItem(SupportMessenger.TELEGRAM),
        AssistantItem.MessengerItem(SupportMessenger.WHATSAPP),
        AssistantItem.MessengerItem(SupportMessenger.FACEBOOK_MESSENGER)
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.layout_messenger_selection, container, true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
    }

    private fun initRecycler() {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = adapter
        val messenger = ProfileStorage.getDefaultMessenger()
        val list = mutableListOf<Any>()
        // No saved messenger shows all choices; a saved one shows a single SelectedMessenger row
        // for it.
        if (messenger == null) {
            list.addAll(content)
        } else {
            list.add(
                AssistantItem.SelectedMessenger(messenger)
            )
        }
        adapter.update(list)
    }

    override fun onChangeClicked() {   // Отобразить список месенжер
        val list = mutableListOf<Any>()
        // A fresh list is built on each call instead of passing content itself.
        list.addAll(content)
        adapter.update(list)
    }

    override fun onMessengerClicked(messenger: SupportMessenger) {
        val channel = messenger.toChannel()
        // Example: stored TELEGRAM, tap WHATSAPP, so the server gets "whatsapp"; for
        // FACEBOOK_MESSENGER the channel is FACEBOOK, so it gets "facebook".
        if (ProfileStorage.getDefaultMessenger() != messenger) {
            // установить новый месенжер по умолчанию
            val name = channel.name.lowercase()
            viewModel.setDefaultMessenger(name)
        }
        // The update is sent whenever WhatsApp is tapped with the flag true, even if WhatsApp was
        // already the default.
        if (isSentClientUpdate == true && messenger == SupportMessenger.WHATSAPP) {
            //отпрпавить клиентский апдейт
            viewModel.sendClientUpdate()
        }
        // Must follow the comparison above; saving first would make it always equal and skip the
        // server call.
        ProfileStorage.setDefaultMessenger(messenger)
        requireContext().navigateToMessenger(channel)
        messengerSelected()
    }

    /**
     * The remaining listener callbacks do nothing in this dialog.
     */
    override fun onAssignmentClicked() = Unit
    override fun onClicked(id: Int) = Unit
    override fun onActionClicked(item: ActionItem) = Unit
    override fun onMessengerSoloClicked(messenger: SupportMessenger, phone: String?) = Unit
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}

/**
 * Exhaustive when, so each new SupportMessenger constant needs a branch here.
 */
fun SupportMessenger.toChannel(): CommunicationChannel = when (this) {
    SupportMessenger.WHATSAPP -> CommunicationChannel.WHATSAPP
    SupportMessenger.TELEGRAM -> CommunicationChannel.TELEGRAM
    SupportMessenger.FACEBOOK_MESSENGER -> CommunicationChannel.FACEBOOK
}

/**
 * Reverses toChannel().name.lowercase(); other spellings, including uppercase, return null.
 */
fun fromString(name: String): SupportMessenger? = when (name) {
    "whatsapp" -> SupportMessenger.WHATSAPP
    "facebook" -> SupportMessenger.FACEBOOK_MESSENGER
    "telegram" -> SupportMessenger.TELEGRAM
    else -> null
}

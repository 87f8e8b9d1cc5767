/*
 * Drives the assistant screen, a list whose rows start as baseContent and are rebuilt from each
 * Resource the view model emits for operator data. A success with personal manager info shows a
 * solo card followed by the actions. Otherwise a messenger header and the actions are shown, and
 * error or loading states fall back to baseContent. Row taps come back through
 * AssistantClickListener and open web pages, the assignment screen, the messenger picker or a
 * messenger app. isPersonalManagerAvailable is written only while handling data and gates
 * onMessengerSoloClicked.
 */
package kz.calsavo.app.ui.main.extraMenu.assistant

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.formatPhoneNumber
import kz.calsavo.app.core.extension.navigateToMessenger
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentHelp24Binding
import kz.calsavo.app.domain.assistant.ActionItem
import kz.calsavo.app.domain.assistant.AssistantData
import kz.calsavo.app.entity.whatsAppWithPhone
import kz.calsavo.app.ui.assignment.AssignmentActivity
import kz.calsavo.app.ui.webPage.WebPageActivity
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

class AssistantFragment : BaseFragment(R.layout.fragment_help_24), AssistantClickListener {
    /**
     * Stays false unless a success carries personalManagerInfo with the flag true; while false,
     * solo messenger taps only show the busy dialog.
     */
    private var isPersonalManagerAvailable = false
    private var isSoloClient = false

    private val binding by viewBindingFragment(FragmentHelp24Binding::bind)
    private val viewModel by lifecycleScope.viewModel<AssistantViewModel>(this)
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * The adapter is built around this same list, and fillAdapter clears it before each update.
     */
    private val dataList = mutableListOf<Any>()
    private val adapter = AssistantAdapterDelegate(dataList, this)

    /**
     * The third constructor value is the id passed to onClicked, so these rows open the offices
     * map (1) and the FAQ (2).
     */
    private val baseContent = listOf(
        AssistantItem.Item(R.drawable.ic_icon_offices_map, R.string.bank_offices_map, 1),
        AssistantItem.Item(R.drawable.icon_assistant_faq, R.string.assistant_faq, 2)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // The request starts first, but the observer runs only once the view lifecycle is started,
        // so initRecycler's baseContent is shown until the first emission replaces it.
        viewModel.getOperatorData()
        observeViewModel()
        initRecycler()
    }

    private fun initRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.update(baseContent)
    }

    private fun observeViewModel() {
        viewModel.operatorLivaData.observe(viewLifecycleOwner, ::handleOperatorData)
    }

    /**
     * The header row comes first, then the content; for example, a null messenger and two actions
     * give [NoMessenger, action1, action2].
     */
    private fun fillAdapter(content: List<Any>, messenger: SupportMessenger?) {
        dataList.clear()
        val list = mutableListOf<Any>()
        if (messenger == null) {
            list.add(AssistantItem.NoMessenger)
        } else {
            list.add(AssistantItem.SelectedMessenger(messenger))
        }
        list.addAll(content)

        adapter.update(list)
    }

    private fun handleOperatorData(data: Resource<AssistantData>) {
        // The loader is visible only for Loading and is hidden by every other state.
        loader.showOrHide(data is Resource.Loading)

        when (data) {
            is Resource.Error -> {
                showError(data.exception)
                fillAdapter(baseContent, ProfileStorage.getDefaultMessenger())
            }
            is Resource.Success -> {
                val successData = data.data

                // When personalManagerInfo is present, the list is the solo card followed by one
                // row per action, with no messenger header. When it is null, fillAdapter builds
                // the list with the server's default messenger.
                successData.personalManagerInfo?.let { soloData ->
                    isSoloClient = true
                    // A null flag counts as unavailable.
                    isPersonalManagerAvailable = successData.isPersonalManagerAvailable == true
                    val item = AssistantItem.SoloItem(soloData)
                    val list = mutableListOf<Any>()
                    list.add(item)
                    list.addAll(successData.actions.map { AssistantItem.ActionAdapterItem(it) })
                    adapter.update(list)
                } ?: fillAdapter(
                    successData.actions.map { AssistantItem.ActionAdapterItem(it) },
                    successData.defaultMessenger
                )

                with(binding) {
                    tvShortPhone.text = successData.contactWithinKz
                    // Both click handlers dial the text the views show, so the foreign number is
                    // dialled in its formatted form.
                    tvForeignPhone.text = successData.foreignContact.formatPhoneNumber()

                    tvForeignPhone.setSafeOnClickListener {
                        dial(tvForeignPhone.text.toString())
                    }
                    tvShortPhone.setSafeOnClickListener {
                        dial(tvShortPhone.text.toString())
                    }
                }
            }
            else -> fillAdapter(baseContent, ProfileStorage.getDefaultMessenger())
        }
    }

    private fun dial(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in. A device with no dialer is
        // logged rather than crashing.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "Dialer not found")
        }
    }

    // 1: offices map, 2: FAQ, 3: messenger picker
    override fun onClicked(id: Int) {
        // Ids other than 1, 2 and 3 are ignored.
        when (id) {
            1 -> startActivity(
                WebPageActivity.intent(
                    requireContext(),
                    "https://bank.example/contacts-app",
                    getString(R.string.service_points)
                )
            )
            2 -> startActivity(
                WebPageActivity.intent(
                    requireContext(),
                    "https://faq.example/app",
                    getString(R.string.faq)
                )
            )
            3 -> MessengerBottomDialog.newInstance(true).show(childFragmentManager, null)
        }
    }

    override fun onActionClicked(item: ActionItem) {
        // An action with this link opens the assignment screen instead of a web page.
        if (item.link == ASSIGNMENT_LINK) {
            onAssignmentClicked()
            return
        }
        // A first-position action with no link opens the messenger picker, the same as id 3.
        if (item.position == 1 && item.link.isNullOrEmpty()) {
            onClicked(3)
            return
        }

        startActivity(WebPageActivity.intent(requireContext(), item.link, item.name))
    }

    override fun onChangeClicked() {
        // The stored choice is cleared before the picker opens, so until a new one is picked,
        // later fallbacks show NoMessenger.
        ProfileStorage.clearDefaultMessenger()
        MessengerBottomDialog.newInstance(true)
            .show(childFragmentManager, null)
    }

    override fun onAssignmentClicked() {
        val termsAccepted = ProfileStorage.getTermsAccepted()
        // Missing terms count as not accepted; for example, a null getTermsAccepted result gives
        // true, and the terms are shown.
        val shouldShowTermsAndConditions = termsAccepted?.isPaymentOrderAccepted != true
        startActivity(
            AssignmentActivity.intent(
                requireContext(),
                shouldShowTermsAndConditions
            )
        )
    }

    override fun onMessengerClicked(messenger: SupportMessenger) {
        val channel = messenger.toChannel()

        // WhatsApp taps also trigger a client update.
        if (messenger == SupportMessenger.WHATSAPP) {
            viewModel.sendClientUpdate()
        }

        // The choice is saved through the view model as the lowercase channel name and in local
        // storage before the messenger opens.
        viewModel.setDefaultMessenger(channel.name.lowercase())
        ProfileStorage.setDefaultMessenger(messenger)
        requireContext().navigateToMessenger(channel)
    }

    override fun onMessengerSoloClicked(messenger: SupportMessenger, phone: String?) {
        if (!isPersonalManagerAvailable) {
            ManagerBusyBottomDialog().show(childFragmentManager, null)
            return
        }

        // WhatsApp with a non-empty phone opens a chat with that number; any other case uses the
        // messenger's generic channel.
        val channel = if (messenger == SupportMessenger.WHATSAPP && !phone.isNullOrEmpty()) {
            whatsAppWithPhone(phone)
        } else {
            messenger.toChannel()
        }

        requireContext().navigateToMessenger(channel)
        // The screen closes after the messenger is launched.
        requireActivity().onBackPressed()
    }

    companion object {
        private const val ASSIGNMENT_LINK = "forteapp://client-order"
    }
}

/*
 * Shows an extra menu as a RecyclerView list built from the view model's menuItems and sends taps,
 * deep links and dialog answers on to other screens, web pages or the view model. Menu and
 * new-item rows pass clicks to viewModel::onMenuItemClicked, and MenuType values from
 * menuItemClickEvent are handled here, while notification, profile and version rows call this
 * fragment directly. The forget-device and quit choices only open a confirm dialog; the real
 * action runs in listeners set up by request key, which then call the view model. One adapter
 * lives as long as the fragment, so its data observer is added on every onViewCreated and removed
 * on every onDestroyView.
 */
package kz.calsavo.app.ui.main.extraMenu

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.openChat
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.MenuAnalytics
import kz.calsavo.app.core.matomo.ProfileAnalytics
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentExtraMenuBinding
import kz.calsavo.app.ui.auth.AuthRouter
import kz.calsavo.app.ui.exchange.ExchangeActivity
import kz.calsavo.app.ui.main.OnDeepLinkAction
import kz.calsavo.app.ui.main.extraMenu.assistant.MessengerBottomDialog
import kz.calsavo.app.ui.main.extraMenu.delegate.FullDividerItemDelegate
import kz.calsavo.app.ui.main.extraMenu.delegate.MenuItemDelegate
import kz.calsavo.app.ui.main.extraMenu.delegate.MenuNewItemDelegate
import kz.calsavo.app.ui.main.extraMenu.delegate.NotificationMenuItemDelegate
import kz.calsavo.app.ui.main.extraMenu.delegate.ProfileItemDelegate
import kz.calsavo.app.ui.main.extraMenu.delegate.VersionNameItemDelegate
import kz.calsavo.app.ui.main.extraMenu.helper.MenuType
import kz.calsavo.app.ui.main.extraMenu.notification.NotificationActivity
import kz.calsavo.app.ui.main.extraMenu.rates.RatesActivity
import kz.calsavo.app.ui.main.profile.ProfileActivity
import kz.calsavo.app.ui.main.profile.language.ChangeLanguageActivity
import kz.calsavo.app.ui.main.profile.theme.ChangeThemeActivity
import kz.calsavo.app.ui.referral.ReferralActivity
import kz.calsavo.app.ui.webPage.WebPageActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExtraMenuFragment : Fragment(R.layout.fragment_extra_menu), OnDeepLinkAction {
    private val binding by viewBindingFragment<FragmentExtraMenuBinding>()
    /**
     * Lazy, so the delegates' references to viewModel and this fragment are first built from
     * onViewCreated, and the same adapter is reused when the view is rebuilt.
     */
    private val adapter by lazy {
        CompositeAdapter(
            FullDividerItemDelegate(),
            MenuItemDelegate(viewModel::onMenuItemClicked),
            NotificationMenuItemDelegate(this::onNotificationClicked),
            MenuNewItemDelegate(viewModel::onMenuItemClicked),
            ProfileItemDelegate(this::onProfileClicked),
            VersionNameItemDelegate(this::onVersionNumberClicked),
        )
    }
    /**
     * Lazy because requireContext() throws before the fragment is attached; the dialog is first
     * built when a logout event arrives.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    private val menuAnalytics: MenuAnalytics by inject()
    private val profileAnalytics: ProfileAnalytics by inject()

    private val viewModel: ExtraMenuViewModel by viewModel()
    /**
     * When rows are inserted starting at position 0, for example a new list that adds a row on
     * top, the list jumps back to the top so that row is seen; inserts further down keep the
     * current scroll.
     */
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == 0) {
                binding.extraMenuRecycler.scrollToPosition(0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.extraMenuRecycler.adapter = adapter
        // Only the chat action is handled here; returning false for any other item leaves it
        // unhandled.
        binding.toolbarLayout.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_chat) {
                openChat()
                true
            } else false
        }
        binding.toolbarLayout.setNavigationOnClickListener { requireActivity().onBackPressed() }
        observeViewModel()
        // The confirm dialogs are shown later through parentFragmentManager with these same
        // request keys, which is how a button press finds its listener.
        handleAlertListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the forex flow
        if (requestCode == 124) {
            viewModel.onAfterForexActivityResult()
        } else {
            // Any request code other than the forex one goes to the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        // Must run before the view goes: the adapter survives it, so a kept observer would touch
        // the binding of a destroyed view, and registering it again in the next onViewCreated
        // would throw because it is already registered. The list lets go of the adapter too, so
        // the adapter keeps no destroyed list; onViewCreated sets it on the next one.
        adapter.unregisterAdapterDataObserver(adapterObserver)
        binding.extraMenuRecycler.adapter = null
        super.onDestroyView()
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop with the view and are not stacked
        // when onViewCreated runs again.
        viewModel.logoutEvent.observe(viewLifecycleOwner, ::handleLogoutEvent)
        viewModel.menuItemClickEvent.observe(viewLifecycleOwner, ::handleMenuItemClickEvent)
        viewModel.menuItems.observe(viewLifecycleOwner, ::handleMenuItemsState)
        // Registered here so it pairs with the unregister in onDestroyView on each view lifetime.
        adapter.registerAdapterDataObserver(adapterObserver)
    }

    private fun handleNavigation(subParam: String) {
        // Maps a deep-link sub-parameter to the same action as the matching menu tap; "profile"
        // goes through onProfileClicked, analytics included, and unknown values do nothing.
        when (subParam) {
            "forteforex" -> openExchange()
            "exchange-rates" -> openExchangeRates()
            "receive-loan" -> openLoan()
            "receive-auto-loan" -> openAutoLoan()
            "find-atm" -> openBranchesAndAtm()
            "profile" -> onProfileClicked()
            "about-forte" -> openAboutForteBank()
            "contact-us" -> openWriteToUs()
        }
    }

    private fun openExchangeRates() {
        menuAnalytics.openCurrencies()
        startActivity(RatesActivity.intent(requireContext()))
    }

    private fun openExchange() {
        startActivity(ExchangeActivity.intent(requireContext()))
    }

    /**
     * Web pages open in WebPageActivity with a localized title shown on that screen.
     */
    private fun openLoan() {
        val title = getString(R.string.open_new_credit_card)
        val url = "https://bank.example/cards/creditcard"
        openUrl(url, title)
    }

    private fun openAutoLoan() {
        val title = getString(R.string.get_car_loan)
        val url = "https://my-v2.bank.example/invoices/auto-loan"
        openUrl(url, title)
    }

    private fun openBranchesAndAtm() {
        menuAnalytics.openBranchesAndAtms()

        val title = getString(R.string.service_points)
        val url = "https://bank.example/contacts-app"
        openUrl(url, title)
    }

    private fun openWriteToUs() {
        menuAnalytics.clickContactUs()
        // Shown as a child of this fragment with no tag, so it goes with this fragment's child
        // manager.
        MessengerBottomDialog.newInstance(true).show(childFragmentManager, null)
    }

    private fun openAboutForteBank() {
        menuAnalytics.clickAboutForteBank()
        val url = getString(R.string.about_forte_bank_url)
        val title = getString(R.string.about_fortebank)
        openUrl(url, title)
    }

    private fun handleLogoutEvent(event: Resource<Unit>) {
        // The loader is shown only while the logout state is Loading; any other state hides it.
        loader.showOrHide(event is Resource.Loading)
    }

    private fun handleMenuItemsState(items: List<Any>) {
        // Items are untyped because the list mixes dividers, menu rows, a profile row and a
        // version row, each drawn by its own delegate.
        adapter.submitList(items)
    }

    private fun handleMenuItemClickEvent(menuType: MenuType) {
        // FORGET_DEVICE and QUIT only open a dialog here; the work runs in handleAlertListeners.
        // MenuType values not listed fall into else and do nothing.
        when (menuType) {
            MenuType.BRANCHES_ATM -> openBranchesAndAtm()
            MenuType.WRITE_TO_US -> openWriteToUs()
            MenuType.FORGET_DEVICE -> {
                menuAnalytics.clickForget()
                showForgetDeviceDialog()
            }
            MenuType.QUIT -> {
                menuAnalytics.clickLogout()
                showQuitDialog()
            }
            MenuType.AUTH -> openLoginPage()
            MenuType.CURRENCY_RATES -> openExchangeRates()
            MenuType.ABOUT_FORTE -> openAboutForteBank()
            MenuType.LANGUAGE -> {
                menuAnalytics.openChangeLanguage()
                startActivity(ChangeLanguageActivity.intent(requireContext()))
            }
            MenuType.THEME -> {
                startActivity(ChangeThemeActivity.intent(requireContext()))
            }
            MenuType.INVITE_FRIENDS -> {
                startActivity(ReferralActivity.intent(requireContext()))
            }
            else -> Unit
        }
    }

    private fun openChat() {
        requireActivity().openChat()
    }

    private fun openUrl(url: String, title: String) {
        startActivity(WebPageActivity.intent(requireContext(), url, title))
    }

    private fun openLoginPage() {
        startActivity(AuthRouter.intent(requireContext(), AuthRouter.AuthAction.LOGIN))
    }

    private fun onProfileClicked() {
        profileAnalytics.openProfile()
        startActivity(ProfileActivity.intent(requireContext()))
    }

    private fun onNotificationClicked() {
        val intent = Intent(requireContext(), NotificationActivity::class.java)
        // The extras bundle is empty, so the notification screen gets no arguments from here.
        intent.putExtras(bundleOf())
        startActivity(intent)
    }

    private fun onVersionNumberClicked() {

    }

    private fun showForgetDeviceDialog() {
        // When the fragment has no context, the dialog is not shown and the tap is dropped.
        context?.run {
            ForteAlertDialog.Companion.Builder(this, parentFragmentManager, REQUEST_CODE_FORGET_DEVICE_DIALOG)
                .setTitle(R.string.forget_me_on_the_device)
                .setDescription(R.string.msg_forget_me_on_the_device)
                .setNegativeButton(R.string.cancel)
                .setPositiveButton(R.string.forget)
                .show()
        }
    }

    private fun showQuitDialog() {
        context?.run {
            ForteAlertDialog.Companion.Builder(this, parentFragmentManager, REQUEST_CODE_QUIT_DIALOG)
                .setTitle(R.string.quit)
                .setDescription(R.string.msg_are_yor_sure_want_to_quit)
                .setNegativeButton(R.string.cancel)
                .setPositiveButton(R.string.quit)
                .show()
        }
    }

    /**
     * Only subParam picks the action; query is not used.
     */
    override fun onClickDeepLink(subParam: String, query: String) = handleNavigation(subParam)

    private fun handleAlertListeners() {
        // On confirm, the analytics event is sent before the view model is told to forget the
        // device.
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_FORGET_DEVICE_DIALOG,
            positiveButtonListener = {
                menuAnalytics.forgetDevice()
                viewModel.onForgetOnDeviceConfirmed()
            },
            negativeButtonListener = {
                menuAnalytics.cancelForget()
            }
        )
        // On confirm, logout is started and then finishAffinity closes this activity and the ones
        // below it in the task in the same listener, without waiting for the logout state.
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_QUIT_DIALOG,
            positiveButtonListener = {
                menuAnalytics.loggedOut()
                viewModel.onLogoutConfirmed()
                activity?.finishAffinity()
            },
            negativeButtonListener = {
                menuAnalytics.cancelLogout()
            }
        )
    }

    /**
     * Each key is used both to show a dialog and to subscribe to its buttons, so the two must stay
     * equal.
     */
    companion object {
        private const val REQUEST_CODE_FORGET_DEVICE_DIALOG = "REQUEST_CODE_FORGET_DEVICE_DIALOG"
        private const val REQUEST_CODE_QUIT_DIALOG = "REQUEST_CODE_QUIT_DIALOG"
    }
}

/*
 * Renders variant B of the referral gift screen by observing the view model's state. Each emission
 * first toggles which of the loading, error, content and no-contacts sections is shown and updates
 * the shared share and invite buttons. It then fills in the matching content, or moves the
 * contact-permission flow forward by reporting back to the view model or requesting the
 * permission. Toolbar, retry and invite listeners are set once in initListeners. The copy, share
 * and about-card listeners are set again each time content is bound, so they always use the latest
 * state's links.
 */
package kz.calsavo.app.ui.referral.fragments.giftb

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.setText
import kz.calsavo.app.databinding.FragmentReferralContentBBinding
import kz.calsavo.app.databinding.FragmentReferralErrorBinding
import kz.calsavo.app.databinding.FragmentReferralHasNotContactsBBinding
import kz.calsavo.app.databinding.FragmentReferralLoadingBBinding
import kz.calsavo.app.databinding.FragmentReferralMainBBinding
import kz.calsavo.app.ui.referral.fragments.contacts.ContactDialogListener
import kz.calsavo.app.ui.referral.fragments.gift.Content
import kz.calsavo.app.ui.referral.fragments.gift.ContentEmptyContacts
import kz.calsavo.app.ui.referral.fragments.gift.EmptyContacts
import kz.calsavo.app.ui.referral.fragments.gift.Error
import kz.calsavo.app.ui.referral.fragments.gift.Gift
import kz.calsavo.app.ui.referral.fragments.gift.GiftCheckPermission
import kz.calsavo.app.ui.referral.fragments.gift.GiftFragment
import kz.calsavo.app.ui.referral.fragments.gift.GiftNoPermission
import kz.calsavo.app.ui.referral.fragments.gift.GiftPermissionDialog
import kz.calsavo.app.ui.referral.fragments.gift.GiftPermissionRequest
import kz.calsavo.app.ui.referral.fragments.gift.GiftViewState
import kz.calsavo.app.ui.referral.fragments.gift.Loading
import kz.calsavo.app.ui.webPage.AuthorizedWebPage

class GiftFragmentB : GiftFragment(R.layout.fragment_referral_main_b), ContactDialogListener {

    private val binding by viewBinding(FragmentReferralMainBBinding::bind)
    private val bindingContent by viewBinding(FragmentReferralContentBBinding::bind)
    private val bindingError by viewBinding(FragmentReferralErrorBinding::bind)
    private val bindingLoading by viewBinding(FragmentReferralLoadingBBinding::bind)
    private val bindingHasNoContacts by viewBinding(FragmentReferralHasNotContactsBBinding::bind)

    override fun observeStateViewModel() {
        viewModel.state
            .observe(viewLifecycleOwner) { state ->
                updateViewsVisibility(state)
                updateCommonButtons(state)
                // EmptyContacts is handled before the when, so the when falls through to its else
                // branch for that state.
                if (state is EmptyContacts) {
                    bindContentEmptyContactsState(state.content)
                }
                when (state) {
                    is Gift -> bindContentState(state.content)
                    is GiftCheckPermission -> viewModel.onCheckPermission(contactPermission.hasPermission())
                    is GiftPermissionDialog -> showPreparePermissionDialog()
                    is GiftPermissionRequest ->
                        contactPermission.requestPermission(arrayOf(contactPermission.requiredPermission))
                    else -> Unit
                }
            }
    }

    private fun updateViewsVisibility(viewState: GiftViewState) {
        bindingLoading.scrollViewLoading.isVisible = viewState is Loading
        bindingError.errorViews.isVisible = viewState is Error
        bindingContent.scrollView.isVisible = viewState is Gift
        // At most one of these four sections is visible for any state; permission states hide all
        // four.
        bindingHasNoContacts.scrollViewEmptyHasNowContacts.isVisible = viewState is EmptyContacts

        val showTitle =
            viewState is GiftNoPermission || viewState is GiftPermissionDialog || viewState is GiftPermissionRequest
        // The no-contacts title is hidden while the state is GiftNoPermission,
        // GiftPermissionDialog or GiftPermissionRequest, and shown for every other state.
        bindingHasNoContacts.titleHasNoContactsReason.isVisible = showTitle.not()
    }

    private fun updateCommonButtons(viewState: GiftViewState) {
        // This value is true only while loading, so both buttons stop taking taps during Loading.
        val isNotLoading = viewState is Loading
        binding.inviteFromContactsBtn.isClickable = !isNotLoading
        binding.shareLinkButton.isClickable = !isNotLoading

        // In the Error state both buttons are hidden, which leaves the error section's retry
        // action as the only action.
        val hasInfo = viewState is Error
        binding.shareLinkButton.isVisible = !hasInfo
        binding.inviteFromContactsBtn.isVisible = !hasInfo
    }

    override fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener {
            // navigateUp returns false when there is no destination to go back to, so the whole
            // activity is closed instead.
            if (!findNavController().navigateUp()) {
                requireActivity().finish()
            }
        }

        bindingError.errorAction.setSafeOnClickListener { viewModel.tryAgain() }
        binding.inviteFromContactsBtn.setSafeOnClickListener { viewModel.shareViaContacts() }
    }

    private fun bindContentState(viewState: Content) {
        bindingContent.referralLink.text = viewState.shareLink

        // Each bind replaces the previous listener, so copying always uses the shareLink of the
        // most recent Gift state.
        bindingContent.copyLink.setSafeOnClickListener {
            copyToClipboard(viewState.shareLink)
        }

        // The bottom sheet is shown again on every Gift emission whose contactsState is visible,
        // not only on the first.
        if (viewState.contactsState.isVisible) {
            showContactsBottomSheetDialog()
        }

        // The share link is requested from the view model at tap time rather than taken from
        // viewState.shareLink.
        binding.shareLinkButton.setSafeOnClickListener {
            val link = viewModel.generateShareLink().getString(requireContext())
            shareLink(link)
        }

        bindingContent.aboutCard.setSafeOnClickListener {
            openCardLink(viewState.cardsLink)
        }
    }

    private fun bindContentEmptyContactsState(viewState: ContentEmptyContacts) {
        bindingHasNoContacts.titleHasNoContactsReason.setText(viewState.title)
        bindingHasNoContacts.referralLinkHasNoContacts.text = viewState.shareLink

        bindingHasNoContacts.copyLinkHasNoContacts.setSafeOnClickListener {
            copyToClipboard(viewState.shareLink)
        }

        // Both bind functions set this listener on the same button, so whichever state was bound
        // last owns it.
        binding.shareLinkButton.setSafeOnClickListener {
            val link = viewModel.generateShareLink().getString(requireContext())
            shareLink(link)
        }

        bindingHasNoContacts.aboutCardHasNoContacts.setSafeOnClickListener {
            openCardLink(viewState.cardsLink)
        }
    }

    private fun openCardLink(cardLink: String) {
        // The link opens in AuthorizedWebPage, started from this fragment's context.
        val intent = AuthorizedWebPage.intent(requireContext(), cardLink, false)
        startActivity(intent)
    }
}

/*
 * Shows variant A of the referral gift screen by mapping each state from the view model's LiveData
 * onto one of several panels in fragment_referral_main_a. Each emitted state sets panel
 * visibility, binds that panel's text and may drive the contact permission flow: a check is
 * reported back through onCheckPermission, and later states open an explanation dialog or the
 * system request. Button taps set in initListeners and in the bind methods call view model
 * actions, so screen logic stays in the view model.
 */
package kz.calsavo.app.ui.referral.fragments.gifta

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.setText
import kz.calsavo.app.databinding.FragmentReferralContentABinding
import kz.calsavo.app.databinding.FragmentReferralErrorBinding
import kz.calsavo.app.databinding.FragmentReferralHasNotContactsABinding
import kz.calsavo.app.databinding.FragmentReferralLoadingABinding
import kz.calsavo.app.databinding.FragmentReferralMainABinding
import kz.calsavo.app.ui.referral.fragments.contacts.ContactDialogListener
import kz.calsavo.app.ui.referral.fragments.gift.Content
import kz.calsavo.app.ui.referral.fragments.gift.ContentEmptyContacts
import kz.calsavo.app.ui.referral.fragments.gift.EmptyContacts
import kz.calsavo.app.ui.referral.fragments.gift.Error
import kz.calsavo.app.ui.referral.fragments.gift.Gift
import kz.calsavo.app.ui.referral.fragments.gift.GiftCheckPermission
import kz.calsavo.app.ui.referral.fragments.gift.GiftFragment
import kz.calsavo.app.ui.referral.fragments.gift.GiftPermissionDialog
import kz.calsavo.app.ui.referral.fragments.gift.GiftPermissionRequest
import kz.calsavo.app.ui.referral.fragments.gift.Loading

class GiftFragmentA: GiftFragment(R.layout.fragment_referral_main_a), ContactDialogListener {

    /**
     * Each delegate binds a different generated binding class, giving direct access to one panel's
     * views.
     */
    private val binding by viewBinding(FragmentReferralMainABinding::bind)
    private val bindingContent by viewBinding(FragmentReferralContentABinding::bind)
    private val bindingErrorPermission by viewBinding(FragmentReferralErrorBinding::bind)
    private val bindingLoading by viewBinding(FragmentReferralLoadingABinding::bind)
    private val bindingHasNoContacts by viewBinding(FragmentReferralHasNotContactsABinding::bind)

    override fun observeStateViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            bindingLoading.loadingViews.isVisible = viewState is Loading
            bindingErrorPermission.errorViews.isVisible = viewState is Error
            bindingContent.contentViews.isVisible = viewState is Gift
            bindingHasNoContacts.contentViewsHasNoContact.isVisible = viewState is EmptyContacts
            // Text is bound after the visibility flags are set, and only for the state type that
            // owns the panel.
            if (viewState is EmptyContacts){
                bindContentEmptyContactsState(viewState.content)
            }
            if (viewState is Gift) {
                bindContentState(viewState.content)
            } else if (viewState is GiftCheckPermission) {
                // The fragment only reports whether the permission is granted, and the view model
                // chooses what follows.
                viewModel.onCheckPermission(isHasPermission = contactPermission.hasPermission())
            } else if (viewState is GiftPermissionDialog) {
                showPreparePermissionDialog()
            } else if (viewState is GiftPermissionRequest) {
                // Only the single requiredPermission is requested, wrapped in a one-element array.
                contactPermission.requestPermission(
                    permission = arrayOf(contactPermission.requiredPermission)
                )
            }
        }
    }

    override fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener {
            // navigateUp returns false when there is no destination to go back to, so the activity
            // is finished instead and the back button always leaves.
            if (!findNavController().navigateUp()) requireActivity().finish()
        }

        bindingContent.inviteFromContacts.setSafeOnClickListener {
            viewModel.shareViaContacts()
        }

        // Both invite buttons trigger the same view model action, so the two panels behave the
        // same.
        bindingHasNoContacts.inviteFromContactsHasNoContacts.setSafeOnClickListener {
            viewModel.shareViaContacts()
        }

        bindingErrorPermission.errorAction.setSafeOnClickListener {
            viewModel.tryAgain()
        }
    }

    /**
     * Runs on every Gift emission, replacing the click listeners each time so copying uses the
     * latest link.
     */
    private fun bindContentState(viewState: Content) {
        bindingContent.amount.setText(viewState.amount)
        bindingContent.description.setText(viewState.description)
        bindingContent.condition.setText(viewState.giftCondition)
        bindingContent.conditionResult.setText(viewState.giftSummary)
        bindingContent.referralLink.setText(viewState.shareLink)
        bindingContent.copyLink.setSafeOnClickListener {
            copyToClipboard(viewState.shareLink)
        }
        bindingContent.shareLinkButton.setSafeOnClickListener {
            // The shared text comes from generateShareLink at tap time, not from the bound
            // shareLink.
            shareLink(
                viewModel.generateShareLink().getString(requireContext())
            )
        }

        // The contacts bottom sheet opens again on every Gift emission whose contactsState is
        // visible.
        if (viewState.contactsState.isVisible) {
            showContactsBottomSheetDialog()
        }
    }

    private fun bindContentEmptyContactsState(viewState: ContentEmptyContacts){
        bindingHasNoContacts.titleHasNoContacts.setText(viewState.title)
        bindingHasNoContacts.conditionHasNoContacts.setText(viewState.giftCondition)
        bindingHasNoContacts.descriptionHasNoContacts.setText(viewState.description)
        bindingHasNoContacts.referralLinkHasNoContacts.setText(viewState.shareLink)
        bindingHasNoContacts.copyLinkHasNoContacts.setSafeOnClickListener {
            copyToClipboard(viewState.shareLink)
        }
        bindingHasNoContacts.shareLinkButtonHasNoContact.setSafeOnClickListener {
            shareLink(
                viewModel.generateShareLink().getString(requireContext())
            )
        }
        // The invite button's label comes from the state, unlike the main content panel.
        bindingHasNoContacts.inviteFromContactsHasNoContacts.setText(viewState.contactsAction)
    }
}

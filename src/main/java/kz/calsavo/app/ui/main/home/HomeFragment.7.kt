package kz.calsavo.app.ui.main.home

import android.text.SpannableString
import android.text.Spanned
import androidx.core.view.isVisible
import androidx.paging.PagedList
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.dp
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.SmartPushBottomSheetFragment
import kz.calsavo.app.data.remote.model.product.loan.LoanStatus
import kz.calsavo.app.data.repository.ExtractStatementFailedException
import kz.calsavo.app.domain.products.cashback.GetBonusBalanceUseCase
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isBlocked
import kz.calsavo.app.entity.isOpen
import kz.calsavo.app.entity.isTemporaryBlocked
import kz.calsavo.app.ui.loan.TakeLoanActivity
import kz.calsavo.app.ui.main.OnDeepLinkAction
import kz.calsavo.app.ui.main.home.adapter.MainProductSettingsClickListener
import kz.calsavo.app.ui.main.home.adapter.MainProductTransactionsListener
import kz.calsavo.app.ui.main.home.dialog.ChoosePickUpMethodFragment
import kz.calsavo.app.ui.main.home.dialog.GPayCardBottomSheetFragment
import kz.calsavo.app.ui.main.home.dialog.SelectCategoriesDialog
import kz.calsavo.app.ui.main.home.helper.SmartPushClickListener
import kz.calsavo.app.ui.main.home.view.pager.ActionItem
import kz.calsavo.app.ui.main.home.view.pager.ActivePage
import kz.calsavo.app.ui.main.home.view.pager.MainProductListBottomDialog
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsBottomDialogFragment
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.BonusModel
import kz.calsavo.app.ui.paykey.onboarding.CenteredImageSpan
import kz.calsavo.app.ui.productTour.GpayTourClickListener
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateCallback

class HomeFragment : BaseFragment(),
    OnDeepLinkAction,
    MainProductListBottomDialog.OnProductSelectedListener,
    MainProductMultiCardAccountsBottomDialogFragment.OnMultiCardAccountSelectedListener,
    SmartPushClickListener,
    MainProductListBottomDialog.OnDefaultProductSelectedListener,
    MainProductSettingsClickListener,
    MainProductTransactionsListener,
    GpayTourClickListener,
    MainProductListBottomDialog.OnOpenNewProductClickedListener,
    GPayCardBottomSheetFragment.OnGpayOptionsCallback,
    SelectCategoriesDialog.Callback,
    SmartPushBottomSheetFragment.SmartPushBottomSheetListener,
    HowDownloadCertificateCallback,
    ChoosePickUpMethodFragment.DeliveryTypeListener  {

    private var isChildWithOneCard = false

    private var currentProduct: Product? = null

    private var bonusModel: BonusModel? = null

    private fun handleDestinationProduct(resource: Resource<ActionItem?>?) {
        loader.showOrHide(resource is Resource.Loading<*>)
        if(resource is Resource.Success) {
            // Only the Refill action navigates. Other actions just hide the loader.
            if(resource.data is ActionItem.Refill) {
                homeNavigator.openRefillDeposit((resource.data as ActionItem.Refill).product)
            }
        } else if(resource is Resource.Error){
            showError(resource.exception)
        }
    }

    private fun openDialogResumeLoanRequest() {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_RESUME_LOAD_DIALOG)
                .setTitle(R.string.resume_credit_request_title)
                .setDescription(R.string.resume_credit_request_message)
                .setPositiveButton(R.string.resume_credit_request)
                .setNegativeButton(R.string.use_debit_part)
                .show()
        }
    }

    private fun resumeLoanRequestProcess(loanEvent: TakeLoanEvent.ResumeLoan) {
        // DONE means the loan was already granted, so only an error dialog is shown. DECLINED and
        // ERROR start a fresh default flow. Any other status resumes the existing request by
        // requestId.
        when(loanEvent.requestStatus) {
            LoanStatus.DONE -> {
                context?.let {
                    ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_LOAN_REQUEST_DIALOG)
                        .setTitle(R.string.error)
                        .setDescription(R.string.loan_is_already_granted)
                        .setPositiveButton(R.string.ok)
                        .show()
                }
            }
            LoanStatus.DECLINED, LoanStatus.ERROR -> {
                startActivity(TakeLoanActivity.intent(
                    context = requireContext(),
                    step = TakeLoanActivity.Companion.Step.Default(
                        cardIban = loanEvent.cardIban,
                        cardExternalId = loanEvent.cardExternalId,
                        cardDesignCode = loanEvent.cardDesignCode
                    ),
                    productCode = loanEvent.requestType,
                    false
                ))
            }
            else -> {
                val intent = TakeLoanActivity.intentToResumeProcess(
                    context = requireContext(),
                    productCode = loanEvent.requestType,
                    requestId = loanEvent.requestId,
                    requestStatus = loanEvent.requestStatus,
                    cardDesignCode = loanEvent.cardDesignCode,
                    cardIban = loanEvent.cardIban,
                    cardExternalId = loanEvent.cardExternalId
                )
                // intentToResumeProcess may return null, and then nothing is started.
                intent?.let { startActivity(it) }
            }
        }
    }

    private fun onTakeLoanEvent(loanEvent: TakeLoanEvent) {
        when(loanEvent) {
            is TakeLoanEvent.ResumeLoan -> {
                resumeLoanRequestProcess(loanEvent)
            }
            is TakeLoanEvent.TakeNewLoan -> {
                takeNewLoan(loanEvent)
            }
        }
    }

    private fun takeNewLoan(loanEvent: TakeLoanEvent.TakeNewLoan) {
        startActivity(TakeLoanActivity.intent(
            context = requireContext(),
            step = TakeLoanActivity.Companion.Step.Default(
                cardIban = loanEvent.cardIban,
                cardExternalId = loanEvent.cardExternalId,
                cardDesignCode = loanEvent.cardDesignCode
            ),
            productCode = loanEvent.requestType,
            false
        ))
    }

    private fun handleProductContentList(list: PagedList<Any>?) {
        // The list is only shown once the transaction list state holds data
        if (homeViewModel.transactionListViewState.value !is StatefulResource.Data) {
            return
        }

        // Skipped entirely until the transaction state holds data, so an earlier list stays on
        // screen while loading.
        transactionsPagedAdapter.submitList(list)

        // Falls back to the pager's current product. If neither is available, the list is still
        // submitted but the blocked overlay is left as it was.
        val productToBind = currentProduct ?: binding.pager.currentProduct ?: return
        bindProductBlockedLayout(productToBind)
    }

    private fun handleBlockUser(resource: Resource<Unit>?) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            // Refetches after a successful block so product states reflect the change.
            mainViewModel.fetchData()
        }
    }

    private fun handleBonusBalance(resource: Resource<GetBonusBalanceUseCase.BonusBalance>) {
        // The first BonusModel argument is 0, 1 or 2 for loading, error and success. Any other
        // resource returns early, keeping the previous model and skipping updateViewState.
        this.bonusModel = when (resource) {
            is Resource.Loading -> BonusModel(0)
            is Resource.Error -> BonusModel(1)
            is Resource.Success -> BonusModel(
                2,
                balance = resource.data.balance,
                isCategorySelected = resource.data.isCategorySelected
            )
            else -> return
        }
        updateViewState()
    }

    private fun handleCardCertificate(resource: Resource<String>) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Error) {
            when (resource.exception) {
                is ExtractStatementFailedException -> {
                    requireContext().showToast(
                        getString(R.string.error_pdf_forming),
                        false
                    )
                }
                else -> showError(resource.exception)
            }
        } else if (resource is Resource.Success) {
            homeNavigator.viewCertificate(resource.data)
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // Back from the home screen closes the hosting activity after the base handling runs.
        activity?.finish()
    }

    companion object {

        /**
         * Dialog request keys let results be told apart when they come back through
         * parentFragmentManager.
         */
        private const val REQUEST_CODE_RESUME_LOAD_DIALOG = "REQUEST_CODE_RESUME_LOAD_DIALOG"
        private const val REQUEST_CODE_LOAN_REQUEST_DIALOG = "REQUEST_CODE_LOAN_REQUEST_DIALOG"
    }

    private fun bindProductBlockedLayout(product: Product) {
        binding.productBlockedLayout.run {

            // Non-card products, and cards the active page allows, hide the blocked overlay, show
            // the content list and stop here.
            if (product !is CardEntity || shouldShowContentList(product)) {
                container.isVisible = false
                binding.contentList.isVisible = true
                return
            }

            when {
                product.cardState.isTemporaryBlocked -> {
                    container.isVisible = true
                    actionBtn.text =
                        getSpannableText(getString(R.string.temporary_locked))
                    description.text = getString(R.string.temporary_blocked_card_desc)

                    actionBtn.setSafeOnClickListener {
                        // The click reads currentProduct when tapped, not the product bound here.
                        // If that is not a CardEntity at click time, the tap does nothing.
                        showActivateCardDialog((currentProduct as? CardEntity) ?: return@setSafeOnClickListener)
                    }
                    // Both branches set the secondary button's visibility explicitly, so a view
                    // bound earlier for a blocked card does not keep showing it.
                    actionNavigationBtn.isVisible = false
                }

                product.cardState.isBlocked -> {
                    container.isVisible = true
                    description.text = getString(R.string.blocked_card_desc)
                    actionBtn.text =
                        getSpannableText(getString(R.string.card_is_blocked))
                    actionNavigationBtn.isVisible = true
                    actionNavigationBtn.text = getString(R.string.open_card_account)
                    actionNavigationBtn.setSafeOnClickListener {
                        openCardAccount()
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * The leading space is a placeholder; the image span covers only index 0 to 1, so the alert
     * icon replaces that space and sits before the text. EXCLUSIVE_EXCLUSIVE keeps text inserted
     * at either edge from joining the span.
     */
    private fun getSpannableText(text: String) =
        SpannableString(" $text").apply {
            setSpan(
                CenteredImageSpan(
                    context = requireContext(),
                    drawableRes = R.drawable.ic_alert,
                    widthInPx = 12.dp
                ),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    /**
     * On the left page the content list shows only for open cards. On the right page it shows for
     * any card that is not blocked.
     */
    private fun shouldShowContentList(product: CardEntity) =
        when (activePage) {
            ActivePage.Left -> product.cardState.isOpen
            ActivePage.Right -> !product.cardState.isBlocked
        }
}

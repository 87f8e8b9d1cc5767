/*
 * Turns each home screen action into navigation. Most methods build an intent through the target
 * screen's factory and start it from the host fragment. Some instead use context or activity
 * extensions or a fragment transaction. Dialog methods build ForteAlertDialog or bottom sheets on
 * the given manager. Confirm dialogs carry a Parcelable params object, so the screen handling the
 * result under requestKey gets back the product or card the dialog was about. The two
 * close-account flows store a one-shot callback that onResume consumes, so the navigator must be
 * registered as an observer of the home screen's lifecycle for those callbacks to run.
 */
package kz.calsavo.app.ui.main.home

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kz.calsavo.app.R
import kz.calsavo.app.core.analytics.HomePageAnalytics
import kz.calsavo.app.core.extension.openChat
import kz.calsavo.app.core.extension.openPDF
import kz.calsavo.app.core.extension.openPayments
import kz.calsavo.app.core.extension.openTransfers
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.utils.Urls
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.entity.CardBlockingReason
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.registry.buildCardRegistry
import kz.calsavo.app.entity.Account
import kz.calsavo.app.domain.model.CloseAccountType
import kz.calsavo.app.entity.transactions.Transaction
import kz.calsavo.app.ui.auth.sign_up.childrencard.requestingmoney.ChildrenRequestingMoneyActivity
import kz.calsavo.app.ui.closeCard.CloseCardActivity
import kz.calsavo.app.ui.emergencyCash.EmergencyCashActivity
import kz.calsavo.app.ui.main.account.AccountActivity
import kz.calsavo.app.ui.main.extraMenu.ExtraMenuFragment
import kz.calsavo.app.ui.main.extraMenu.assistant.AssistantActivity
import kz.calsavo.app.ui.main.extraMenu.notification.NotificationActivity
import kz.calsavo.app.ui.main.extraMenu.rates.RatesActivity
import kz.calsavo.app.ui.main.home.model.BlockCardDialogParams
import kz.calsavo.app.ui.main.home.model.BlockUserDialogParams
import kz.calsavo.app.ui.main.home.model.ConfirmReissueCardDialogParams
import kz.calsavo.app.ui.main.home.model.ReissueCardDeprecatedDialogParams
import kz.calsavo.app.ui.main.home.model.TemporaryBlockCardDialogParams
import kz.calsavo.app.ui.main.home.model.UnblockCardDialogParams
import kz.calsavo.app.ui.main.home.model.UseOnMainDialogParams
import kz.calsavo.app.ui.main.home.view.SmartPushMoreBottomSheetFragment
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsBottomDialogFragment
import kz.calsavo.app.ui.main.lounge.PremierLoungeActivity
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.MakeTransferActivity
import kz.calsavo.app.ui.model.requestmoney.ChildrenRequestMoneyLaunchPlace
import kz.calsavo.app.ui.products.DeliveryType
import kz.calsavo.app.ui.products.OrderProductActivity
import kz.calsavo.app.ui.products.certificate.presentation.CertificateActivity
import kz.calsavo.app.ui.products.close.CloseAccountActivity
import kz.calsavo.app.ui.products.loans.LoansOverviewActivity
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentData
import kz.calsavo.app.ui.products.settings.details.details.ProductDetailsActivity
import kz.calsavo.app.domain.products.solowidget.SoloCardWidgetData
import kz.calsavo.app.ui.products.solowidget.SoloCardWidgetDetailsActivity
import kz.calsavo.app.ui.splitBill.SplitBillActivity
import kz.calsavo.app.ui.webPage.AuthorizedWebPage
import kz.calsavo.app.ui.webPage.WebPageActivity

/**
 * Opens the screens and dialogs that the home screen's actions lead to. Dialogs go to
 * [fragmentManager] (the home screen's child manager), where the home screen listens for their
 * results under the request key it passes. [resultOwner] scopes the results the navigator itself
 * listens for. As a lifecycle observer it runs the callback of a close flow once the home screen is
 * resumed after that flow.
 */
class HomeNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val fragment: Fragment,
    private val homePageAnalytics: HomePageAnalytics,
    private val resultOwner: LifecycleOwner,
) : DefaultLifecycleObserver {

    /**
     * Holds at most one pending callback; starting a second close flow before the home screen
     * resumes replaces the first.
     */
    private var onReturn: (() -> Unit)? = null

    override fun onResume(owner: LifecycleOwner) {
        // A resume with nothing pending does nothing.
        val callback = onReturn ?: return
        // Cleared before the call, so a later resume cannot run the callback again, while a
        // callback that starts another close flow can still set a new one.
        onReturn = null
        callback()
    }

    /**
     * Goes through the fragment, which must be attached, because Fragment.startActivity throws
     * otherwise.
     */
    private fun start(intent: Intent) = fragment.startActivity(intent)

    /**
     * Every confirm dialog gets a cancel button. params is attached only when it is not null,
     * which among the callers here is every dialog except showChangeMainProductDialog.
     */
    private fun showAlert(requestKey: String, title: Int, description: Int, positive: Int, params: Parcelable?) {
        ForteAlertDialog.Companion.Builder(context, fragmentManager, requestKey)
            .setTitle(title)
            .setDescription(description)
            .setPositiveButton(positive)
            .setNegativeButton(R.string.cancel)
            .apply { params?.let(::setCustomParams) }
            .show()
    }

    /**
     * Info dialogs have one OK button and are built without a request key.
     */
    private fun showMessage(title: Int, description: String) {
        ForteAlertDialog.Companion.Builder(context, fragmentManager)
            .setTitle(title)
            .setDescription(description)
            .setPositiveButton(R.string.ok)
            .show()
    }

    // region toolbar
    fun openNotifications() = start(Intent(context, NotificationActivity::class.java))

    fun openAssistant() = start(AssistantActivity.intent(context))

    /**
     * requireActivity throws if the fragment is detached.
     */
    fun openChat() = fragment.requireActivity().openChat()

    fun openRatesActivity() = start(RatesActivity.intent(context))

    fun openExtraMenuActivity() {
        // Adds the extra menu over the activity's whole content instead of replacing it, and puts
        // it on the back stack so Back removes it and home shows again.
        fragment.requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ExtraMenuFragment())
            .addToBackStack(null)
            .commit()
    }
    // endregion

    // region products
    fun openProducts(showNewProduct: Boolean = false, cardExternalId: String? = null) =
        start(AccountActivity.intent(context, showNewProduct, cardExternalId))

    fun showSelectCurrencyDialogFragment(selectedAccountId: String, multiCardId: String) =
        MainProductMultiCardAccountsBottomDialogFragment.create(multiCardId, selectedAccountId)
            .show(fragmentManager, null)

    fun openProductDetails(product: Product) = start(ProductDetailsActivity.intentToViewDetails(context, product))

    fun openProductLimits(product: Product) = start(ProductDetailsActivity.intentToShowLimits(context, product))

    fun openRenameProduct(product: Product) = start(ProductDetailsActivity.intentToRename(context, product))

    fun openChangePinCode(product: Product) = start(ProductDetailsActivity.intentToChangePin(context, product))

    fun openTransactionDetails(product: Product, transaction: Transaction) =
        start(ProductDetailsActivity.intentToShowTransaction(context, product, transaction))

    fun openTransactionPeriod(product: Product) = start(ProductDetailsActivity.intentToShowPeriod(context, product))

    fun openDownloadStatement(product: Product) = start(CertificateActivity.intentToDownloadStatement(context, product))

    fun openCertificate(product: Product, isStatement: Boolean = false) =
        start(CertificateActivity.intent(context, product is LoanAccount, product, isStatement))

    fun viewCertificate(certificate: String) = start(CertificateActivity.intentToViewCertificate(context, certificate))

    fun openPdf(path: String) = context.openPDF(path)

    fun openSoloCardDetails(item: SoloCardWidgetData) = start(SoloCardWidgetDetailsActivity.intent(context, item))

    fun openPremierLounge(product: Product) = start(PremierLoungeActivity.intentToShowInfo(context, product))
    // endregion

    // region money
    fun openRecharge(product: Product) {
        // Analytics are logged before the launch. A product without an id is passed as an empty
        // string.
        homePageAnalytics.onBarReplenishCLicked()
        start(
            MakeTransferActivity.intent(
                context,
                MakeTransferActivity.BundleFactory.TopUp(TransferDestination.MY_PRODUCTS, product.productId.orEmpty())
            )
        )
    }

    /**
     * The destination product is looked up in TransferStorage by id; a product without an id looks
     * up the empty string.
     */
    fun openRefillDeposit(product: Product) = start(
        ProductDetailsActivity.intentToOpenDeposit(
            context,
            TransferDestination.ACCOUNT,
            TransferStorage.getDestinationProduct(product.productId.orEmpty())
        )
    )

    /**
     * product may be null; then the payment is created with an empty product id and only the
     * amount.
     */
    fun openPayServiceCommission(product: Product?, amount: Double) = start(
        MakeTransferActivity.intent(
            context,
            MakeTransferActivity.BundleFactory.ToCreatePaymentForServiceCommission(
                TransferDestination.MY_PRODUCTS,
                product?.productId.orEmpty(),
                amount
            )
        )
    )

    fun openTransferTab(product: Product) {
        homePageAnalytics.onBarTransferClicked()
        // Opens the transfers section on its create sub-tab.
        context.openTransfers(Constants.SUB_NAVIGATION_TRANSFERS_CREATE)
    }

    fun openPaymentTab(product: Product) {
        homePageAnalytics.onBarPaymentsClicked()
        // isHistoryTabInitial false opens payments away from the history tab.
        context.openPayments(isHistoryTabInitial = false, backToCreate = true)
    }

    fun openWithdraw(product: Product) {
        homePageAnalytics.onBarCashClicked()
        start(EmergencyCashActivity.intent(context))
    }

    /**
     * The IBAN is the first account's IBAN for a card. If that is null, it is the product's own
     * IBAN when it is an Account, and an empty string otherwise.
     */
    fun openRequestMoney(product: Product) = start(
        ChildrenRequestingMoneyActivity.intent(
            context,
            ChildrenRequestMoneyLaunchPlace.FromMainScreen(
                (product as? CardEntity)?.accounts?.firstOrNull()?.iban ?: (product as? Account)?.iban.orEmpty()
            )
        )
    )

    /**
     * intentToOpenDeposit gets no destination product here; the deposit is put into the intent
     * afterwards under ARG_PRODUCT.
     */
    fun openWithdrawFromDeposit(deposit: DepositAccount) = start(
        ProductDetailsActivity.intentToOpenDeposit(context, TransferDestination.MY_PRODUCTS, null)
            .putExtra(ProductDetailsActivity.ARG_PRODUCT, deposit)
    )

    fun openSplitBill() = start(SplitBillActivity.intent(context))
    // endregion

    // region loans
    fun openLoan() = start(
        WebPageActivity.intent(context, Urls.OPEN_CREDIT_CARD_WEB_PAGE, context.getString(R.string.open_new_credit_card))
    )

    fun openAutoLoan() = start(
        WebPageActivity.intent(context, Urls.OPEN_AUTO_LOAN_WEB_PAGE, context.getString(R.string.get_car_loan))
    )

    /**
     * The deferral URL is built from the loan IBAN and opens through AuthorizedWebPage, unlike the
     * two pages above that use WebPageActivity with a title.
     */
    fun openLoanDeferral(iban: String) = start(AuthorizedWebPage.intent(context, Urls.OPEN_LOAN_DEFERRAL_WEB_PAGE(iban)))

    fun openMakeLoanPayment(loan: LoanAccount) = start(
        LoansOverviewActivity.intent(context, loan.productId.orEmpty(), loan.iban, toMakePaymentAction = true)
    )

    fun openRepayment(loan: LoanAccount, repaymentData: RepaymentData) =
        start(ProductDetailsActivity.intentToRepayment(context, repaymentData, loan))
    // endregion

    // region cards
    fun openReleaseAdditionalCard() = start(AuthorizedWebPage.intent(context, Urls.RELEASE_ADDITIONAL_CARD_WEB_PAGE))

    fun openReissueCard(card: CardEntity) =
        start(OrderProductActivity.intentToReissueCard(context, card.cardExternalId, card.buildCardRegistry()))

    /**
     * Only the delivery type uses a constant key; the other extras use raw keys that must match
     * what OrderProductActivity reads. Enum ordinals are sent, so reordering DeliveryType or
     * ProductType changes what the receiver decodes.
     */
    fun openDeliveryAddressPage(deliveryType: DeliveryType, card: CardEntity) = start(
        Intent(context, OrderProductActivity::class.java).putExtras(
            bundleOf(
                OrderProductActivity.ARG_DELIVERY_TYPE to deliveryType.ordinal,
                "arg_card_external_id" to card.cardExternalId,
                "arg_for_card" to true,
                "arg_product_type" to ProductType.VIRTUAL_CARD.ordinal,
                "issue_product_title" to card.productName,
            )
        )
    )

    /**
     * Uses CloseCardActivity's own start helper with the context, and sets no return callback.
     */
    fun openCloseCardScreen(productId: String, externalId: String?, accountId: String?) =
        CloseCardActivity.start(context, productId, externalId, accountId)

    fun openCloseCurrentAccountScreen(
        productId: String,
        accountNumber: String,
        currency: String,
        closeAccountType: CloseAccountType,
        onReturn: () -> Unit,
    ) {
        // Stored before the launch, so it is ready when the home screen resumes after the close
        // screen.
        this.onReturn = onReturn
        start(CloseAccountActivity.intentToCloseCurrentAccount(context, productId, accountNumber, currency, closeAccountType))
    }

    fun openCloseDepositAccount(
        iban: String,
        currency: String,
        closeAccountType: CloseAccountType,
        onReturn: () -> Unit,
    ) {
        this.onReturn = onReturn
        start(CloseAccountActivity.intentToCloseDepositAccount(context, iban, currency, closeAccountType))
    }

    fun showBlockCardDialog(requestKey: String, product: Product) = showAlert(
        requestKey, R.string.card_blocking, R.string.card_blocking_desc, R.string.action_block,
        BlockCardDialogParams(CardBlockingReason.LOST, product)
    )

    fun showTemporaryBlockCardDialog(requestKey: String, params: TemporaryBlockCardDialogParams) = showAlert(
        requestKey, R.string.temporary_block_card, R.string.temporary_card_blocking_desc, R.string.action_block, params
    )

    fun showUnblockCardDialog(requestKey: String, params: UnblockCardDialogParams) = showAlert(
        requestKey, R.string.temporary_locked, R.string.temporary_blocked_card_desc, R.string.plastic_card_activate, params
    )

    fun showConfirmReissueCardDialog(requestKey: String, params: ConfirmReissueCardDialogParams) = showAlert(
        requestKey, R.string.reissue_card, R.string.reissue_card_desc, R.string.confirm, params
    )

    fun showReissueCardDeprecatedDialog(requestKey: String, params: ReissueCardDeprecatedDialogParams) = showAlert(
        requestKey, R.string.reissue_card, R.string.reissue_card_desc, R.string.continue_cap, params
    )

    fun showUseOnMainDialog(requestKey: String, params: UseOnMainDialogParams, isCard: Boolean) = showAlert(
        requestKey,
        if (isCard) R.string.card_by_default else R.string.account_by_default,
        R.string.select_default_product,
        R.string.confirm,
        params
    )

    /**
     * The only confirm dialog here with no params.
     */
    fun showChangeMainProductDialog(requestKey: String) = showAlert(
        requestKey, R.string.default_account, R.string.select_default_product, R.string.confirm, null
    )

    fun showNoPinDialog() = showMessage(R.string.gpay_add_pin, context.getString(R.string.plastic_card_pin_set))

    fun showNoCardToAddGpayDialog() = showMessage(R.string.error, context.getString(R.string.product_not_found))

    /**
     * The text is the exception message, or a generic error text when there is none, followed by
     * the currency when given, joined by a space, for example "Card not found KZT".
     */
    fun showDeeplinkSoloWidgetErrorDialog(exception: Throwable, currency: String?) = showMessage(
        R.string.error,
        listOfNotNull(exception.message ?: context.getString(R.string.error_occurred), currency).joinToString(" ")
    )
    // endregion

    // region smart push
    fun showBlockKUserDialog(requestKey: String, params: BlockUserDialogParams) = showAlert(
        requestKey, R.string.action_block, R.string.confirm_action, R.string.action_block, params
    )

    fun showUserBlockedSplitBillRequestDialog() = showMessage(R.string.error, context.getString(R.string.user_is_blocked))

    fun showSmartPushMoreDialog(onClose: () -> Unit) {
        // Registered again on each call, replacing any earlier listener for this key in the
        // manager, and bound to resultOwner's lifecycle; onClose runs only for a close result.
        fragmentManager.setFragmentResultListener(SMART_PUSH_MORE_REQUEST_KEY, resultOwner) { _, result ->
            if (SmartPushMoreBottomSheetFragment.isResultClose(result)) onClose()
        }
        SmartPushMoreBottomSheetFragment.getInstance(SMART_PUSH_MORE_REQUEST_KEY).show(fragmentManager, null)
    }
    // endregion

    private companion object {
        /**
         * The same key goes to the listener and to the sheet, so the sheet's result reaches that
         * listener.
         */
        const val SMART_PUSH_MORE_REQUEST_KEY = "REQUEST_CODE_SMART_PUSH_MORE"
    }
}

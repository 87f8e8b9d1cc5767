/*
 * Assembles a HomeViewModel from twenty-four dependencies resolved from the Koin scope, covering
 * products, card details, balance visibility, smart pushes, loan status, notifications, rates and
 * transfers. Every dependency is first fetched into a local value and then passed to the
 * constructor in a single call, so the view model is only created after all lookups have
 * succeeded. The definition parameters are never read.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.paging.ProductTransactionsDataSourceFactory
import kz.calsavo.app.domain.lounge.PremierLoungeUseCase
import kz.calsavo.app.domain.notification.GetNotificationUnreadCountUseCase
import kz.calsavo.app.domain.payments.PaymentBadgeVisibilityManager
import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.domain.products.FindProductByIdUseCase
import kz.calsavo.app.domain.products.GetCardCvvUseCase
import kz.calsavo.app.domain.products.GetCardPanUseCase
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.products.cashback.CheckShowPushToSetupCashbackUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusBalanceUseCase
import kz.calsavo.app.domain.products.loans.forteblack.CancelForteBlackLoanUseCase
import kz.calsavo.app.domain.products.loans.forteblack.CheckForteBlackLoanUseCase
import kz.calsavo.app.domain.products.loans.forteblack.ObserveForteBlackLoanStatusUseCase
import kz.calsavo.app.domain.products.solowidget.CalculateSoloCardUseCase
import kz.calsavo.app.domain.rates.GetRatesUseCase
import kz.calsavo.app.ui.main.home.HomeViewModel
import kz.calsavo.app.ui.main.home.usecase.BlockUserUseCase
import kz.calsavo.app.ui.main.home.usecase.ChangeBalanceVisibilityUseCase
import kz.calsavo.app.ui.main.home.usecase.GetPayloadForSamsungPayUseCase
import kz.calsavo.app.ui.main.home.usecase.RejectSmartPushUseCase
import kz.calsavo.app.ui.main.home.usecase.RemoveSmartPushUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.DestinationTransferProductsUseCase
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetAccountCertificateUseCase
import kz.calsavo.app.ui.splitBill.usecase.CheckIsUserBlockedUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implements the Koin definition function type directly, so this object can be handed over
 * wherever a definition lambda is expected. Each invoke builds a new HomeViewModel, while the
 * lifetime of each injected dependency is set by that dependency's own definition.
 */
internal object HomeViewModelDefinition : (Scope, DefinitionParameters) -> HomeViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HomeViewModel {
        // All lookups run eagerly, including those for dependencies the view model may use only in
        // some cases. If any type has no Koin definition, scope.get throws here and the lookups
        // after it never run, so the first missing type in this list is the one reported.
        val getRatesUseCase = scope.get<GetRatesUseCase>()
        val getProductsUseCase = scope.get<GetProductsUseCase>()
        val fetchProductsUseCase = scope.get<FetchProductsUseCase>()
        val findProductByIdUseCase = scope.get<FindProductByIdUseCase>()
        // The CVV lookup comes before the PAN lookup here, while the constructor expects
        // getCardPanUseCase ahead of getCardCvvUseCase.
        val getCardCvvUseCase = scope.get<GetCardCvvUseCase>()
        val getCardPanUseCase = scope.get<GetCardPanUseCase>()
        val changeBalanceVisibilityUseCase = scope.get<ChangeBalanceVisibilityUseCase>()
        val blockUserUseCase = scope.get<BlockUserUseCase>()
        // Unlike its neighbours, this is a data-layer paging factory rather than a use case. It
        // takes the sixth constructor position, between rejectSmartPushUseCase and
        // fetchProductsUseCase.
        val productTransactionsDataSourceFactory = scope.get<ProductTransactionsDataSourceFactory>()
        val checkIsUserBlockedUseCase = scope.get<CheckIsUserBlockedUseCase>()
        val getBonusBalanceUseCase = scope.get<GetBonusBalanceUseCase>()
        val getAccountCertificateUseCase = scope.get<GetAccountCertificateUseCase>()
        val checkShowPushToSetupCashbackUseCase = scope.get<CheckShowPushToSetupCashbackUseCase>()
        val removeSmartPushUseCase = scope.get<RemoveSmartPushUseCase>()
        val rejectSmartPushUseCase = scope.get<RejectSmartPushUseCase>()
        // These three loan dependencies take consecutive constructor positions, checking, then
        // cancelling, then observing status, in the same order in which they are resolved here.
        val checkForteBlackLoanUseCase = scope.get<CheckForteBlackLoanUseCase>()
        val cancelForteBlackLoanUseCase = scope.get<CancelForteBlackLoanUseCase>()
        val observeForteBlackLoanStatusUseCase = scope.get<ObserveForteBlackLoanStatusUseCase>()
        val calculateSoloCardUseCase = scope.get<CalculateSoloCardUseCase>()
        val premierLoungeUseCase = scope.get<PremierLoungeUseCase>()
        val getNotificationUnreadCountUseCase = scope.get<GetNotificationUnreadCountUseCase>()
        val getPayloadForSamsungPayUseCase = scope.get<GetPayloadForSamsungPayUseCase>()
        val destinationTransferProductsUseCase = scope.get<DestinationTransferProductsUseCase>()
        val paymentBadgeVisibilityManager = scope.get<PaymentBadgeVisibilityManager>()
        // Arguments are positional and follow the HomeViewModel constructor, not the lookup order
        // above (blockUserUseCase comes third, paymentBadgeVisibilityManager last). When adding a
        // dependency, insert it at its constructor position. Reordering is only safe between
        // arguments of different types.
        return HomeViewModel(getRatesUseCase, getProductsUseCase, blockUserUseCase, removeSmartPushUseCase, rejectSmartPushUseCase, productTransactionsDataSourceFactory, fetchProductsUseCase, checkIsUserBlockedUseCase, findProductByIdUseCase, getCardPanUseCase, getCardCvvUseCase, changeBalanceVisibilityUseCase, getBonusBalanceUseCase, getAccountCertificateUseCase, checkShowPushToSetupCashbackUseCase, checkForteBlackLoanUseCase, cancelForteBlackLoanUseCase, observeForteBlackLoanStatusUseCase, calculateSoloCardUseCase, premierLoungeUseCase, getNotificationUnreadCountUseCase, getPayloadForSamsungPayUseCase, destinationTransferProductsUseCase, paymentBadgeVisibilityManager)
    }
}

/*
 * Drives MakeTransferSmpViewModel's proceed-button state through its setters. Every use case gets
 * a proxy that throws on any call, so these checks must stay inside the view model. The enter
 * helper sets an amount, passes on ProductsUtils.validateBalance's result for a fixed two-currency
 * card, then reads isProceedButtonEnabled. The test keeps that LiveData observed. It sets phone,
 * bank and amount, then changes one input at a time: the chosen card, the amount, the phone number
 * and the bank selection.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.smp

import android.app.Application
import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.entity.AccountState
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.ForteAccountDetails
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.ForteCardDetails
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.CheckSmpDestinationProductUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.GetSmpRecipientsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.PrepareSmpTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MakeTransferSmpViewModelTest {

    /**
     * A proxy whose every method fails the test with the called method's name.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected call ${m.name}") } as T

    /**
     * One repository is shared by the three SMP use cases.
     */
    private val repository = unused<TransfersRepository>()
    private val viewModel = MakeTransferSmpViewModel(
        SourceTransferProductsUseCase(unused<TransfersApi>()), PrepareSmpTransferUseCase(repository),
        GetSmpRecipientsUseCase(repository), CheckSmpDestinationProductUseCase(repository)
    )

    /**
     * An account holding amount in the given currency, with the currency in its id and title.
     */
    private fun account(amount: Double, currency: String) = ForteAccount(
        "KZ01CARD$currency", TransferProductType.FORTE_ACCOUNT, "",
        productDetails = ForteAccountDetails(productTitle = currency, state = AccountState.OPEN, balance = Balance(amount, currency))
    )

    // A multi-currency card: the SMP transfer goes in tenge, so its KZT account's balance is the one checked
    private val card = ForteCard(
        "C1", TransferProductType.FORTE_CARD, "",
        productDetails = ForteCardDetails(listOf(account(900.0, "USD"), account(5000.0, "KZT")), maskedCardPan = "4400 **** 0002", state = CardState.OPEN)
    )

    /**
     * The amount is set before the balance result, and the button state is read after both.
     */
    private fun enter(amount: Double): Boolean? {
        viewModel.setAmount(amount)
        viewModel.validateBalance(ProductsUtils.validateBalance(card, amount))
        return viewModel.isProceedButtonEnabled.value
    }

    @Test
    fun `the transfer opens only with a card, a whole phone, a bank and an amount above zero within the card's tenge`() {
        // Observing keeps isProceedButtonEnabled active, so value reflects each change.
        viewModel.isProceedButtonEnabled.observeForever { }
        // A complete phone number.
        viewModel.validatePhoneNumber("+7 (705) 111-22-33")
        viewModel.setSmpRecipientSelected(true)
        // Phone, bank and amount are set, but without a chosen card the button stays off.
        assertEquals("no card chosen", false, enter(1500.0))

        viewModel.onAccountSelected(card)
        // 1500 is checked against the card's 5000 KZT, not the 900 USD.
        assertEquals(true, enter(1500.0))
        // The limit is inclusive: exactly 5000 passes.
        assertEquals("the whole tenge balance", true, enter(5000.0))
        // One tiyn over 5000 turns the button off.
        assertEquals("over the tenge balance", false, enter(5000.01))
        // A zero amount turns it off.
        assertEquals("no amount", false, enter(0.0))

        // Restores a valid amount so only the phone number differs next.
        enter(1500.0)
        // One digit short of the full number.
        viewModel.validatePhoneNumber("+7 (705) 111-22-3")
        assertEquals("a phone number not typed to its end", false, viewModel.isProceedButtonEnabled.value)
        viewModel.validatePhoneNumber("+7 (705) 111-22-33")
        viewModel.setSmpRecipientSelected(false)
        // With the phone whole again, deselecting the bank alone turns the button off.
        assertEquals("no bank chosen", false, viewModel.isProceedButtonEnabled.value)
    }
}

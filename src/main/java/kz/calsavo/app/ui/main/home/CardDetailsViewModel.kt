/*
 * Drives the card details screen by running product, account, card and credit use cases and
 * publishing each outcome as a Resource on one-shot SingleLiveEvent streams. Each public action
 * posts Loading, then maps the use case's Either to Success on Right or Error on Left, logging
 * failures with Timber. Some use cases are suspend calls run in viewModelScope, while others take
 * a result callback. Changing the default account takes two chained steps: the account change,
 * then a profile and settings reload that updates ProfileStorage before Success is posted.
 * Blocking and activating a card report on the same stream.
 */
package kz.calsavo.app.ui.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.Resource.Error
import kz.calsavo.app.core.functional.Resource.Loading
import kz.calsavo.app.core.functional.Resource.Success
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.products.ActivateCardUseCase
import kz.calsavo.app.domain.products.BlockCardUseCase
import kz.calsavo.app.domain.products.GetPaymentScheduleUseCase
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardBlockingReason
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.DefaultAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.profile.usecase.ChangeUserAccountUseCase
import kz.calsavo.app.ui.main.profile.usecase.ProductsForDefaultAccountUseCase
import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsUseCase
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.GetRepaymentDataParams
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.GetRepaymentDataUseCase
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentData
import timber.log.Timber

class CardDetailsViewModel(
    private val productsForDefaultAccountUseCase: ProductsForDefaultAccountUseCase,
    internal val changeUserAccountUseCase: ChangeUserAccountUseCase,
    private val userProfileAndSettingsUseCase: UserProfileAndSettingsUseCase,
    private val blockCardUseCase: BlockCardUseCase,
    private val activateCardUseCase: ActivateCardUseCase,
    private val getRepaymentDataUseCase: GetRepaymentDataUseCase,
    private val getPaymentScheduleUseCase: GetPaymentScheduleUseCase
) : ViewModel() {

    private val _loadProductsEvent =
        SingleLiveEvent<Resource<Products>>()
    val loadProductsEvent: LiveData<Resource<Products>> get() = _loadProductsEvent

    /**
     * Unlike the other backing fields, this one is internal, so code in the same module can also
     * post to it.
     */
    internal val _changeUserAccount =
        SingleLiveEvent<Resource<Product>>()
    val changeUserAccount: LiveData<Resource<Product>> get() = _changeUserAccount

    private val _blockCardEvent = SingleLiveEvent<Resource<Boolean>>()
    val blockCardEvent: LiveData<Resource<Boolean>> = _blockCardEvent

    private val _repaymentData = SingleLiveEvent<Resource<RepaymentData>>()
    val repaymentDataEvent: LiveData<Resource<RepaymentData>> = _repaymentData

    private val _openPaymentScheduleEvent = SingleLiveEvent<Resource<String>>()
    val openPaymentScheduleEvent: LiveData<Resource<String>> = _openPaymentScheduleEvent

    fun getProductsForDefaultAccount() {
        // Loading is posted here synchronously and again inside the coroutine. The early post lets
        // observers see Loading before the launched block starts.
        _loadProductsEvent.value = Loading
        viewModelScope.launch {
            _loadProductsEvent.value = Loading
            val result = productsForDefaultAccountUseCase()
            // Right carries the Products value in b and Left carries the failure in a. Exactly one
            // of the two checks matches.
            if (result is Either.Right) {
                _loadProductsEvent.value = Success(result.b)
            }
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _loadProductsEvent.value = Error(result.a)
            }
        }
    }

    fun changeUserAccount(product: Product) {
        _changeUserAccount.value = Loading
        viewModelScope.launch {

            // Cards are identified by cardExternalId with entityType "CARD", and accounts by iban
            // with "ACCOUNT". Any other Product subtype throws IllegalArgumentException inside the
            // launched coroutine.
            val request = when (product) {
                is CardEntity -> {
                    DefaultAccount(
                        entityType = "CARD",
                        id = product.cardExternalId
                    )
                }

                is Account -> {
                    DefaultAccount(
                        entityType = "ACCOUNT",
                        id = product.iban
                    )
                }

                else -> throw IllegalArgumentException("Illegal product type")

            }

            // A Right result does not post Success here. The stream stays at Loading until
            // fetchUserProfileAndSettings finishes the reload and posts the final Success or
            // Error.
            changeUserAccountUseCase.invoke(request) { result ->
                if (result is Either.Left) {
                    Timber.e(result.a, "Either#onFailure called")
                    _changeUserAccount.value = Error(result.a)
                }
                if (result is Either.Right) {
                    fetchUserProfileAndSettings(product)
                }
            }

        }
    }

    /**
     * Refreshes the cached profile after an account switch. The user profile is always stored, but
     * the default account is stored only when settings is non-null. The Success posted carries the
     * product passed in, not data from the response.
     */
    private fun fetchUserProfileAndSettings(product: Product) {
        viewModelScope.launch {

            // failures are posted as Error
            val result = userProfileAndSettingsUseCase()
            if (result is Either.Right) {
                val response = result.b
                ProfileStorage.setUserProfile(response.profile.userProfile)
                response.settings?.let { settings ->
                    ProfileStorage.setDefaultAccount(
                        settings.defaultAccount
                    )
                }
                _changeUserAccount.value = Success(product)
            }
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _changeUserAccount.value = Error(result.a)
            }
        }
    }

    fun blockCard(cardId: String, reason: CardBlockingReason) {

        viewModelScope.launch {

            // Unlike the other actions, Loading is posted from inside the coroutine rather than
            // before launching it.
            _blockCardEvent.value = Loading

            val result = blockCardUseCase.invoke(cardId, reason)
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _blockCardEvent.value = Error(result.a)
            }
            if (result is Either.Right) {
                // The comparison with true maps both false and null to false. For example, a
                // Right(null) payload posts Success(false).
                _blockCardEvent.value = Success(result.b == true)
            }

        }

    }

    /**
     * Shares _blockCardEvent with blockCard, so observers of blockCardEvent receive the results of
     * both actions.
     */
    fun activateCard(cardId: String) {
        _blockCardEvent.value = Loading
        activateCardUseCase.invoke(cardId) { result ->
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _blockCardEvent.value = Error(result.a)
            }
            if (result is Either.Right) {
                // Success(false) is posted for any Right, whatever its payload.
                _blockCardEvent.value = Success(false)
            }
        }
    }

    /**
     * Both identifiers are nullable and are passed to GetRepaymentDataParams unchanged. The result
     * arrives through the callback, not through a coroutine here.
     */
    fun onRepaymentClicked(contractNumber: String?, iban: String?) {
        _repaymentData.value = Loading
        getRepaymentDataUseCase.invoke(
            GetRepaymentDataParams(
                contractNumber = contractNumber,
                iban = iban
            )
        ) { result ->
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _repaymentData.value = Error(result.a)
            }
            if (result is Either.Right) {
                _repaymentData.value = Success(result.b)
            }
        }
    }

    /**
     * Loading is posted inside the coroutine before the suspend call. The final state carries the
     * location string returned by the use case.
     */
    fun downloadPaymentSchedule(productId: String, branchId: Long, contractId: Long) {
        viewModelScope.launch {
            _openPaymentScheduleEvent.value = Loading

            val result = getPaymentScheduleUseCase(
                productId = productId,
                branchId = branchId,
                contractId = contractId
            )
            if (result is Either.Right) {
                val saveLocation = result.b
                // The returned location may be null. orEmpty ensures that Success always carries a
                // non-null String.
                _openPaymentScheduleEvent.value = Success(saveLocation.orEmpty())
            }
            if (result is Either.Left) {
                val error = result.a
                Timber.e(error, "Either#onFailure called")
                _openPaymentScheduleEvent.value = Error(error)
            }
        }
    }
}

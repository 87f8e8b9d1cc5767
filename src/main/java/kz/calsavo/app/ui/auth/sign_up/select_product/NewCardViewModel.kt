/*
 * Loads card products for the product selection screen, groups them into one carousel item per
 * card name, and tracks the card, currency and benefit sections the user has chosen. Loading
 * starts from init in getCards, which keeps the raw products, auto-selects the first card and then
 * publishes the list. onCardSelected, onCurrencySelected and onCategoryItemClicked update the
 * shared selection state, and onContinueClicked resolves it back to one CardRegistry, saving its
 * id first only in the registration flow. Separately, an eGov OTP request and an eGov phone
 * validation each report through their own one-shot event.
 */
package kz.calsavo.app.ui.auth.sign_up.select_product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.auth.EGOVSendOTPUseCase
import kz.calsavo.app.domain.auth.EGOVValidationUseCase
import kz.calsavo.app.domain.auth.onboarding.SaveSelectedSignUpProductIdUseCase
import kz.calsavo.app.domain.products.ProductRegistryParams
import kz.calsavo.app.domain.products.ProductRegistryUseCase
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.registry.CardRegistry

import timber.log.Timber

class NewCardViewModel(
    private val isRegistrationFlow: Boolean,
    private val productType: ProductType,
    private val getRegistryProductsUseCase: ProductRegistryUseCase,
    private val saveSelectedSignUpProductIdUseCase: SaveSelectedSignUpProductIdUseCase,
    private val tokenProvider: TokenProvider,
    private val egovValidationUseCase: EGOVValidationUseCase,
    private val egovSendOTPUseCase: EGOVSendOTPUseCase
) : ViewModel() {

    private val _cardsLiveData = MutableLiveData<Resource<List<RegistryCardItem>>>()
    val cardsLiveData: LiveData<Resource<List<RegistryCardItem>>> = _cardsLiveData

    private val _showDialogEvent = SingleLiveEvent<Unit>()
    val showDialogEvent: LiveData<Unit> = _showDialogEvent

    private val _productIdSavedEvent = SingleLiveEvent<Resource<CardRegistry>>()
    val productIdSavedEvent: LiveData<Resource<CardRegistry>> = _productIdSavedEvent

    private val _benefitsLiveData = MutableLiveData<Resource<List<BenefitCategoryItem>>>()
    val benefitsLiveData: LiveData<Resource<List<BenefitCategoryItem>>> = _benefitsLiveData

    /**
     * Null until a card is selected; onContinueClicked does nothing while it is null, for example
     * after a failed or empty load.
     */
    private var currentSelectedRegistryItem: RegistryCardItem? = null

    private val _validationEvent = SingleLiveEvent<Resource<Boolean>>()
    val validationEvent: LiveData<Resource<Boolean>> = _validationEvent

    private val _otpEvent = SingleLiveEvent<Resource<Boolean>>()
    val otpEvent: LiveData<Resource<Boolean>> = _otpEvent

    private var currentSelectedCurrency: Currency = Currency.KZT

    /**
     * Raw products from the last successful load. A card offered in several currencies appears
     * once per currency, so lookups by name and currency search this list, not the grouped UI
     * items.
     */
    private var availableProducts: List<CardRegistry> = listOf()
    /**
     * Benefit sections of the selected card with their expanded flags. Toggles keep the flags
     * until another card is selected, which rebuilds every section as expanded.
     */
    private var currentBenefitItems: List<BenefitCategoryItem> = listOf()

    /**
     * Loading starts as soon as the ViewModel is created, so the screen needs no separate load
     * call.
     */
    init {
        getCards()
    }

    /**
     * Loading is posted before launching, then Success(true) for a Right or Error with the failure
     * for a Left. The OTP target is tokenProvider.username, not the profile phone that
     * validateOnEGOV prefers.
     */
    fun generateEGOVOtp() {

        _otpEvent.value = Resource.Loading

        viewModelScope.launch {
            val result = egovSendOTPUseCase.invoke(
                tokenProvider.username
            )
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _otpEvent.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                _otpEvent.value = Resource.Success(true)
            }
        }

    }

    fun validateOnEGOV() {
        // Reading the number is guarded because either source may throw; on failure Error is
        // posted and neither Loading nor a request follows. The stored phone wins, and the
        // username is used only when it is null.
        val number = try {
            ProfileStorage.phone ?: tokenProvider.username
        } catch (e: Throwable) {
            _validationEvent.value = Resource.Error(e)
            return
        }

        _validationEvent.value = Resource.Loading

        viewModelScope.launch {
            val result = egovValidationUseCase.invoke(number)
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _validationEvent.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                val response = result.b
                // A null valid flag is reported as Success(false), so every Right gives observers
                // a Boolean.
                if (response.valid != null) {
                    _validationEvent.value = Resource.Success(response.valid)
                } else {
                    _validationEvent.value = Resource.Success(false)
                }
            }
        }
    }

    private fun getCards() {
        _cardsLiveData.value = Resource.Loading

        val params = ProductRegistryParams(
            category = when (productType) {
                ProductType.CHILD_CARD -> "CARDACCOUNTCHILD"
                else -> "CARDACCOUNT"
            },
            currency = null
        )

        viewModelScope.launch {
            getRegistryProductsUseCase.invoke(
                params = params,
                onResult = { either ->
                    if (either is Either.Left) {
                        val failure = either.a
                        if (failure is Throwable) {
                            Timber.e(failure, "Either#onFailure called")
                        }
                        _cardsLiveData.value = Resource.Error(failure)
                        // Benefits are set to Empty alongside the Error, so the benefits observer
                        // also gets a state.
                        _benefitsLiveData.value = Resource.Empty
                    }
                    if (either is Either.Right) {
                        // Each item is cast to CardRegistry; an item of another type throws
                        // ClassCastException inside this callback.
                        availableProducts = either.b.map { it as CardRegistry }

                        val mappedCards = mapToUiProducts(availableProducts)

                        // The first card is selected before the list is posted, so the benefits
                        // LiveData already holds its sections when observers see the cards. An
                        // empty list selects nothing and leaves the benefits unset.
                        mappedCards.firstOrNull()?.let { onCardSelected(it) }

                        _cardsLiveData.value = Resource.Success(mappedCards)

                        // Fires after every successful load, including one that returns no
                        // products.
                        _showDialogEvent.call()
                    }
                }
            )
        }
    }

    fun onCardSelected(cardItem: RegistryCardItem) {
        currentSelectedRegistryItem = cardItem
        // The currency resets on every card change, so a previous card's choice never carries over
        // to a card that may lack it. KZT is used when the card offers it, otherwise its first currency.
        currentSelectedCurrency = if (Currency.KZT in cardItem.currencies) Currency.KZT
        else cardItem.currencies.firstOrNull() ?: Currency.KZT

        // Benefits come from the first product in load order whose name equals the card title, not
        // from the lowest order value; with no match the list is empty.
        currentBenefitItems =
            availableProducts.firstOrNull { it.name == cardItem.title }?.let { getUiBenefitItems(it) }
                ?: emptyList()

        _benefitsLiveData.value = Resource.Success(currentBenefitItems)
    }

    fun onCurrencySelected(currency: Currency) {
        currentSelectedCurrency = currency
    }

    /**
     * Matching uses equality, so the item passed in must equal the current one, including its
     * isExpanded flag. Every equal item is toggled, while a stale copy matches none and the
     * unchanged list is posted again.
     */
    fun onCategoryItemClicked(item: BenefitCategoryItem) {
        currentBenefitItems = currentBenefitItems.map { mappedItem ->
            if (mappedItem == item) {
                mappedItem.copy(isExpanded = !mappedItem.isExpanded)
            } else {
                mappedItem
            }
        }

        _benefitsLiveData.value = Resource.Success(currentBenefitItems)
    }

    fun onContinueClicked() {
        val selectedCard = currentSelectedRegistryItem ?: return

        // This needs a product with the selected card's name and the current currency, because
        // first throws when none matches. The currency is the card's default unless the user picked
        // another one after selecting the card.
        val selectedProduct = availableProducts.first {
            it.name == selectedCard.title && it.currency == currentSelectedCurrency.code
        }

        // In the registration flow the product id is saved before Success is posted; otherwise
        // Success with the product is posted at once, with no Loading.
        if (isRegistrationFlow) {
            saveSelectedProductId(selectedProduct)
        } else {
            _productIdSavedEvent.value = Resource.Success(selectedProduct)
        }
    }

    /**
     * Posts Loading, then either Error with the failure or Success carrying the same CardRegistry
     * whose id was saved.
     */
    private fun saveSelectedProductId(cardRegistry: CardRegistry) {
        viewModelScope.launch {
            _productIdSavedEvent.value = Resource.Loading

            val result = saveSelectedSignUpProductIdUseCase.invoke(productId = cardRegistry.id)
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _productIdSavedEvent.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                _productIdSavedEvent.value = Resource.Success(cardRegistry)
            }
        }
    }

    /**
     * Each benefit category becomes one section holding its title and values, and every section
     * starts expanded.
     */
    private fun getUiBenefitItems(cardRegistry: CardRegistry): List<BenefitCategoryItem> {
        return cardRegistry
            .benefits
            .map {
                BenefitCategoryItem(
                    title = it.title,
                    benefits = it.values,
                    isExpanded = true
                )
            }
    }

    /**
     * Products are sorted by order before grouping, and groupBy keeps the order in which keys are
     * first seen. Example: A/KZT order 2, A/USD order 1, B/KZT order 3 sort to A/USD, A/KZT,
     * B/KZT, giving card A then card B. Card A takes its description, layout, payment system and
     * scanID from A/USD, the entry with the lowest order.
     */
    private fun mapToUiProducts(products: List<CardRegistry>): List<RegistryCardItem> {
        return products
            .sortedBy { it.order }
            .groupBy { it.name }
            .map {
                val firstCard = it.value.first()
                // Any payment system value other than the VISA constant's name becomes
                // MASTER_CARD.
                val paymentSystem = when (firstCard.paymentSystem) {
                    PaymentSystem.VISA.name -> PaymentSystem.VISA
                    else -> PaymentSystem.MASTER_CARD
                }
                // Sorting by enum ordinal happens before toSet, and the resulting set keeps that
                // insertion order, so the currencies are listed in ordinal order with duplicates
                // collapsed.
                val currencies = it
                    .value
                    .map { cardRegistry ->
                        Currency.findByCurrency(cardRegistry.currency)
                    }
                    .sortedBy { enum -> enum.ordinal }
                    .toSet()

                RegistryCardItem(
                    title = it.key,
                    description = firstCard.description,
                    cardLayout = firstCard.cardLayout,
                    paymentSystem = paymentSystem,
                    currencies = currencies,
                    scanID = firstCard.scanID
                )
            }
    }

}

private const val CARD_CATEGORY = "CARDACCOUNT"
private const val CARD_CHILD = "CARDACCOUNTCHILD"

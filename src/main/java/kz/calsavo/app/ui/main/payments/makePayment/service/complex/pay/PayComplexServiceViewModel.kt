/*
 * Backs the complex-service payment screen. On creation it loads the payable source products,
 * marks the default one selected and exposes them as SourceCardItem rows. Later it turns the
 * chosen source, amount and fields into a payment preparation request. Results flow out through
 * LiveData: rows, the selected single or multi-card source, bonus balance, minimum bonus limit and
 * the prepare result. The rows and the sourceProductList cache are filled together and then edited
 * by the selection and update methods. makeBonusRequests must run before preparePayment can send a
 * non-zero bonus amount. All writes use setValue, so calls belong on the main thread.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getCardDescription
import kz.calsavo.app.core.extension.getCardIconLogo
import kz.calsavo.app.core.extension.hasBalance
import kz.calsavo.app.core.extension.isMultiCard
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.PaymentStorage
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.products.cashback.GetBonusBalanceUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.payment.AdditionalInfo
import kz.calsavo.app.entity.payment.PaymentCard
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.ui.main.payments.toServiceField
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.EditPaymentTemplateUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.PaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetMinMaxAmountLimitUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PreparePaymentUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PaymentSum
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult
import timber.log.Timber

/**
 * This rate is passed to every PaymentSum built in preparePayment and stays 1.0 whatever the
 * product's currency is.
 */
private const val RATE_KZT = 1.0

/**
 * When productId is given, it overrides the profile's default account as the initially selected
 * source. service decides whether the bonus requests run and supplies the ids for the bonus limit
 * lookup.
 */
class PayComplexServiceViewModel(
    private val productId: String?,
    private val preparePaymentUseCase: PreparePaymentUseCase,
    private val paymentProductsUseCase: PaymentProductsUseCase,
    private val editPaymentTemplateUseCase: EditPaymentTemplateUseCase,
    private val getBonusBalanceUseCase: GetBonusBalanceUseCase,
    private val getMinMaxAmountLimitUseCase: GetMinMaxAmountLimitUseCase,
    private val service: Service,
) : ViewModel() {

    private val _prepareTransferLiveData = SingleLiveEvent<Resource<PreparePaymentResult>>()
    val preparePaymentLiveData: LiveData<Resource<PreparePaymentResult>>
        get() = _prepareTransferLiveData

    private val _productsLiveData = MutableLiveData<Resource<List<SourceCardItem>>>()
    val productsLiveData: LiveData<Resource<List<SourceCardItem>>> get() = _productsLiveData

    private val _selectedSourceLiveData = MutableLiveData<PaymentProduct?>()
    val selectedSourceLiveData: LiveData<PaymentProduct?> get() = _selectedSourceLiveData

    private val _selectedMultiSourceLiveData = MutableLiveData<PaymentProduct?>()
    val selectedMultiSourceLiveData: LiveData<PaymentProduct?> get() = _selectedMultiSourceLiveData

    private val _bonusBalanceLiveData: MutableLiveData<Resource<Balance>> = MutableLiveData()
    val bonusBalanceLiveData: LiveData<Resource<Balance>> get() = _bonusBalanceLiveData

    private val _minRequiredBonusLimitLiveData: MutableLiveData<Resource<BigDecimal>> =
        MutableLiveData()
    val minRequiredBonusLimit: LiveData<Resource<BigDecimal>> get() = _minRequiredBonusLimitLiveData

    private val _useBonusLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Reads and writes the backing LiveData value. It reads false until set, and it is reset to
     * false when the bonus balance request fails.
     */
    var useBonus: Boolean
        get() {
            return _useBonusLiveData.value ?: false
        }
        set(value) {
            _useBonusLiveData.value = value
        }

    /**
     * Holds the PaymentProducts behind the listed rows: those with a balance, plus any added
     * later. onProductSelected uses it to map a row id back to its product.
     */
    private val sourceProductList: MutableList<PaymentProduct> = mutableListOf()

    /**
     * Products start loading as soon as the ViewModel is created, so observers first see Loading.
     */
    init {
        refreshProducts()
    }

    fun preparePayment(
        serviceId: String,
        serviceFields: List<ServiceField>,
        product: PaymentProduct,
        amount: Double,
        additionalInfo: AdditionalInfo,
        template: PaymentTemplateWithDetailsV2DTO?,
    ) {
        // The sum takes the currency of the chosen product's balance. For example, a product with
        // a USD balance yields a USD sum at rate 1.0.
        val sum = PaymentSum(amount, product.getBalance().currency, RATE_KZT)

        // With bonus on, the whole loaded bonus balance is sent; if the balance is loading, failed
        // or was never requested, 0 is sent instead. For example, a loaded balance of 1500.0
        // becomes BigDecimal 1500.0.
        val params = if (useBonus) {
            PreparePaymentUseCase.Params(
                serviceId = serviceId,
                fields = serviceFields,
                product = product,
                sum = sum,
                additionalInfo = additionalInfo,
                templateId = template?.id,
                bonusAmount = BigDecimal.valueOf(
                    if (_bonusBalanceLiveData.value is Resource.Success<*>) (_bonusBalanceLiveData.value as Resource.Success<Balance>).data.amount else 0.0
                )
            )
        } else {
            PreparePaymentUseCase.Params(
                serviceId = serviceId,
                fields = serviceFields,
                product = product,
                sum = sum,
                additionalInfo = additionalInfo,
                templateId = template?.id,
            )
        }

        // Loading is set synchronously before the coroutine starts, so observers see it before any
        // result arrives.
        _prepareTransferLiveData.value = Resource.Loading
        viewModelScope.launch {
            // A template supplies the service fields, filled with its saved input values
            val resultParams = template?.let {
                // The return value of the template edit is not used; preparation goes ahead once
                // the call returns.
                editPaymentTemplateUseCase(it)

                // Each template input is matched by name to a field sid. first throws
                // NoSuchElementException when nothing matches, so every input needs a field. The
                // resulting list, in input order, replaces the passed serviceFields entirely.
                val updatedInputs = it.inputs.map { templateInput ->
                    val serviceField =
                        it.serviceWithDetails.serviceFields.first { it.sid == templateInput.name }
                            .toServiceField()
                    serviceField.copy(value = templateInput.value)
                }

                params.copy(
                    fields = updatedInputs
                )
            } ?: params

            // Either.Left becomes Resource.Error and Either.Right becomes Resource.Success; only
            // one of the two branches runs.
            val result = preparePaymentUseCase(resultParams)
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _prepareTransferLiveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _prepareTransferLiveData.value = Resource.Success(result.b)
            }
        }
    }

    /**
     * Does nothing unless the service allows bonuses. Otherwise it starts the balance and minimum
     * limit requests in separate coroutines, so either one may finish first.
     */
    fun makeBonusRequests() {
        if (service.useBonus) {
            getBonusBalance()
            loadMinRequiredBonusLimit()
        }
    }

    /**
     * The use case reports through a callback. PaymentStorage receives every product, while the
     * rows list only products that have a balance.
     */
    private fun refreshProducts() {
        _productsLiveData.value = Resource.Loading
        paymentProductsUseCase {
            it.either(
                { failure -> _productsLiveData.value = Resource.Error(failure) },
                { result ->
                    PaymentStorage.setProducts(result.map { it.product })

                    // An explicit productId takes precedence over the profile default. If neither
                    // matches a listed product, no row is selected and both selection LiveData
                    // stay unset.
                    val defaultId = productId ?: ProfileStorage.getDefaultAccountId()
                    val filteredProducts = result.filter { it.product.hasBalance() }

                    sourceProductList.clear()
                    sourceProductList.addAll(filteredProducts.map { it.product })

                    // The default product's selection is written while the rows are built. A
                    // multi-card goes to the multi source LiveData; any other product goes to the
                    // single source.
                    _productsLiveData.value = Resource.Success(filteredProducts.map {
                        val product = it.product
                        if (product.productId == defaultId) {
                            if (product.isMultiCard()) _selectedMultiSourceLiveData.value = product
                            else _selectedSourceLiveData.value = product
                        }

                        return@map SourceCardItem(
                            id = product.productId,
                            iconUrl = product.getCardIconLogo(),
                            title = product.getBalance().format(),
                            maskedCardPan = product.getCardDescription(),
                            isSelected = product.productId == defaultId,
                            isMultiCard = product.isMultiCard(),
                        )
                    })
                }
            )
        }
    }

    /**
     * Marks only the row with this id as selected and publishes the matching product, or null when
     * the id is not in sourceProductList.
     */
    fun onProductSelected(id: String) {
        selectAdapterData(id)
        _selectedSourceLiveData.value = sourceProductList.firstOrNull {
            it.productId == id
        }
    }

    /**
     * For a card inside a multi-card, selects the row keyed by the card's productId and switches
     * its title to the card account balance. Other rows keep their titles.
     */
    fun onAccountSelected(card: PaymentCard) {
        selectAdapterDataAccount(
            cardProductId = card.productId,
            title = card.productDetails.cardAccount.getBalance().format(),
        )
        _selectedMultiSourceLiveData.value = card
    }

    /**
     * Rebuilds the rows with isSelected true only for the matching id; while products are loading
     * or have failed, it does nothing.
     */
    private fun selectAdapterData(cardProductId: String) {
        _productsLiveData.value?.let {
            when (it) {
                is Resource.Success -> {
                    _productsLiveData.value = Resource.Success(
                        it.data.map { item ->
                            item.copy(isSelected = cardProductId == item.id)
                        }
                    )
                }
                else -> Unit
            }
        }
    }

    private fun selectAdapterDataAccount(cardProductId: String, title: String) {
        _productsLiveData.value?.let {
            when (it) {
                is Resource.Success -> {
                    _productsLiveData.value = Resource.Success(
                        it.data.map { item ->
                            item.copy(
                                isSelected = cardProductId == item.id,
                                title = if (cardProductId == item.id) title else item.title,
                            )
                        }
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * The product is cached even before the rows are loaded, but a row is appended and selected
     * only when productsLiveData holds Success. The new row has no rate and isMultiCard false, and
     * takes its icon from product.logo.
     */
    fun onPaymentProductUpdated(product: PaymentProduct) {
        sourceProductList.add(product)

        _productsLiveData.value?.let {
            when (it) {
                is Resource.Success -> {
                    val newList = it.data.toMutableList().apply {
                        add(
                            SourceCardItem(
                                id = product.productId,
                                iconUrl = product.logo,
                                title = product.getBalance().format(),
                                maskedCardPan = product.getCardDescription(),
                            )
                        )
                    }
                    _productsLiveData.value = Resource.Success(newList)

                    // This runs after the new list is published, so the appended row is already
                    // present and gets marked as selected.
                    onProductSelected(product.productId)
                }
                else -> Unit
            }
        }
    }

    /**
     * A failure also switches useBonus off, so a later preparePayment sends no bonus amount.
     */
    private fun getBonusBalance() {
        viewModelScope.launch {
            val result = getBonusBalanceUseCase()
            if (result is Either.Right) {
                _bonusBalanceLiveData.value = Resource.Success(result.b.balance)
            }

            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _useBonusLiveData.value = false
                _bonusBalanceLiveData.value = Resource.Error(result.a)
            }
        }
    }

    /**
     * Looks up the minimum bonus amount for this service and its category.
     */
    private fun loadMinRequiredBonusLimit() {
        viewModelScope.launch {
            val result = getMinMaxAmountLimitUseCase(
                serviceId = service.id,
                serviceCategoryId = service.serviceCategory.id,
            )
            if (result is Either.Right) {
                _minRequiredBonusLimitLiveData.value =
                    Resource.Success(result.b.minRequiredBonusAmountLimit)
            }

            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _minRequiredBonusLimitLiveData.value = Resource.Error(result.a)
            }
        }
    }

    /**
     * Disposes the products use case together with the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        paymentProductsUseCase.dispose()
    }
}

/*
 * Backs a transfer screen. It loads the user's source products and the list of recipients, checks
 * the destination for a phone number, and prepares the transfer request. The init block wires a
 * MediatorLiveData to the selection and validation flags, then starts both loads. After that,
 * selection methods rebuild the card list and set the chosen source, and the validators update
 * their flags. Each change to a watched flag recomputes whether the proceed button is enabled. All
 * network calls run in viewModelScope and report Loading, Error or Success through LiveData
 * holders, which the UI sees only as read-only views.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.smp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.auth.isAuthorized
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.core.extension.getCardLayout
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.extension.getProductNumber
import kz.calsavo.app.core.extension.hasBalance
import kz.calsavo.app.core.extension.isMultiCard
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.domain.transfers.smp.PrepareSmpTransferResult
import kz.calsavo.app.domain.transfers.smp.SmpDestinationProduct
import kz.calsavo.app.domain.transfers.smp.SmpRecipientsResult
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.SourceCardItem
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.SourceTransferProductsParams
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.CheckSmpDestinationProductUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.GetSmpRecipientsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.PrepareSmpTransferRequest
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.PrepareSmpTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.SmpDestinationProductRequest
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase

import timber.log.Timber

/**
 * Each use case is called as a suspend function that returns Either. Left carries a failure and
 * Right carries the result; each launch branch checks for both.
 */
class MakeTransferSmpViewModel(
    private val sourceTransferProductsUseCase: SourceTransferProductsUseCase,
    private val prepareSmpTransferUseCase: PrepareSmpTransferUseCase,
    private val getSmpRecipientsUseCase: GetSmpRecipientsUseCase,
    private val checkSmpDestinationProductUseCase: CheckSmpDestinationProductUseCase,
) : ViewModel() {

    // Matches every character except digits and '+'
    private val nonPhoneNumberRegex = Regex("[^\\d+]")

    /**
     * The card list is never mutated in place. Each selection maps the current Success list into
     * new copies and posts them again.
     */
    private val _cardsLiveData = MutableLiveData<Resource<List<SourceCardItem>>>()
    val cardsLiveData: LiveData<Resource<List<SourceCardItem>>> get() = _cardsLiveData

    /**
     * Nullable, because onProductSelected posts null when the id is not found. A null here,
     * together with no multi-card selection, disables the proceed button.
     */
    private val _selectedSourceLiveData = MutableLiveData<TransferProduct?>()
    val selectedSourceLiveData: LiveData<TransferProduct?> get() = _selectedSourceLiveData

    /**
     * Set only by loadSourceProducts, when the default product is a multi-card. checkConditions
     * accepts either this or the regular selection as a valid source.
     */
    private val _selectedMultiSourceLiveData = MutableLiveData<TransferProduct>()
    val selectedMultiSourceLiveData: LiveData<TransferProduct> get() = _selectedMultiSourceLiveData

    private val _prepareSmpTransferLiveData = SingleLiveEvent<Resource<PrepareSmpTransferResult>>()
    val prepareSmpTransferLiveData: LiveData<Resource<PrepareSmpTransferResult>> get() = _prepareSmpTransferLiveData

    /**
     * Mirrors the products shown in the picker so that selections by id can find the full
     * TransferProduct. Every successful load clears and refills it, and addSource appends to it.
     */
    private val sourceProductsList = ArrayList<TransferProduct>()

    private val _shouldShowContactsDialog = SingleLiveEvent<Unit>()
    val shouldShowContactsDialog: LiveData<Unit> = _shouldShowContactsDialog

    private val _smpRecipientsLiveData = SingleLiveEvent<Resource<SmpRecipientsResult>>()
    val smpRecipientsLiveData: LiveData<Resource<SmpRecipientsResult>> get() = _smpRecipientsLiveData

    /**
     * Starts at 0.0 and setAmount only accepts a non-null Double, so the !! in validateBalance
     * cannot see null.
     */
    private val _amountLiveData = MutableLiveData<Double>(0.0)
    val amountLiveData: LiveData<Double> get() = _amountLiveData

    private val _isProceedButtonEnabled = MediatorLiveData<Boolean>()
    val isProceedButtonEnabled: LiveData<Boolean> get() = _isProceedButtonEnabled

    private val _smpDestinationProduct = SingleLiveEvent<Resource<SmpDestinationProduct>>()
    val smpDestinationProduct: LiveData<Resource<SmpDestinationProduct>> get() = _smpDestinationProduct

    /**
     * All three flags start false, so the button stays disabled until each one is set true.
     */
    private val _isSmpRecipientSelected = MutableLiveData(false)
    private val _phoneNumberValidation = MutableLiveData(false)
    private val _amountValidation = MutableLiveData(false)

    /**
     * Remembered so that a reload of the products can reapply the card account choice. Choosing a
     * plain product clears it.
     */
    private var selectedCardAccount: ForteCard? = null
    /**
     * Takes precedence over the profile's default account when the products are reloaded.
     */
    private var selectedProductId: String? = null

    /**
     * The amount LiveData is not a source here. Calling setAmount alone does not re-evaluate the
     * button; validateBalance must be called afterwards.
     */
    init {
        _isProceedButtonEnabled.addSource(_selectedSourceLiveData) {
            _isProceedButtonEnabled.value = checkConditions()
        }
        _isProceedButtonEnabled.addSource(_selectedMultiSourceLiveData) {
            _isProceedButtonEnabled.value = checkConditions()
        }
        _isProceedButtonEnabled.addSource(_amountValidation) {
            _isProceedButtonEnabled.value = checkConditions()
        }
        _isProceedButtonEnabled.addSource(_phoneNumberValidation) {
            _isProceedButtonEnabled.value = checkConditions()
        }
        _isProceedButtonEnabled.addSource(_isSmpRecipientSelected) {
            _isProceedButtonEnabled.value = checkConditions()
        }

        // Both loads start as soon as the ViewModel is created. Either can also be called again
        // later to refresh.
        loadSourceProducts()
        loadSmpRecipients()
    }

    fun loadSourceProducts() {
        // When the user is not authorized it returns without posting anything, so cardsLiveData
        // keeps its previous value or stays unset.
        if (!isAuthorized) return
        _cardsLiveData.value = Resource.Loading

        viewModelScope.launch {
            val params = SourceTransferProductsParams(
                SourceProductTransferType.SMP_TRANSFER
            )
            val result = sourceTransferProductsUseCase(params)
            // Failures that are Throwables are logged with Timber. Every failure is posted as
            // Resource.Error.
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _cardsLiveData.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                val products = result.b
                // Clearing first keeps repeated loads from duplicating entries.
                sourceProductsList.clear()
                TransferStorage.setSourceProducts(products)
                // For example, if the user chose product "A" earlier, a reload preselects "A"
                // instead of the profile default.
                val defaultId = selectedProductId ?: ProfileStorage.getDefaultAccountId()

                // Products without a balance are left out of both the picker and
                // sourceProductsList. A later lookup for one of them fails, and
                // onBottomProductSelected then appends it through addSource.
                val filteredList =
                    products.filter { transferDTO -> transferDTO.product.hasBalance() }

                val list = filteredList.mapTo(ArrayList()) { transferDTO ->
                    val product = transferDTO.product
                    sourceProductsList.add(product)
                    // A match goes to the multi-card holder or the regular holder. If nothing
                    // matches, neither holder is touched and any earlier selection stays.
                    if (product.productId == defaultId) {
                        if (product.isMultiCard()) {
                            _selectedMultiSourceLiveData.value = product
                        } else {
                            _selectedSourceLiveData.value = product
                        }
                    }
                    SourceCardItem(
                        id = product.productId,
                        iconUrl = product.getCardLayout()?.url,
                        title = product.getBalance().format(),
                        maskedCardPan = product.getProductNumber(),
                        isSelected = product.productId == defaultId,
                        isMultiCard = product.isMultiCard(),
                    )
                }

                _cardsLiveData.value = Resource.Success(list)

                // Runs after the list is posted, so selectAdapterDataAccount finds a Success list
                // and can replace that item's title with the account balance.
                selectedCardAccount?.let { onAccountSelected(it) }
            }
        }
    }

    fun loadSmpRecipients() {
        if (!isAuthorized) return

        _smpRecipientsLiveData.value = Resource.Loading

        viewModelScope.launch {
            val result = getSmpRecipientsUseCase()
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _smpRecipientsLiveData.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                _smpRecipientsLiveData.value = Resource.Success(result.b)
            }
        }
    }

    /**
     * Example: a source is selected and the amount and phone are valid, but no recipient is
     * selected, so the result is false. Without any source, the result is false whatever the flags
     * say.
     */
    private fun checkConditions(): Boolean {
        return if (_selectedSourceLiveData.value != null || _selectedMultiSourceLiveData.value != null) {
            _amountValidation.value == true && _phoneNumberValidation.value == true &&
                _isSmpRecipientSelected.value == true
        } else {
            false
        }
    }

    fun checkSmpDestinationProduct(recipientId: String, phoneNumber: String) {
        // Loading is posted synchronously, before the coroutine starts.
        _smpDestinationProduct.value = Resource.Loading

        viewModelScope.launch {
            // Keeps only digits and '+'. For example, "+7 (700) 000-00-00" becomes "+77000000000".
            val unformattedMobileNumber = phoneNumber.replace(nonPhoneNumberRegex, "")
            val request = SmpDestinationProductRequest(
                recipientId = recipientId,
                phoneNumber = unformattedMobileNumber,
            )
            val result = checkSmpDestinationProductUseCase(request)
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _smpDestinationProduct.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                _smpDestinationProduct.value = Resource.Success(result.b)
            }
        }
    }

    fun prepareSmpTransfer(
        source: TransferProduct,
        destinationProductId: String,
        smpRecipientId: String,
        amount: Double,
        comment: String,
    ) {
        // The IBAN and the request are built on the calling thread before the launch. Only the
        // use-case call runs inside the coroutine.
        val sourceIban = source.getCardAccountIban()
        // The destination id is sent as a bare mobile number in destinationProductId. It is stripped the
        // same way as in checkSmpDestinationProduct.
        val unformattedMobileNumber = destinationProductId.replace(nonPhoneNumberRegex, "")

        // The currency is always the fixed KZT constant, whatever the source product is.
        val request = PrepareSmpTransferRequest(
            sourceProductId = source.productId,
            sourceCardAccountIban = sourceIban,
            sourceProductType = source.productType.name,
            sourceProductDetailedType = source.getDetailedType(),
            amount = amount,
            currency = KZT_CURRENCY,
            smpRecipientId = smpRecipientId,
            destinationProductId = unformattedMobileNumber,
            comment = comment,
        )

        viewModelScope.launch {
            // Unlike the other loaders, this one posts Loading from inside the coroutine.
            _prepareSmpTransferLiveData.value = Resource.Loading
            val result = prepareSmpTransferUseCase(request)
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _prepareSmpTransferLiveData.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                _prepareSmpTransferLiveData.value = Resource.Success(result.b)
            }
        }
    }

    /**
     * Single selection: only the item whose id matches is marked. An id not in the list deselects
     * every item. Nothing happens unless the current value is Success.
     */
    private fun selectAdapterData(id: String) {
        _cardsLiveData.value?.let { res ->
            if (res is Resource.Success) {
                val oldList = res.data
                val newList = oldList.map { item ->
                    item.copy(
                        isSelected = id == item.id,
                    )
                }
                _cardsLiveData.value = Resource.Success(newList)
            }
        }
    }

    /**
     * Same as selectAdapterData, but it also replaces the matching item's title with the given
     * balance text. Other titles stay unchanged.
     */
    private fun selectAdapterDataAccount(cardProductId: String, balance: String) {
        _cardsLiveData.value?.let { res ->
            if (res is Resource.Success) {
                val oldList = res.data
                val newList = oldList.map { item ->
                    item.copy(
                        title = if (cardProductId == item.id) balance else item.title,
                        isSelected = cardProductId == item.id,
                    )
                }
                _cardsLiveData.value = Resource.Success(newList)
            }
        }
    }

    /**
     * An id missing from sourceProductsList posts null, which disables the proceed button.
     * Clearing selectedCardAccount stops a reload from reapplying an earlier card account.
     */
    fun onProductSelected(id: String) {
        selectAdapterData(id)
        _selectedSourceLiveData.value = sourceProductsList.firstOrNull { it.productId == id }
        selectedProductId = id
        selectedCardAccount = null
    }

    /**
     * A product not already known is appended through addSource. That append only happens when the
     * card list is currently Success.
     */
    fun onBottomProductSelected(product: TransferProduct) {
        selectAdapterData(product.productId)
        val productFromList = sourceProductsList.firstOrNull { it.productId == product.productId }
        if (productFromList != null) {
            _selectedSourceLiveData.value = productFromList
        } else {
            addSource(product)
        }
        selectedProductId = product.productId
        selectedCardAccount = null
    }

    /**
     * cardAccounts must not be empty, because first() throws otherwise. The multi-card selection
     * is not cleared here.
     */
    fun onAccountSelected(card: ForteCard) {
        selectAdapterDataAccount(
            card.productId,
            card.productDetails.cardAccounts.first().getBalance().format(),
        )
        selectedCardAccount = card
        _selectedSourceLiveData.value = card
    }

    fun showContactsDialog() {
        // Only signals the UI; no data is carried.
        _shouldShowContactsDialog.value = Unit
    }

    /**
     * Deselects all items and appends the new one, selected, at the end. There is no check for an
     * existing item with the same id, so a repeated call adds a duplicate.
     */
    fun addSource(product: TransferProduct) {
        _cardsLiveData.value?.let { res ->
            if (res is Resource.Success) {
                val oldList = res.data
                var newList = oldList.map { item ->
                    item.copy(
                        isSelected = false,
                    )
                }
                val productItem = SourceCardItem(
                    id = product.productId,
                    iconUrl = product.getCardLayout()?.url,
                    title = product.getBalance().format(),
                    maskedCardPan = product.getProductNumber(),
                    isSelected = true,
                    isMultiCard = product.isMultiCard(),
                )
                newList = newList.plus(productItem)
                sourceProductsList.add(product)
                _cardsLiveData.value = Resource.Success(newList)
                _selectedSourceLiveData.value = product
            }
        }
    }

    fun setAmount(amount: Double) {
        _amountLiveData.value = amount
    }

    fun setSmpRecipientSelected(isSmpRecipientSelected: Boolean) {
        _isSmpRecipientSelected.value = isSmpRecipientSelected
    }

    fun validatePhoneNumber(phoneNumber: String) {
        // The check is an exact length on the raw, still formatted string. For example, "+7 (700)
        // 000-00-00" has 18 characters and passes, while its stripped form "+77000000000" has 12
        // and fails.
        _phoneNumberValidation.value = (phoneNumber.length == KZ_PHONE_LENGTH)
    }

    fun validateBalance(validation: Boolean) {
        // The caller's verdict is combined with a positive amount. For example, true with amount
        // 0.0 gives false, and true with 500.0 gives true.
        _amountValidation.value = if (validation) {
            _amountLiveData.value!! > 0.0
        } else {
            false
        }
    }

    companion object {
        private const val KZT_CURRENCY = "KZT"
        /**
         * Compared against the formatted input, so formatting characters count towards this
         * length.
         */
        private const val KZ_PHONE_LENGTH = 18
    }
}

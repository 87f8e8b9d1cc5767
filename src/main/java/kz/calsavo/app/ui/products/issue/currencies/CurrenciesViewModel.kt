/*
 * Drives a screen that opens a current account in a chosen currency by turning use-case results
 * into observable streams. Each public method starts one request, usually publishing Loading
 * first, then maps the Either result to Error on the left or Success/Empty on the right. The
 * statement flow is a chain: a registry lookup supplies a product id, getStatement builds
 * parameters from the cached personInfo, and onSuccessCert extracts a receipt from the returned
 * PDF on the IO dispatcher. getPersonInfo must have succeeded before getStatement, or the
 * statement chain stops silently.
 */
package kz.calsavo.app.ui.products.issue.currencies

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kz.calsavo.app.R
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.data.remote.model.user.PersoneInfo
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.products.ProductRegistryParams
import kz.calsavo.app.domain.products.ProductRegistryUseCase
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.agreement.TermsAndConditions
import kz.calsavo.app.entity.registry.CityItemDTO
import kz.calsavo.app.entity.registry.ProductRegistry
import kz.calsavo.app.entity.registry.ProductRegistryCategory
import kz.calsavo.app.ui.auth.sign_up.city.GetCitiesUseCase
import kz.calsavo.app.ui.products.issue.currencies.usecase.GetCategoryCurrenciesUseCase
import kz.calsavo.app.ui.products.issue.currencies.view.Currency
import kz.calsavo.app.ui.products.issue.currencies.view.CurrencyType
import kz.calsavo.app.ui.products.issue.currentAccount.processing.StatementState
import kz.calsavo.app.ui.products.issue.deposit.usecase.GetUserInfoInfoUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.PrepareAccountStatementInfoUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.PrepareStatementInfoParams
import kz.calsavo.app.ui.products.issue.terms.usecase.TermsAndConditionsUseCase

import timber.log.Timber

/**
 * Every dependency comes in through the constructor. Nothing here restricts call order except the
 * personInfo precondition of getStatement.
 */
class CurrenciesViewModel(
    private val getCategoryCurrenciesUseCase: GetCategoryCurrenciesUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase,
    private val termsAndConditionsUseCase: TermsAndConditionsUseCase,
    private val getUserInfoInfoUseCase: GetUserInfoInfoUseCase,
    private val prepareAccountStatementInfoUseCase: PrepareAccountStatementInfoUseCase,
    private val productRegistryUseCase: ProductRegistryUseCase,
    private val getCitiesUseCase: GetCitiesUseCase
) : ViewModel() {

    /**
     * Emits Loading, then either Success with the mapped list sorted by display order, or Error.
     */
    private val _currenciesLiveData = SingleLiveEvent<Resource<List<Currency>>>()
    val currenciesLiveData: LiveData<Resource<List<Currency>>> get() = _currenciesLiveData

    private val _otpLiveData = SingleLiveEvent<Resource<Unit>>()
    val otpLiveData: LiveData<Resource<Unit>> get() = _otpLiveData

    private val _productTermsLiveData = SingleLiveEvent<Resource<String>>()
    val productTermsLiveData: LiveData<Resource<String>> get() = _productTermsLiveData

    private val _statementLiveData = SingleLiveEvent<StatementState<String>>()
    val statementLiveData: LiveData<StatementState<String>> get() = _statementLiveData

    /**
     * Unlike the other streams, this is a plain MutableLiveData.
     */
    private val _citiesLiveData = MutableLiveData<Resource<List<CityItemDTO>>>()
    val citiesLiveData: LiveData<Resource<List<CityItemDTO>>> get() = _citiesLiveData

    private val _currentAccountsRegistriesLiveData = SingleLiveEvent<Resource<List<ProductRegistry>>>()
    val currentAccountsRegistriesLiveData: LiveData<Resource<List<ProductRegistry>>> get() = _currentAccountsRegistriesLiveData

    /**
     * Stays null until getPersonInfo succeeds. A later failure leaves any earlier value in place,
     * so getStatement may use data from a previous load.
     */
    private var personInfo: PersoneInfo? = null

    /**
     * Loading is set synchronously, before the coroutine starts. On success each currency code is
     * mapped and then ordered, so ["EUR", "KZT", "USD"] becomes KZT(1), USD(2), EUR(3).
     */
    fun getCurrencies(category: String) {
        _currenciesLiveData.value = Resource.Loading

        viewModelScope.launch {
            getCategoryCurrenciesUseCase.invoke(category).either(
                fnL = {
                    Timber.e(it, "Either#onFailure called")
                    _currenciesLiveData.value = Resource.Error(it)
                },
                fnR = {
                    val list = it.map { mapToCurrency(it) }.sortedBy(Currency::orderPosition)
                    _currenciesLiveData.value = Resource.Success(list)
                }
            )
        }
    }

    /**
     * Compares the raw string with enum names exactly, so case matters. Any unmatched code, such
     * as "CNY" or "usd", falls back to the KZT entry. The result can then hold two KZT items at
     * position 1, and the stable sort keeps them in input order.
     */
    private fun mapToCurrency(currency: String): Currency {
        return when (currency) {
            CurrencyType.KZT.name -> Currency(
                titleRes = R.string.currency_kz,
                iconRes = R.drawable.ic_flag_kz,
                currency = CurrencyType.KZT,
                orderPosition = 1
            )
            CurrencyType.USD.name -> Currency(
                titleRes = R.string.currency_usa,
                iconRes = R.drawable.ic_flag_usa,
                currency = CurrencyType.USD,
                orderPosition = 2
            )
            CurrencyType.EUR.name -> Currency(
                titleRes = R.string.currency_europe,
                iconRes = R.drawable.ic_flag_europe,
                currency = CurrencyType.EUR,
                orderPosition = 3
            )
            CurrencyType.RUB.name -> Currency(
                titleRes = R.string.currency_ru,
                iconRes = R.drawable.ic_flag_ru,
                currency = CurrencyType.RUB,
                orderPosition = 4
            )
            CurrencyType.GBP.name -> Currency(
                titleRes = R.string.currency_uk,
                iconRes = R.drawable.ic_flag_uk,
                currency = CurrencyType.GBP,
                orderPosition = 5
            )
            else -> Currency(
                titleRes = R.string.currency_kz,
                iconRes = R.drawable.ic_flag_kz,
                currency = CurrencyType.KZT,
                orderPosition = 1
            )
        }
    }

    /**
     * The phone number is read from ProfileStorage when the call is made, not passed in. On
     * success nothing is published except the fact of success.
     */
    fun generateOtp(scope: List<String>) {
        _otpLiveData.value = Resource.Loading

        viewModelScope.launch {
            generateOtpUseCase.invoke(GenerateOtpUseCase.Params(phone = ProfileStorage.phone, scope = scope)) { result ->
                result.either(
                    fnL = {
                        Timber.e(it, "Either#onFailure called")
                        _otpLiveData.value = Resource.Error(it)
                    },
                    fnR = {
                        _otpLiveData.value = Resource.Success(Unit)
                    }
                )
            }
        }
    }

    /**
     * Only ProductType.CURRENT starts a request. Null or any other type returns without emitting
     * anything, not even Loading, so observers keep their previous state.
     */
    fun getProductTerms(productType: ProductType?) {
        when (productType) {
            ProductType.CURRENT -> {
                _productTermsLiveData.value = Resource.Loading

                viewModelScope.launch {
                    termsAndConditionsUseCase.invoke("current") { result ->
                        result.either(
                            fnL = {
                                Timber.e(it, "Either#onFailure called")
                                _productTermsLiveData.value = Resource.Error(it)
                            },
                            fnR = {
                                onGetProductTermsSuccess(it)
                            }
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Only the first entry is used, and the language stored in ProfileStorage picks its field. For
     * example, "kk" selects content_kk, "en" selects content_en, and "ru" or any other value
     * selects content. An empty list or a null field for the chosen language is reported as Empty,
     * not Error.
     */
    private fun onGetProductTermsSuccess(termsAndConditions: List<TermsAndConditions>) {
        if (termsAndConditions.isEmpty()) {
            _productTermsLiveData.value = Resource.Empty
            return
        }
        val termsContent = when (ProfileStorage.language) {
            "kk" -> termsAndConditions[0].content_kk
            "en" -> termsAndConditions[0].content_en
            else -> termsAndConditions[0].content
        }
        if (termsContent != null)
            _productTermsLiveData.value = Resource.Success(termsContent)
        else
            _productTermsLiveData.value = Resource.Empty
    }

    /**
     * Publishes to no stream. The screen cannot tell whether this finished, and a failure is only
     * logged.
     */
    fun getPersonInfo() {
        viewModelScope.launch {
            getUserInfoInfoUseCase.invoke().either(
                fnL = {
                    Timber.e(it, "Either#onFailure called")
                },
                fnR = {
                    personInfo = it
                }
            )
        }
    }

    /**
     * Unlike the one-argument overload, this path does not publish the registry list. It feeds the
     * first registry's id into getStatement and reports through statementLiveData.
     */
    fun getCurrentAccountsRegistries(context: Context, currency: String?, isUsCitizen: Boolean, balance: Balance) {
        val params = ProductRegistryParams(
            category = ProductRegistryCategory.CURRENT.name,
            currency = currency
        )
        // Only the first registry returned is used. An empty list leaves statementLiveData
        // untouched, so no Loading or Error reaches the screen from this path; a failure is
        // logged and reported as Error.
        productRegistryUseCase.invoke(params) { result ->
            result.either(
                fnL = {
                    Timber.e(it, "Either#onFailure called")
                    it.printStackTrace()
                    _statementLiveData.value = StatementState.Error(it)
                },
                fnR = {
                    val registry = it.firstOrNull()
                    if (registry != null)
                        getStatement(context, isUsCitizen, balance, registry.id)
                }
            )
        }
    }

    /**
     * If personInfo is null, this returns before any state is set, so the observer sees no
     * Loading, Error or Success. The `!!` reads below rely on that early return, because
     * personInfo is only reassigned on the main thread by getPersonInfo.
     */
    fun getStatement(context: Context, isUsCitizen: Boolean, balance: Balance, productId: String) {
        if (personInfo == null)
            return

        // Loading is emitted only after the precondition passes.
        _statementLiveData.value = StatementState.Loading

        val params = PrepareStatementInfoParams(
            accountType = AccountType.CURRENT,
            isResident = personInfo!!.isResident,
            name = personInfo!!.name,
            docType = personInfo!!.documentType,
            docNumber = personInfo!!.documentNumber,
            docIssuer = personInfo!!.issuedBy,
            docExpireDate = personInfo!!.docExpireDate,
            address = personInfo!!.address,
            iin = personInfo!!.iin,
            birthDate = personInfo!!.birthday,
            isUSCitizen = isUsCitizen,
            transferAmount = balance,
            productId = productId
        )

        // On success the string result is the PDF content handed to onSuccessCert. Failures go out
        // as Error, the same state a failed registry lookup produces.
        viewModelScope.launch {
            prepareAccountStatementInfoUseCase.invoke(params)
                .either(
                    fnR = {
                        onSuccessCert(context, it)
                    },
                    fnL = {
                        Timber.e(it, "Either#onFailure called")
                        _statementLiveData.value = StatementState.Error(it)
                    }
                )
        }

    }

    /**
     * Runs on Dispatchers.IO, so it must use postValue, because setting value from a background
     * thread throws. A null receipt and any thrown exception both become ExtractFailure, which
     * lets the screen tell extraction problems apart from request errors.
     */
    private fun onSuccessCert(context: Context, pdf: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val receipt = FileUtils.extractReceipt(context, pdf)
                if (receipt != null)
                    _statementLiveData.postValue(StatementState.Success(receipt))
                else
                    _statementLiveData.postValue(StatementState.ExtractFailure)
            } catch (e: Throwable) {
                _statementLiveData.postValue(StatementState.ExtractFailure)
            }
        }
    }

    /**
     * On success only the cities list is taken from the result and published.
     */
    fun loadCities() {
        _citiesLiveData.value = Resource.Loading

        viewModelScope.launch {
            // The DeliveryPresence argument is passed as it stands, and the rest of the response
            // is discarded.
            getCitiesUseCase.invoke(GetCitiesUseCase.DeliveryPresence.Whatever).either(
                fnL = {
                    Timber.e(it, "Either#onFailure called")
                    _citiesLiveData.value = Resource.Error(it)
                },
                fnR = {
                    _citiesLiveData.value = Resource.Success(it.cities)
                }
            )
        }
    }

    /**
     * Publishes the whole registry list, so an empty list arrives as Success with no items, not
     * Empty. Unlike the other failure paths, errors here are not logged.
     */
    fun getCurrentAccountsRegistries(currency: String?) {
        _currentAccountsRegistriesLiveData.value = Resource.Loading

        val params = ProductRegistryParams(
            category = ProductRegistryCategory.CURRENT.name,
            currency = currency
        )
        // The use case is invoked with a callback instead of inside viewModelScope. Results land
        // through value assignment, as in the context-taking overload.
        productRegistryUseCase.invoke(params) { result ->
            result.either(
                fnL = {
                    _currentAccountsRegistriesLiveData.value = Resource.Error(it)
                },
                fnR = {
                    _currentAccountsRegistriesLiveData.value  = Resource.Success(it)
                }
            )
        }
    }

}

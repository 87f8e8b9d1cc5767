/*
 * Drives the profile screen by building a list of ProfileItem rows from ProfileStorage,
 * AuthStorage and this view model's own fields, and republishing the whole list through
 * settingItem after every change. Each public action runs a use case in viewModelScope, updates
 * stored or local state on success and then rebuilds the list, while failures go through onError.
 * Loading profile and settings stores the profile and default account, then launches a separate
 * lookup of the default product, which triggers another rebuild. City data must be fetched before
 * onServiceRegionClicked emits anything.
 */
package kz.calsavo.app.ui.main.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.auth.AuthStorage
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.products.FindProductByIdUseCase
import kz.calsavo.app.domain.visaalias.VisaAlias
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.Address
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.DefaultAccount
import kz.calsavo.app.entity.Name
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.auth.sign_up.city.CityItem
import kz.calsavo.app.ui.auth.sign_up.city.GetCitiesUseCase
import kz.calsavo.app.ui.auth.sign_up.city.SaveCityUseCase
import kz.calsavo.app.ui.main.profile.adapter.ProfileItem
import kz.calsavo.app.ui.main.profile.usecase.ChangeUserAccountUseCase
import kz.calsavo.app.ui.main.profile.usecase.ProductsForDefaultAccountUseCase
import kz.calsavo.app.ui.main.profile.usecase.SetTransactionSecurityMethodUseCase
import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsResponse
import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsUseCase
import timber.log.Timber

/**
 * Most use cases are suspend calls returning Either, but changeUserAccountUseCase takes a callback
 * and is disposed in onCleared.
 */
class ProfileViewModel(
    private val userProfileAndSettingsUseCase: UserProfileAndSettingsUseCase,
    private val changeUserAccountUseCase: ChangeUserAccountUseCase,
    private val productsForDefaultAccountUseCase: ProductsForDefaultAccountUseCase,
    private val findProductByIdUseCase: FindProductByIdUseCase,
    private val transactionSecurityMethodUseCase: SetTransactionSecurityMethodUseCase,
    private val getCitiesUseCase: GetCitiesUseCase,
    private val saveCityUseCase: SaveCityUseCase
) : ViewModel() {

    private val _progress = MutableLiveData<Boolean>(false)
    private val _error = MutableLiveData<Throwable>()
    private val _openProducts = MutableLiveData<Products>()
    private val _settingItem = MutableLiveData<List<ProfileItem>>()
    private val _openCities = SingleLiveEvent<List<CityItem>>()

    val progress: LiveData<Boolean> get() = _progress
    val error: LiveData<Throwable> get() = _error
    val openProducts: LiveData<Products> get() = _openProducts
    val settingItem: LiveData<List<ProfileItem>> get() = _settingItem
    val openCities: LiveData<List<CityItem>> get() = _openCities

    /**
     * name, phone and address are getters, so each rebuild reads ProfileStorage again and sees the
     * profile last written by setUserProfile.
     */
    private val name: Name get() = ProfileStorage.getName()
    private val phone: String? get() = ProfileStorage.getPhone()
    private val address: Address? get() = ProfileStorage.getDefaultAddress()
    /**
     * isChild is read only once, at construction, so a later profile update does not change
     * whether the Account row appears.
     */
    private val isChild: Boolean = ProfileStorage.isChild()
    private var product: Product? = null
    private var touchIdEnable: Boolean = AuthStorage.isBiometricSet()
    private var paymentIdEnable: Boolean =
        ProfileStorage.isTransactionSecurityMethodLocal()
    private var registrationCityName: String? = null
    /**
     * This stays uninitialized until fetchRegionsWithCities succeeds, which is why
     * onServiceRegionClicked checks isInitialized before reading it.
     */
    private lateinit var citiesData: List<CityItem>
    private var visaAlias: VisaAlias? = null

    /**
     * The first list is built from stored values, so settingItem has a value before any network
     * call, with product, registrationCityName and visaAlias still null.
     */
    init {
        loadProfileItems()
    }

    /**
     * The list is always rebuilt in full and in a fixed order: Info, PersonalData, Account,
     * VisaAliasItem, Security, Auth. A child profile has five rows because Account is skipped.
     */
    private fun loadProfileItems() {
        val items: MutableList<ProfileItem> = mutableListOf(
            ProfileItem.Info(name, phone),
            ProfileItem.PersonalData(address, registrationCityName)
        )
        if (!isChild) items.add(ProfileItem.Account(product))
        items.add(ProfileItem.VisaAliasItem(visaAlias))
        items.add(ProfileItem.Security)
        items.add(
            ProfileItem.Auth(
                touchIdEnable, paymentIdEnable
            )
        )
        _settingItem.value = items
    }

    private fun getDefaultProduct() {
        viewModelScope.launch {
            // With no stored default account id, the coroutine ends without a rebuild.
            val productId = ProfileStorage.getDefaultAccountId() ?: return@launch
            val productEither = findProductByIdUseCase(productId)

            // Only a Right carrying a non-null product replaces the field. A Left or a null result
            // keeps the previous product and publishes no error.
            if (productEither is Either.Right && productEither.b != null) {
                product = productEither.b
                loadProfileItems()
            }
        }
    }

    /**
     * Progress set here is cleared by onProfileAndSettingsResult on success or by onError on
     * failure.
     */
    fun getProfileAndSettings() {
        _progress.value = true

        viewModelScope.launch {
            val result = userProfileAndSettingsUseCase()
            if (result is Either.Right) {
                onProfileAndSettingsResult(result.b)
            }
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                onError(result.a)
            }
        }
    }

    /**
     * The settings' security method is copied into the profile before it is stored, so
     * ProfileStorage keeps both together.
     */
    private fun onProfileAndSettingsResult(userProfileAndSettings: UserProfileAndSettingsResponse) {
        val userProfile = userProfileAndSettings.profile.userProfile
        userProfileAndSettings.settings?.also {
            userProfile.transactionsSecurityMethod = it.transactionsSecurityMethod
        }
        ProfileStorage.setUserProfile(userProfile)
        loadProfileItems()

        // With null settings, the default account is not updated and no product lookup starts.
        // Progress is cleared before the launched lookup finishes, so the Account row can update
        // after the spinner hides.
        userProfileAndSettings.settings?.run {
            ProfileStorage.setDefaultAccount(defaultAccount)
            getDefaultProduct()
        }
        _progress.value = false
    }

    fun changeUserAccount(product: Product) {
        _progress.value = true
        // A CardEntity maps to ("CARD", cardExternalId) and an Account maps to ("ACCOUNT", iban).
        // Any other Product type throws IllegalArgumentException from this call.
        val changePair = when (product) {
            is CardEntity -> "CARD" to product.cardExternalId
            is Account -> "ACCOUNT" to product.iban
            else -> throw IllegalArgumentException("Illegal product type")
        }
        val defaultAccount =
            DefaultAccount(entityType = changePair.first, id = changePair.second)
        // On failure the callback goes to onError. On success it reloads profile and settings,
        // which refreshes the stored default account and the shown product.
        changeUserAccountUseCase(
            defaultAccount
        ) { it.either(::onError, { getProfileAndSettings() }) }
    }

    /**
     * All failures share this path, which clears progress before publishing the throwable.
     */
    private fun onError(throwable: Throwable) {
        _progress.value = false
        _error.value = throwable
    }

    fun getProducts() {
        _progress.value = true

        viewModelScope.launch {
            productsForDefaultAccountUseCase()

            _progress.value = false
            // A Right opens the product picker through openProducts, and a Left goes to onError.
            val products = productsForDefaultAccountUseCase()
            if (products is Either.Right) {
                _openProducts.value = products.b
            }
            if (products is Either.Left) {
                Timber.e(products.a, "Either#onFailure called")
                onError(products.a)
            }
        }
    }

    fun fetchRegionsWithCities() {
        viewModelScope.launch {
            val result = getCitiesUseCase(GetCitiesUseCase.DeliveryPresence.Whatever)
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                onError(result.a)
            }
            if (result is Either.Right) {
                // Every city starts unselected and keeps its DTO. The registration city is matched
                // by DTO id against the stored id, and if nothing matches, registrationCityName
                // keeps its earlier value.
                citiesData = result.b.cities.map { CityItem(it.name, false, it) }
                val registrationCity =
                    citiesData.find { it.cityDto?.id == ProfileStorage.getRegistrationCityId() }
                registrationCity?.let {
                    registrationCityName = it.name
                }
                loadProfileItems()
            }
        }
    }

    fun saveCity(cityId: String, cityName: String) {
        viewModelScope.launch {
            // Only after the server accepts is the id stored locally. The displayed name is the
            // one the caller passed, not looked up from citiesData.
            val result = saveCityUseCase(cityId)
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                onError(result.a)
            }
            if (result is Either.Right) {
                ProfileStorage.setRegistrationCityId(cityId)
                registrationCityName = cityName
                loadProfileItems()
            }
        }
    }

    /**
     * The other use cases run in viewModelScope, which is cancelled along with the ViewModel.
     */
    override fun onCleared() {
        changeUserAccountUseCase.dispose()
    }

    fun updateTouchIdEnable(isTouchIdEnable: Boolean) {
        // Only the local flag changes here, and AuthStorage is not written.
        touchIdEnable = isTouchIdEnable
        loadProfileItems()
    }

    fun updateTransactionSecurityMethod(enabled: Boolean) {
        _progress.value = true
        // The toggle value is recorded and the list is rebuilt only when the
        // server accepts.
        viewModelScope.launch {
            // For example, enabled = true sends "LOCAL_BIOMETRY", while false sends "OTP", using
            // the enum constant's name.
            val method = if (enabled) {
                ProfileStorage.TransactionSecurityMethod.LOCAL_BIOMETRY
            } else {
                ProfileStorage.TransactionSecurityMethod.OTP
            }
            val result = transactionSecurityMethodUseCase(method.name)
            if (result is Either.Right) {
                paymentIdEnable = enabled
                loadProfileItems()
            }
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                onError(result.a)
            }
            // On failure onError has already cleared progress, so this second clear has no further
            // effect.
            _progress.value = false
        }
    }

    fun updateVisaAlias(visaAlias: VisaAlias?) {
        // A null alias is allowed and is passed to VisaAliasItem as is.
        this.visaAlias = visaAlias
        loadProfileItems()
    }

    fun onServiceRegionClicked(cityName: String?) {
        if (::citiesData.isInitialized) {
            // With a null or empty cityName, earlier selection flags stay as they were. With a
            // null default address, no name matches, so every city ends up unselected.
            if (cityName.isNullOrEmpty().not()) {
                // Selection follows the region of the default address
                citiesData.forEach {
                    it.isSelected = it.name == address?.region
                }
            }
            _openCities.value = citiesData
        }
    }
}

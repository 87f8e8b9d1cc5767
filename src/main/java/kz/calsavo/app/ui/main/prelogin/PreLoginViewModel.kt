/*
 * Loads banners and unauthenticated services through two use cases and publishes each as stateful
 * LiveData for the pre-login screen. Both loads start when the view model is created and can be
 * rerun. Each run launches an IO coroutine that posts placeholder items first, then either the
 * mapped models or an error state. A third LiveData holds a service picked for an authenticated
 * web page.
 */
package kz.calsavo.app.ui.main.prelogin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.data.remote.model.service.ServiceItemDTO
import kz.calsavo.app.data.remote.model.service.ServicesDTO
import timber.log.Timber

class PreLoginViewModel(
    private val getUnAuthServicesUseCase: GetUnAuthServicesUseCase,
    private val getBannersUseCase: GetBannersUseCase
) : BaseViewModel() {

    /**
     * Read-only banner state; it starts as Loading until a coroutine posts the first placeholder
     * list.
     */
    val bannersData: LiveData<StatefulResource<List<BannerModel>>>
        get() = _bannersData

    private val _bannersData = MutableLiveData<StatefulResource<List<BannerModel>>>()
        .also { it.value = StatefulResource.Loading }

    val servicesData: LiveData<StatefulResource<List<ServiceModel>>>
        get() = _contentData

    private val _contentData = MutableLiveData<StatefulResource<List<ServiceModel>>>()
        .also { it.value = StatefulResource.Loading }

    val webViewService: LiveData<ServiceModel> get() = _webViewService
    private val _webViewService = MutableLiveData<ServiceModel>()

    /**
     * This runs after the property initializers above, so both MutableLiveData fields already
     * exist; placed above them, the launched coroutines could post to fields not yet assigned.
     */
    init {
        reloadBanners()
        reloadServices()
    }

    /**
     * Shows placeholders, then calls the use case. On success it posts only visible services,
     * sorted by ascending order (orders 3 and 1 become 1 then 3). On failure it logs and posts an
     * Error state. The result is returned unchanged.
     */
    private suspend fun loadServices(): Either<Throwable, ServicesDTO> {
        showLoadingServices()
        val result = getUnAuthServicesUseCase()
        if (result is Either.Right) {
            result.b.services
                .filter { it.isVisible }
                .sortedBy { it.order }
                .map { dto ->
                    ServiceModel(
                        data = Content(
                            imageLink = dto.imgLink,
                            name = dto.name,
                            navigation = dto.mapNavigation(),
                            isChildAllowed = dto.isChildAllowed
                        )
                    )
                }
                .also {
                    // Uses postValue because this runs on the IO dispatcher, not the main thread.
                    _contentData.postValue(StatefulResource.Data(it))
                }
        }
        if (result is Either.Left) {
            Timber.e(result.a, "Either#onFailure called")
            showErrorServices(result.a)
        }
        return result
    }

    /**
     * Only the three known link types map to navigation; any other value yields null instead of an
     * unknown type.
     */
    private fun ServiceItemDTO.mapNavigation(): ServiceNavigation? {
        val type = when (serviceLinkType) {
            "URL" -> "URL"
            "WEB_VIEW" -> "WEB_VIEW"
            "DEEP_LINK" -> "DEEP_LINK"
            else -> return null
        }
        return ServiceNavigation(
            serviceLink, type, navigation, webViewPermissions
        )
    }

    // Seven placeholder items shown while the services are loading
    private fun showLoadingServices() {
        (1..7).toList().map { ServiceModel(isLoading = true) }
            .also { _contentData.postValue(StatefulResource.Data(it)) }
    }

    private fun showErrorServices(e: Throwable) {
        _contentData.postValue(StatefulResource.Error(e))
    }

    /**
     * Follows the same flow as services, but banners are not filtered, their order becomes their
     * id, and a failure shows a single error item inside Data rather than an Error state.
     */
    private suspend fun loadBanners() {
        showLoadingBanners()
        val result = getBannersUseCase()
        if (result is Either.Right) {
            result.b.sortedBy { it.order }
                .map { item ->
                    BannerModel(
                        id = item.order.toString(),
                        data = BannerContent(
                            item.imgLink,
                            item.name,
                            item.serviceLink
                        )
                    )
                }.also {
                    _bannersData.postValue(StatefulResource.Data(it))
                }
        }
        if (result is Either.Left) {
            Timber.e(result.a, "Either#onFailure called")
            showErrorBanners()
        }
    }

    /**
     * While loading, one placeholder banner with the fixed id "0" stands in for the list.
     */
    private fun showLoadingBanners() {
        listOf(BannerModel(isLoading = true, id = "0"))
            .also {
                _bannersData.postValue(StatefulResource.Data(it))
            }
    }

    private fun showErrorBanners() {
        listOf(BannerModel(isError = true, id = "0"))
            .also {
                _bannersData.postValue(StatefulResource.Data(it))
            }
    }

    fun reloadBanners() {
        viewModelScope.launch(Dispatchers.IO) {
            loadBanners()
        }
    }

    fun reloadServices() {
        viewModelScope.launch(Dispatchers.IO) {
            loadServices()
        }
    }

    /**
     * Sets value directly, so callers must be on the main thread; observers then receive the
     * chosen service.
     */
    fun onAuthWebPageNeeded(service: ServiceModel) {
        _webViewService.value = service
    }
}

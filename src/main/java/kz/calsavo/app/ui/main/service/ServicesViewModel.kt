/*
 * Backs a screen listing the user's services and an optional `ForteMobile` connection block, and
 * lets the user reorder, add and remove services in an edit mode. `loadServices` fills the cached
 * `allLoadedServices` and publishes only the visible items into `servicesLiveData`.
 * `loadForteMobileInfo` fills `forteMobileLiveData`, and the edit flag lives in
 * `editStateLiveData`. Two `MediatorLiveData` recombine these three sources on every change: one
 * into the rendered item list and one into the toolbar action text. Saving maps the edited list
 * back onto the cached DTOs with new visibility and order, and sends them to the server only when
 * something changed.
 */
package kz.calsavo.app.ui.main.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.analytics.ServicesAnalytics
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.data.remote.model.service.ServiceItemDTO
import kz.calsavo.app.data.remote.model.service.ServicesDTO
import kz.calsavo.app.entity.ForteMobile
import kz.calsavo.app.ui.main.home.usecase.GetForteMobileUseCase
import kz.calsavo.app.ui.main.home.usecase.SubscribeForteMobileUseCase
import timber.log.Timber

/**
 * Services start loading as soon as the instance is built, while `ForteMobile` data loads only
 * once `loadForteMobileInfo` is called.
 */
class ServicesViewModel(
    private val getServicesUseCase: GetServicesUseCase,
    private val updateServicesUseCase: UpdateServicesUseCase,
    private val getForteMobileUseCase: GetForteMobileUseCase,
    private val subscribeForteMobileUseCase: SubscribeForteMobileUseCase,
    private val servicesAnalytics: ServicesAnalytics,
) : ViewModel() {
    /**
     * Наблюдаемое событие для перехода к выбранной услуге
     */
    val navigateToServiceEvent: SingleLiveEvent<ServiceItem> = SingleLiveEvent()

    /**
     * Наблюдаемое событие для отображения доступных для добавления услуг
     */
    val showHiddenServicesEvent: SingleLiveEvent<List<ServiceItem>> = SingleLiveEvent()

    /**
     * Starts as `Empty`, then goes to `Loading` and on to `Success(Unit)` or `Error` each time
     * `onShowBalanceClicked` runs; it is exposed read-only through
     * `getForteMobileSubscriptionLiveData`.
     */
    private val localSubscribeForteMobileLiveData =
        MutableLiveData<Resource<Unit>>(Resource.Empty)

    /**
     * Наблюдаемые услуги, отображаемые пользователю
     *
     * Все неподключенные услуги (т.е. те, которые пользователь может добавить) получаются из [allLoadedServices]
     * по мере необходимости.
     */
    private val servicesLiveData = MutableLiveData<Resource<List<ServiceItem>>>(Resource.Loading)

    /**
     * Флаг, следит за режимом редактирования услуг
     */
    private val editStateLiveData = MutableLiveData(false)

    /**
     * Все загруженные услуги (включая скрытые)
     */
    private var allLoadedServices: List<ServiceItemDTO>? = null

    /**
     * Информация о подключении ForteMobile текущего пользователя, будет `Resource.Empty`, если пользователь не
     * подключен
     */
    private val forteMobileLiveData = MutableLiveData<Resource<ForteMobile>>(Resource.Loading)

    /**
     * Нужен, чтобы только однажды загрузить информацию о ForteMobile
     */
    private var isForteMobileLoaded = false

    /**
     * Результаты объединения [forteMobileLiveData] и [servicesLiveData] в список [Any], который будет непосредственно
     * отображаться пользователю
     */
    val itemsLiveData: LiveData<Resource<List<Any>>>

    /**
     * Текст действия в тулбаре, `null`, если действие скрыто
     */
    val toolbarActionLiveData: LiveData<TextResource?>

    /**
     * The `!!` reads in the mediator callbacks rely on every source being created with a non-null
     * value and only ever being assigned non-null values.
     */
    init {
        loadServices()

        // Each callback rebuilds the whole list from its own source's new value plus the current
        // values of the other two, so a change to any one of the three sources refreshes the list.
        itemsLiveData = MediatorLiveData<Resource<List<Any>>>().apply {
            value = Resource.Loading
            addSource(forteMobileLiveData) {
                value =
                    buildItemsList(it, servicesLiveData.value!!, editStateLiveData.value!!)
            }
            addSource(servicesLiveData) {
                value =
                    buildItemsList(forteMobileLiveData.value!!, it, editStateLiveData.value!!)
            }
            addSource(editStateLiveData) {
                value =
                    buildItemsList(forteMobileLiveData.value!!, servicesLiveData.value!!, it)
            }
        }

        // The toolbar action is recomputed the same way from all three sources; it only matters
        // when there is no `ForteMobile` section, because otherwise the toggle sits in the group
        // header.
        toolbarActionLiveData = MediatorLiveData<TextResource?>().apply {
            value = null
            addSource(editStateLiveData) {
                value = getToolbarAction(
                    it,
                    forteMobileLiveData.value is Resource.Success,
                    servicesLiveData.value!!.isSuccessOrEmpty()
                )
            }
            addSource(forteMobileLiveData) {
                value = getToolbarAction(
                    editStateLiveData.value!!,
                    it is Resource.Success,
                    servicesLiveData.value!!.isSuccessOrEmpty()
                )
            }
            addSource(servicesLiveData) {
                value = getToolbarAction(
                    editStateLiveData.value!!,
                    forteMobileLiveData.value is Resource.Success,
                    it.isSuccessOrEmpty()
                )
            }
        }
    }

    fun getForteMobileSubscriptionLiveData(): LiveData<Resource<Unit>> =
        localSubscribeForteMobileLiveData

    /**
     * Собирает элементы списка услуг для отображения в `RecyclerView`.
     *
     * @param forteMobileResource Ресурс с `ForteMobile`; при успехе в начало списка добавляются заголовки групп
     * и информация о подключении
     * @param servicesItems Ресурс с услугами, которые пользователь на данный момент подключил
     * @param isInEditMode `true`, если пользователь находится в режиме редактирования
     *
     * @return `Loading`, пока услуги загружаются, иначе `Success` со списком элементов (при ошибке загрузки
     * услуг список содержит [ErrorItem])
    */
    private fun buildItemsList(
        forteMobileResource: Resource<ForteMobile>,
        servicesItems: Resource<List<ServiceItem>>,
        isInEditMode: Boolean,
    ): Resource<List<Any>> {
        // Resulting order: connection header, the `ForteMobile` item and the products header (only
        // on `ForteMobile` success), then the services, then `AddServiceItem` in edit mode.
        val items = mutableListOf<Any>()

        // Если Forte Mobile отсутствует, заголовки групп не добавляются
        if (forteMobileResource is Resource.Success) {
            items.add(ServiceGroupHeaderItem(TextResource.create(R.string.my_connection)))
            items.add(forteMobileResource.data)

            val headerAction =
                if (servicesItems.isSuccessOrEmpty())
                    // For example, with services `Success` and edit mode off, the header action
                    // reads `R.string.change` under `CHANGE_SERVICES_ACTION_ID`;
                    // `onHeaderActionClicked` routes it back to the toggle.
                    ServiceGroupHeaderItem.Action(CHANGE_SERVICES_ACTION_ID, buildToggleActionText(isInEditMode))
                else
                    // Действие недоступно, пока подключенные услуги не загружены
                    null

            items.add(
                ServiceGroupHeaderItem(
                    text = TextResource.create(R.string.forte_products),
                    action = headerAction,
                )
            )
        }

        // `Loading` discards the headers already added and makes the whole result `Loading`, while
        // `Empty` adds no service rows.
        when(servicesItems) {
            is Resource.Error -> items.add(ErrorItem)
            is Resource.Loading -> return Resource.Loading
            is Resource.Success -> {
                // An empty list shows `NoServicesItem` only outside edit mode. With
                // `Success(emptyList())`, edit mode on and no `ForteMobile` section, the result is
                // just `[AddServiceItem]`.
                if (servicesItems.data.isNotEmpty())
                    items.addAll(servicesItems.data)
                else if (!isInEditMode)
                    items.add(NoServicesItem)
            }
            else -> Unit
        }

        if (isInEditMode)
            items.add(AddServiceItem)

        return Resource.Success(items)
    }

    /**
     * For example, with `ForteMobile` `Empty` or `Error`, services `Success` and edit mode off,
     * the result is the "change" text. With `ForteMobile` `Success`, it is `null` because the
     * header carries the action.
     */
    private fun getToolbarAction(
        isInEditMode: Boolean,
        isForteMobilePresented: Boolean,
        canEditServices: Boolean,
    ) =
        if (!isForteMobilePresented && canEditServices)
            buildToggleActionText(isInEditMode)
        else
            null

    /**
     * The same label is used in the toolbar and in the group header: "done" while editing,
     * "change" otherwise.
     */
    private fun buildToggleActionText(isInEditMode: Boolean) =
        when (isInEditMode) {
            true -> TextResource.create(R.string.services_done)
            false -> TextResource.create(R.string.change)
        }

    /**
     * Находится ли пользователь на данный момент в режиме редактирования списка услуг
     */
    fun isInEditState() = editStateLiveData.value == true

    /**
     * Меняет два элемента в списке услуг местами, если [isInEditState] возвращает `true` и значение
     * [servicesLiveData] является `Success`.
     *
     * @return `true`, если два элемента поменялись местами, и `false` иначе.
     */
    fun onServiceMoved(from: ServiceItem, to: ServiceItem): Boolean {
        // Reordering is only accepted in edit mode; the caller gets `false` and can undo its
        // visual move.
        if (!isInEditState())
            return false

        val currentServiceItems = servicesLiveData.value

        return when(currentServiceItems) {
            is Resource.Success -> {
                val reorderedServiceItems = currentServiceItems.data.toMutableList()
                // Positions are found by `ServiceItem` equality on the current list.
                val fromIndex = reorderedServiceItems.indexOf(from)
                val toIndex = reorderedServiceItems.indexOf(to)

                // Замена двух объектов в списке
                reorderedServiceItems[fromIndex] = to
                reorderedServiceItems[toIndex] = from

                // Publishing a new `Success` rebuilds `itemsLiveData` through the mediator;
                // nothing is sent to the server until the user saves.
                servicesLiveData.value = Resource.Success(reorderedServiceItems)

                true
            }

            else -> false
        }
    }

    /**
     * Обрабатывает нажатие на услугу; переход к услуге выполняется только вне режима редактирования
     *
     * @param serviceItem Услуга, на которую нажал пользователь
     */
    fun onServiceClicked(serviceItem: ServiceItem) {
        // The check compares with `false` explicitly, so taps are handled only when the flag is
        // known to be off.
        if (editStateLiveData.value == false) {
            navigateToServiceEvent.value = serviceItem

            servicesAnalytics.onServiceSelected(serviceItem.title)
        }
    }

    fun onToggleEditStateClicked() {
        if (editStateLiveData.value == true)
            onSaveServicesClicked()
        else
            onEditServicesClicked()
    }

    /**
     * Every item is copied with `isInEditMode = true` so rows render their edit controls. The list
     * is published before the flag flips, so `itemsLiveData` is rebuilt twice.
     */
    private fun onEditServicesClicked() {
        doIfServicesDisplayed { currentServiceItems ->
            val newServiceItems = currentServiceItems.map { it.copy(isInEditMode = true) }

            servicesLiveData.value = Resource.Success(newServiceItems)
            editStateLiveData.value = true
        }
    }

    /**
     * Leaves edit mode locally first, then persists through `updateServices`. `onServicesReplaced`
     * is reported on every save, whether or not the server request is made.
     */
    private fun onSaveServicesClicked() {
        doIfServicesDisplayed { currentServiceItems ->
            val newServiceItems = currentServiceItems.map { it.copy(isInEditMode = false) }

            servicesLiveData.value = Resource.Success(newServiceItems)
            editStateLiveData.value = false

            updateServices(newServiceItems)
            servicesAnalytics.onServicesReplaced()
        }
    }

    /**
     * "Commits" [addedItems] и бросает их в список услуг в [itemsLiveData]
     */
    fun onServicesAdded(addedItems: List<ServiceItem>) {
        // Added items are appended at the end in edit mode. They become persistent only on the
        // next save, when `updateServices` marks them visible.
        doIfServicesDisplayed { currentServiceItems ->
            val newServiceItems =
                addedItems.map { it.copy(isInEditMode = true) }

            val updatedServiceItems = currentServiceItems + newServiceItems
            servicesLiveData.value = Resource.Success(updatedServiceItems)
        }
    }

    /**
     * List `minus` removes the first element equal to `item`; if there is none, the same contents
     * are republished.
     */
    fun onServiceRemoved(item: ServiceItem) {
        doIfServicesDisplayed { currentServiceItems ->
            val updatedServiceItems = currentServiceItems - item

            servicesLiveData.value = Resource.Success(updatedServiceItems)
        }
    }

    /**
     * Runs only when services are shown, and only after a successful load has filled
     * `allLoadedServices`; otherwise no event is emitted.
     */
    fun onAddServicesClicked() {
        doIfServicesDisplayed { currentVisibleItems ->
            // Это набор идентификаторов (названий) услуг, которые мы используем, чтобы
            // отфильтровать из DTO услуги, уже добавленные в отображение
            val visibleItemIds = currentVisibleItems.map { it.title }

            allLoadedServices?.let { allServicesDTO ->
                val hiddenServiceItems = allServicesDTO
                    .filter { !visibleItemIds.contains(it.name) }
                    .map { it.toUiItem() }

                showHiddenServicesEvent.value = hiddenServiceItems
            }
        }
    }

    /**
     * Puts the list back into `Loading` and reruns the load, which replaces an `Error` shown as
     * `ErrorItem`.
     */
    fun onRetryClicked() {
        loadServices()
    }

    /**
     * Обрабатывает нажатие кнопки в заголовке секции (в данный момент это
     * "Изменить" / "Готово"). Идентифицирует действие, вызывает его соответствующего обработчика.
     */
    fun onHeaderActionClicked(action: ServiceGroupHeaderItem.Action) {
        // Only `CHANGE_SERVICES_ACTION_ID` is handled; any other id is just logged as a warning.
        when (action.id) {
            CHANGE_SERVICES_ACTION_ID -> onToggleEditStateClicked()
            else -> Timber.w("Unknown action: id = ${action.id}")
        }
    }

    /**
     * Replaces the displayed list with the visible DTOs whose name contains the query, ignoring
     * case, in `allLoadedServices` order. An empty query matches every visible one. Results come
     * from `toUiItem`, so they are never in edit mode, and nothing happens before the first
     * successful load.
     */
    fun onSearchQueryChanged(query: String) {
        allLoadedServices?.let { allServicesDTO ->
            val results = allServicesDTO
                .filter { it.isVisible && it.name.contains(query, ignoreCase = true) }
                .map { it.toUiItem() }

            servicesLiveData.value = Resource.Success(results)
        }
    }

    /**
     * Each call resets the subscription state to `Loading`. A `Left` is logged when it is a
     * `Throwable` and published as `Error`; a `Right` becomes `Success(Unit)`.
     */
    fun onShowBalanceClicked(phoneNumber: String) {
        localSubscribeForteMobileLiveData.value = Resource.Loading

        viewModelScope.launch {
            val either = subscribeForteMobileUseCase(phoneNumber)
            if (either is Either.Left) {
                val error = either.a
                if (error is Throwable)
                    Timber.e(error, "Either#onFailure called")
                localSubscribeForteMobileLiveData.value = Resource.Error(error)
            }
            if (either is Either.Right) {
                localSubscribeForteMobileLiveData.value = Resource.Success(Unit)
            }
        }
    }

    /**
     * On failure the services become `Error` and any earlier `allLoadedServices` is kept.
     */
    private fun loadServices() {
        servicesLiveData.value = Resource.Loading

        viewModelScope.launch {
            val either = getServicesUseCase()
            if (either is Either.Left) {
                val error = either.a
                if (error is Throwable)
                    Timber.e(error, "Either#onFailure called")
                servicesLiveData.value = Resource.Error(error)
            }
            if (either is Either.Right) {
                // Сохраняем список всех услуг сразу, чтобы позже не запрашивать их повторно,
                // а отображаем только видимые услуги
                val allServices = either.b.services
                    .sortedBy { it.order } // Отсортировать их по полю order
                // The full list is cached sorted by `order`, hidden ones included, so that the add
                // dialog, search and save work without refetching.
                allLoadedServices = allServices

                val visibleServiceItems = allServices
                    .filter { it.isVisible  }
                    .map { it.toUiItem() }

                servicesLiveData.value = Resource.Success(visibleServiceItems)
            }
        }
    }

    /**
     * Guarded by `isForteMobileLoaded`, which is set before the request and never cleared, so
     * every later call returns immediately, even after an `Error` result.
     */
    fun loadForteMobileInfo() {
        if (isForteMobileLoaded)
            return

        isForteMobileLoaded = true

        forteMobileLiveData.value = Resource.Loading

        viewModelScope.launch {
            val either = getForteMobileUseCase()
            if (either is Either.Left) {
                val error = either.a
                if (error is Throwable)
                    Timber.e(error, "Either#onFailure called")
                forteMobileLiveData.value = Resource.Error(error)
            }
            if (either is Either.Right) {
                val forteMobile = either.b
                // A response whose `productDetails.isForteMobile` is `false` becomes `Empty`: the
                // connection block is dropped and the toggle moves to the toolbar.
                forteMobileLiveData.value = if (forteMobile.productDetails.isForteMobile)
                    Resource.Success(forteMobile)
                else
                    Resource.Empty
            }
        }
    }

    /**
     * Visible DTOs keep the cached list's order, but their `order` field becomes their index in
     * the saved list. With cached `A(0, visible)`, `B(1, visible)`, `C(2, hidden)` and a saved
     * list `[C, A]`, the result is `A(order 1)`, `C(order 0)`, then `B(hidden, order 2)`.
     */
    private fun updateServices(newServiceItems: List<ServiceItem>) {
        // Обновляет [allLoadedServices] новыми значениями `isVisible` и `order` и отправляет
        // их на сервер, если они изменились

        allLoadedServices?.let { allServices ->
            val newVisibleItemIds = newServiceItems.map { it.title }

            // Обновление исходных составных объектов услуг с новыми `isVisible` и `order`
            val newVisibleDTO = allServices
                .filter { it.name in newVisibleItemIds }
                .map { dto ->
                    dto.copy(
                        isVisible = true,
                        order = newVisibleItemIds.indexOf(dto.name)
                    )
                }
            // Hidden DTOs keep their relative order and are numbered after all visible ones,
            // starting at `newVisibleDTO.size`.
            val newInvisibleDTO = allServices
                .filter { it.name !in newVisibleItemIds }
                .mapIndexed { index, dto ->
                    dto.copy(isVisible = false, order = newVisibleDTO.size + index)
                }

            val updatedServices = newVisibleDTO + newInvisibleDTO

            // The cache is replaced before the request is sent and stays replaced whatever the
            // server answers.
            allLoadedServices = updatedServices
            // List equality compares DTOs element by element, so any change in visibility, order
            // or position triggers the request. An unchanged save sends nothing.
            if (allServices != updatedServices) {
                viewModelScope.launch {
                    val either = updateServicesUseCase.invoke(ServicesDTO(updatedServices))
                    if (either is Either.Right) {
                        sendServicesAnalytics(
                            allServices,
                            newInvisibleDTO,
                            newVisibleDTO
                        )
                    }
                    if (either is Either.Left) {
                        val error = either.a
                        if (error is Throwable)
                            Timber.e(error, "Either#onFailure called")
                        Timber.e(error)
                    }
                }
            }
        }
    }

    /**
     * Compares against visibility before the save. In the `updateServices` example, `B` is
     * reported as hidden and `C` as added, while `A`, which stayed visible, is not reported.
     */
    private fun sendServicesAnalytics(
        allServices: List<ServiceItemDTO>,
        newInvisibleDTO: List<ServiceItemDTO>,
        newVisibleDTO: List<ServiceItemDTO>,
    ) {
        val oldHiddenServiceNames = allServices.filter { !it.isVisible }.map { it.name }
        newInvisibleDTO.map { it.name }
            .filter { newlyHiddenName -> newlyHiddenName !in oldHiddenServiceNames }
            .forEach { servicesAnalytics.onServicesHidden(it) }

        val oldAddedServiceNames = allServices.filter { it.isVisible }.map { it.name }
        newVisibleDTO.map { it.name }
            .filter { newlyAddedName -> newlyAddedName !in oldAddedServiceNames }
            .forEach { servicesAnalytics.onServicesAdded(it) }
    }

    /**
     * Every edit operation goes through this gate, so edits made while services are `Loading`,
     * `Error` or `Empty` are silently ignored.
     */
    private fun doIfServicesDisplayed(action: (List<ServiceItem>) -> Unit) {
        val currentServiceItems = servicesLiveData.value

        // Услуги отображаются только тогда, когда `servicesLiveData` имеет значение `Success`.
        if (currentServiceItems !is Resource.Success)
            return

        action(currentServiceItems.data)
    }

    private fun <T> Resource<T>.isSuccessOrEmpty() =
        this is Resource.Success || this is Resource.Empty

    /**
     * The DTO `name` becomes `title`, which is the key used elsewhere to match UI items back to
     * DTOs.
     */
    private fun ServiceItemDTO.toUiItem() = ServiceItem(
        id = id,
        title = name,
        image = imgLink,
        bottomImage = bottomImgLink,
        isInEditMode = false,
        link = serviceLink,
        navigation = navigation,
        navigationType = serviceLinkType,
        webViewPermissions = webViewPermissions,
    )

    private companion object {
        // The id is attached to the header action in `buildItemsList` and checked in
        // `onHeaderActionClicked`.
        private const val CHANGE_SERVICES_ACTION_ID = 0
    }
}

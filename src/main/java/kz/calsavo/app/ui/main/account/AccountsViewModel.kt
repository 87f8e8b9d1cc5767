/*
 * Turns the products flow into a list of category headers and their items for the accounts screen,
 * and keeps the user's expand or collapse choices when fresh data arrives. Repository states are
 * mapped to StatefulResource values, and a MediatorLiveData republishes them, merging in the
 * expansion shown on screen once a category has been clicked. Category clicks insert or remove a
 * category's items right after its header. Construction starts a profile load that fills
 * productOpenCapability.
 */
package kz.calsavo.app.ui.main.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.auth.AuthState
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.ui.main.ProductsMapper
import kz.calsavo.app.ui.main.account.view.AccountCategory
import kz.calsavo.app.ui.main.profile.usecase.GetUserProfileUseCase
import kz.calsavo.app.ui.main.profile.usecase.ProductOpenCapability
import kz.calsavo.app.ui.products.issue.currentAccount.usecase.CreateCurrentAccountUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.HideDepositUseCase

import timber.log.Timber

class AccountsViewModel(
    private val fetchProductsUseCase: FetchProductsUseCase,
    private val getProductsUseCase: GetProductsUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val hideDepositUseCase: HideDepositUseCase,
    private val createCurrentAccountUseCase: CreateCurrentAccountUseCase,
) : ViewModel() {
    /**
     * Stays all false until the profile load returns Right with a non-null capability.
     */
    var productOpenCapability = ProductOpenCapability(false, false, false, false)

    /**
     * Read once, when the view model is built.
     */
    private val isChild = ProfileStorage.isChild()

    private val productsFlowLiveData = getProductsUseCase()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * The Initial branch triggers a fetch as a side effect and still emits Initial.
     */
    private val repositoryProductsStateLiveData = productsFlowLiveData.map { state ->
        when (state) {
            is State.Initial -> {
                fetchProducts()
                StatefulResource.Initial
            }
            is State.Loading -> if (productsLiveData.value is StatefulResource.Data<*>) {
                StatefulResource.Loading
            } else {
                StatefulResource.Initial
            }
            is State.Failure -> StatefulResource.Error(state.exception)
            is State.Data -> StatefulResource.Data(with(ProductsMapper) { state.data.toProductsByCategory(isChild) })
        }
    }

    /**
     * Set only by category clicks; while null, every repository emission replaces the screen state
     * as is.
     */
    private var tmpUiList: List<Any>? = null
    private val _productsStateLiveData = MediatorLiveData<StatefulResource<List<Any>?>>()

    val productsLiveData: LiveData<StatefulResource<List<Any>?>>
        get() = _productsStateLiveData

    init {
        // Merging needs three things: data is on screen, the new emission is Data, and a category
        // has been clicked. Otherwise the emission, including Loading or Error, is shown
        // unchanged.
        _productsStateLiveData.addSource(repositoryProductsStateLiveData) {
            val visibleStateList = (_productsStateLiveData.value as? StatefulResource.Data<List<Any>?>)?.data
            // Inside this let, it still refers to the repository emission, not to tmpUiList.
            val repositoryList = tmpUiList?.let { _ -> (it as? StatefulResource.Data<*>)?.data as? List<Any> }
            val repositoryState = (it as? StatefulResource.Data<*>)?.data

            _productsStateLiveData.value = if (visibleStateList != null && repositoryList != null) {
                StatefulResource.Data(mergeTwoProductsList(visibleStateList, repositoryList))
            } else {
                it
            }
        }
        // Runs after the source is attached, so the profile request starts in parallel with
        // product loading.
        getProfile()
    }

    val authStateLiveData
        get() = AuthState.authLiveData()

    fun fetchProducts() {
        viewModelScope.launch {
            fetchProductsUseCase()
        }
    }

    fun hideDeposit(orderId: String) {
        viewModelScope.launch {
            hideDepositUseCase(orderId)
        }
    }

    fun hideAccount(orderId: String) {
        viewModelScope.launch {
            createCurrentAccountUseCase.hideAccount(orderId)
        }
    }

    /**
     * This only acts when data is shown. The category object is toggled in place, so the same
     * instance in the visible list changes too.
     */
    fun onProductCategoryClicked(category: AccountCategory) {
        (_productsStateLiveData.value as? StatefulResource.Data<List<Any>?>)?.data?.let { visibleListItems ->
            category.isExpanded = !category.isExpanded // update clicked category

            val updatedList = updateListWithCategory(category, visibleListItems.toMutableList())

            tmpUiList = updatedList
            _productsStateLiveData.value = StatefulResource.Data(updatedList)
        }
    }

    private fun updateListWithCategory(
        updatedCategory: AccountCategory,
        visibleListItems: List<Any>,
    ): MutableList<Any> {
        val result = visibleListItems.toMutableList()
        // Example: for [A, B] with A holding two items, expanding gives [A, a1, a2, B], and
        // collapsing removes the two entries after A.
        val clickedCategoryIndex = visibleListItems.indexOf(updatedCategory)

        if (updatedCategory.isExpanded) {
            result.addAll(clickedCategoryIndex + 1, updatedCategory.items)
        } else {
            // Collapsing assumes the category's items sit directly after its header, as expanding
            // placed them.
            result.removeAll(clickedCategoryIndex + 1, updatedCategory.items.size)
        }

        return result
    }

    // Removes up to itemCounts elements starting at startPosition, stopping at the end of the list
    private fun <E> MutableList<E>.removeAll(startPosition: Int, itemCounts: Int) {
        // Example: for a list of size 3, start 2 and count 5, one element is removed and the loop
        // stops at the end.
        var counts = itemCounts
        while (counts > 0 && startPosition != this.size) {
            this.removeAt(startPosition)
            counts--
        }
    }

    private fun mergeTwoProductsList(
        uiList: List<Any>,
        repoList: List<Any>,
    ): List<Any> {
        // The result starts from the fresh repository list. Each repository category whose title
        // matches a visible category with a different expansion takes the visible state and is
        // expanded or collapsed. Categories not on screen keep their repository state.
        var result = repoList.toMutableList()

        val repoCategories = repoList.filterIsInstance<AccountCategory>()
        val uiCategories = uiList.filterIsInstance<AccountCategory>()

        repoCategories.forEach { repoCategory ->
            val stateTitleCategory = uiCategories.find { it.title == repoCategory.title }

            if (stateTitleCategory != null && stateTitleCategory.isExpanded != repoCategory.isExpanded) {
                repoCategory.isExpanded = stateTitleCategory.isExpanded
                // Each update works on the current result, so later indexes include items inserted
                // for earlier categories.
                result = updateListWithCategory(repoCategory, result)
            }
        }

        return result
    }

    private fun getProfile() {
        viewModelScope.launch {
            val either = getUserProfileUseCase()

            if (either is Either.Left) {
                if (either.a is Throwable) {
                    Timber.e(either.a, "Either#onFailure called")
                }
                Timber.e(either.a, "getProfile failed")
            }
            if (either is Either.Right) {
                // A null capability keeps the previous value.
                either.b.productOpenCapability?.let { productOpenCapability = it }
            }
        }
    }
}

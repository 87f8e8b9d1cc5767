/*
 * Loads KNP lists through KnpUseCase and publishes them as Resource states on two LiveData
 * streams: knpLD for the top-level list (first page or search results) and knpChildLD for the
 * children of one category. Each request sets Loading synchronously on the calling thread, then
 * launches a coroutine in viewModelScope that posts either Error or Success. loadedParentIds links
 * the two flows. getFirstPage and search clear it on success, so the children of the new list are
 * requested again. loadChild marks an id before requesting it and unmarks it on failure.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.knp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.entity.transfer.Knp
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.KnpRequestParams
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.KnpUseCase
import timber.log.Timber

class KnpViewModel(private val knpUseCase: KnpUseCase) : BaseViewModel() {

    val knpLD = MutableLiveData<Resource<List<Knp>>>()
    val knpChildLD = MutableLiveData<Resource<List<Knp>>>()

    /**
     * Holds the ids of parent categories whose child request has started or succeeded. It is
     * emptied only when a new top-level list arrives successfully.
     */
    private val loadedParentIds = mutableSetOf<String>()
    /**
     * Set on every loadChild call, including skipped ones, and stays -1 until the first call.
     * Nothing in this class reads it.
     */
    var lastSelectedCategoryPosition = -1

    var selectedKnp: Knp? = null

    fun getFirstPage(isForLegalAccount: Boolean) {
        knpLD.value = Resource.Loading

        viewModelScope.launch {
            when (val result = knpUseCase.getPopularAndTopKnps(isForLegalAccount)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    result.a.printStackTrace()
                    knpLD.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    // The new list's categories hold no children yet, so each is loaded again.
                    loadedParentIds.clear()
                    knpLD.value = Resource.Success(result.b)
                }
            }
        }
    }

    /**
     * search calls getChildKnps with only a query, and its results replace the top-level list in
     * knpLD rather than going to knpChildLD.
     */
    fun search(query: String) {
        knpLD.value = Resource.Loading

        viewModelScope.launch {
            val requestParams = KnpRequestParams(query = query)
            when (val result = knpUseCase.getChildKnps(requestParams)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    result.a.printStackTrace()
                    knpLD.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    loadedParentIds.clear()
                    knpLD.value = Resource.Success(result.b)
                }
            }
        }
    }

    fun loadChild(parentId: String, position: Int) {
        lastSelectedCategoryPosition = position

        // A category whose request succeeded or is still in flight is not fetched again;
        // observers get an empty child list instead.
        if (loadedParentIds.contains(parentId)) {
            knpChildLD.value = Resource.Success(emptyList())
            return
        }

        // The id is added before the launch, so a second tap on the same category while its
        // request is running takes the early return above.
        loadedParentIds.add(parentId)
        knpChildLD.value = Resource.Loading

        viewModelScope.launch {
            val requestParams = KnpRequestParams(parentId = parentId)
            when (val result = knpUseCase.getChildKnps(requestParams)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    result.a.printStackTrace()
                    // Unmarking the id lets the next loadChild for this category send the request
                    // again.
                    loadedParentIds.remove(parentId)
                    knpChildLD.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    knpChildLD.value = Resource.Success(result.b)
                }
            }
        }
    }
}

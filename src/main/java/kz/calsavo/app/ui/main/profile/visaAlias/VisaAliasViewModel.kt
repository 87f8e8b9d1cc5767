/*
 * Holds the screen state for a profile's visa alias. It loads the alias once on creation, then
 * creates, updates or deletes it through use cases and reloads it after each change. Each
 * operation shows progress, posts a VisaAliasMessage on failure and re-reads the alias, so
 * visaAlias follows the server. Products for choosing a card are fetched on demand, with child
 * cards filtered out.
 */
package kz.calsavo.app.ui.main.profile.visaAlias

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.visaalias.CreateAliasUseCase
import kz.calsavo.app.domain.visaalias.DeleteAliasUseCase
import kz.calsavo.app.domain.visaalias.GetAliasUseCase
import kz.calsavo.app.domain.visaalias.UpdateAliasUseCase
import kz.calsavo.app.domain.visaalias.VisaAlias
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isChildCard

class VisaAliasViewModel(
    private val getVisaAliasUseCase: GetAliasUseCase,
    private val createAliasUseCase: CreateAliasUseCase,
    private val updateAliasUseCase: UpdateAliasUseCase,
    private val deleteAliasUseCase: DeleteAliasUseCase,
    private val getProductsUseCase: GetProductsUseCase
) : ViewModel() {

    private val _visaAlias = MutableLiveData<VisaAlias>()
    val visaAlias: LiveData<VisaAlias> = _visaAlias

    private val _progress = MutableLiveData<Boolean>(false)
    val progress: LiveData<Boolean> = _progress

    private val _openProductsList = MutableLiveData<Resource<Products>>()
    val openProductsList: LiveData<Resource<Products>> = _openProductsList

    private val _errorMessage = MutableLiveData<VisaAliasMessage>()
    val errorMessage: LiveData<VisaAliasMessage> = _errorMessage

    private var loadProductJob: Job? = null

    fun getProducts() {
        // Cancelling the previous job means only the latest request writes openProductsList.
        // first() takes only the first emitted State, so if that is Initial or Loading the list
        // stays Loading with no later update.
        loadProductJob?.cancel()
        loadProductJob = viewModelScope.launch {
            getProductsUseCase.invoke().first().let {
                _openProductsList.value = when (it) {
                    State.Initial, State.Loading -> Resource.Loading
                    is State.Data -> Resource.Success(getProductsWithFilterChildCards(it.data))
                    is State.Failure -> Resource.Error(it.exception)
                }
            }
        }
    }

    init {
        viewModelScope.launch {
            loadVisaAlias()
        }
    }

    private suspend fun loadVisaAlias() {
        _progress.value = true
        // On failure the previously loaded alias is kept and only an error message is posted.
        getVisaAliasUseCase().onSuccess {
            _visaAlias.value = it
        }.onFailure {
            _errorMessage.value = VisaAliasMessage.LoadVisaAlias
        }
        _progress.value = false
    }

    fun createOrUpdateVisaAlias(product: Product) {
        val visaAlias = visaAlias.value
        // With no loaded alias a new one is created. An existing alias is updated only when
        // isForteBank; otherwise the view is sent ChangeForeignCard with the chosen product to
        // confirm.
        if (visaAlias != null)
            if (visaAlias.isForteBank) {
                updateVisaAlias(product)
            } else {
                _errorMessage.value = VisaAliasMessage.ChangeForeignCard(product)
            }
        else createAlias(product)
    }

    fun setDefaultToggle(isDefault: Boolean) {
        if (isDefault) {
            getProducts()
            // Re-posting the same alias makes observers receive the current value again.
            _visaAlias.value = _visaAlias.value
        } else {
            // Switching the toggle off deletes nothing here; it only posts ConfirmDelete, and
            // deleteAlias must be called separately.
            _errorMessage.value = VisaAliasMessage.ConfirmDelete
        }
    }

    private fun createAlias(product: Product) {
        viewModelScope.launch {
            _progress.value = true
            // productId must be non-null or this throws. The alias is reloaded whether creation
            // succeeded or failed.
            createAliasUseCase(product.productId!!).onFailure {
                _errorMessage.value = VisaAliasMessage.CreateVisaAlias
            }
            loadVisaAlias()
            _progress.value = false
        }
    }

    fun updateVisaAlias(product: Product) {
        viewModelScope.launch {
            _progress.value = true
            updateAliasUseCase(product.productId!!).onSuccess {
                // The stored default card id changes only after the update succeeds.
                ProfileStorage.setDefaultCardId(product.productId!!)
            }.onFailure {
                _errorMessage.value = VisaAliasMessage.UpdateVisaAlias
            }
            loadVisaAlias()
            _progress.value = false
        }
    }

    fun deleteAlias() {
        viewModelScope.launch {
            _progress.value = true
            deleteAliasUseCase().onFailure {
                _errorMessage.value = VisaAliasMessage.DeleteVisaAlias
            }
            loadVisaAlias()
            _progress.value = false
        }
    }

    fun clearError() {
        // Setting null clears the shown message, and re-posting the alias lets observers redraw
        // from it.
        _errorMessage.value = null
        _visaAlias.value = _visaAlias.value
    }

    // Child cards are kept only when the current user is a child.
    private fun getProductsWithFilterChildCards(products: Products): Products {
        // For a user who is not a child, every child card is dropped; for a child, all cards are
        // kept. Accounts pass through unchanged.
        return Products(products.cards.filterNot { it.isChildCard() && !ProfileStorage.isChild() }, products.accounts)
    }
}

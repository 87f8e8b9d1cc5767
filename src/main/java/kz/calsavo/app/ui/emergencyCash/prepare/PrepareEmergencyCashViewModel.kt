/*
 * Drives two repository calls for emergency cash and reports each through its own observable
 * stream of Resource states. loadSourceProducts fetches the products allowed as withdrawal
 * sources, saves them in TransferStorage and only then signals success. prepareEmergencyCash
 * builds a prepare request from a chosen product, amount and coordinates and publishes the
 * returned result. Each call posts Loading first, then Success or Error when its coroutine
 * finishes.
 */
package kz.calsavo.app.ui.emergencyCash.prepare

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.entity.transfer.EmergencyCashPrepareResult
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.SourceTransferProductsParams
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.emergencyCash.usecase.CashWithdrawalPrepareUseCase
import kz.calsavo.app.ui.emergencyCash.usecase.EmergencyCashPrepareRequest
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase

import timber.log.Timber

class PrepareEmergencyCashViewModel(
  private val sourceTransferProductsUseCase: SourceTransferProductsUseCase,
  private val cashWithdrawalPrepareUseCase: CashWithdrawalPrepareUseCase
) : ViewModel() {

  /**
   * Backing stream for the source-product load; it carries no data on success because the products
   * themselves go to TransferStorage.
   */
  private val _sourceProductsLiveData = SingleLiveEvent<Resource<Unit>>()
  val sourceProductsLiveData: LiveData<Resource<Unit>>
    get() = _sourceProductsLiveData

  private val _prepareEmergencyCashLiveData = SingleLiveEvent<Resource<EmergencyCashPrepareResult>>()
  val prepareEmergencyCashLiveData: LiveData<Resource<EmergencyCashPrepareResult>>
    get() = _prepareEmergencyCashLiveData


  /**
   * Calls may overlap: each posts Loading at once, and results land in whatever order the
   * coroutines finish, so a later one overwrites an earlier one.
   */
  fun loadSourceProducts() {
    _sourceProductsLiveData.value = Resource.Loading
    val params = SourceTransferProductsParams(SourceProductTransferType.EMERGENCY_CASH)
    viewModelScope.launch {
      val result = sourceTransferProductsUseCase.invoke(params)
      if (result is Either.Right) {
        // Storage is filled before Success is posted, so an observer reacting to Success can read
        // the products from TransferStorage.
        TransferStorage.setSourceProducts(result.b)
        _sourceProductsLiveData.value = Resource.Success(Unit)
      }
      // Failures are logged with their throwable and forwarded unchanged as Resource.Error.
      if (result is Either.Left) {
        Timber.e(result.a, "Either#onFailure called")
        _sourceProductsLiveData.value = Resource.Error(result.a)
      }
    }
  }

  /**
   * The amount is passed through as an Int with no range check here, and latitude and longitude go
   * into the request as given.
   */
  fun prepareEmergencyCash(sourceProduct: TransferProduct, amount: Int, latitude: Double, longitude: Double) {
    _prepareEmergencyCashLiveData.value = Resource.Loading
    // Currency is fixed to KZT, the product type is sent as its name string, and the IBAN and
    // detailed type come from TransferProduct extension helpers.
    val request = EmergencyCashPrepareRequest(
        amount = amount,
        currency = "KZT",
        sourceCardAccountIban = sourceProduct.getCardAccountIban(),
        sourceProductDetailedType = sourceProduct.getDetailedType(),
        sourceProductId = sourceProduct.productId,
        sourceProductType = sourceProduct.productType.name,
        latitude = latitude,
        longitude = longitude
    )
    // Runs in viewModelScope, so the work is cancelled if the ViewModel is cleared before the
    // repository answers.
    viewModelScope.launch {
      val result = cashWithdrawalPrepareUseCase.invoke(request)
      if (result is Either.Right) {
        _prepareEmergencyCashLiveData.value = Resource.Success(result.b)
      }
      if (result is Either.Left) {
        Timber.e(result.a, "Either#onFailure called")
        _prepareEmergencyCashLiveData.value = Resource.Error(result.a)
      }
    }
  }

}

/*
 * Drives a bonus-category picker screen, exposing each step's state as LiveData built from
 * Resource values. After a 400 ms delay at creation it checks the category configuration, and only
 * a NeedToSet result triggers the first category load. Taps update a shared selection set, and a
 * flag reports when the selection reaches the limit. Saving sends the selected ids and then logs
 * analytics, and opening a category fetches its MCC list; both report Loading followed by Success
 * or Error through one-shot events.
 */
package kz.calsavo.app.ui.products.cashback.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kz.calsavo.app.core.analytics.HomePageAnalytics
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.products.cashback.CheckBonusCategoryConfigs
import kz.calsavo.app.domain.products.cashback.GetBonusCategoriesUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusCategoryMccUseCase
import kz.calsavo.app.domain.products.cashback.SaveSelectedBonusCategoriesUseCase
import kz.calsavo.app.ui.products.cashback.categories.details.BonusCategoryWithMcc

import timber.log.Timber

class BonusCategoriesViewModel(
  private val getBonusCategoriesUseCase: GetBonusCategoriesUseCase,
  private val checkBonusCategoryConfigs: CheckBonusCategoryConfigs,
  private val saveSelectedBonusCategoriesUseCase: SaveSelectedBonusCategoriesUseCase,
  private val getBonusCategoryMccUseCase: GetBonusCategoryMccUseCase,
  private val homePageAnalytics: HomePageAnalytics
) : ViewModel() {

  /**
   * Nothing here sets this to true; refresh sets it to false once its request finishes, whether it
   * succeeded or failed.
   */
  private val _isShimmering = MutableLiveData<Boolean>()
  val isShimmering: LiveData<Boolean> get() = _isShimmering

  private val _categories = MutableLiveData<Resource<List<BonusCategoryItem>>>()
  val categories: LiveData<Resource<List<BonusCategoryItem>>> get() = _categories

  /**
   * A public mutable set shared with the screen; because it is a HashSet, adding an item twice
   * keeps only one copy, as judged by the item's equals.
   */
  val selectedCategories = HashSet<BonusCategoryItem>()
  private val _isCategoriesSelected = MutableLiveData<Boolean>()
  val isCategoriesSelected: LiveData<Boolean> get() = _isCategoriesSelected

  private val _saveCategoryEvent = SingleLiveEvent<Resource<Unit>>()
  val saveCategoryEvent: LiveData<Resource<Unit>> get() = _saveCategoryEvent

  private val _checkBonusConfiguredEvent = SingleLiveEvent<Resource<CheckBonusCategoryConfigs.Result>>()
  val checkBonusConfiguredEvent: LiveData<Resource<CheckBonusCategoryConfigs.Result>> get() = _checkBonusConfiguredEvent

  private val _openCategoryInfoEvent = SingleLiveEvent<Resource<BonusCategoryWithMcc>>()
  val openCategoryInfoEvent: LiveData<Resource<BonusCategoryWithMcc>> get() = _openCategoryInfoEvent

  init {
    viewModelScope.launch {
      // The check runs in its own coroutine 400 ms after creation, so construction does not wait
      // for it.
      delay(400)
      checkBonusConfigured()
    }
  }

  private fun checkBonusConfigured() {
    viewModelScope.launch {
      _checkBonusConfiguredEvent.value = Resource.Loading
      when (val either = checkBonusCategoryConfigs()) {
        is Either.Left -> {
          Timber.e(either.a, "Either#onFailure called")
          _checkBonusConfiguredEvent.value = Resource.Error(either.a)
        }
        is Either.Right -> handleCheckBonusConfigs(either.b)
      }
    }
  }

  private fun handleCheckBonusConfigs(result: CheckBonusCategoryConfigs.Result) {
    _checkBonusConfiguredEvent.value = Resource.Success(result)

    // For any other result no categories are loaded here, so the list stays empty until refresh is
    // called.
    if (result is CheckBonusCategoryConfigs.Result.NeedToSet) {
      // Refresh and fetch categories
      refresh()
    }
  }

  fun refresh(showLoader: Boolean = false) {
    viewModelScope.launch {
      // With the default showLoader of false, no Loading value is posted, and the previous list
      // stays until the new result replaces it.
      if (showLoader) _categories.value = Resource.Loading
      when (val either = getBonusCategoriesUseCase()) {
        is Either.Left -> handleFailure(either.a)
        is Either.Right -> handleBonusCategories(either.b)
      }
      _isShimmering.value = false
    }
  }

  private fun handleFailure(failure: Throwable) {
    Timber.e(failure, "Either#onFailure called")
    _categories.value = Resource.Error(failure)
  }

  private fun handleBonusCategories(categories: List<BonusCategoryItem>) {
    _categories.value = Resource.Success(categories)
  }

  fun toggleCategory(bonusCategoryItem: BonusCategoryItem, isChecked: Boolean) {
    if (isChecked) {
      selectedCategories.add(bonusCategoryItem)
    } else {
      selectedCategories.remove(bonusCategoryItem)
    }
    // Example: checking A and then B gives a size of 2, so true is posted; unchecking B gives a
    // size of 1, so false is posted.
    _isCategoriesSelected.value = isLimitExceeded()
  }

  fun isLimitExceeded(): Boolean {
    return selectedCategories.size >= LIMIT_COUNT
  }

  fun saveSelectedCategories() {
    viewModelScope.launch {
      _saveCategoryEvent.value = Resource.Loading
      // Both lists are read from the unchanged set before the suspending call, so titles[i]
      // belongs to ids[i] in the set's iteration order.
      val ids = selectedCategories.map { it.id }
      val titles = selectedCategories.map { it.title }
      when (val either = saveSelectedBonusCategoriesUseCase(ids)) {
        is Either.Left -> {
          Timber.e(either.a, "Either#onFailure called")
          _saveCategoryEvent.value = Resource.Error(either.a)
        }
        is Either.Right -> {
          handleSave(either.b)
          // Analytics are sent only after a successful save, with the first two titles in set
          // iteration order.
          homePageAnalytics.onCashbackSelected(titles[0], titles[1])
        }
      }
    }
  }

  private fun handleSave(result: Unit) {
    _saveCategoryEvent.value = Resource.Success(result)
  }

  fun loadCategoryMcc(category: BonusCategoryItem) {
    viewModelScope.launch {
      // On success the chosen category is paired with its MCC list in a single event, so the
      // details screen gets both values together.
      _openCategoryInfoEvent.value = Resource.Loading
      when (val either = getBonusCategoryMccUseCase(category.id)) {
        is Either.Left -> {
          Timber.e(either.a, "Either#onFailure called")
          _openCategoryInfoEvent.value = Resource.Error(either.a)
        }
        is Either.Right -> handleCategoryMcc(category, either.b)
      }
    }
  }

  private fun handleCategoryMcc(category: BonusCategoryItem, mcc: List<BonusCategoryMccItem>) {
    _openCategoryInfoEvent.value = Resource.Success(BonusCategoryWithMcc(category, mcc))
  }

  companion object {
    /**
     * This is the selection size at which isLimitExceeded starts returning true.
     */
    private const val LIMIT_COUNT: Int = 2
  }
}

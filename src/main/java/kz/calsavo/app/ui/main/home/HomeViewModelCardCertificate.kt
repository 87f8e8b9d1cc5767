/*
 * Requests an account certificate for a card and publishes the outcome to the view model's card
 * certificate state, as either an error or a success resource.
 */
package kz.calsavo.app.ui.main.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetAccountCertificateParams
import timber.log.Timber

fun HomeViewModel.onGetCardDetailsClicked(card: CardEntity) {
  viewModelScope.launch {
    // Uses the IBAN of the card's first account reference and falls back to an empty IBAN when the
    // card has none.
    val result = getAccountCertificateUseCase(
        GetAccountCertificateParams(
            card.accountRefs.firstOrNull()?.iban.orEmpty(),
            AccountType.CARD,
            false,
            ProfileStorage.getLanguage(),
        )
    )
    if (result is Either.Left) {
      val error = result.a
      // Only errors that are Throwable get logged, but the error is published in every case.
      if (error is Throwable) {
        Timber.e(error, "Either#onFailure called")
      }
      _cardCertificate.value = Resource.Error(error)
    }
    if (result is Either.Right) {
      _cardCertificate.value = Resource.Success(result.b)
    }
  }
}

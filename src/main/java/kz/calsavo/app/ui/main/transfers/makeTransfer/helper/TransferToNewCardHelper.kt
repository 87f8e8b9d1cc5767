/*
 * Works out, with debouncing, whether a card holder name must be entered for a transfer to a new
 * card. Callers push BIN, amount and currency through getCardHolderNameState into a subject.
 * subscribeCardHolderName must already be attached, because the subject drops values sent before
 * then. Its pipeline strips non-digits, checks the length, asks the use case and delivers a
 * Resource on the main thread. dispose tears down both the use case and the subscription.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import android.text.TextUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.CardHolderNameParams
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCardHolderNameNecessityUseCase

class TransferToNewCardHelper(private val getCardHolderNameNecessityUseCase: GetCardHolderNameNecessityUseCase) {

    enum class CardDestinationResult {
        SAVE,
        MAKE_TRANSFER
    }

    /**
     * This is not a data class, so equality is reference identity, and distinctUntilChanged below
     * only drops a repeat of the very same instance.
     */
    class CardHolderNameDTO(
        val bin: String, val amount: Double, val currency: String
    )

    /**
     * This matches any character outside 0-9, so "4400 43" becomes "440043".
     */
    private val nonDigitsRegex = "[^0-9]".toRegex()
    private var cardHolderNameDisposable: Disposable? = null
    private val cardHolderNameSubject: PublishSubject<CardHolderNameDTO> = PublishSubject.create<CardHolderNameDTO>()

    fun getCardHolderNameState(bin: String, amount: Double, currency: String) {
        // Each call emits immediately; the debounce downstream keeps only the last value in a
        // burst.
        cardHolderNameSubject.onNext(CardHolderNameDTO(bin, amount, currency))
    }


    @Suppress("MoveLambdaOutsideParentheses")
    fun subscribeCardHolderName(onResult: (state: Resource<Boolean>) -> Unit) {
        // While a live subscription exists, repeated calls do nothing and the new onResult is not
        // used. Only a value followed by 700 ms without another emission passes through.
        if (cardHolderNameDisposable == null || cardHolderNameDisposable?.isDisposed == true) cardHolderNameDisposable =
            cardHolderNameSubject.debounce(700L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { dto ->

                        val bin = nonDigitsRegex.replace(dto.bin, "")
                        // Fewer than six digits reports that no name is needed, without calling
                        // the use case; "4400 4" becomes "44004", which has five digits.
                        if (bin.length < 6) {
                            onResult(Resource.Success(false))
                            return@subscribe
                        }else if (!TextUtils.isDigitsOnly(bin)) return@subscribe


                        // The BIN is the first six digits of the card number
                        getCardHolderNameNecessityUseCase(
                            CardHolderNameParams(
                                bin = bin.substring(0, 6).toInt(),
                                amount = dto.amount,
                                currency = dto.currency
                            ),
                            onResult = {
                                it.either(
                                    {
                                        // A failure from the use case is passed on as an Error.
                                        onResult(Resource.Error(it))
                                    },
                                    {
                                        // On success, the use case's isNeed flag becomes the
                                        // result.
                                        onResult(Resource.Success(it.isNeed))
                                    })
                            }
                        )
                    },
                    {
                        // An error ends this subscription, so a later subscribeCardHolderName call
                        // builds a new one.
                        onResult(Resource.Error(it))
                    }
                )
    }

    fun dispose() {
        // The in-flight lookup is cancelled along with the stream; afterwards isDisposed is true,
        // so subscribing again is allowed.
        getCardHolderNameNecessityUseCase.dispose()
        cardHolderNameDisposable?.dispose()
    }
}

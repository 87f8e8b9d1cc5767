/*
 * Loads the details of a card credit through a use case as soon as the view model is created. A
 * successful result becomes status banners and a list of labelled amount rows, published through
 * LiveData held by the base class. Loading runs in viewModelScope: the detail list first becomes
 * Loading, then Error with the failure value or Success with the rows. The mapping step also
 * stores the total payment, which openRepayment later sends out as a one-shot event; until a load
 * succeeds with a total, that call does nothing.
 */
package kz.calsavo.app.ui.products.loans.details.credit

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.domain.products.loans.credit.GetCreditByCardDetailsUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.details.AbstractLoanDetailsViewModel
import kz.calsavo.app.ui.products.loans.details.LoanDetailInfoModel
import kz.calsavo.app.ui.products.loans.details.RightDetailValue
import kz.calsavo.app.ui.products.loans.main.PaymentBanner
import timber.log.Timber

class CreditDetailsViewModel(
    private val cardExternalId: String,
    private val getCreditByCardDetailsUseCase: GetCreditByCardDetailsUseCase
) : AbstractLoanDetailsViewModel() {

    /**
     * One-shot event carrying the balance to repay; only openRepayment emits it.
     */
    private val _openRepaymentEvent: SingleLiveEvent<Balance> = SingleLiveEvent()
    val openRepaymentEvent: LiveData<Balance> get() = _openRepaymentEvent

    /**
     * Loading starts at construction, so the screen never has to ask for the first load.
     */
    init {
        loadDetails()
    }

    private fun loadDetails() {
        viewModelScope.launch {
            _detailList.value = Resource.Loading
            val either = getCreditByCardDetailsUseCase(cardExternalId)
            // The two branches are separate ifs, and only one of them can match a given Either.
            // Only Throwable errors are logged, but the Error resource carries the raw left value
            // in every case.
            if (either is Either.Left) {
                val error = either.a
                if (error is Throwable) {
                    Timber.e(error, "Either#onFailure called")
                }
                _detailList.value = Resource.Error(error)
            }
            if (either is Either.Right) {
                val result = either.b
                // prepare banner
                mapBanners(result).also { banners ->
                    _statusBanners.value = banners
                }
                // prepare detail list data
                mapDetails(result).also { items ->
                    _detailList.value = Resource.Success(items)
                }
            }
        }
    }

    /**
     * Banners come in a fixed order. NotUsed alone is returned only when the active flag is
     * explicitly false; a null flag falls through. Overdue comes before monthly, and each needs an
     * amount above 0.0 and a non-null date. For example, overdue 0.0 with next payment 5000 and a
     * date gives only MonthlyPayment. If neither banner qualifies, the result is MonthlyRepaid.
     */
    private fun mapBanners(
        result: GetCreditByCardDetailsUseCase.Result
    ): List<PaymentBanner> {
        // if payment is not active, show single `NotUsed` banner
        if (result.isCreditCardPaymentActive == false) {
            return listOf(PaymentBanner.NotUsed)
        }
        val banners = mutableListOf<PaymentBanner>()
        // first we check overdue banner
        result.overduePayment?.let { overduePayment ->
            if (overduePayment.amount > 0.0 && result.overdueDate != null) {
                PaymentBanner.OverduePayment(date = result.overdueDate,
                    amount = overduePayment, false).also(banners::add)
            }
        }
        // then we check for monthly payment banner
        result.nextPaymentAmount?.let { monthlyPayment ->
            if (monthlyPayment.amount > 0.0 && result.nextPaymentDate != null) {
                PaymentBanner.MonthlyPayment(amount = monthlyPayment,
                    date = result.nextPaymentDate, false).also(banners::add)
            }
        }
        // if no banners were collected above, the monthly payment is repaid
        if (banners.isEmpty()) {
            PaymentBanner.MonthlyRepaid.also(banners::add)
        }
        // return what banners we got
        return banners
    }

    /**
     * Rows follow the order total, main debt, interest, penalty, and each is added only when its
     * value is non-null. The total row rounds the top corners. The penalty row rounds the bottom
     * corners, and the interest row does so only when there is no penalty row after it.
     */
    private fun mapDetails(result: GetCreditByCardDetailsUseCase.Result): List<LoanDetailInfoModel> {
        val infoModels = mutableListOf<LoanDetailInfoModel>()
        // First we check for `total_amount_for_payment` model
        this.totalPayment = result.totalPayment
        result.totalPayment?.let { balance ->
            LoanDetailInfoModel.Container(
                leftDetailValue = TextResource.create(res = R.string.total_amount_for_payment),
                rightDetailValue = RightDetailValue.ResourceValue(TextResource.create(balance.toSpan().toString())),
                roundTopCorners = true
            ).also { infoModels.add(it) }
        }
        result.mainDebt?.let { balance ->
            // then we check for `main_debt` model
            LoanDetailInfoModel.Container(
                leftDetailValue = TextResource.create(res = R.string.text_main_debt),
                rightDetailValue = RightDetailValue.ResourceValue(TextResource.create(balance.toSpan().toString())),
            ).also { infoModels.add(it) }
        }
        // then we check for rest of optional models
        result.interestAmount?.let { balance ->
            LoanDetailInfoModel.Container(
                leftDetailValue = TextResource.create(res = R.string.loans_accrued_interest_amount),
                rightDetailValue = RightDetailValue.ResourceValue(TextResource.create(balance.toSpan().toString())),
                roundBottomCorners = result.penaltyAmount == null
            ).also { infoModels.add(it) }
        }
        result.penaltyAmount?.let { balance ->
            LoanDetailInfoModel.Container(
                leftDetailValue = TextResource.create(res = R.string.loans_penalties),
                rightDetailValue = RightDetailValue.ResourceValue(TextResource.create(balance.toSpan().toString())),
                roundBottomCorners = true
            ).also { infoModels.add(it) }
        }
        return infoModels
    }

    /**
     * A retry repeats the whole load, so the banners are rebuilt as well as the list.
     */
    override fun retryDetailsList() = loadDetails()

    /**
     * Holds the total from the latest mapDetails call; it is null before any successful load.
     */
    private var totalPayment: Balance? = null

    /**
     * Emits nothing while no total is stored.
     */
    fun openRepayment() {
        totalPayment?.let { balance ->
            _openRepaymentEvent.value = balance
        }
    }
}

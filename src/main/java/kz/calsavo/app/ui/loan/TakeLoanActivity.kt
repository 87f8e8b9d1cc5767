/*
 * Opens the black-card loan flow at a given step, inside a single navigation graph. Callers build
 * the launch Intent with intent(), or with intentToResumeProcess(), which turns a saved loan
 * request status into a Step. Each Step is Parcelable, so it travels as an Intent extra and names
 * a graph destination together with that screen's argument Bundle. On first creation, onCreate
 * reads the Step back and uses it as the graph's start destination, so the flow resumes at that
 * screen instead of a fixed one.
 */
package kz.calsavo.app.ui.loan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.NavHostFragment
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType
import kz.calsavo.app.data.remote.model.product.loan.LoanStatus
import kz.calsavo.app.ui.auth.sign_up.calculator.CreditCalculatorFragment
import kz.calsavo.app.ui.auth.sign_up.credit_contract.CreditContractFragment
import kz.calsavo.app.ui.auth.sign_up.credit_processing.ProcessingCreditFragment
import kz.calsavo.app.ui.products.issue.questionnaire.LoanQuestionnaireFragment
import timber.log.Timber

class TakeLoanActivity : BaseActivity(R.layout.activity_take_loan) {

    companion object {
        const val EXTRA_LOAN_REQUEST_TYPE = "extra_loan_request_type"
        const val EXTRA_IS_ONBOARDING_FLOW = "extra_is_onboarding_flow"

        private const val EXTRA_STEP = "extra_step"

        /**
         * Puts the Step and both public extras into the Intent. Of the three keys, only EXTRA_STEP
         * is read back in this class.
         */
        fun intent(
            context: Context,
            step: Step,
            creditRequestType: CreditRequestType,
            isOnboardingFlow: Boolean
        ): Intent {
            return Intent(context, TakeLoanActivity::class.java).apply {
                putExtra(EXTRA_STEP, step)
                putExtra(EXTRA_LOAN_REQUEST_TYPE, creditRequestType)
                putExtra(EXTRA_IS_ONBOARDING_FLOW, isOnboardingFlow)
            }
        }

        /**
         * Checks the cases in a fixed order: missing data first, then PROCESSING,
         * AWAITING_DECISION and AWAITING_CONFIRMATION. Each resumed Intent sets isOnboardingFlow
         * to false. For any other status it logs and returns null, so callers must handle a null
         * Intent.
         */
        fun intentToResumeProcess(
            context: Context,
            loanRequestType: CreditRequestType,
            loanRequestId: String?,
            loanRequestStatus: LoanStatus?,
            cardDesignCode: String,
            cardIban: String,
            cardExternalId: String,
        ): Intent? {
            // A null status or a null or empty id restarts at the questionnaire, whatever the
            // status. For example, PROCESSING with id "" still gives Step.Default, because this
            // check runs before the status checks.
            if (loanRequestStatus == null || loanRequestId.isNullOrEmpty()) {
                return intent(
                    context = context,
                    step = Step.Default(
                        cardIban = cardIban,
                        cardExternalId = cardExternalId,
                        cardDesignCode = cardDesignCode
                    ),
                    creditRequestType = loanRequestType,
                    isOnboardingFlow = false
                )
            }

            // After the check above, loanRequestId is known to be non-null here, so it can be
            // passed as a String.
            if (loanRequestStatus == LoanStatus.PROCESSING) {
                return intent(
                    context = context,
                    step = Step.Processing(
                        orderId = loanRequestId,
                        iban = cardIban,
                        cardExternalId = cardExternalId,
                        cardDesignCode = cardDesignCode
                    ),
                    creditRequestType = loanRequestType,
                    isOnboardingFlow = false
                )
            }

            if (loanRequestStatus == LoanStatus.AWAITING_DECISION) {
                return intent(
                    context = context,
                    step = Step.AwaitingDecision(
                        orderRequestId = loanRequestId,
                        iban = cardIban,
                        cardExternalId = cardExternalId,
                        cardDesignCode = cardDesignCode
                    ),
                    creditRequestType = loanRequestType,
                    isOnboardingFlow = false
                )
            }

            // Only the order id is passed on here. The card IBAN, external id and design code are
            // not used for this step.
            if (loanRequestStatus == LoanStatus.AWAITING_CONFIRMATION) {
                return intent(
                    context = context,
                    step = Step.AwaitingConfirmation(
                        orderId = loanRequestId
                    ),
                    creditRequestType = loanRequestType,
                    isOnboardingFlow = false
                )
            }

            // Reached for any status not handled above.
            Timber.e("Invalid blackCard loan request status: $loanRequestStatus")
            return null
        }

        /**
         * Each subclass ties one graph destination id to the argument Bundle that its fragment's
         * bundle() helper builds. Both values are computed in getters on each read, so only the
         * constructor fields are parcelled.
         */
        sealed class Step : Parcelable {

            abstract val destination: Int

            abstract val bundle: Bundle?

            @Parcelize
            data class AwaitingConfirmation(val orderId: String) : Step() {
                override val destination get() = R.id.credit_contract_dest
                override val bundle get() = CreditContractFragment.bundle(orderId)
            }

            @Parcelize
            data class AwaitingDecision(
                val orderRequestId: String,
                val iban: String,
                val cardExternalId: String,
                val cardDesignCode: String,
            ) : Step() {

                override val destination get() = R.id.credit_calculator_dest
                override val bundle
                    get() = CreditCalculatorFragment.bundle(orderRequestId, iban, cardExternalId, cardDesignCode)
            }

            @Parcelize
            data class Default(
                val cardIban: String,
                val cardExternalId: String,
                val cardDesignCode: String,
            ) : Step() {

                override val destination: Int get() = R.id.loan_questionnaire_dest

                override val bundle get() = LoanQuestionnaireFragment.bundle(
                    cardIban = cardIban,
                    cardExternalId = cardExternalId,
                    cardDesignCode = cardDesignCode,
                )
            }

            @Parcelize
            data class Processing(
                val orderId: String,
                val iban: String,
                val cardExternalId: String,
                val cardDesignCode: String,
            ) : Step() {

                override val destination get() = R.id.processing_dest
                override val bundle
                    get() = ProcessingCreditFragment.bundle(orderId, iban, cardExternalId, cardDesignCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Navigation runs only on the first creation. After recreation, the NavHostFragment
        // restores its own graph and back stack. Running setupNavigation again would reset the
        // flow to the start step.
        if (savedInstanceState == null) {
            setupNavigation()
        }
    }

    private fun setupNavigation() {
        val navHost = supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment_container
        ) as NavHostFragment

        val navController = navHost.navController
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.black_card_loan_navigation)

        // This requires the activity to have been started through intent(), which always puts
        // EXTRA_STEP. If the extra is missing, the non-null assertion throws and onCreate fails.
        val step = intent.getParcelableExtra<Step>(EXTRA_STEP)!!

        // The start destination is changed on the inflated graph before setGraph, so the step's
        // screen becomes the root of the flow. setGraph then passes step.bundle to it as its start
        // arguments.
        graph.setStartDestination(step.destination)
        navHost.navController.setGraph(graph, step.bundle)
    }

    override val useAltyThemes: Boolean
        get() = true
}

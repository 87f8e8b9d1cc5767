/*
 * Sends analytics for the SMS code step, picking one event from the flow that opened the OTP
 * screen and from whether the code was filled in automatically. sendEventOtp is the single
 * dispatch point: a when over OtpEntryPoint calls one private method per flow. Each of those
 * methods chooses between an auto and an enter variant on a feature-specific analytics helper. The
 * login flow and the screen view skip the helpers and call MatomoUtils directly with literal
 * strings.
 */
package kz.calsavo.app.ui.otp.analytics

import kz.calsavo.app.core.matomo.CreditAnalytics
import kz.calsavo.app.core.matomo.DebitCardAnalytics
import kz.calsavo.app.core.matomo.DepositAnalytics
import kz.calsavo.app.core.matomo.MatomoUtils
import kz.calsavo.app.core.matomo.MultiCardAnalytics
import kz.calsavo.app.core.matomo.PaymentsAnalytics
import kz.calsavo.app.core.matomo.ProfileAnalytics
import kz.calsavo.app.core.matomo.TransfersAnalytics
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.otp.helper.OtpEntryPoint

import org.koin.core.KoinComponent

class OtpAnalytics : KoinComponent {

    /**
     * Each helper is fetched from Koin only on first use, with no locking (NONE), so sending one
     * flow's event never resolves the helpers of the other flows.
     */
    private val multiCardAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<MultiCardAnalytics>()
    }

    private val creditAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<CreditAnalytics>()
    }
    private val depositAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<DepositAnalytics>()
    }
    private val debitCardAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<DebitCardAnalytics>()
    }
    private val transfersAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<TransfersAnalytics>()
    }
    private val paymentsAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<PaymentsAnalytics>()
    }
    private val profileAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ProfileAnalytics>()
    }

    /**
     * Screen view only, independent of entry point; the path string is the same one
     * sendEventOtpEnter passes as its first argument.
     */
    fun sendScreenAuthOtp() {
        MatomoUtils.trackScreen("authorization/smsPage")
    }

    /**
     * The flag selects the variant and the entry point selects the helper, e.g. (true,
     * DEPOSIT_RECHARGE) ends in depositAnalytics.autoSmsCodeForRecharge() and (false, LOGIN) in a
     * MatomoUtils event with action "enterSMSCode".
     */
    fun sendEventOtp(isAuthFilled: Boolean, otpEntryPoint: OtpEntryPoint?) {
        when (otpEntryPoint) {
            OtpEntryPoint.LOGIN -> sendEventOtpEnter(isAuthFilled)
            OtpEntryPoint.MULTI_CARD_REORDER -> sendEventOtpForMultiCardReorder(isAuthFilled)
            OtpEntryPoint.CREDIT_PARTIAL_PAYMENT -> sendEventOtpForPartialPayment(isAuthFilled)
            OtpEntryPoint.DEPOSIT_PARTIAL_WITHDRAW -> sendEventOtpForPartialWithdraw(isAuthFilled)
            OtpEntryPoint.DEPOSIT_RECHARGE -> sendEventOtpForRecharge(isAuthFilled)
            OtpEntryPoint.DEBIT_CARD_REORDER -> sendEventOtpForDebitCardReorder(isAuthFilled)
            OtpEntryPoint.NEW_DEBIT_CARD_DELIVERY -> sendEventOtpForNewDebitCardDelivery(isAuthFilled)
            OtpEntryPoint.NEW_DEBIT_CARD_SELF_DELIVERY -> sendEventOtpForNewDebitCardSelfDelivery(isAuthFilled)
            OtpEntryPoint.NEW_DEPOSIT -> sendEventOtpForNewDeposit(isAuthFilled)
            OtpEntryPoint.MAKE_PAYMENT_FROM_TEMPLATE -> makePaymentFromTemplate(isAuthFilled)
            OtpEntryPoint.MAKE_TRANSFER_TO_CONTACT -> makeTransferToContact(isAuthFilled)
            OtpEntryPoint.CHANGE_SECRET_QUESTION -> changeSecretQuestion(isAuthFilled)
            OtpEntryPoint.CHANGE_PASSWORD -> chanePassword(isAuthFilled)
            OtpEntryPoint.MAKE_TRANSFER_FROM_TEMPLATE -> makeTransferFromTemplate(isAuthFilled)
            // A missing entry point sends nothing, so callers may pass null without any event
            // being recorded.
            null -> {
            }
        }
    }

    /**
     * Both profile flows, this one and changeSecretQuestion, report through profileAnalytics, each
     * with its own pair of methods.
     */
    private fun chanePassword(authFilled: Boolean) {
        if (authFilled) {
            profileAnalytics.autoSmsCodeForChangePassword()
        } else {
            profileAnalytics.enterSmsCodeForChangePassword()
        }
    }

    private fun changeSecretQuestion(authFilled: Boolean) {
        if (authFilled) {
            profileAnalytics.autoSmsCodeForChangeSecretQuestion()
        } else {
            profileAnalytics.enterSmsCodeForChangeSecretQuestion()
        }
    }

    /**
     * Template transfers have their own template methods, while contact transfers below reuse the
     * generic transfer methods with a destination argument.
     */
    private fun makeTransferFromTemplate(authFilled: Boolean) {
        if (authFilled) {
            transfersAnalytics.templateAutoSms()
        } else {
            transfersAnalytics.templateEnterSms()
        }
    }

    private fun makePaymentFromTemplate(authFilled: Boolean) {
        if (authFilled) {
            paymentsAnalytics.autoSmsCode()
        } else {
            paymentsAnalytics.enterSmsCode()
        }
    }

    /**
     * CONTACT is the only destination passed here, so these events are told apart from other
     * destinations by that argument rather than by method name.
     */
    private fun makeTransferToContact(authFilled: Boolean) {
        if (authFilled) {
            transfersAnalytics.autoSmsCode(TransferDestination.CONTACT)
        } else {
            transfersAnalytics.enterSmsCode(TransferDestination.CONTACT)
        }
    }

    /**
     * New deposit, partial withdraw and recharge all report to the same depositAnalytics helper,
     * each through its own auto/enter pair.
     */
    private fun sendEventOtpForNewDeposit(authFilled: Boolean) {
        if (authFilled) {
            depositAnalytics.autoSmsCodeForNewDeposit()
        } else {
            depositAnalytics.enterSmsCodeForNewDeposit()
        }
    }

    /**
     * Self-delivery and courier delivery of a new debit card are separate event pairs, chosen by
     * the entry point constant rather than by a parameter.
     */
    private fun sendEventOtpForNewDebitCardSelfDelivery(authFilled: Boolean) {
        if (authFilled) {
            debitCardAnalytics.autoSmsCodeForSelfDeliveryIssue()
        } else {
            debitCardAnalytics.enterSmsCodeForSelfDeliveryIssue()
        }
    }

    private fun sendEventOtpForNewDebitCardDelivery(authFilled: Boolean) {
        if (authFilled) {
            debitCardAnalytics.autoSmsCodeForDeliveryIssue()
        } else {
            debitCardAnalytics.enterSmsCodeForDeliveryIssue()
        }
    }

    private fun sendEventOtpForDebitCardReorder(authFilled: Boolean) {
        if (authFilled) {
            debitCardAnalytics.autoSmsCodeForReorder()
        } else {
            debitCardAnalytics.enterSmsCodeForReorder()
        }
    }

    /**
     * Login is the one flow that builds its event inline: true gives action "autoSMSCode", false
     * gives "enterSMSCode".
     */
    private fun sendEventOtpEnter(isAuthFilled: Boolean) {
        val action = if (isAuthFilled) {
            "autoSMSCode"
        } else {
            "enterSMSCode"
        }
        // The second argument is always "login", so every login OTP event differs only in the
        // action string.
        MatomoUtils.trackEvent(
            "authorization/smsPage",
            "login",
            action
        )
    }

    /**
     * autoFilled carries the same flag that sendEventOtp receives as isAuthFilled; true means the
     * auto variant.
     */
    private fun sendEventOtpForMultiCardReorder(autoFilled: Boolean) {
        if (autoFilled) {
            multiCardAnalytics.autoSmsCodeForReorder()
        } else {
            multiCardAnalytics.enterSmsCodeForReorder()
        }
    }

    private fun sendEventOtpForPartialPayment(autoFilled: Boolean) {
        if (autoFilled) {
            creditAnalytics.autoSmsCodeForPartialPayment()
        } else {
            creditAnalytics.enterSmsCodeForPartialPayment()
        }
    }

    private fun sendEventOtpForPartialWithdraw(autoFilled: Boolean) {
        if (autoFilled) {
            depositAnalytics.autoSmsCodeForPartialWithdraw()
        } else {
            depositAnalytics.enterSmsCodeForPartialWithdraw()
        }
    }

    private fun sendEventOtpForRecharge(autoFilled: Boolean) {
        if (autoFilled) {
            depositAnalytics.autoSmsCodeForRecharge()
        } else {
            depositAnalytics.enterSmsCodeForRecharge()
        }
    }
}

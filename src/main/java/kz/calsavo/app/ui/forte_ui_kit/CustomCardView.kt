/*
 * Renders one BankCard as a styled card inside a ConstraintLayout. bankCardInit picks a per-type
 * initializer from cardType. Each initializer fills every text through initValues, sets a
 * background drawable, hides one list of views and then shows another. initValues also wires the
 * click listeners: a delayed CVV reveal, masking the card number and copying it to the clipboard,
 * and, for demonstration cards only, cycling the payment logo and status overlays. The two
 * visibility flags, paymentType and statusNumber are view-level state kept across taps and across
 * repeated bankCardInit calls, which never reset them.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.formatCardPan
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.databinding.CustomCardViewBinding
import kz.calsavo.app.ui.forte_ui_kit.BankCard.BankCardPaymentType
import kz.calsavo.app.ui.forte_ui_kit.BankCard.BankCardStatusType
import kz.calsavo.app.ui.forte_ui_kit.BankCard.BankCardType
import kz.calsavo.app.ui.forte_ui_kit.BankCard.BankCardType.*

class CustomCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Inflated and attached to this view at construction, so all child views exist before any init
    // method runs; it is assigned only here, so the binding getter's !! does not fail in this
    // code.
    private var _binding: CustomCardViewBinding? = CustomCardViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val binding get() = _binding!!
    // Starts false even though initValues shows the full formatted number, so the first tap on the
    // number masks it; each tap flips it.
    private var isCardNumberVisible = false
    // False means the label "CVV" is showing; flipped only after the 500 ms delay in the CVV tap
    // coroutine.
    private var isCvvVisible = false
    // Holds the logo the next tap will draw, not the one on screen: a tap while VISA draws the
    // Visa image and stores MASTERCARD.
    private var paymentType = BankCardPaymentType.VISA
    // Current overlay state; OK leaves both status overlays as the layout defines them until the
    // first tap.
    private var statusNumber = BankCardStatusType.OK

    // Can be called again on the same view: setOnClickListener replaces the old listeners, but the
    // toggle fields keep their values. The else branch leaves the view untouched, and BLUE, BLACK,
    // DEBIT and GOLD share one layout that differs only in drawable.
    fun bankCardInit(bankCard: BankCard) {
        when (bankCard.cardType) {
            BLUE -> {
                typicalBankCardInit(bankCard, R.drawable.bank_card_blue)
            }
            SOLO -> {
                soloBankCardInit(bankCard)
            }
            BLACK -> {
                typicalBankCardInit(bankCard, R.drawable.bank_card_black)
            }
            DEBIT -> {
                typicalBankCardInit(bankCard, R.drawable.bank_card_debit)
            }
            VIRTUAL -> {
                virtualBankCardInit(bankCard)
            }
            GOLD -> {
                typicalBankCardInit(bankCard, R.drawable.bank_card_gold)
            }
            LOAN -> {
                loanCardInit(bankCard)
            }
            ADDITIONAL -> {
                additionalBankCardInit(bankCard)
            }
            DEPOSIT -> {
                depositBankCardInit(bankCard)
            }
            CREDIT -> {
                creditCardInit(bankCard)
            }
            CURRENT -> {
                currentAccountCardInit(bankCard)
            }
            else -> {}
        }
    }

    // Hides the platinum text, side name and every loan, deposit, debt and additional-card view,
    // and shows logo, name, number, expiry, CVV and payment image.
    private fun typicalBankCardInit(bankCard: BankCard, image: Int) {
        initValues(bankCard)
        setCardBackgroundImage(image)
        // A true second argument means GONE, so these views take no space in the ConstraintLayout.
        viewsVisibility(
            listOf(
                binding.platinumText,
                binding.cardNameSide,
                binding.loanLayoutSpentLimit,
                binding.loanLayoutPercent,
                binding.loanLayoutUserLimit,
                binding.loanLayoutUserLimitValue,
                binding.loanLayoutPercentValue,
                binding.loanLayoutSpentLimitValue,
                binding.additionalLayoutName,
                binding.depositLayoutSumTitle,
                binding.depositLayoutSumValue,
                binding.debtLayoutTitle,
                binding.debtLayoutValue
            ),
            true
        )

        viewsVisibility(
            listOf(
                binding.forteLogo,
                binding.forteText,
                binding.cardName,
                binding.cardNumber,
                binding.expDate,
                binding.textCvv,
                binding.paymentImage
            ),
            false
        )
    }

    // Same as the typical layout except that platinumText sits in the shown list instead of the
    // hidden one.
    private fun soloBankCardInit(bankCard: BankCard) {
        initValues(bankCard)
        setCardBackgroundImage(R.drawable.bank_card_solo)
        viewsVisibility(
            listOf(
                binding.cardNameSide,
                binding.loanLayoutSpentLimit,
                binding.loanLayoutPercent,
                binding.loanLayoutUserLimit,
                binding.loanLayoutUserLimitValue,
                binding.loanLayoutPercentValue,
                binding.loanLayoutSpentLimitValue,
                binding.additionalLayoutName,
                binding.depositLayoutSumTitle,
                binding.depositLayoutSumValue,
                binding.debtLayoutTitle,
                binding.debtLayoutValue
            ),
            true
        )
        viewsVisibility(
            listOf(
                binding.forteLogo,
                binding.forteText,
                binding.cardName,
                binding.cardNumber,
                binding.expDate,
                binding.textCvv,
                binding.paymentImage,
                binding.platinumText
            ),
            false
        )
    }

    // Like the typical layout, but the logo and its text are hidden as well.
    private fun virtualBankCardInit(bankCard: BankCard) {
        initValues(bankCard)
        setCardBackgroundImage(R.drawable.bank_card_virtual)
        viewsVisibility(
            listOf(
                binding.cardNameSide,
                binding.loanLayoutSpentLimit,
                binding.forteLogo,
                binding.forteText,
                binding.loanLayoutPercent,
                binding.loanLayoutUserLimit,
                binding.loanLayoutUserLimitValue,
                binding.loanLayoutPercentValue,
                binding.loanLayoutSpentLimitValue,
                binding.additionalLayoutName,
                binding.depositLayoutSumTitle,
                binding.depositLayoutSumValue,
                binding.debtLayoutTitle,
                binding.debtLayoutValue,
                binding.platinumText
            ),
            true
        )
        viewsVisibility(
            listOf(
                binding.cardName,
                binding.cardNumber,
                binding.expDate,
                binding.textCvv,
                binding.paymentImage
            ),
            false
        )
    }

    // cardNumber sits in both lists; the show call runs second, so it ends VISIBLE. The side name
    // and the three loan title/value pairs are shown, while the plain name is hidden.
    private fun loanCardInit(bankCard: BankCard) {
        initValues(bankCard)
        setCardBackgroundImage(R.drawable.bank_card_loan)
        viewsVisibility(
            listOf(
                binding.cardName,
                binding.platinumText,
                binding.additionalLayoutName,
                binding.depositLayoutSumTitle,
                binding.depositLayoutSumValue,
                binding.debtLayoutTitle,
                binding.debtLayoutValue,
                binding.cardNumber
            ),
            true
        )

        // Runs after the hide call, so anything listed in both places ends up visible.
        viewsVisibility(
            listOf(
                binding.forteLogo,
                binding.forteText,
                binding.cardNumber,
                binding.expDate,
                binding.textCvv,
                binding.paymentImage,
                binding.loanLayoutPercent,
                binding.loanLayoutUserLimit,
                binding.loanLayoutUserLimitValue,
                binding.loanLayoutPercentValue,
                binding.loanLayoutSpentLimitValue,
                binding.cardNameSide,
                binding.loanLayoutSpentLimit
            ),
            false
        )
    }

    // Keeps the card fields and adds the additional-card label, but hides the logo and its text.
    private fun additionalBankCardInit(bankCard: BankCard) {
        initValues(bankCard)
        setCardBackgroundImage(R.drawable.bank_card_additional)
        viewsVisibility(
            listOf(
                binding.platinumText,
                binding.cardNameSide,
                binding.loanLayoutSpentLimit,
                binding.loanLayoutPercent,
                binding.loanLayoutUserLimit,
                binding.loanLayoutUserLimitValue,
                binding.loanLayoutPercentValue,
                binding.loanLayoutSpentLimitValue,
                binding.depositLayoutSumTitle,
                binding.depositLayoutSumValue,
                binding.debtLayoutTitle,
                binding.debtLayoutValue,
                binding.forteLogo,
                binding.forteText
            ),
            true
        )
        viewsVisibility(
            listOf(
                binding.cardName,
                binding.cardNumber,
                binding.expDate,
                binding.textCvv,
                binding.paymentImage,
                binding.additionalLayoutName
            ),
            false
        )
    }

    // Shows name, number and deposit sum, and hides expiry, CVV and payment image; the CVV
    // listener is still attached to the hidden view.
    private fun depositBankCardInit(bankCard: BankCard) {
        initValues(bankCard)
        setCardBackgroundImage(R.drawable.bank_card_deposit)
        viewsVisibility(
            listOf(
                binding.platinumText,
                binding.cardNameSide,
                binding.loanLayoutSpentLimit,
                binding.loanLayoutPercent,
                binding.loanLayoutUserLimit,
                binding.loanLayoutUserLimitValue,
                binding.loanLayoutPercentValue,
                binding.loanLayoutSpentLimitValue,
                binding.additionalLayoutName,
                binding.debtLayoutTitle,
                binding.debtLayoutValue,
                binding.expDate,
                binding.textCvv,
                binding.paymentImage
            ),
            true
        )
        viewsVisibility(
            listOf(
                binding.forteLogo,
                binding.forteText,
                binding.cardName,
                binding.cardNumber,
                binding.depositLayoutSumTitle,
                binding.depositLayoutSumValue
            ),
            false
        )
    }

    // Hides the plain name and the number and shows the side name with the debt pair instead;
    // expiry and CVV stay hidden.
    private fun creditCardInit(bankCard: BankCard) {
        initValues(bankCard)
        setCardBackgroundImage(R.drawable.bank_card_credit)
        viewsVisibility(
            listOf(
                binding.platinumText,
                binding.loanLayoutSpentLimit,
                binding.cardName,
                binding.loanLayoutPercent,
                binding.loanLayoutUserLimit,
                binding.loanLayoutUserLimitValue,
                binding.loanLayoutPercentValue,
                binding.loanLayoutSpentLimitValue,
                binding.additionalLayoutName,
                binding.expDate,
                binding.textCvv,
                binding.paymentImage,
                binding.depositLayoutSumTitle,
                binding.depositLayoutSumValue,
                binding.cardNumber
            ),
            true
        )
        viewsVisibility(
            listOf(
                binding.forteLogo,
                binding.forteText,
                binding.cardNameSide,
                binding.debtLayoutTitle,
                binding.debtLayoutValue
            ),
            false
        )
    }

    // Shows both the debt pair and the deposit sum next to the name and account number; expiry,
    // CVV and payment image stay hidden.
    private fun currentAccountCardInit(bankCard: BankCard) {
        initValues(bankCard)
        setCardBackgroundImage(R.drawable.bank_card_account)
        viewsVisibility(
            listOf(
                binding.platinumText,
                binding.loanLayoutSpentLimit,
                binding.loanLayoutPercent,
                binding.loanLayoutUserLimit,
                binding.loanLayoutUserLimitValue,
                binding.loanLayoutPercentValue,
                binding.loanLayoutSpentLimitValue,
                binding.additionalLayoutName,
                binding.expDate,
                binding.textCvv,
                binding.paymentImage
            ),
            true
        )
        viewsVisibility(
            listOf(
                binding.forteLogo,
                binding.forteText,
                binding.cardName,
                binding.cardNumber,
                binding.debtLayoutTitle,
                binding.debtLayoutValue,
                binding.depositLayoutSumTitle,
                binding.depositLayoutSumValue
            ),
            false
        )
    }

    private fun setCardBackgroundImage(image: Int) {
        binding.cardLayout.setImageResource(image)
    }

    // Fills every view whatever the type, so a type that later shows a view always finds this
    // card's data in it. Null credit, debt and deposit amounts become empty strings rather than
    // stale text.
    private fun initValues(bankCard: BankCard) {
        with(binding) {
            cardName.text = bankCard.cardName
            cardNameSide.text = bankCard.cardName
            // Uses the private extension below, so deposit and current accounts get the raw number
            // and every other type gets formatCardPan.
            cardNumber.cardNumber(bankCard)
            expDate.text = bankCard.cardExpDate
            textCvv.text = "CVV"
            additionalLayoutName.text = "Доп. карта"
            loanLayoutSpentLimitValue.text = bankCard.creditCard?.usedLimit ?: ""
            loanLayoutPercentValue.text= bankCard.creditCard?.interestDebt ?: ""
            loanLayoutUserLimitValue.text = bankCard.creditCard?.installedLimit ?: ""
            debtLayoutValue.text = bankCard.debt ?: ""
            depositLayoutSumValue.text = bankCard.depositSum ?: ""
        }
        // Called last so the listeners capture this bankCard; an earlier card's listeners are
        // replaced.
        initButtons(bankCard)
    }

    private fun initButtons(bankCard: BankCard) {
        with(binding) {
            onCvvClickAction(bankCard)
            onCardNumberClickAction(bankCard)
            // Payment system and status toggles are only available on demonstration cards
            if (bankCard.isDemonstration) {
                onCardPaymentImageClickAction()
                onStatusAreaClickAction()
            }
        }
    }

    // Each call makes a new Job and a Main scope for the CVV taps. Each tap shows "..." and then,
    // after 500 ms, swaps between the card's CVV and the "CVV" label.
    private fun onCvvClickAction(bankCard: BankCard) {
        with(binding) {
            val job = Job()
            val scope = CoroutineScope(Dispatchers.Main + job)

            textCvv.setOnClickListener {
                // Runs on the main dispatcher, so the text writes happen on the UI thread, and
                // delay suspends without blocking it.
                scope.launch (Dispatchers.Main) {
                    textCvv.text = "..."
                    delay(500)
                    // Trace: first tap with the flag false shows cardCvv and sets it true; the
                    // second tap restores "CVV" and sets it false.
                    if (!isCvvVisible) {
                        textCvv.text = bankCard.cardCvv
                    } else {
                        textCvv.text = "CVV"
                    }
                    isCvvVisible = !isCvvVisible
                }
            }
        }
    }

    // Toggles between the full and masked number, and every tap also copies the number.
    private fun onCardNumberClickAction(bankCard: BankCard) {
        with(binding) {
            cardNumber.setOnClickListener {
                if (isCardNumberVisible) {
                    // Restores the full formatted number that initValues first set.
                    cardNumber.cardNumber(bankCard)
                } else {
                    // The first tap lands here because isCardNumberVisible starts false, so it
                    // swaps the full number shown by initValues for the masked one. A null number
                    // leaves the text null.
                    cardNumber.text = bankCard.cardNumber?.let { numberWithDots(it, bankCard) }
                }
                isCardNumberVisible = !isCardNumberVisible

                // Always copies the raw unmasked number whatever is on screen; a null number
                // copies an empty string.
                copyPanToClipboard(context, bankCard.cardNumber ?: "")
            }
        }
    }

    // Cycles the logo Visa, Mastercard, UnionPay and back. The else branch catches UNION_PAY and
    // any other value, drawing UnionPay and resetting to VISA.
    private fun onCardPaymentImageClickAction() {
        with(binding) {
            paymentImage.setOnClickListener {
                paymentType = when(paymentType) {
                    BankCardPaymentType.VISA -> {
                        paymentImage.setImageResource(R.drawable.ic_visa_white)
                        BankCardPaymentType.MASTERCARD
                    }
                    BankCardPaymentType.MASTERCARD -> {
                        paymentImage.setImageResource(R.drawable.ic_master_card)
                        BankCardPaymentType.UNION_PAY
                    }
                    else -> {
                        paymentImage.setImageResource(R.drawable.ic_unionpay_logo)
                        BankCardPaymentType.VISA
                    }
                }
            }
        }
    }

    // Cycles OK, HIDDEN, BLOCKED: the first tap shows the hidden overlay, the second swaps it for
    // the block overlay, and the third hides both and returns to OK.
    private fun onStatusAreaClickAction() {
        with(binding) {
            statusArea.setOnClickListener {
                statusNumber = when(statusNumber) {
                    BankCardStatusType.OK -> {
                        statusHiddenLayout.visibility = View.VISIBLE
                        statusBlockLayout.visibility = View.GONE
                        BankCardStatusType.HIDDEN
                    }

                    BankCardStatusType.HIDDEN -> {
                        statusHiddenLayout.visibility = View.GONE
                        statusBlockLayout.visibility = View.VISIBLE
                        BankCardStatusType.BLOCKED
                    }

                    else -> {
                        statusHiddenLayout.visibility = View.GONE
                        statusBlockLayout.visibility = View.GONE
                        BankCardStatusType.OK
                    }
                }
            }
        }
    }


    // Deposit and current accounts keep their raw number; other types go through formatCardPan. A
    // null number sets null text.
    private fun AppCompatTextView.cardNumber(bankCard: BankCard) {
        if (bankCard.cardType == BankCardType.DEPOSIT || bankCard.cardType == BankCardType.CURRENT) {
            text = bankCard.cardNumber
        } else {
            text = bankCard.cardNumber?.formatCardPan()
        }
    }

    // Masks the middle digits of a card PAN; account numbers are returned as is
    private fun numberWithDots(cardNumberText: String, bankCard: BankCard): String {
        val text: String
        if (bankCard.cardType != BankCardType.DEPOSIT && bankCard.cardType != BankCardType.CURRENT) {
            // replaceRange(6, 12) swaps the characters at indices 6 to 11 for six dots and keeps
            // the length. For example, "4400123456789012" becomes "440012......9012" before
            // formatting. Input shorter than 12 characters makes replaceRange throw.
            text = cardNumberText.replaceRange(6, 12, "......").formatCardPan()
        } else {
            text = cardNumberText
        }

        return text
    }

    // Trims the text, puts it on the system clipboard under the label "number", then shows the
    // copied_to_clipboard toast.
    private fun copyPanToClipboard(context: Context, text: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("number", text.trim())
        clipboardManager.setPrimaryClip(clipData)
        context.showToast(kz.calsavo.app.R.string.copied_to_clipboard)
    }

    // true sets each view GONE and false sets it VISIBLE. When a view is in two calls, the later
    // call decides.
    private fun viewsVisibility(views: List<View>, hideViews: Boolean) {
        views.forEach {
            if (hideViews) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
        }
    }
}

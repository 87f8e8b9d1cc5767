/*
 * Shows a credit card product on the home pager. bindProduct fills in the name, expiry,
 * payment-system logo, lock state and three balance rows from a CreditCard. Revealing the card
 * number or the CVV is handed to two delegates, and opening one hides the other. Each reports the
 * card's productId through its listener so the caller can push the value back via setCardPan or
 * setCvv, or their loading variants. onPageChanged swaps the number's constraints with a short
 * transition, and nothing is requested until a card is bound.
 */
package kz.calsavo.app.ui.main.home.view.pager.productView

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.transition.AutoTransition

import kotlin.sequences.mapNotNull
import kotlin.sequences.sequenceOf

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.doOnGlobalLayoutOnce
import kz.calsavo.app.core.extension.dp
import kz.calsavo.app.core.utils.applyToSet
import kz.calsavo.app.core.utils.buildConstraintSet
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.databinding.ViewMainProductCreditCardBinding
import kz.calsavo.app.entity.CreditCard
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isTemporaryBlocked
import kz.calsavo.app.ui.main.home.view.pager.ActivePage

class MainProductCreditCardView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null
) : ConstraintLayout(context, attrs),
    IMainProductCardView {
    /**
     * inflate attaches the layout to this view before bind runs. The delegates below read binding
     * while they are built, so binding must be declared first.
     */
    private val binding : ViewMainProductCreditCardBinding = run {
        inflate(context, R.layout.view_main_product_credit_card, this)
        ViewMainProductCreditCardBinding.bind(this)
    }
    /**
     * Opening the CVV goes through onOpenCvvValue, which hides the card number first.
     */
    private val cvvDelegate = CvvDelegate(binding.textCvv) {
        onOpenCvvValue()
    }
    /**
     * Opening the number hides the CVV first, and it sends no request while card is still null.
     */
    private val panDelegate = CardNumberDelegate(binding.productNumber) {
        cvvDelegate.hideCvv()
        card?.let { onPanRequestListener?.invoke(it.productId) }
    }
    /**
     * Starts as Right, so a first onPageChanged(Right) returns early and the constraints from the
     * layout XML stay in place.
     */
    private var activePage : ActivePage = ActivePage.Right
    private var card : CreditCard? = null
    private var maskedCardNumber = with(StringUtils) { String.empty() }
    override var onCvvRequestListener: ((String) -> Unit)? = null
    override var onPanRequestListener: ((String) -> Unit)? = null

    override fun setCvv(cvv: String?) {
        cvvDelegate.setCvv(cvv)
    }

    override fun setCvvLoading() {
        cvvDelegate.setCvvLoading()
    }

    override fun setCardPan(pan: String?) {
        panDelegate.setCardPan(pan)
    }

    override fun setCardPanLoading() {
        panDelegate.setCardPanLoading()
    }


    override fun onPageChanged(page: ActivePage) {
        if (activePage == page) return
        // The constraints change at once, but the format change and the activePage update wait for
        // the next layout pass. Until then, another page change is still compared against the old
        // page.
        doOnGlobalLayoutOnce {
            activePage = page
            panDelegate.updateCardPanFormat(page is ActivePage.Left)
        }
        updateConstraints(page)
    }

    override fun bindProduct(product: Product) {
        // Any Product that is not a CreditCard makes this cast throw.
        this.card = product as CreditCard
        maskedCardNumber = product.maskedCardPan ?: ""
        panDelegate.setMaskedCardPan(product.maskedCardPan ?: "")
        binding.productName.setText(product.productName)
        binding.expDate.setText(DateUtils.format(product.expirationDate, "MM/yy"))
        // Any other payment system, or a null one, leaves the image and tint from before
        // unchanged.
        when (card?.paymentSystem) {
            PaymentSystem.VISA -> {
                binding.paymentImage.setImageResource(R.drawable.ic_visa)
                binding.paymentImage.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite))
            }
            PaymentSystem.MASTER_CARD -> {
                binding.paymentImage.setImageResource(R.drawable.ic_master_card)
                binding.paymentImage.clearColorFilter()
            }
            else -> {}
        }
        // A temporarily blocked card shows the lock view in place of its name.
        val temporaryBlocked = product.cardState.isTemporaryBlocked()
        binding.lockView.isVisible = temporaryBlocked
        binding.productName.isVisible = temporaryBlocked.not()
        card?.run {
            // Each row pairs a text view with a label and an amount. A row whose amount is null is
            // skipped, and its text view keeps its old text.
            sequenceOf(
                Triple(binding.spentLimit, R.string.spent_limit, spentCreditLimit),
                Triple(binding.deptByPercent, R.string.dept_by_percent, interestDebt),
                Triple(binding.limitSet, R.string.limit_set, creditLimitAmount)
            )
            .mapNotNull { triple -> triple.third?.let { triple } }
            .forEach { (textView, stringRes, balance) ->
                val span = SpannableStringBuilder()
                // The span start is read before the balance is appended. For example, a
                // 10-character label and a balance of 5000 make 10 to 14 bold.
                span.append(context.getString(stringRes))

                // Bold covers only the balance appended after the label
                span.setSpan(
                    StyleSpan(Typeface.BOLD),
                    span.length,
                    span.apply {
                        append("$balance")
                    }.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The finished builder is copied into an immutable SpannedString before it is
                // shown.
                textView.text = SpannedString(span)
            }
        }
    }

    private fun onOpenCvvValue() {
        panDelegate.hideCard()
        card?.let { onCvvRequestListener?.invoke(it.productId) }
    }

    private fun updateConstraints(page : ActivePage) {
        // The Left page hides these views but keeps their space in the layout.
        binding.viewsToInvisible.isInvisible = page == ActivePage.Left
        val set = when (page) {
            ActivePage.Right -> createForRightPage()
            ActivePage.Left -> createForLeftPage()
        }

        // The new set is applied through a 150 ms AutoTransition, so the number moves in an
        // animation rather than jumping.
        set.applyToSet(this, AutoTransition().apply {
            duration = 150
        })

    }

    /**
     * On the Left page the number ends at the quarter guideline and sits 12dp above the bottom of
     * this view.
     */
    private fun createForLeftPage(): ConstraintSet {
        return buildConstraintSet {
            view(R.id.product_number) {
                endToEndOf(R.id.guideline_product_quarter)
                bottomToBottomOf(this@MainProductCreditCardView.id)
                setMargin(0, 0, 0, 12.dp)
            }
        }
    }

    /**
     * On the Right page the number ends at the end guideline and sits 6dp above the CVV.
     */
    private fun createForRightPage(): ConstraintSet {
        return buildConstraintSet {
            view(R.id.product_number) {
                endToEndOf(R.id.guideline_end)
                bottomToTopOf(R.id.text_cvv)
                setMargin(0, 0, 0, 6.dp)
            }
        }
    }

}

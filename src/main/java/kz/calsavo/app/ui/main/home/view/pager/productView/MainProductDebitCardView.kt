/*
 * Shows a debit card on the home pager: bindProduct fills the number, expiry, name, payment logo
 * and lock state from a Card, and two delegates handle revealing the CVV and the full card number.
 * Revealing one value hides the other and passes the card's productId to the matching request
 * listener, and the answer comes back through setCvv or setCardPan. A page change swaps between
 * two ConstraintSets with a short animated transition, then reformats the card number after the
 * next layout.
 */
package kz.calsavo.app.ui.main.home.view.pager.productView

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.doOnGlobalLayoutOnce
import kz.calsavo.app.core.extension.dp
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.core.utils.applyToSet
import kz.calsavo.app.core.utils.buildConstraintSet
import kz.calsavo.app.databinding.ViewMainProductDebitBinding
import kz.calsavo.app.entity.Card
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isAdditionalCard
import kz.calsavo.app.entity.isChildCard
import kz.calsavo.app.entity.isTemporaryBlocked
import kz.calsavo.app.ui.main.home.view.pager.ActivePage

class MainProductDebitCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs),
    IMainProductCardView {

    override var onCvvRequestListener: ((cardNumber: String) -> Unit)? = null
    override var onPanRequestListener: ((cardNumber: String) -> Unit)? = null

    /**
     * Inflation must run before the binding initializer below, because property initializers and
     * init blocks run in declaration order and bind(this) looks up the inflated children.
     */
    init {
        inflate(context, R.layout.view_main_product_debit, this)
    }

    private val binding = ViewMainProductDebitBinding.bind(this)
    private val cvvDelegate = CvvDelegate(
        binding.textCvv,
        onOpenCvvValueListener = ::onOpenCvvValue
    )

    /**
     * A reveal counts only for a non-child card or one the user owns; with no bound card both
     * checks are false and nothing happens. The CVV is hidden first so the two secrets are never
     * shown together.
     */
    private val panDelegate = CardNumberDelegate(
        binding.productNumber,
        onOpenValueListener = {
            if (card?.isChildCard() == false || card?.isCardOwner == true) {
                cvvDelegate.hideCvv()
                card?.let { onPanRequestListener?.invoke(it.productId) }
            }
        }
    )

    override fun setCvv(value: String?) {
        cvvDelegate.setCvv(value)
    }
    override fun setCvvLoading() {
        cvvDelegate.setCvvLoading()
    }

    override fun setCardPan(value: String?) {
        panDelegate.setCardPan(value)
    }

    override fun setCardPanLoading() {
        panDelegate.setCardPanLoading()
    }

    /**
     * Stays null until bindProduct runs, so reveal taps before binding are ignored.
     */
    private var card: Card? = null
    private var maskedCardNumber = String.empty()
    /**
     * Starts as Right, so a first onPageChanged(Right) does nothing.
     */
    private var activePage: ActivePage = ActivePage.Right

    override fun onPageChanged(page: ActivePage) {
        if (activePage != page) {
            // activePage and the number format change only inside this deferred callback, while
            // the constraints below switch at once using the page argument.
            doOnGlobalLayoutOnce {
                activePage = page
                panDelegate.updateCardPanFormat(page is ActivePage.Left)
            }
            updateConstraints(page)
        }
    }

    override fun bindProduct(product: Product) {
        // Any Product that is not a Card throws ClassCastException here.
        val debitCard = product as Card
        card = debitCard

        // A null masked number becomes an empty string, so the delegate always receives a non-null
        // value.
        maskedCardNumber = debitCard.maskedCardPan.orEmpty()


        panDelegate.setMaskedCardPan(debitCard.maskedCardPan.orEmpty())

        // For example, an expiry in March 2027 is shown as 03/27.
        binding.expDate.text = DateUtils.format(debitCard.expirationDate, "MM/yy")
        binding.productName.text = debitCard.productName

        // Depends on both activePage and the card just stored, so it must come after card is
        // assigned.
        updateAdditionalVisibility()

        // For any other payment system the image and tint are left as they were.
        when (card?.paymentSystem) {
            PaymentSystem.VISA -> {
                binding.paymentImage.setImageResource(R.drawable.ic_visa)
                binding.paymentImage
                    .setColorFilter(ContextCompat.getColor(context, R.color.colorWhite))
            }

            PaymentSystem.MASTER_CARD -> {
                binding.paymentImage.setImageResource(R.drawable.ic_master_card)
                binding.paymentImage.clearColorFilter()
            }
            else -> Unit
        }


        binding.lockView.visibility = if (debitCard.cardState.isTemporaryBlocked()) {
            View.VISIBLE
        } else {
            View.GONE
        }


    }


    private fun onOpenCvvValue() {
        // Returns for a missing card, and also for a child card the user does not own; any other
        // card passes the check.
        if (card?.isChildCard() != false && card?.isCardOwner != true) return
        panDelegate.hideCard()
        card?.let { onCvvRequestListener?.invoke(it.productId) }
    }

    private fun updateAdditionalVisibility() {
        // INVISIBLE keeps the label's space, so the layout does not shift when it toggles.
        binding.additionalCardLabel.visibility =
            if (activePage == ActivePage.Left || card?.isAdditionalCard() != true) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
    }

    private fun updateConstraints(page: ActivePage) {
        binding.viewsToInvisible.visibility = when (page) {
            is ActivePage.Left -> View.INVISIBLE
            is ActivePage.Right -> View.VISIBLE
        }
        updateAdditionalVisibility()
        // Reads the incoming page instead of activePage, which has not been updated yet at this
        // point.
        binding.additionalCardLabel.visibility =
            if (page == ActivePage.Left || card?.isAdditionalCard() != true) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        // Both branches return a ConstraintSet, which is applied to this layout with a 150 ms
        // AutoTransition.
        when (page) {
            ActivePage.Right -> createForRightPage()
            ActivePage.Left -> createForLeftPage()
        }.also {
            it.applyToSet(
                this,
                AutoTransition().apply {
                    duration = 150L
                }
            )
        }
    }

    private fun createForLeftPage(): ConstraintSet {
        // On the left page the number ends at the quarter guideline and sits at the bottom of this
        // view.
        return buildConstraintSet {
            view(R.id.product_number) {
                endToEndOf(R.id.guideline_product_quarter)
                bottomToBottomOf(this@MainProductDebitCardView.id)
            }
        }
    }

    private fun createForRightPage(): ConstraintSet {
        // On the right page the number spans to the end guideline and sits above the CVV, with a
        // 6dp margin.
        return buildConstraintSet {
            view(R.id.product_number) {
                endToEndOf(R.id.guideline_end)
                bottomToTopOf(R.id.text_cvv)
                setMargin(
                    0,
                    0,
                    0,
                    6.dp
                )
            }
        }
    }
}

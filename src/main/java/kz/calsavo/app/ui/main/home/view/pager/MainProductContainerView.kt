/*
 * Hosts a single product's view on the home pager. setProduct picks a child view by the product's
 * concrete type, binds it, stretches it over this layout and loads a card background image behind
 * it. The child is replaced only when the product ID changes, while the same ID just rebinds the
 * current child. Listener, page and card-data calls are forwarded to the current child only if it
 * implements the matching interface, and listeners and the active page are also stored so each
 * newly created child receives them. Until the first setProduct the child is a plain
 * ConstraintLayout that is never attached, so forwarded calls do nothing.
 */
package kz.calsavo.app.ui.main.home.view.pager

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.core.utils.buildConstraintSet
import kz.calsavo.app.entity.Card
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CreditCard
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.PrepaymentAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.home.view.pager.productView.CardSensitiveDataHolder
import kz.calsavo.app.ui.main.home.view.pager.productView.MainProductAccountView
import kz.calsavo.app.ui.main.home.view.pager.productView.MainProductBindable
import kz.calsavo.app.ui.main.home.view.pager.productView.MainProductCreditCardView
import kz.calsavo.app.ui.main.home.view.pager.productView.MainProductDebitCardView
import kz.calsavo.app.ui.main.home.view.pager.productView.MainProductLoanAccountView
import kz.calsavo.app.ui.main.home.view.pager.productView.MainProductStateObserver

class MainProductContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var product: Product? = null
    private var productContentView: ConstraintLayout = ConstraintLayout(context)
    /**
     * Zero width and height mean match constraints in ConstraintLayout, so each child's size comes
     * from the constraint set applied after it is added.
     */
    private val productContentLayoutParams = LayoutParams(0, 0)
    /**
     * Remembered so a child created later starts on the current page; Left until onPageChanged is
     * first called.
     */
    private var activePage: ActivePage = ActivePage.Left

    /**
     * Returns whichever child is current, so a reference kept by a caller goes stale once a new
     * product replaces the child.
     */
    val productView: ConstraintLayout
        get() = productContentView

    private val productBackground: ImageView

    /**
     * Rebuilt on each call so the constraints target whichever child productContentView holds at
     * that moment.
     */
    private fun getProductContentConstraintSet(): ConstraintSet = buildConstraintSet {
        view(productContentView) {
            startToStartOf(0)
            topToTopOf(0)
            endToEndOf(0)
            bottomToBottomOf(0)
        }
    }

    init {
        // Inflated before any child is added, so the background from this layout is drawn beneath
        // the product view added later.
        inflate(context, R.layout.view_main_product, this)
        productBackground = findViewById(R.id.product_background)
    }

    var onCvvRequestListener: ((cardId: String) -> Unit)? = null
        set(value) {
            // Stored so setProduct can hand it to future children, and also passed to the current
            // child if it handles card data.
            field = value
            (productContentView as? CardSensitiveDataHolder)?.onCvvRequestListener = value
        }

    var onPanRequestListener: ((cardId: String) -> Unit)? = null
        set(value) {
            field = value
            (productContentView as? CardSensitiveDataHolder)?.onPanRequestListener = value
        }

    fun onPageChanged(page: ActivePage) {
        activePage = page
        (productContentView as? MainProductStateObserver)?.onPageChanged(page)
    }

    /**
     * These card-data calls only reach a child implementing CardSensitiveDataHolder, and nothing
     * is stored, so a newly created child starts without these values.
     */
    fun setCardNumber(pan: String?) {
        (productContentView as? CardSensitiveDataHolder)?.setCardPan(pan)
    }

    fun setCVV(cvv: String?) {
        (productContentView as? CardSensitiveDataHolder)?.setCvv(cvv)
    }

    fun setCardPanLoading() {
        (productContentView as? CardSensitiveDataHolder)?.setCardPanLoading()
    }

    fun setCVVLoading() {
        (productContentView as? CardSensitiveDataHolder)?.setCvvLoading()
    }

    fun setProduct(product: Product) {
        // Same product: rebind the existing view instead of recreating it
        if (product.productId == this.product?.productId) {
            (productContentView as? MainProductBindable)?.bindProduct(product)
            return
        }
        // Updated only on the replace path, so later ID comparisons use the product that created
        // the current child.
        this.product = product

        // Leaves at most one product view in the layout; on the first call the placeholder was
        // never added, so there is nothing to remove.
        this.removeView(productContentView)
        // For example a DepositAccount gets MainProductAccountView and a CreditCard gets
        // MainProductCreditCardView; any other Product subtype throws.
        val productContainerChild = when (product) {
            is Card -> MainProductDebitCardView(context)
            is CreditCard -> MainProductCreditCardView(context)
            is CurrentAccount,
            is CardAccount,
            is DepositAccount,
            is PrepaymentAccount -> MainProductAccountView(context)
            is LoanAccount -> MainProductLoanAccountView(context)
            else -> throw IllegalStateException("Illegal product type, given: $product")
        }
        // A fresh ID is needed because a ConstraintSet addresses views by ID.
        productContainerChild.id = ViewCompat.generateViewId()
        (productContainerChild as MainProductBindable).bindProduct(product)
        (productContainerChild as? CardSensitiveDataHolder)?.onCvvRequestListener = onCvvRequestListener
        (productContainerChild as? CardSensitiveDataHolder)?.onPanRequestListener = onPanRequestListener
        (productContainerChild as? MainProductStateObserver)?.onPageChanged(activePage)

        // Assigned before the constraint set is built, since getProductContentConstraintSet reads
        // this field.
        productContentView = productContainerChild
        addView(
            productContainerChild,
            productContentLayoutParams
        )
        getProductContentConstraintSet().applyTo(this)

        val url = product.cardLayout?.url
            ?.let { StringUtils.generateCardLayoutUrl(it, "front") }
        // With no card layout URL the layout's default background is put back.
        if (url != null) {
            productBackground.load(url, roundCorners = 16)
        } else {
            // Clearing the target cancels any Glide request still pending for the previous
            // product, so a late load cannot replace the default image.
            Glide.with(context).clear(productBackground)
            productBackground.setImageResource(R.drawable.bank_card_black)
        }
    }

}

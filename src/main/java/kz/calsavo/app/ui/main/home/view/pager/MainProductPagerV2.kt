/*
 * A FrameLayout that shows one product in a two-page motion pager, with a shimmer while loading
 * and an error layout with retry. setProduct stores the model, fills the product container, info
 * layout, products button and bonus view, then refreshes layer visibility from pagerState and
 * enables or locks scrolling depending on whether the card is blocked. Scene changes from the
 * motion delegate become an ActivePage, which is reported to the page listener and the product
 * container, triggers a vibration and decides whether the info layout takes touches. Callers
 * register callbacks through the doOn methods.
 */
package kz.calsavo.app.ui.main.home.view.pager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.databinding.ViewMainProductPagerV2Binding
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isBlocked
import kz.calsavo.app.entity.isChildCard
import kz.calsavo.app.entity.isNewCardType
import kz.calsavo.app.ui.main.home.view.pager.binder.info.ProductModel
import kz.calsavo.app.ui.main.home.view.pager.productView.DebounceVibrateDelegate

class MainProductPagerV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewMainProductPagerV2Binding
        .inflate(LayoutInflater.from(context), this)
    /**
     * Called once for each completed scene change in the listener set in onAttachedToWindow.
     */
    private val vibrateDelegate = DebounceVibrateDelegate(this)

    /**
     * These three stay null until the first setProduct call and are overwritten on each later
     * call.
     */
    var currentProduct: Product? = null
    var currentProductData: ProductData? = null
    var currentProductModel: PagerProductModel? = null

    private val motionDelegate = MainProductPagerV2MotionDelegate(
        binding.productPagerConstraintLayout
    )
    //DO NOT make private
    internal var onActionClickListener: ((ActionItem) -> Unit)? = null
    private var onCurrencyClickListener: ((incomeCode: String, expenseCode: String) -> Unit)? = null
    private var onPageChangeListener: ((ActivePage) -> Unit)? = null
    private var onRetryClickListener: (() -> Unit)? = null
    /**
     * Replaced from the layout's start state on attach and on every scene change.
     */
    private var activePage: ActivePage = ActivePage.Left
    /**
     * Stays Initial until setLoading, setError or setProduct runs; updateViewByState reads it to
     * pick the visible layer.
     */
    private var pagerState: PagerState = PagerState.Initial

    fun getActivePage() = activePage

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If the start state is neither the start nor the end scene, sceneIdToPage throws here.
        activePage = sceneIdToPage(binding.productPagerConstraintLayout.startState)

        // activePage is updated before the page listener runs, so getActivePage called inside that
        // listener already returns the new page.
        motionDelegate.setSceneListener { sceneId ->
            activePage = sceneIdToPage(sceneId)
            onPageChangeListener?.invoke(activePage)
            binding.productContainer.onPageChanged(activePage)
            vibrateDelegate.vibrateDebounced()
            // The info layout accepts touches only while the Left page is shown.
            binding.infoLayout.setTouchesEnabled(activePage == ActivePage.Left)
        }

        // Does nothing until doOnRetryClicked has supplied a callback.
        binding.productPagerErrorLayout.textTryAgain.setSafeOnClickListener {
            onRetryClickListener?.invoke()
        }
    }

    fun toRightPage() {
        motionDelegate.toPage(ActivePage.Right)
    }

    fun toLeftPage() {
        motionDelegate.toPage(ActivePage.Left)
    }

    fun getProductView(): View {
        return binding.productContainer
    }

    /**
     * updateViewByState runs before the blocked check, so the enableScroll or disableScroll call
     * at the end always decides the final scroll state.
     */
    fun setProduct(productModel: PagerProductModel) {
        currentProductModel = productModel
        val productData = productModel.productData
        val product = productData.product
        val bonusModel = productModel.bonusModel
        binding.productContainer.setProduct(product)
        setDataState(productData)

        currentProduct = productData.product
        currentProductData = productData

        binding.apply {
            infoLayout.update(
                ProductModel(
                    productModel.productType,
                    productModel.balanceModel,
                    productModel.depositModel,
                    productModel.creditModel,
                    productModel.cardCreditModel
                )
            )

            // Hidden for a child who has only one card.
            productsButton.isVisible = !productModel.isChildWithOneCard
            productsButton.setSafeOnClickListener {
                productModel.otherProductsListener()
            }

            // With a null bonusModel the bonus view keeps its previous content and click handler;
            // the visibility line below hides it.
            if (bonusModel != null) {
                bonusView.update(bonusModel)
                bonusView.setSafeOnClickListener {
                    // 1 refreshes the bonus, 2 opens it
                    when (bonusModel.state) {
                        // A state other than 1 or 2 makes the click do nothing.
                        1 ->
                            onActionClickListener?.invoke(ActionItem.RefreshBonus(productData.product))
                        2 ->
                            onActionClickListener?.invoke(ActionItem.OpenBonus)
                    }
                }
            }

            val isChildCardForChild = productModel.product.let {
                it is CardEntity &&
                        it.isChildCard() &&
                        ProfileStorage.isChild()
            }
            val isNewCard = productModel.product.let {
                it is CardEntity &&
                        it.isNewCardType()
            }
            // Example: bonus present, card not of the new type, a child card but a non-child
            // profile gives false for both flags, so the view is hidden.
            bonusView.isVisible = bonusModel != null && (
                    isNewCard ||
                            isChildCardForChild
                    )

            updateViewByState()

            // Non-card products and cards with a null cardState are treated as not blocked.
            val isBlocked = (product as? CardEntity)
                ?.cardState
                ?.isBlocked() ?: false

            if (isBlocked) {
                motionDelegate.toBlockedScene()
                motionDelegate.disableScroll()
            } else {
                motionDelegate.enableScroll()
            }
        }
    }


    /**
     * Any other id, such as a transition id, throws IllegalArgumentException.
     */
    private fun sceneIdToPage(@IdRes id: Int) = when (id) {
        R.id.end -> ActivePage.Right
        R.id.start -> ActivePage.Left
        else -> throw IllegalArgumentException("is it scene transaction $id ?")
    }

    /**
     * Each doOn method replaces the earlier callback, so only one listener per event is kept.
     */
    fun doOnPageChange(action: (ActivePage) -> Unit) {
        onPageChangeListener = action
    }

    fun doOnActionButtonClicked(action: (ActionItem) -> Unit) {
        onActionClickListener = action
    }

    fun doOnCurrencyClicked(action: (String, String) -> Unit) {
        onCurrencyClickListener = action
    }

    fun doOnRetryClicked(action: () -> Unit) {
        onRetryClickListener = action
    }

    /**
     * The PAN and CVV callbacks are stored on the product container, which invokes them itself.
     */
    fun doOnPanClicked(action: (String) -> Unit) {
        binding.productContainer.onPanRequestListener = action
    }

    fun doOnCVVClicked(action: (String) -> Unit) {
        binding.productContainer.onCvvRequestListener = action
    }

    /**
     * A repeated call returns early, so the shimmer is not restarted.
     */
    fun setLoading() {
        if (pagerState is PagerState.Loading) return
        pagerState = PagerState.Loading
        updateViewByState()
    }

    fun setError() {
        if (pagerState is PagerState.Error) return
        pagerState = PagerState.Error
        updateViewByState()
    }

    fun setCardPan(number: String?) {
        binding.productContainer.setCardNumber(number)
    }

    fun setCVV(cvv: String?) {
        binding.productContainer.setCVV(cvv)
    }

    fun setCardPanLoading() {
        binding.productContainer.setCardPanLoading()
    }

    fun setCVVLoading() {
        binding.productContainer.setCVVLoading()
    }

    /**
     * Only changes pagerState; the views change when the caller runs updateViewByState afterwards.
     */
    private fun setDataState(data: ProductData) {
        val currentData = (pagerState as? PagerState.Data)?.data
        if (currentData?.product == data) return
        pagerState = PagerState.Data(data)
    }

    private fun updateViewByState() {
        // Scroll is locked in Initial, Loading and Error; in Data it is left as is, and setProduct
        // enables it.
        if (pagerState !is PagerState.Data) motionDelegate.disableScroll()
        binding.productPagerShimmerLayout.productPagerShimmerContainer.apply {
            if (pagerState is PagerState.Loading) showAndStartShimmer() else hideAndStopShimmer()
        }
        // In Initial all three layers are hidden; in every other state exactly one is shown.
        binding.productPagerConstraintLayout.isVisible = pagerState is PagerState.Data
        binding.productPagerErrorLayout.productPagerErrorContainer.isVisible = pagerState is PagerState.Error
    }
}

/*
 * Supplies a ViewPager with one card-front page per product, inflating a view binding chosen by
 * the product's category and keeping every live binding in a SparseArray keyed by position.
 * instantiateItem inflates, records, attaches and binds a page; destroyItem forgets it. The
 * overridden notifyDataSetChanged rebinds every recorded page before the base notification, which
 * is how updateAmount pushes a new balance onto visible current-account pages. bind fills deposit
 * or current-account text, then picks a fallback drawable and an image view by category and loads
 * either a remote layout image, tinted with the layout's colour when one is given, or the drawable
 * alone.
 */
package kz.calsavo.app.core.platform

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.databinding.PagerFrontCreditCardBinding
import kz.calsavo.app.databinding.PagerFrontNewCardBinding
import kz.calsavo.app.databinding.PagerFrontNewCreditBinding
import kz.calsavo.app.databinding.PagerFrontNewCurrentAccountBinding
import kz.calsavo.app.databinding.PagerFrontNewDepositBinding
import kz.calsavo.app.databinding.PagerFrontNewMultiCardBinding
import kz.calsavo.app.databinding.PagerFrontNewVirtualCardBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.registry.AccountRegistry
import kz.calsavo.app.entity.registry.CardRegistry
import kz.calsavo.app.entity.registry.ProductRegistry
import kz.calsavo.app.entity.registry.ProductRegistryCategory

class OrderProductPagerAdapter(
    private var products: List<ProductRegistry>
) : PagerAdapter() {

    /**
     * Pages currently instantiated, keyed by adapter position; notifyDataSetChanged walks it to
     * rebind them.
     */
    private var views = SparseArray<ViewBinding>()
    /**
     * Balance shown on current-account pages; it stays 0 until updateAmount is called.
     */
    private var currentAccountAmount = 0

    /**
     * Stores the amount, then the overridden notifyDataSetChanged rebinds all live pages so they
     * show it.
     */
    fun updateAmount(amount: Int) {
        currentAccountAmount = amount
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        // Any category without a case here reaches the else branch and throws
        // IllegalArgumentException.
        val itemView: ViewBinding = when (products[position].category) {
            ProductRegistryCategory.DEPO -> PagerFrontNewDepositBinding.inflate(
                inflater,
                container,
                false
            )
            ProductRegistryCategory.CURRENT -> PagerFrontNewCurrentAccountBinding.inflate(
                inflater,
                container,
                false
            )
            ProductRegistryCategory.LOAN ->             PagerFrontNewCreditBinding.inflate(
                inflater,
                container,
                false
            )
            ProductRegistryCategory.VIRTUALCARD -> PagerFrontNewVirtualCardBinding.inflate(
                inflater,
                container,
                false
            )
            ProductRegistryCategory.CARDACCOUNT -> PagerFrontNewCardBinding.inflate(
                inflater,
                container,
                false
            )
            ProductRegistryCategory.MULTICARD -> PagerFrontNewMultiCardBinding.inflate(
                inflater,
                container,
                false
            )
            ProductRegistryCategory.CREDITCARD -> PagerFrontCreditCardBinding.inflate(
                inflater,
                container,
                false
            )
            else -> throw IllegalArgumentException()
        }
        // Recorded before binding so that later notifyDataSetChanged calls can reach this page.
        views.put(position, itemView)
        // The bindings are inflated with attachToParent false, so the root has to be added to the
        // container here.
        container.addView(itemView.root)
        bind(itemView, position)
        // The root view is the page's key object; isViewFromObject matches it by equality.
        return itemView.root
    }

    override fun destroyItem(container: View, position: Int, `object`: Any) {
        // Dropping the entry keeps pages that have left the pager from being rebound.
        views.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun notifyDataSetChanged() {
        // Live positions are sparse, so keys are read by index; with pages 2, 3 and 4 alive,
        // indices 0 to 2 yield keys 2, 3 and 4.
        for (i in 0 until views.size()) {
            bind(views[views.keyAt(i)], views.keyAt(i))
        }
        // The base notification runs only after every recorded view holds fresh data.
        super.notifyDataSetChanged()
    }

    private fun bind(itemView: ViewBinding, position: Int) {
        // Only deposit and current-account pages get text filled in here; the other categories
        // receive just their image.
        when (products[position].category) {
            ProductRegistryCategory.DEPO -> bindDeposit(itemView as PagerFrontNewDepositBinding, position)
            ProductRegistryCategory.CURRENT -> bindCurrent(itemView as PagerFrontNewCurrentAccountBinding, position)
            else -> Unit
        }
        // Pairs each category's fallback drawable with that binding's front image view; the when
        // is exhaustive, so every category needs a branch.
        val (resourceId, imageView) = when (products[position].category) {
            ProductRegistryCategory.DEPO -> R.drawable.bg_deposit to
                    (itemView as PagerFrontNewDepositBinding).cardFrontImage
            ProductRegistryCategory.CURRENT -> R.drawable.bg_account to
                    (itemView as PagerFrontNewCurrentAccountBinding).cardFrontImage
            ProductRegistryCategory.LOAN ->  R.drawable.bg_loan to
                    (itemView as PagerFrontNewCreditBinding).cardFrontImage
            ProductRegistryCategory.VIRTUALCARD -> R.drawable.bg_card_default to
                    (itemView as PagerFrontNewVirtualCardBinding).cardFrontImage
            ProductRegistryCategory.CARDACCOUNT -> R.drawable.bg_card_default to
                    (itemView as PagerFrontNewCardBinding).cardFrontImage
            ProductRegistryCategory.MULTICARD -> R.drawable.bg_card_multi to
                    (itemView as PagerFrontNewMultiCardBinding).cardFrontImage
            ProductRegistryCategory.CREDITCARD -> R.drawable.bg_card_credit to
                    (itemView as PagerFrontCreditCardBinding).cardFrontImage
            ProductRegistryCategory.CARD,
            ProductRegistryCategory.CARDACCOUNTCHILD -> R.drawable.bg_card_default to
                    (itemView as PagerFrontCreditCardBinding).cardFrontImage
        }

        val cardLayout = products[position].cardLayout
        if (cardLayout != null) {
            // Tints only when bgColor is non-blank and starts with '#', such as "#1A2B3C"; a value
            // like "red" is skipped. SRC_IN keeps the image's alpha and replaces its colour.
            if (cardLayout.bgColor.isNullOrBlank().not() && cardLayout.bgColor!![0] == '#') {
                imageView.setColorFilter(
                    Color.parseColor(cardLayout.bgColor),
                    PorterDuff.Mode.SRC_IN
                )
            }
            // With a url, a front-side path is built and loaded remotely; without one, the elvis
            // branch has Glide load just the drawable.
            cardLayout.url?.let {
                val path = when (val product = products[position]) {
                    is CardRegistry -> {
                        // Any paymentSystem other than the VISA enum's name, null included, is
                        // treated as MASTER_CARD.
                        val paymentSystem = when (product.paymentSystem) {
                            PaymentSystem.VISA.name -> PaymentSystem.VISA
                            else -> PaymentSystem.MASTER_CARD
                        }
                        StringUtils.generateCardLayoutUrl(cardLayout.url!!, "front", paymentSystem)
                    }
                    is AccountRegistry -> StringUtils.generateCardLayoutUrl(cardLayout.url!!, "front")
                    else -> null
                }
                // The extension load receives the built path, the category drawable, the layout's
                // eTag and 11.
                imageView.load(path!!, resourceId, cardLayout.eTag, 11)
            } ?: Glide.with(imageView.context)
                .load(resourceId)
                .into(imageView)

        } else {
            // With no card layout at all, only the category drawable is shown.
            Glide.with(imageView.context)
                .load(resourceId)
                .into(imageView)
        }
    }

    private fun bindCurrent(itemView: PagerFrontNewCurrentAccountBinding, position: Int) {
        with(itemView) {
            // Assumes CURRENT products are AccountRegistry instances; any other type throws
            // ClassCastException here.
            val product = products[position] as AccountRegistry
            // The integer amount is turned into a Double and formatted by Balance with the
            // product's currency.
            sum.text = Balance(currentAccountAmount.toDouble(), product.currency).toString()
            currency.text = product.currency
        }
    }

    private fun bindDeposit(itemView: PagerFrontNewDepositBinding, position: Int) {
        with(itemView) {
            val product = products[position] as AccountRegistry
            // Formats to two decimals and strips at most one trailing zero: 12.5 gives "12.50",
            // then "12.5"; 12.0 gives "12.0"; 12.25 stays "12.25".
            val rate = "%.2f".format(product.rate).removeSuffix("0")
            val effectiveRate = "%.2f".format(product.effectiveRate).removeSuffix("0")
            depositType.text = product.name
            currency.text = root.context.getString(R.string.currency_value, product.currency)
            interestRate.text =
                root.context.getString(
                    R.string.deposit_interest_rate_with_annual_effective_rate, rate, effectiveRate
                )
        }
    }

    /**
     * Clears the binding record and removes the page view from the pager itself.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        views.remove(position)
        (container as ViewPager).removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    /**
     * The count follows the products list, which is set only through the constructor.
     */
    override fun getCount(): Int = products.size

}

/*
 * Shows an account card whose number and layout switch between a collapsed left-page form and a
 * full right-page form. bindProduct stores the account and fills the texts. onPageChanged records
 * the page, re-renders the number and animates the constraint change. Tapping the number copies
 * the full IBAN to the clipboard. Both paths read the shared account and activePage fields, so the
 * number always matches the latest stored page in either call order.
 */
package kz.calsavo.app.ui.main.home.view.pager.productView

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.doOnGlobalLayoutOnce
import kz.calsavo.app.core.extension.getDp
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.utils.applyToSet
import kz.calsavo.app.core.utils.buildConstraintSet
import kz.calsavo.app.databinding.ViewMainProductAccountBinding
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.ClosingState
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.home.view.pager.ActivePage

class MainProductAccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), MainProductBindable, MainProductStateObserver {

    /**
     * Null until bindProduct runs; updateProductNumber and the copy action do nothing while it is
     * null.
     */
    private var account: Account? = null
    private var activePage: ActivePage = ActivePage.Left
    private val clipboardManager: ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    private val binding = inflate(context, R.layout.view_main_product_account, this)
        .let(ViewMainProductAccountBinding::bind)

    init {
        binding.productNumber.setSafeOnClickListener {
            copyPanToClipboard()
        }
    }

    override fun onPageChanged(page: ActivePage) {
        // activePage changes only when this callback runs, so a bindProduct that arrives first
        // still renders with the previous page.
        doOnGlobalLayoutOnce {
            activePage = page

            updateProductNumber()
            updateConstraints(page)
        }
    }

    private fun updateConstraints(page: ActivePage) {
        // Invisible rather than gone, so the hidden views keep their space on the left page.
        binding.viewsToInvisible.isInvisible = page == ActivePage.Left

        when (page) {
            ActivePage.Right -> createForRightPage()
            ActivePage.Left -> createForLeftPage()
        }.applyToSet(this, AutoTransition().apply {
            duration = 150
        })
    }

    private fun createForLeftPage() = buildConstraintSet {
        view(R.id.product_number) {
            endToEndOf(R.id.guideline_product_quarter)
            bottomToBottomOf(this@MainProductAccountView.id)

            setMargin(
                bottom = 30.getDp()
            )
        }
    }

    private fun createForRightPage() = buildConstraintSet {
        view(R.id.product_number) {
            endToEndOf(R.id.guideline_end)
            bottomToTopOf(R.id.withdrawal_title)

            setMargin(bottom = 8.getDp())
        }
    }

    override fun bindProduct(product: Product) {
        // Throws ClassCastException for any product that is not an Account; after this line
        // product is smart-cast to Account.
        product as Account
        account = product

        binding.productName.text = product.productTitle
        updateProductNumber()
        // The withdrawal texts are set only for deposits with a non-null availableBalance;
        // otherwise this method leaves them as they are.
        if (product is DepositAccount) {
            product.availableBalance?.let {
                binding.withdrawalTitle.setText(R.string.sum_to_withdraw)
                binding.withdrawalAmount.text = it.toString()
            }
        }

        binding.closingView.isVisible =
            (product as? CardAccount)?.closingStatus == ClosingState.CLOSING
    }

    private fun updateProductNumber() {
        account?.let {
            binding.productNumber.text = when (activePage) {
                is ActivePage.Left -> getCollapsedAccountNumber(it.iban)
                is ActivePage.Right -> it.iban
            }
        }
    }

    // Keeps only the first and last characters of the account number.
    private fun getCollapsedAccountNumber(accountNumber: String): CharSequence {
        // For example "AB123456" becomes "AB56"; with three characters, "ABC" gives "ABBC" because
        // the two parts overlap.
        return (accountNumber.take(ACCOUNT_NUMBER_COLLAPSED_PREFIX_SIZE) +
                accountNumber.takeLast(ACCOUNT_NUMBER_COLLAPSED_SUFFIX_SIZE))
    }

    private fun copyPanToClipboard() {
        // Copies the full IBAN whatever page is shown; a null or empty IBAN copies nothing and
        // shows no toast.
        account?.iban?.takeIf { it.isNotEmpty() }?.let { iban ->
            val clipData = ClipData.newPlainText(null, iban)
            clipboardManager.setPrimaryClip(clipData)
            context.showToast(R.string.copied_to_clipboard)
        }
    }
}

private const val ACCOUNT_NUMBER_COLLAPSED_PREFIX_SIZE = 2
private const val ACCOUNT_NUMBER_COLLAPSED_SUFFIX_SIZE = 2

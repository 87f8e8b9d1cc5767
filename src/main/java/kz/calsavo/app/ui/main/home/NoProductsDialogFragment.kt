/*
 * Full-screen dialog for a user with no products, with one button that starts ordering a debit
 * card. While the dialog is resumed it paints the status bar in the main color, and on pause it
 * puts the original color back, so those two lifecycle calls must stay paired.
 */
package kz.calsavo.app.ui.main.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.fragment.FullScreenDialogFragment
import kz.calsavo.app.databinding.DialogNoProductsBinding
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.ui.products.OrderProductActivity

class NoProductsDialogFragment : FullScreenDialogFragment(R.layout.dialog_no_products) {

    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    private val statusBarColorDelegate: StatusBarColorDelegate by lazy(LazyThreadSafetyMode.NONE) {
        StatusBarColorDelegate(requireActivity())
    }

    private val binding: DialogNoProductsBinding by viewBinding(DialogNoProductsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setSafeOnClickListener {
            Intent(activity, OrderProductActivity::class.java).apply {
                // The product type travels as the enum ordinal, an Int, so reordering ProductType
                // changes the number that is sent.
                putExtra("arg_product_type", ProductType.DEBIT_CARD.ordinal)
                putExtra("arg_for_card", true)
            }.also { startActivity(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        statusBarColorDelegate.updateColorRes(R.color.main)
    }

    override fun onPause() {
        // Restored before super.onPause so the original color returns whenever the dialog leaves
        // the foreground.
        statusBarColorDelegate.restoreOriginalColor()
        super.onPause()
    }
}

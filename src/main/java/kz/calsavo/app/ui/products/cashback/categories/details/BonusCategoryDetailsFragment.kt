/*
 * Shows the details of one bonus category, taken from the model passed through navigation
 * arguments. onViewCreated fills the views and then hooks the toolbar's back arrow to the same
 * back handling the base fragment uses. onResume sets the status bar color each time the screen
 * returns to the foreground, and going back pops this screen off the navigation stack.
 */
package kz.calsavo.app.ui.products.cashback.categories.details

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentBonusCategoryDetailsBinding
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate

class BonusCategoryDetailsFragment : BaseFragment(R.layout.fragment_bonus_category_details) {

    /**
     * View binding
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentBonusCategoryDetailsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val args by navArgs<BonusCategoryDetailsFragmentArgs>()

    private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setListeners()
    }

    private fun initView() = with(binding) {
        // Every field is read from the navigation argument model; no data is loaded here.
        args.model.let { model ->
            toolbar.title = model.title
            tvDescription.text = model.description
            tvBonus.text = getString(R.string.bonuses_with_value, model.bonus)
            // The token line and the three payment icons are shown only when bonusToken is
            // non-null; otherwise they keep whatever visibility the layout gives them.
            model.bonusToken?.let {
                tvBonusToken.text = getString(R.string.bonuses_token_with_value, it)
                tvBonusToken.isVisible = true
                icApplePay.isVisible = true
                icGooglePay.isVisible = true
                icSamsungPay.isVisible = true
            }
            // A list such as ["5411", "5812"] displays as "5411, 5812"; an empty list leaves the
            // text empty.
            tvMcc.text = model.mccList.joinToString(", ")
        }
    }

    private fun setListeners() = with(binding) {
        toolbar.setNavigationOnClickListener { handleBackPress() }
    }

    override fun onResume() {
        super.onResume()
        // Applied in onResume rather than once, so the color is restored after returning from a
        // screen that changed it.
        statusBarColorDelegate.updateColorRes(R.color.dark_blue)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // The base back handling runs first, then this screen is removed from the navigation
        // stack.
        findNavController().popBackStack()
    }
}

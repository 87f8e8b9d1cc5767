/*
 * Shows the solo card condition details: the operation date, how much purchase volume is left with
 * a progress bar, an expandable list of subscription terms, and an open-deposit entry. The view
 * model decides whether the open-deposit entry is visible. The widget data comes from the hosting
 * activity's intent, not from fragment arguments, so the host must be started with that extra.
 * Tapping the fee title toggles the terms list with a fade and rotates the arrow. Back press
 * finishes the whole activity.
 */
package kz.calsavo.app.ui.products.solowidget

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import java.math.BigDecimal
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.databinding.FragmentSoloConditionSubscriptionBinding
import kz.calsavo.app.domain.products.solowidget.SoloCardWidgetData
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.ui.products.OrderProductActivity
import kz.calsavo.app.ui.products.solowidget.adapter.SoloConditionAdapterDelegate
import kz.calsavo.app.ui.products.solowidget.adapter.SoloConditionItem
import kz.calsavo.app.ui.products.solowidget.adapter.SoloConditionSubtitleAdapterDelegate
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class SoloCardWidgetDetailsFragment :
    BaseFragment(R.layout.fragment_solo_condition_subscription) {

    /**
     * The view model is resolved from the Koin lifecycle scope of this fragment.
     */
    private val viewModel: SoloCardWidgetDetailsViewModel by lifecycleScope.viewModel(this)

    /**
     * Binds the already inflated root through requireView, so the binding can only be used once
     * the view exists.
     */
    private val binding: FragmentSoloConditionSubscriptionBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment ->
            FragmentSoloConditionSubscriptionBinding.bind(fragment.requireView())
        },
        emptyVbCallback()
    )

    private val adapter = CompositeAdapter(SoloConditionAdapterDelegate(), SoloConditionSubtitleAdapterDelegate())

    /**
     * Starts false, so the first tap on the fee title shows the terms.
     */
    private var visibleSubscriptionTerms = false

    /**
     * Read lazily from the activity's intent on first access. The !! throws NullPointerException
     * when the extra is missing.
     */
    private val soloData by lazy { requireActivity().intent.getParcelableExtra<SoloCardWidgetData>(SoloCardWidgetDetailsActivity.ARG_SOLO_CARD_WIDGET)!! }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view's lifecycle owner, so updates stop once the view is destroyed.
        viewModel.isShowOpenDeposit.observe(viewLifecycleOwner, ::showOrHideOpenDepositButton)
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        binding.tvTime.setText(DateUtils.format(soloData.operationDate))

        binding.containerOpenDeposit.setOnClickListener { showOpenDeposit() }
        binding.containerSubscriptionFeeTitle.setOnClickListener {
            expandTerms()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // Fills the purchase texts and progress once. Nothing in this fragment refreshes them
        // later.
        updatePurchaseView()

        val subscribeTitle1 = getString(R.string.solo_condition_subscribe_1)
        val subscribeSubtitle1 = getString(R.string.solo_condition_subscribe_1_1)
        val subscribeTitle2 = getString(R.string.solo_condition_subscribe_2)
        val subscribeSubtitle2 = getString(R.string.solo_condition_subscribe_2_1)
        val subscribeSubtitle2_3 = getString(R.string.solo_condition_subscribe_2_3)
        val subscribeSubtitle2_4 = getString(R.string.solo_condition_subscribe_2_4)
        // Fixed content: two titles, each followed by its subtitles.
        adapter.submitList(
            listOf(
                SoloConditionItem.Title(
                    subscribeTitle1
                ),
                SoloConditionItem.Subtitle(
                    subscribeSubtitle1
                ),
                SoloConditionItem.Title(
                    subscribeTitle2
                ),
                SoloConditionItem.Subtitle(
                    subscribeSubtitle2
                ),
                SoloConditionItem.Subtitle(
                    subscribeSubtitle2_3
                ),
                SoloConditionItem.Subtitle(
                    subscribeSubtitle2_4
                ),
            )
        )
    }

    private fun expandTerms() {
        visibleSubscriptionTerms = !visibleSubscriptionTerms
        // The transition must begin before the visibility changes so that Fade animates them.
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, Fade())
        binding.viewDivider.isVisible = visibleSubscriptionTerms
        binding.recyclerView.isGone = !visibleSubscriptionTerms
        // The arrow points up (270) while the terms are shown and down (90) while they are hidden.
        // The rotation is absolute, so repeated taps do not add up.
        animateRotateArrow(!visibleSubscriptionTerms)
    }

    private fun animateRotateArrow(animateDownArrow: Boolean) {
        val angle = if (animateDownArrow) ARROW_DOWN_ANGLE else ARROW_UP_ANGLE
        binding.imageSubscriptionFeeArrow.animate().rotation(angle).start()
    }

    private fun updatePurchaseView() {
        // A positive required amount shows what is left and the total. Zero or below shows the
        // completed text and leaves tvPurchasesSub as laid out.
        if (soloData.requiredTransactionAmount > BigDecimal.ZERO) {

            val remainingTransactionAmount = soloData.requiredTransactionAmount
            val remainText = getString(R.string.remains_s, DecimalUtils.format(remainingTransactionAmount))
            binding.tvPurchases.text = remainText

            val transactionAmount = SoloCardWidgetData.TOTAL_TRANSACTION_AMOUNT
            val purchasesSub = getString(R.string.from_s_kzt, DecimalUtils.format(transactionAmount))
            binding.tvPurchasesSub.text = purchasesSub

        } else {
            binding.tvPurchases.text = getString(R.string.condition_complete)
        }

        // Share of the total still required, as a percent. Example: if the required amount is a
        // quarter of the total, this is 25 and progress becomes 75. toInt drops any fraction.
        val remainingPercent = BigDecimal(100)
            .divide(SoloCardWidgetData.TOTAL_TRANSACTION_AMOUNT)
            .multiply(soloData.requiredTransactionAmount)
        val progress = 100 - remainingPercent.toInt()
        binding.progressPurchases.progress = progress

    }

    private fun showOrHideOpenDepositButton(isShow: Boolean) {
        binding.containerOpenDeposit.isVisible = isShow
    }

    private fun showOpenDeposit() {
        // context is null when the fragment is detached, and then nothing starts.
        context?.let {
            // The product type is passed as the enum ordinal, so the receiver must map it back
            // using the same enum order.
            startActivity(
                Intent(it, OrderProductActivity::class.java).putExtras(bundleOf())
                    .putExtra("arg_product_type", ProductType.DEPOSIT.ordinal)
            )
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // Finishes the host activity after the base handling, which closes the screen as a whole.
        requireActivity().finish()
    }

    companion object {
        private const val ARROW_UP_ANGLE = 270f
        private const val ARROW_DOWN_ANGLE = 90f
    }
}

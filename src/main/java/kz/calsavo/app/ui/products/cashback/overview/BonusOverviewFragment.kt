/*
 * Drives a bonus overview screen whose sections are balance, selected categories, products, a
 * monthly donut chart, and transactions or gift bonuses. Each section binds to one view-model
 * stream, and the matching observer switches between shimmer, content and error views for loading,
 * success and failure. Picking a product, category or month only calls the view model; the screen
 * redraws when that model emits again. The chart section is shared: category data and gift-bonus
 * events both write the donut and the info text, so whichever arrives last decides what is shown.
 * The month picker reports back through its filter callback, and a fragment result reloads the
 * selected categories.
 */
package kz.calsavo.app.ui.products.cashback.overview

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.invisible
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.functional.LocaleManager
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.ContentBonusOverviewBalanceBinding
import kz.calsavo.app.databinding.ContentBonusOverviewChartBinding
import kz.calsavo.app.databinding.ContentBonusOverviewProductsBinding
import kz.calsavo.app.databinding.ContentBonusOverviewTransactionsBinding
import kz.calsavo.app.databinding.ContentBonusOverviewUseOnPurchasesBinding
import kz.calsavo.app.databinding.ContentBonusSelectedCategoryBinding
import kz.calsavo.app.databinding.FragmentBonusOverviewBinding
import kz.calsavo.app.domain.products.cashback.GetBonusBalanceAndLimitsUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusDataUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusTransactionsUseCase
import kz.calsavo.app.domain.products.cashback.GetSelectedBonusCategoriesUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.products.cashback.categories.BonusCategoryItem
import kz.calsavo.app.ui.products.cashback.categories.details.BonusCategoryDetailsModel
import kz.calsavo.app.ui.products.cashback.categories.details.BonusCategoryWithMcc
import kz.calsavo.app.ui.products.cashback.overview.adapter.BonusCategoryChipAdapterItemDelegate
import kz.calsavo.app.ui.products.cashback.overview.adapter.BonusGiftItemAdapterDelegate
import kz.calsavo.app.ui.products.cashback.overview.adapter.BonusProductAdapterItemDelegate
import kz.calsavo.app.ui.products.cashback.overview.adapter.BonusProductItem
import kz.calsavo.app.ui.products.cashback.overview.adapter.BonusSelectedCategoryItemAdapterDelegate
import kz.calsavo.app.ui.products.cashback.overview.adapter.BonusTransactionItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.history.MonthPickerBottomSheetFragment
import kz.calsavo.app.ui.webPage.WebPageActivity
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Screen controller that owns no bonus state of its own: every list, total and selected value
 * comes from the view model's observables, and this class only maps them onto views and forwards
 * clicks.
 */
@Suppress(
    "TooManyFunctions",
    "DefaultLocale",
    "SpellCheckingInspection"
)
class BonusOverviewFragment : BaseFragment(R.layout.fragment_bonus_overview),
    MonthPickerBottomSheetFragment.OnFilterSelectionCallback {

    /**
     * One slice of 100 percent, used to draw a full single-colour ring when there is nothing to
     * split: the grey placeholder and the gift-bonus state.
     */
    private val giftBonusTotalPercent = listOf(100f)
    /**
     * The view model is created in the Koin lifecycle scope with the fragment context as its
     * parameter, so it lives as long as this fragment's scope.
     */
    private val viewModel by lifecycleScope.viewModel<BonusOverviewViewModel>(this) { parametersOf(requireContext()) }
    private val binding by viewBinding(FragmentBonusOverviewBinding::bind)
    /**
     * Each included section layout gets its own binding, and each observer below touches only its
     * own section's binding, except the gift and category paths, which also write the chart and
     * the shared info text.
     */
    private val bonusBalanceBinding by viewBinding(ContentBonusOverviewBalanceBinding::bind)
    private val selectedBonusBinding by viewBinding(ContentBonusSelectedCategoryBinding::bind)
    private val bonusProductsBinding by viewBinding(ContentBonusOverviewProductsBinding::bind)
    private val bonusChartBinding by viewBinding(ContentBonusOverviewChartBinding::bind)
    private val bonusTransactionsBinding by viewBinding(ContentBonusOverviewTransactionsBinding::bind)
    private val useBonusOnPurchaseBinding by viewBinding(ContentBonusOverviewUseOnPurchasesBinding::bind)

    private val productsAdapter by lazy {
        CompositeAdapter(
            BonusProductAdapterItemDelegate(
                ::onItemProductClick
            )
        )
    }

    private val categoriesAdapter by lazy {
        CompositeAdapter(
            BonusCategoryChipAdapterItemDelegate(
                ::onItemCategoryClick
            )
        )
    }

    private val transactionsAdapter by lazy {
        CompositeAdapter<GetBonusTransactionsUseCase.BonusTransactionItem>(
            BonusTransactionItemAdapterDelegate()
        )
    }

    /**
     * Row clicks go straight to the view model, not through a fragment method like the product and
     * category adapters.
     */
    private val selectedCategoriesAdapter by lazy {
        CompositeAdapter<BonusCategoryItem>(
            BonusSelectedCategoryItemAdapterDelegate(
                viewModel::onSelectedCategoryClick
            )
        )
    }
    private val bonusGiftAdapter by lazy {
        CompositeAdapter<GetBonusDataUseCase.GiftBonus>(
            BonusGiftItemAdapterDelegate()
        )
    }

    /**
     * The locale comes from the current resource configuration, so month names follow the app's
     * language rather than the system default.
     */
    private val locale: Locale by lazy {
        LocaleManager.getLocaleCompat(requireContext().resources.configuration)
    }

    /**
     * The "LLLL" pattern gives the standalone month name, which is the nominative form in
     * languages that inflect month names, followed by a four-digit year.
     */
    private val simpleDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            "LLLL yyyy",
            locale
        )
    }

    private val forteLoader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    /**
     * Built lazily because it needs the activity, which is only attached after the fragment is
     * created.
     */
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

    /**
     * Adapters and the grey donut are set up before observing, so the first LiveData emissions,
     * which arrive right away for cached values, find adapters in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        resetDonutChart()
        observeViewModel()
        setListeners()
    }

    /**
     * The status bar colour is applied again on every resume, because another screen may have
     * changed it while this one was hidden.
     */
    override fun onResume() {
        super.onResume()
        statusBarColorDelegate.updateColorRes(R.color.main)
    }

    private fun initRecyclerView() {
        bonusProductsBinding.rvProducts.adapter = productsAdapter
        bonusChartBinding.rvCategories.adapter = categoriesAdapter
        bonusTransactionsBinding.rvTransactions.adapter = transactionsAdapter
    }

    /**
     * Paints the whole ring in neutral grey; this is called on start, while chart data loads, and
     * after chart errors, so stale category slices never stay visible.
     */
    private fun resetDonutChart() {
        bonusChartBinding.donutView.setDonutColors(
            intArrayOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.kit_color_background_gray
                )
            )
        )
        bonusChartBinding.donutView.animate(giftBonusTotalPercent)
    }

    /**
     * Every observer is bound to the view lifecycle, so the subscriptions end in onDestroyView and
     * are not doubled when the view is recreated.
     */
    private fun observeViewModel() {
        with(viewModel) {
            products.observe(viewLifecycleOwner, ::observeProducts)
            balanceAndLimits.observe(viewLifecycleOwner, ::observeBalanceAndLimits)
            selectedCategories.observe(viewLifecycleOwner, ::observeSelectedCategories)
            accumulatedData.observe(viewLifecycleOwner, ::observeAccumulatedData)
            bonusMonthlyBalance.observe(viewLifecycleOwner, ::observeBonusMonthlyBalance)
            productCategories.observe(viewLifecycleOwner, ::observeCategories)
            selectedMonth.observe(viewLifecycleOwner, ::observeSelectedMonth)
            transactionWrapper.observe(viewLifecycleOwner, ::observeTransactions)
            openCategoryMccEvent.observe(viewLifecycleOwner, ::observeCategoryMcc)
            openDateFilterEvent.observe(viewLifecycleOwner, ::openFilterDialog)
            // A single flag toggles both the divider and the notice that bonuses cannot be
            // combined with credits.
            useBonusOnPurchase.observe(viewLifecycleOwner) { isVisible ->
                val visibility = if (isVisible) View.VISIBLE else View.GONE
                useBonusOnPurchaseBinding.divider.visibility = visibility
                useBonusOnPurchaseBinding.bonusCannotBeSpentWithCredits.visibility = visibility
            }
            bonusGiftEvent.observe(viewLifecycleOwner, ::observeGiftBonuses)
        }
    }

    internal fun onItemProductClick(item: BonusProductItem) {
        viewModel.selectProduct(item)
    }

    internal fun onItemCategoryClick(item: BonusCategory) {
        viewModel.selectCategory(item)
    }

    /**
     * Shows shimmer while loading and an error block on failure; on success it shows either a
     * select-categories button or the chosen categories.
     */
    private fun observeSelectedCategories(result: Resource<GetSelectedBonusCategoriesUseCase.Result>) {
        when (result) {
            is Resource.Loading -> with(selectedBonusBinding) {
                shimmerSelectedCategories.showAndStartShimmer()
                clSelectedBonus.hide()
                clErrorState.hide()
            }
            is Resource.Error -> with(selectedBonusBinding) {
                clSelectedBonus.hide()
                shimmerSelectedCategories.hideAndStopShimmer()
                clErrorState.show()
            }
            is Resource.Success -> with(selectedBonusBinding) {
                shimmerSelectedCategories.hideAndStopShimmer()
                clErrorState.hide()
                clSelectedBonus.show()
                // The title uses only the month name of the date the use case returns, without the
                // year used in the chart filter.
                tvSelectedBonusTitle.text = getString(
                    R.string.increased_bonuses_in,
                    SimpleDateFormat("LLLL", locale).format(result.data.currentDate)
                )
                // The adapter is attached again on each success; submitting null on the NotFound
                // branch clears rows left from an earlier Selected result.
                recyclerView.adapter = selectedCategoriesAdapter
                when (val response = result.data) {
                    is GetSelectedBonusCategoriesUseCase.Result.NotFound -> {
                        recyclerView.hide()
                        btnSelectCategories.show()
                        selectedCategoriesAdapter.submitList(null)
                    }
                    is GetSelectedBonusCategoriesUseCase.Result.Selected -> {
                        recyclerView.show()
                        btnSelectCategories.hide()
                        selectedCategoriesAdapter.submitList(response.categories)
                    }
                }
            }
        }
    }

    /**
     * Initial and Loading look the same, so the products area shows shimmer until the first data
     * or error arrives.
     */
    private fun observeProducts(result: StatefulResource<List<BonusProductItem>>) {
        when (result) {
            is StatefulResource.Initial, is StatefulResource.Loading -> with(bonusProductsBinding) {
                shimmerProducts.showAndStartShimmer()
                flErrorStateProducts.hide()
                rvProducts.hide()
            }
            is StatefulResource.Data -> with(bonusProductsBinding) {
                flErrorStateProducts.hide()
                shimmerProducts.hideAndStopShimmer()
                rvProducts.show()
                // The preselection runs in the commit callback, after the adapter has applied the
                // list, so the selected state reaches rows that already exist.
                productsAdapter.submitList(result.data) {
                    // Preselect the default product (or the first one) on the first load
                    if (!viewModel.isInitialProductSelected) {
                        result.data.apply {
                            if (isNotEmpty()) {
                                val defaultProduct =
                                    firstOrNull { it.isDefaultProduct }
                                        ?: first()
                                // Example: for the list A, B (default), C, B is selected; with no
                                // default flag A is selected; an empty list selects nothing. The
                                // isInitialProductSelected check keeps later reloads from
                                // overriding the user's choice.
                                viewModel.selectProduct(defaultProduct, false)
                            }
                        }
                    }
                }
            }
            is StatefulResource.Error -> with(bonusProductsBinding) {
                shimmerProducts.hideAndStopShimmer()
                flErrorStateProducts.show()
                rvProducts.hide()
            }
        }
    }

    /**
     * On success the same result drives two sections: the balance text and the spend-on-purchase
     * switch and card.
     */
    private fun observeBalanceAndLimits(result: Resource<GetBonusBalanceAndLimitsUseCase.Result>) {
        when (result) {
            is Resource.Loading -> with(bonusBalanceBinding) {
                shimmerTop.showAndStartShimmer()
                llBonusBalance.hide()
                llBonusBalanceError.hide()
            }
            is Resource.Error -> with(bonusBalanceBinding) {
                shimmerTop.hideAndStopShimmer()
                llBonusBalance.hide()
                llBonusBalanceError.show()
            }
            is Resource.Success -> with(result.data) {
                with(bonusBalanceBinding) {
                    shimmerTop.hideAndStopShimmer()
                    llBonusBalance.show()
                    llBonusBalanceError.hide()
                    tvBonusValue.text = balance.toSpan(withCurrencySign = false)
                }
                with(useBonusOnPurchaseBinding) {
                    spendBonusOnPurchase.isChecked = bonusPurchaseStatus
                    // The spending card is hidden when the balance is zero or negative; for
                    // example an amount of 0 gives GONE and 150 gives VISIBLE.
                    spendBonusOnPurchaseCard.visibility =
                        if (balance.amount > 0) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun observeSelectedMonth(date: Date) {
        bonusChartBinding.tvDateFilter.text = formatDate(date)
    }

    /**
     * Loading keeps the chart frame visible with a grey ring and hides the category list until
     * data arrives.
     */
    private fun observeAccumulatedData(result: Resource<GetBonusDataUseCase.Result>) {
        when (result) {
            is Resource.Loading -> with(bonusChartBinding) {
                shimmerChartValue.showAndStartShimmer()
                shimmerCategories.showAndStartShimmer()
                clDonutErrorState.hide()
                clDonutChart.show()
                tvBonusPerMonthValue.invisible()
                rvCategories.hide()
                resetDonutChart()
            }
            is Resource.Error -> with(bonusChartBinding) {
                // The no-data error is treated as an empty month: the chart stays visible with its
                // value text shown. Every other error swaps the chart for the retry block.
                if (result.exception == GetBonusDataUseCase.NotDataFoundException) {
                    shimmerChartValue.hideAndStopShimmer()
                    shimmerCategories.hideAndStopShimmer()
                    clDonutErrorState.hide()
                    clDonutChart.show()
                    tvBonusPerMonthValue.show()
                } else {
                    shimmerChartValue.hideAndStopShimmer()
                    shimmerCategories.hideAndStopShimmer()
                    clDonutErrorState.show()
                    clDonutChart.hide()
                    rvCategories.hide()
                    tvBonusPerMonthValue.invisible()
                }
                // Runs for both error kinds, so the category chips and coloured slices from the
                // previous month are cleared either way.
                rvCategories.hide()
                resetDonutChart()
            }
            is Resource.Success -> with(bonusChartBinding) {
                shimmerChartValue.hideAndStopShimmer()
                shimmerCategories.hideAndStopShimmer()
                clDonutErrorState.hide()
                clDonutChart.show()
                rvCategories.show()
                tvBonusPerMonthValue.show()
            }
        }
    }

    private fun observeBonusMonthlyBalance(balance: Balance) {
        bonusChartBinding.tvBonusPerMonthValue.text = balance.toSpan(withCurrencySign = false)
    }

    /**
     * The category stream also resets the info text to the accrual description, undoing the
     * gift-bonus text set in observeGiftBonuses.
     */
    private fun observeCategories(categories: List<BonusCategory>) {
        binding.tvBonusInfo.text = getString(R.string.bonus_accrue_after_transaction)
        feedDonutView(categories)
        feedRvCategories(categories)
    }

    /**
     * Converts each category's bonus amount into its share of the total, in percent, as one donut
     * slice per category, in list order.
     */
    private fun feedDonutView(categories: List<BonusCategory>) {
        val bonusBalanceList = categories.map { it.balance.amount }
        val bonusTotalValue = bonusBalanceList.sum()
        // Example: amounts 30 and 10 give a total of 40, so the slices become 75f and 25f, which
        // add up to 100.
        val calculatedBonusBalanceList =
            bonusBalanceList.map { (it * 100 / bonusTotalValue).toFloat() }

        // With a zero total the chart is left as it was, which after a load is the grey full ring
        // from resetDonutChart.
        if (bonusTotalValue > 0) {
            bonusChartBinding.donutView.setDonutColors(getDonutChartColors(categories))
            bonusChartBinding.donutView.animate(calculatedBonusBalanceList)
        }
    }

    /**
     * Colours are taken in the same order as the categories, so colour i matches slice i in
     * feedDonutView.
     */
    private fun getDonutChartColors(categories: List<BonusCategory>): IntArray =
        categories.map { ContextCompat.getColor(requireContext(), it.colorRes) }.toIntArray()


    private fun feedRvCategories(categories: List<BonusCategory>) {
        categoriesAdapter.submitList(categories)
    }

    /**
     * Loading, error and success each set the error, shimmer, empty-state and list views so that
     * only one of them is shown.
     */
    private fun observeTransactions(result: Resource<BonusTransactionWrapper>) {
        when (result) {
            is Resource.Loading -> with(bonusTransactionsBinding) {
                clTransactionsErrorState.hide()
                shimmerTransactions.showAndStartShimmer()
                tvTransactionsEmptyState.hide()
                rvTransactions.hide()
            }
            is Resource.Error -> with(bonusTransactionsBinding) {
                clTransactionsErrorState.show()
                shimmerTransactions.hideAndStopShimmer()
                tvTransactionsEmptyState.hide()
                rvTransactions.hide()
            }
            is Resource.Success -> with(result.data) {
                with(bonusTransactionsBinding) {
                    // The transactions adapter is put back here because observeGiftBonuses can
                    // swap in the gift adapter on the same RecyclerView.
                    bonusTransactionsBinding.rvTransactions.adapter = transactionsAdapter
                    // A reset result clears the list and hides everything, including the
                    // empty-state text, instead of showing an empty list.
                    if (resetView) {
                        clTransactionsErrorState.hide()
                        shimmerTransactions.hideAndStopShimmer()
                        tvTransactionsEmptyState.hide()
                        rvTransactions.hide()
                        transactionsAdapter.submitList(null)
                    } else {
                        clTransactionsErrorState.hide()
                        shimmerTransactions.hideAndStopShimmer()
                        rvTransactions.show()
                        // Whether to show the empty state is decided in the commit callback, after
                        // the adapter has applied the new list.
                        transactionsAdapter.submitList(result.data.transactions) {
                            if (transactions.isEmpty()) {
                                tvTransactionsEmptyState.show()
                                rvTransactions.hide()
                            } else {
                                tvTransactionsEmptyState.hide()
                                rvTransactions.show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gift bonuses take over the transactions list, the chart chips and the info text; loading
     * states are not handled here and leave the views unchanged.
     */
    private fun observeGiftBonuses(result: Resource<List<GetBonusDataUseCase.GiftBonus>>) {
        when (result) {
            is Resource.Error -> with(bonusTransactionsBinding) {
                clTransactionsErrorState.show()
                shimmerTransactions.hideAndStopShimmer()
                tvTransactionsEmptyState.hide()
                rvTransactions.hide()
            }
            is Resource.Success -> with(bonusTransactionsBinding) {
                bonusTransactionsBinding.rvTransactions.adapter = transactionsAdapter
                clTransactionsErrorState.hide()
                shimmerTransactions.hideAndStopShimmer()
                rvTransactions.show()
                // The RecyclerView ends up with the gift adapter, so the gift rows show in place
                // of transactions until a transaction success attaches the transactions adapter
                // again.
                bonusTransactionsBinding.rvTransactions.adapter = bonusGiftAdapter
                bonusGiftAdapter.submitList(result.data)
                // The category chips are cleared because gift bonuses have no per-category split.
                categoriesAdapter.submitList(emptyList())
                binding.tvBonusInfo.text = getString(R.string.gift_bonuses_desc)
                // Gift bonuses fill the whole chart with a single color
                if (result.data.sumOf { it.bonusBalance.amount } > 0) {
                    bonusChartBinding.donutView.setDonutColors(
                        intArrayOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.kit_color_donut_yellow
                            )
                        )
                    )
                    bonusChartBinding.donutView.animate(giftBonusTotalPercent)
                }
            }
        }
    }

    /**
     * Loads a category's MCC list before opening its details; the loader dialog stays up only
     * while the result is Loading.
     */
    private fun observeCategoryMcc(result: Resource<BonusCategoryWithMcc>) {
        // Error and Success both hide the loader before the branch below shows an error or
        // navigates.
        forteLoader.showOrHide(result is Resource.Loading)

        when (result) {
            is Resource.Error -> showError(result.exception)
            is Resource.Success -> with(result.data.category) {
                val action = BonusOverviewFragmentDirections.actionToBonusCategoryDetailsFragment(
                    BonusCategoryDetailsModel(
                        title,
                        description,
                        iconUrl,
                        bonusValue,
                        result.data.mccList,
                        bonusTokenValue
                    )
                )
                // The details screen receives the category fields and the MCC list packed into one
                // model through the navigation action.
                findNavController().navigate(action)
            }
        }
    }

    /**
     * Retry buttons call the same view-model loaders as the first load, so a retry goes through
     * the same loading, success and error paths above.
     */
    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_info -> {
                    openInfoUrl()
                    true
                }
                else -> false
            }
        }
        bonusChartBinding.tvDateFilter.setSafeOnClickListener { viewModel.openDateFilter() }
        bonusChartBinding.btnRetryChart.setSafeOnClickListener { viewModel.loadAccumulatedData() }
        bonusTransactionsBinding.btnRetryTransactions.setSafeOnClickListener { viewModel.getTransactions() }
        bonusProductsBinding.btnRetryProducts.setSafeOnClickListener { viewModel.fetchProducts() }
        selectedBonusBinding.btnSelectCategories.setSafeOnClickListener {
            findNavController().navigate(R.id.action_to_bonusCategoriesFragment)
        }
        selectedBonusBinding.btnRetrySelected.setSafeOnClickListener { viewModel.loadSelectedCategories() }
        bonusBalanceBinding.btnRetryBalance.setSafeOnClickListener { viewModel.loadBalanceAndLimits() }
        // The categories screen sets this result key when it finishes, and the selected categories
        // are reloaded; the listener is tied to the view lifecycle.
        parentFragmentManager.setFragmentResultListener(
            "_categoriesConfigured",
            viewLifecycleOwner
        ) { _, _ ->
            viewModel.loadSelectedCategories()
        }
        // Any change of the checked state is forwarded, including the one that happens when
        // observeBalanceAndLimits sets isChecked from the server value.
        useBonusOnPurchaseBinding.spendBonusOnPurchase.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setIsUseBonusOnPurchaseChecked(isChecked)
        }
    }

    private fun openInfoUrl() {
        startActivity(
            WebPageActivity.intent(
                context = requireContext(),
                url = "https://faq.bank.example/app#category=106",
                title = getString(R.string.bonus_information)
            )
        )
    }

    /**
     * The picker is shown in the child fragment manager, which lets it deliver the chosen month
     * through the OnFilterSelectionCallback that this fragment implements.
     */
    private fun openFilterDialog(date: Date) {
        MonthPickerBottomSheetFragment.newInstance(date).run {
            show(this@BonusOverviewFragment.childFragmentManager, tag)
        }
    }

    /**
     * Capitalizes the first letter using the screen locale, because standalone month names are
     * lowercase in some languages.
     */
    private fun formatDate(date: Date): String = simpleDateFormat.format(date).capitalize(locale)

    /**
     * If there is no earlier destination in the navigation graph, for example when this screen is
     * the start destination, the whole activity is closed.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    /**
     * The chosen month goes only to the view model; the label and the chart update when
     * selectedMonth and the chart data emit again.
     */
    override fun onNewDateSelected(date: Date) {
        viewModel.passNewSelectedMonth(date)
    }
}

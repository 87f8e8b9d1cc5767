/*
 * Lets the user pick a deposit product and a currency before opening a deposit. Deposit groups
 * from the view model fill a carousel pager. Selecting a page rebuilds the currency chips, and
 * checking a chip stores the currency and refills the property list below, so the chain runs from
 * page to chips to list. The state shared along the way is pagerPosition, currency and toRate,
 * which the continue button reads to pass the chosen group, currency and rate to the details
 * screen. Loader visibility and error dialogs follow each Resource that either LiveData emits.
 */
package kz.calsavo.app.ui.products.issue.deposit.open

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.get
import androidx.navigation.fragment.findNavController
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.analytics.DepositAnalytics
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentOpenDepositBinding
import kz.calsavo.app.domain.transfers.entity.CurrencyRateResult
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.registry.DepositGroup
import kz.calsavo.app.entity.registry.ProductName
import kz.calsavo.app.ui.auth.sign_up.select_product.carouselPageTransformer
import kz.calsavo.app.ui.auth.sign_up.select_product.horizontalSpaceDecoration
import kz.calsavo.app.ui.auth.sign_up.select_product.onInfinitePageChange
import kz.calsavo.app.ui.auth.sign_up.select_product.onInfinitePageSelected
import kz.calsavo.app.ui.forte_ui_kit.DepositBackgroundColor
import kz.calsavo.app.ui.forte_ui_kit.ListAdapter
import kz.calsavo.app.ui.forte_ui_kit.ListData
import kz.calsavo.app.ui.forte_ui_kit.ListType
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class OpenDepositFragment : BaseFragment(R.layout.fragment_open_deposit) {

    private val depositAnalytics by inject<DepositAnalytics>()

    /**
     * Lazy, so the dialog is built only once the fragment has a context.
     */
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

    private val viewModel by lifecycleScope.viewModel<OpenDepositViewModel>(this)

    private val binding by viewBindingFragment(FragmentOpenDepositBinding::bind)

    /**
     * Holds the Currency enum name of the checked chip; updateCardList compares it with each
     * group's currency and with "USD".
     */
    private var currency:String = Currency.KZT.name

    private val viewPagerAdapter = CompositeAdapter(
        OpenDepositAdapterDelegate()
    )

    /**
     * The same list instance is handed to ListAdapter, so updateCardList changes it in place and
     * then notifies the adapter instead of passing a new list.
     */
    private val cardsList = mutableListOf<ListData>()
    private val recyclerViewAdapter = ListAdapter(cardsList)


    /**
     * Reads the latest registry emission directly. Loading, Error or no value yields an empty
     * list, which callers check before indexing.
     */
    private val currentDeposits: List<DepositGroup>
        get() = (viewModel.depositRegistriesLiveData.value as? Resource.Success)?.data as? List<DepositGroup>
            ?: emptyList()

    /**
     * Index into currentDeposits, the unpadded registry list, not into the pager's padded list. It
     * is set when a page is selected and read by updateCardList and navigateNext.
     */
    private var pagerPosition = 0


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData dispatches only once the view lifecycle is started, so the adapters set up
        // below are attached before any data is delivered.
        initListeners()
        observeViewModel()
        setupViewPagerAndRecyclerView()
    }

    private fun setupViewPagerAndRecyclerView() {
        binding.rv.adapter = recyclerViewAdapter
        val dividerItemDecorator =
            DividerItemDecorator(requireContext(), R.drawable.divider_data_table, 16f)
        binding.rv.addItemDecoration(dividerItemDecorator)

        binding.viewPager.apply {
            adapter = viewPagerAdapter
            val pageMarginPx =
                requireContext().resources.getDimensionPixelSize(R.dimen.new_deposit_viewpager_margin)
            val offsetPx =
                requireContext().resources.getDimensionPixelSize(R.dimen.new_deposit_viewpager_horizontal_margin)
            horizontalSpaceDecoration(pageMarginPx)
            carouselPageTransformer(offsetPx)
            onInfinitePageChange()
            // The index passed in is used directly against currentDeposits, so it must be a
            // position in the unpadded list. The empty check skips the call while no Success data
            // is held.
            onInfinitePageSelected {
                if (currentDeposits.isNotEmpty()) {
                    onCardSelected(currentDeposits[it], it)
                }
            }
            offscreenPageLimit = 1
        }
    }

    private fun onCardSelected(depositGroup: DepositGroup, index: Int) {
        with(binding) {
            // Deferred with post, so the indicator and chip changes run after the pager's
            // selection callback has returned.
            root.post {
                cardsIndicator.selectedItemIndex = index
                pagerPosition = (index)
                val chipGroup = currenciesChipGroup
                // Old chips are dropped and new ones get freshly generated ids, so the check below
                // refers to a chip in the new set.
                chipGroup.removeAllViews()
                depositGroup.currencyGroups.forEach { depositCurrencyGroup ->
                    val chip = LayoutInflater.from(chipGroup.context).inflate(
                        R.layout.item_chip_choice, chipGroup, false
                    ) as Chip

                    val currencyItem = Currency.findByCurrency(depositCurrencyGroup.currency)
                    chip.apply {
                        id = View.generateViewId()
                        text = "${currencyItem.emoji} ${currencyItem.name}"
                        // The checked-state listener reads this Currency tag back to set the
                        // selected currency.
                        tag = currencyItem
                    }
                    chipGroup.addView(chip)
                }
                // Checking the first chip fires the checked-state listener, which sets currency
                // and calls updateCardList. A group with no currencies leaves the chip group empty
                // and the list as it was.
                if (chipGroup.childCount != 0) {
                    chipGroup.check(chipGroup[0].id)
                }
            }
        }
    }

    /**
     * Rate from the last successful rate emission. navigateNext does nothing while it is null.
     */
    private var toRate: Double? = null

    private fun updateCardList() {
        cardsList.clear()
        // The tint follows the real card index: index 1 is blue, index 0 magenta, and any other
        // index, such as 2, grey.
        val color = when (pagerPosition) {
            DEPOSIT_WITH_WITHDRAWAL_POS -> DepositBackgroundColor.BLUE
            0 -> DepositBackgroundColor.MAGENTA
            else -> DepositBackgroundColor.GREY
        }
        // If the selected card has no group for the current currency, the list stays cleared.
        currentDeposits[pagerPosition].currencyGroups.find {
            it.currency == currency
        }?.let { currencyGroup ->
            currencyGroup.properties.forEach {
                cardsList.add(
                    ListData(
                        type = ListType.ONE_LINE_BOTH_SIDE_DEPOSIT,
                        depositBackgroundColor = color,
                        imageId = when (it.name) {
                            ProductName.MAXIMUM_GUARANTEE_AMOUNT -> {
                                R.drawable.ic_other_shield_2_outline
                            }
                            ProductName.PLACEMENT_PERIOD -> {
                                R.drawable.ic_basic_time_outline
                            }
                            ProductName.MIN_DEPOSIT_AMOUNT -> {
                                R.drawable.ic_finance_coin2_outline
                            }
                            ProductName.EXTENSION -> {
                                R.drawable.ic_basic_time_reverse_outline
                            }
                            ProductName.PREMATURE_CLOSURE -> {
                                R.drawable.ic_finance_cash_outline
                            }
                            ProductName.PARTIAL_WITHDRAWAL -> {
                                R.drawable.ic_finance_coin_loan_2_outline
                            }
                            ProductName.REPLENISHMENT -> {
                                R.drawable.ic_basic_top_up_outline
                            }
                            else -> {
                                R.drawable.ic_finance_percent_circle_outline
                            }
                        },
                        imageTint = R.color.white_color,
                        titleLeft = it.title,
                        titleRight = it.value
                    )
                )
            }

            // The rate note shows only for USD on cards other than index 1. When the card has no
            // group for the currency, this block is skipped and the note keeps its previous
            // visibility.
            if (currency == "USD" && pagerPosition != DEPOSIT_WITH_WITHDRAWAL_POS) {
                binding.foreignExchangeRateText.show()
            } else {
                binding.foreignExchangeRateText.hide()
            }

        }
        // Runs even when nothing was added, so a card without the chosen currency shows an empty
        // list.
        recyclerViewAdapter.notifyDataSetChanged()
    }

    private fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.choose.setSafeOnClickListener {
            navigateNext()
        }
        binding.currenciesChipGroup.setOnCheckedStateChangeListener { group: ChipGroup, checkedIds: MutableList<Int> ->
            val chip = group.findViewById<Chip>(checkedIds.first())
            val currencyOfChip = chip.tag as? Currency ?: Currency.KZT
            currency = currencyOfChip.name
            updateCardList()
        }
    }

    private fun observeViewModel() {
        viewModel.depositRegistriesLiveData.observe(viewLifecycleOwner, ::handleDepositsResult)
        viewModel.currencyRateLiveData.observe(viewLifecycleOwner, ::handleRates)
    }

    private fun handleRates(resource: Resource<CurrencyRateResult>?) {
        // The loader shows only during Loading; any other state, including null, hides it.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                // Confirming the error dialog also navigates back, so a failed rate load closes
                // this screen.
                showError(requireContext().getErrorMessage(resource.exception))
            }
            is Resource.Success -> {
                toRate = resource.data.toRate
            }
        }
    }


    private fun showError(error: CharSequence) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(error)
            .setTitle(R.string.failure)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                handleBackPress()
            }.create().show()
    }

    private fun handleDepositsResult(productRegistryResource: Resource<List<DepositGroup>>) {
        loader.showOrHide(productRegistryResource is Resource.Loading)

        if (productRegistryResource is Resource.Error) {
            showError(requireContext().getErrorMessage(productRegistryResource.exception))
        } else if (productRegistryResource is Resource.Success) {
            val data = productRegistryResource.data
            // Only a registry of exactly three groups becomes a looping carousel with an
            // indicator. Any other size is shown as a plain pager without an indicator.
            if (data.size == DESIRED_DEPOSIT_SIZE) {
                binding.cardsIndicator.visibility = View.VISIBLE
                binding.cardsIndicator.itemsCount = data.size
                // Pad both ends with neighbouring cards so the pager can loop
                val list = listOf(data[data.lastIndex - 1], data.last()) + data + listOf(
                    data.first(),
                    data[1]
                )
                // With data [A, B, C], the submitted list is [B, C, A, B, C, A, B], seven pages in
                // all. Page 2 holds A, the first real group.
                viewPagerAdapter.submitList(list)
                // Jumps without animation to page 2, so the carousel opens on data[0] with
                // neighbours on both sides.
                binding.viewPager.setCurrentItem(DEPOSIT_WIT_WITHDRAWAL_POSITION_IN_INFINITE_VP, false)
            } else {
                binding.cardsIndicator.visibility = View.GONE
                viewPagerAdapter.submitList(data)
            }
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is no destination to pop to. In that case the
        // hosting activity is finished.
        if (!findNavController().navigateUp()) {
            activity?.finish()
        }
    }

    private fun navigateNext() {
        if (currentDeposits.isEmpty()) {
            return
        }

        // This check is what makes the toRate!! below hold.
        if(toRate == null) { return }

        // Logs the selected group's id and the chosen currency before navigating.
        depositAnalytics.onDepositSelectEvent(currentDeposits[pagerPosition].id, currency)
        // When the fragment has arguments, the same bundle is reused, so the keys below are also
        // written into this fragment's own arguments.
        val args = arguments ?: Bundle()
        args.putString("issue_currency", currency)
        args.putParcelable("issue_product_registry", currentDeposits[pagerPosition])
        args.putDouble("create_depo_currency_rate", toRate!!)
        navigateSafe(R.id.deposit_details_dest, args)
    }

    companion object {
        private const val CURRENCY_CHIPS_FIRST_VALUE = 0
        /**
         * Real index of the card that gets the blue tint and always hides the USD rate note.
         */
        private const val DEPOSIT_WITH_WITHDRAWAL_POS = 1
        /**
         * Start page in the seven-page padded list; it holds data[0].
         */
        private const val DEPOSIT_WIT_WITHDRAWAL_POSITION_IN_INFINITE_VP = 2
        /**
         * Registry size that switches on the looping carousel and the page indicator.
         */
        private const val DESIRED_DEPOSIT_SIZE = 3
    }
}

/*
 * Shows the bonus categories loaded by BonusCategoriesViewModel, lets the user toggle them and
 * saves the selection. Each LiveData in the view model carries a Resource, and the fragment maps
 * its Loading, Success and Error states onto the shimmer, the swipe-refresh spinner, the loader
 * and the error layout. After a successful save it posts RESULT_CATEGORIES_CONFIGURED to the
 * parent fragment manager and opens an info bottom sheet. Dismissing that sheet leaves the screen
 * through handleBackPress. That method pops the navigation stack, or finishes the activity when
 * there is nothing to pop.
 */
package kz.calsavo.app.ui.products.cashback.categories

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.functional.LocaleManager
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentBonusCategoriesBinding
import kz.calsavo.app.domain.products.cashback.CheckBonusCategoryConfigs
import kz.calsavo.app.ui.products.cashback.categories.details.BonusCategoryDetailsModel
import kz.calsavo.app.ui.products.cashback.categories.details.BonusCategoryInfoDialog
import kz.calsavo.app.ui.products.cashback.categories.details.BonusCategoryWithMcc
import kz.calsavo.app.ui.webPage.WebPageActivity
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

/**
 * Implements the listener interfaces of the two bottom sheets it opens: onShowMore, onDismiss and
 * onDismissBonusDetails are those callbacks.
 */
class BonusCategoriesFragment : BaseFragment(
    R.layout.fragment_bonus_categories
), BonusInfoBottomSheetFragment.BonusInfoListener, BonusInfoDetailsBottomSheetFragment.BonusInfoDetailsListener {

    /**
     * The view model comes from this fragment's Koin lifecycle scope, so it is shared by
     * everything resolved in that scope.
     */
    private val viewModel: BonusCategoriesViewModel by lifecycleScope.viewModel(this)
    private val binding: FragmentBonusCategoriesBinding by viewBindingFragment(FragmentBonusCategoriesBinding::bind)
    /**
     * This is set only in showBonusInfoBottomSheet. onDismissBonusDetails finds the sheet by tag
     * instead, because this is not set on a recreated fragment.
     */
    private lateinit var bonusInfoBottomSheet: BonusInfoBottomSheetFragment

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext(), false) }

    /**
     * The delegate gets the view model's selectedCategories, so rows read their checked state from
     * the view model rather than keeping their own copy.
     */
    private val adapter: CompositeAdapter<BonusCategoryItem> by lazy {
        CompositeAdapter(
            BonusCategoryItemAdapterDelegate(
                selectedCategories = viewModel.selectedCategories,
                toggleSelection = ::toggleBonusSelection,
                showDescriptionClickListener = ::showDescriptionDialog,
            )
        )
    }

    /**
     * The view model is updated first, so isLimitExceeded sees the new selection. The guard
     * matters because RecyclerView throws if it is notified while computing layout. The view !=
     * null check keeps binding from being touched after the view is gone. With 10 rows and the
     * limit reached, every row gets notifyItemRangeChanged(0, 10, "payloadDisable"), and the
     * payload lets the delegate rebind just that state.
     */
    private fun toggleBonusSelection(bonusCategoryItem: BonusCategoryItem, isActive: Boolean) {
        viewModel.toggleCategory(bonusCategoryItem, isActive)
        if (view != null && !binding.recyclerView.isComputingLayout && binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            if (viewModel.isLimitExceeded()) {
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "payloadDisable")
            } else {
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "payloadEnable")
            }
        }
    }

    /**
     * Only starts the load; the dialog itself opens from observeOpenCategoryInfo when the load
     * succeeds.
     */
    private fun showDescriptionDialog(item: BonusCategoryItem) {
        viewModel.loadCategoryMcc(item)
    }

    companion object {
        private const val START_MARGIN_DP = 16f
        private const val BONUS_PARTNERS = "https://club.bank.example/partneroffers"
        /**
         * Key of the empty fragment result posted on parentFragmentManager after a successful
         * save.
         */
        const val RESULT_CATEGORIES_CONFIGURED: String = "_categoriesConfigured"

        const val TAG_BONUS_INFO = "tag_bonus_info"
        const val TAG_BONUS_INFO_DESCRIPTION = "tag_bonus_info_description"

        /**
         * Shared by the Builder in observeBonusConfigured and by subscribeListeners, which links
         * the dialog's button to this fragment.
         */
        private const val REQUEST_CODE_BONUS_CONFIGURED_DIALOG = "REQUEST_CODE_BONUS_CONFIGURED_DIALOG"

        const val BONUS_OVERVIEW_DEEP_LINK = "forteapp://bonus"
        /**
         * The settings link is the overview link with a screen=settings query appended.
         */
        const val BONUS_SETTINGS_DEEP_LINK = "${BONUS_OVERVIEW_DEEP_LINK}?screen=settings"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView attaches the adapter before observeViewModel starts, so a list delivered at
        // once has somewhere to go.
        initView()
        observeViewModel()
        setListeners()
        handleAlertListeners()
    }

    private fun initView() {
        with(binding) {
            // "LLLL" is the standalone full month name in the app locale. Some locales return it
            // in lowercase, hence the titlecase of the first character, e.g. "январь" becomes
            // "Январь".
            val month = SimpleDateFormat("LLLL", LocaleManager.getLocaleCompat(requireContext().resources.configuration)).format(Date())
            tvBonusMonth.text = getString(R.string.bonuses_for_dynamic_month, month.replaceFirstChar { it.titlecase() })

            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(DividerItemDecorator(requireContext(), R.drawable.divider_transfers_create_item, START_MARGIN_DP))
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Every observer uses viewLifecycleOwner, so none fires after the view is destroyed.
            isShimmering.observe(viewLifecycleOwner, ::observeShimmering)
            categories.observe(viewLifecycleOwner, ::observeCategories)
            isCategoriesSelected.observe(viewLifecycleOwner, ::observeIsCategoriesSelected)
            saveCategoryEvent.observe(viewLifecycleOwner, ::observeSaveCategory)
            checkBonusConfiguredEvent.observe(viewLifecycleOwner, ::observeBonusConfigured)
            openCategoryInfoEvent.observe(viewLifecycleOwner, ::observeOpenCategoryInfo)
        }
    }

    private fun observeShimmering(isShimmerLoading: Boolean) {
        if (isShimmerLoading) {
            binding.shimmerLayout.showAndStartShimmer()
        } else {
            binding.shimmerLayout.hideAndStopShimmer()
        }
    }

    /**
     * A Loading state only turns the spinner on and leaves the list or error layout as it was.
     * Success and Error swap the bottom card and list against the error layout.
     */
    private fun observeCategories(r: Resource<List<BonusCategoryItem>?>) {
        binding.swipeRefresh.isRefreshing = r is Resource.Loading

        if (r is Resource.Success) {
            binding.errorState.layoutLoadingError.hide()
            binding.cvBottom.show()
            binding.recyclerView.show()
            adapter.submitList(r.data)
        } else if (r is Resource.Error) {
            binding.cvBottom.hide()
            binding.recyclerView.hide()
            binding.errorState.layoutLoadingError.show()
            showError(r.exception)
        }
    }

    private fun observeIsCategoriesSelected(isActive: Boolean) {
        binding.btnProceed.isEnabled = isActive
    }

    private fun observeSaveCategory(r: Resource<Unit>) {
        binding.swipeRefresh.isRefreshing = r is Resource.Loading

        // The result is posted before the sheet opens, so the parent learns of the save even if
        // the user never dismisses the sheet.
        if (r is Resource.Success) {
            parentFragmentManager.setFragmentResult(RESULT_CATEGORIES_CONFIGURED, bundleOf())
            showBonusInfoBottomSheet()
        } else if (r is Resource.Error) {
            showError(r.exception)
        }
    }

    private fun observeOpenCategoryInfo(r: Resource<BonusCategoryWithMcc>) {
        // The blocking loader is shown only while Loading and hidden for every other state.
        loader.showOrHide(r is Resource.Loading)

        if (r is Resource.Success) {
            val categoryDetailsModel = BonusCategoryDetailsModel(
                title = r.data.category.title,
                description = r.data.category.description,
                iconUrl = r.data.category.iconUrl,
                bonus = r.data.category.bonusValue,
                mccList = r.data.mccList,
                bonusToken = r.data.category.bonusTokenValue
            )
            val categoryInfoDialog = BonusCategoryInfoDialog.newInstance(categoryDetailsModel)
            categoryInfoDialog.show(childFragmentManager, categoryInfoDialog.tag)
        } else if (r is Resource.Error) {
            showError(r.exception)
        }
    }

    /**
     * An error here closes the screen. AlreadySet shows a non-cancelable alert whose OK button
     * also closes it, through handleAlertListeners. Any other successful result leaves the screen
     * open.
     */
    private fun observeBonusConfigured(r: Resource<CheckBonusCategoryConfigs.Result>) {
        binding.swipeRefresh.isRefreshing = r is Resource.Loading
        if (r is Resource.Error) {
            handleBackPress()
        } else if (r is Resource.Success) {
            val result = r.data
            if (result is CheckBonusCategoryConfigs.Result.AlreadySet) {
                // context?.let skips the alert if the fragment is no longer attached.
                context?.let {
                    ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_BONUS_CONFIGURED_DIALOG)
                        .setTitle(title = result.title)
                        .setDescription(description = result.message)
                        .setPositiveButton(positiveButtonRes = R.string.ok)
                        .setCancelable(false)
                        .show()
                }
            }
        }
    }

    private fun setListeners() {
        with(binding) {
            toolbar.setNavigationOnClickListener {
                handleBackPress()
            }

            // Pull-to-refresh calls refresh without the loader argument, unlike the retry button
            // below.
            swipeRefresh.setOnRefreshListener {
                viewModel.refresh()
            }

            tvOpenWebsite.setSafeOnClickListener {
                startActivity(
                    WebPageActivity.intent(
                        context = requireContext(),
                        url = BONUS_PARTNERS,
                        title = String.empty()
                    )
                )
            }

            btnProceed.setSafeOnClickListener {
                viewModel.saveSelectedCategories()
            }

            errorState.textTryAgain.setSafeOnClickListener {
                // Retrying from the error state reloads with the loader shown.
                viewModel.refresh(showLoader = true)
            }
        }
    }

    /**
     * popBackStack returns false when there is no entry to pop, for example when this is the start
     * destination. The activity is then finished.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (!findNavController().popBackStack()) {
            requireActivity().finish()
        }
    }

    private fun handleAlertListeners() {
        // Bound to the fragment's own lifecycle rather than the view's, because the alert is
        // registered on parentFragmentManager.
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_BONUS_CONFIGURED_DIALOG,
            positiveButtonListener = { handleBackPress() }
        )
    }

    private fun showBonusInfoBottomSheet() {
        // Stored in the field, but the dismiss path looks the sheet up by tag instead.
        bonusInfoBottomSheet = BonusInfoBottomSheetFragment.newInstance()
        bonusInfoBottomSheet.show(childFragmentManager, TAG_BONUS_INFO)
    }

    private fun showBonusInfoDetailsBottomSheet() {
        BonusInfoDetailsBottomSheetFragment.newInstance()
            .show(childFragmentManager, TAG_BONUS_INFO_DESCRIPTION)
    }

    override fun onShowMore() {
        showBonusInfoDetailsBottomSheet()
    }

    /**
     * Dismissing the first info sheet ends the flow by leaving the screen.
     */
    override fun onDismiss() {
        handleBackPress()
    }

    /**
     * as? gives null when no sheet with TAG_BONUS_INFO exists, so nothing is dismissed in that
     * case.
     */
    override fun onDismissBonusDetails() {
        (childFragmentManager.findFragmentByTag(TAG_BONUS_INFO) as? BonusInfoBottomSheetFragment)?.dismiss()
    }
}

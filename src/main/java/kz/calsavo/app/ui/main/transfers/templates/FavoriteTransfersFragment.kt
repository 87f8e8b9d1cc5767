/*
 * Shows the user's saved transfer templates as a searchable list with pull-to-refresh, driven by
 * FavoriteTransfersViewModel. Each emitted UI state sets the search bar, the list and the refresh
 * spinner together. Tapping a Common template opens MakeTransferActivity at once. Tapping a
 * GoldenCrown template asks the view model to assemble repeat data, and the activity opens only
 * when that data arrives as a Success resource. A long press opens a bottom sheet, while edit and
 * delete arrive through the FavoriteTransferEditListener callbacks.
 */
package kz.calsavo.app.ui.main.transfers.templates

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.DividerItemDelegate
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.TransfersAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.hideKeyboardFrom
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentFavoriteTransfersBinding
import kz.calsavo.app.entity.transfer.TransferTemplate
import kz.calsavo.app.entity.transfer.TransferTemplate.Common
import kz.calsavo.app.ui.main.transfers.TransfersViewModel
import kz.calsavo.app.ui.main.transfers.history.transfer.details.DataToRepeatGoldenCrownTransfer
import kz.calsavo.app.ui.main.transfers.makeTransfer.MakeTransferActivity
import kz.calsavo.app.ui.main.transfers.makeTransfer.MakeTransferActivity.BundleFactory.ToCreateTransferTemplate
import kz.calsavo.app.ui.main.transfers.makeTransfer.MakeTransferActivity.BundleFactory.ToRepeatGoldenCrownTransfer
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.edit.EditTemplateFragment
import kz.calsavo.app.ui.main.transfers.templates.adapter.GoldenCrownTemplateItemAdapterDelegate
import kz.calsavo.app.ui.main.transfers.templates.adapter.TemplateItemAdapterDelegate
import kz.calsavo.app.ui.main.transfers.templates.adapter.TemplateItemEmptyDelegate
import kz.calsavo.app.ui.main.transfers.templates.adapter.TemplateItemErrorDelegate
import kz.calsavo.app.ui.main.transfers.templates.adapter.TemplateItemLoadingDelegate
import kz.calsavo.app.ui.main.transfers.templates.adapter.TemplateLabelAdapterDelegate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class FavoriteTransfersFragment : BaseFragment(R.layout.fragment_favorite_transfers),
    TransferTemplateClickListener, FavoriteTransferEditListener {
    private val viewModel: FavoriteTransfersViewModel by viewModel()
    private val parentViewModel: TransfersViewModel by sharedViewModel()
    /**
     * Lazy because requireContext only succeeds once the fragment is attached, so the dialog is
     * built on first use.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    private val binding: FragmentFavoriteTransfersBinding by viewBinding(FragmentFavoriteTransfersBinding::bind)

    private val transfersAnalytics: TransfersAnalytics by inject()

    /**
     * Created once per fragment instance, so it outlives each view, and the template item
     * delegates report clicks back to this fragment.
     */
    private val adapter: CompositeAdapter<Any> = CompositeAdapter(
        TemplateItemAdapterDelegate(this),
        GoldenCrownTemplateItemAdapterDelegate(this),
        TemplateLabelAdapterDelegate(),
        TemplateItemErrorDelegate(::onErrorClick),
        TemplateItemLoadingDelegate(),
        TemplateItemEmptyDelegate(),
        DividerItemDelegate(),
    )

    /**
     * The error row's retry reloads the same way as a swipe or a parent signal.
     */
    private fun onErrorClick() {
        viewModel.refreshTemplates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolves the theme's colorAccent, following references because the last argument is
        // true, so the refresh spinner takes the theme's colour.
        val typedValue = TypedValue()
        val theme: Resources.Theme = requireContext().theme
        theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
        @ColorInt val color = typedValue.data
        binding.swipeRefresh.setColorSchemeColors(color)
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.recyclerView.adapter = adapter
        observeViewModel()
        setupListeners()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is detached here to keep the destroyed
        // RecyclerView from staying attached to it.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun observeViewModel() = with(viewModel) {
        // The search bar, list and spinner all come from one state object, so they cannot drift
        // apart.
        templates.observe(viewLifecycleOwner) { uiState ->
            binding.search.isVisible = uiState.showSearchBar
            adapter.submitList(uiState.items)
            binding.swipeRefresh.isRefreshing = uiState.isRefreshing
        }

        deleteTemplateFailedEvent.observe(viewLifecycleOwner) { error ->
            showError(error)
        }

        // Only the signal matters and its value is ignored, so any emission reloads the templates.
        parentViewModel.shouldUpdateTemplates.observe(viewLifecycleOwner) {
            viewModel.refreshTemplates()
        }

        // Loader visibility, errors and navigation for GoldenCrown repeats all come from this
        // Resource stream.
        dataToRepeatGoldenCrownTransfer.observe(
            viewLifecycleOwner,
            ::handleDataToRepeatGoldenCrownTransfer,
        )
    }

    private fun setupListeners() = with(binding) {
        swipeRefresh.setOnRefreshListener { viewModel.refreshTemplates() }

        // Every edit is forwarded and the filtering happens in the view model, so the search
        // action below only has to hide the keyboard.
        search.doAfterTextChanged { viewModel.onSearchTextChanged(it.toString()) }
        search.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                // Returning true consumes the search action, and any other action returns false so
                // the default handling still runs.
                EditorInfo.IME_ACTION_SEARCH -> {
                    hideKeyboardFrom(requireActivity(), v)
                    true
                }
                else -> false
            }
        }
    }

    override fun onTemplateClicked(template: TransferTemplate) {
        // Common templates log analytics and open straight away, while GoldenCrown templates
        // finish later through handleDataToRepeatGoldenCrownTransfer.
        when (template) {
            is Common -> {
                transfersAnalytics.clickTemplate(
                    type = template.destination.product.productType,
                    destination = template.destination.product,
                )
                makeTransferFromTemplate(template)
            }

            is TransferTemplate.GoldenCrown -> viewModel.assembleGoldenCrownTransferToRepeat(template)
        }
    }

    override fun onTemplateLongClicked(template: TransferTemplate) {
        showDeleteDialog(template = template)
    }

    private fun makeTransferFromTemplate(template: Common) {
        // Any exception thrown while building the bundle or starting the activity is logged and
        // shown as a generic error toast instead of crashing.
        kotlin.runCatching {
            val bundleFactory = ToCreateTransferTemplate(template)
            startActivity(
                MakeTransferActivity.intent(
                    requireContext(),
                    bundleFactory
                )
            )
        }.onFailure { error ->
            Timber.e(error, "Ошибка в шаблоне")
            // context may be null if the fragment detached in the meantime, and then no toast is
            // shown.
            context?.showToast(R.string.common_error)
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // popBackStack returns false when there is nothing to pop, so the hosting activity is
        // finished instead.
        if (!findNavController().popBackStack()) {
            activity?.finish()
        }
    }

    private fun showDeleteDialog(template: TransferTemplate) {
        val sheet = FavoriteTransferEditBottomSheet.newInstance(template)
        // Shown in the child fragment manager with no tag.
        sheet.show(childFragmentManager, null)
    }

    override fun onEditClicked(template: TransferTemplate) {
        // Only Common templates open the edit screen, and a GoldenCrown template is ignored.
        when (template) {
            is Common -> findNavController().navigate(
                R.id.open_edit_transfer_template,
                EditTemplateFragment.bundle(template),
            )

            is TransferTemplate.GoldenCrown -> Unit
        }
    }

    override fun onDeleteClicked(template: TransferTemplate) {
        viewModel.deleteTemplates(template)
    }

    private fun handleDataToRepeatGoldenCrownTransfer(
        dataToRepeat: Resource<DataToRepeatGoldenCrownTransfer>,
    ) {
        // The loader shows only while Loading, so Error and Success both hide it before they are
        // handled.
        loader.showOrHide(show = dataToRepeat is Resource.Loading)

        // Loading is already covered by the loader call above, so only Error and Success need
        // handling here.
        when (dataToRepeat) {
            is Resource.Error -> {
                showError(dataToRepeat.exception)
            }

            is Resource.Success -> openGoldenCrownTemplateTransfer(dataToRepeat.data)

            else -> Unit
        }
    }

    private fun openGoldenCrownTemplateTransfer(data: DataToRepeatGoldenCrownTransfer) {
        val bundle = ToRepeatGoldenCrownTransfer(
            currencies = data.currencies,
            preparedInput = data.preparedInput,
            false,
        )

        startActivity(
            MakeTransferActivity.intent(
                context = requireContext(),
                bundleFactory = bundle,
            ),
        )
    }
}

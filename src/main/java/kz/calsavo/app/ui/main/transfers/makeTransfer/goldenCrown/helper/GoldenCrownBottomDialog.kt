/*
 * Shows a bottom sheet that lists destination countries or cities, lets the user filter the list
 * by typing, and passes the chosen item back to its parent fragment. The argument given to
 * newInstance sets the mode. With no country code, the header asks for a country; otherwise it
 * asks for a city, and the code is also passed to the view model as a parameter. All three of the
 * view model's live data streams feed one handler, which puts dividers between items and submits
 * the result to a composite adapter. Typed text goes to the view model, a tapped row calls the
 * matching parent listener, and the sheet then dismisses itself.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.helper

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.DividerItemDecoration
import kz.calsavo.app.core.adapter.DividerItemDelegate
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SearchTextChangedListener
import kz.calsavo.app.core.platform.SearchTextWatcher
import kz.calsavo.app.core.utils.hideKeyboardFrom
import kz.calsavo.app.databinding.LayoutGoldenCrownDestinationBinding
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.adapter.DestinationItemAdapterDelegate
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class GoldenCrownBottomDialog : BottomSheetDialogFragment(), SearchTextChangedListener {

    //region delegates
    private val viewBinding: LayoutGoldenCrownDestinationBinding
            by viewBindingFragmentWithCallbacks(
                { fragment: Fragment -> LayoutGoldenCrownDestinationBinding.bind(fragment.requireView()) },
                emptyVbCallback()
            )

    /**
     * Created once on first use; setListeners attaches it to the search field and registers this
     * dialog as its listener.
     */
    private val searchTextWatcher: SearchTextWatcher by lazy { SearchTextWatcher() }

    /**
     * Resolved from the Koin lifecycle scope; the parameters lambda reads countryCode, so null is
     * passed in country mode.
     */
    private val viewModel: DestinationBottomSheetViewModel by lifecycleScope.viewModel(
        this,
        parameters = { parametersOf(countryCode) }
    )

    /**
     * Holds the value stored by newInstance; null means the dialog lists countries rather than
     * cities.
     */
    private val countryCode: String? by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_COUNTRY_CODE) as String? }
    //endregion

    //region listeners
    private var cityListener: OnCitySelectedListener? = null
    /**
     * Assigned in onAttach and cleared in onDetach, so both are non-null only while the dialog is
     * attached.
     */
    private var countryListener: OnCountrySelectedListener? = null
    //endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both casts must succeed whichever mode is shown, so a parent that implements only one
        // interface throws here.
        cityListener = parentFragment as? OnCitySelectedListener
            ?: throw IllegalStateException("Parent fragment should implement ${OnCitySelectedListener::class.simpleName}")

        countryListener = parentFragment as? OnCountrySelectedListener
            ?: throw IllegalStateException("Parent fragment should implement ${OnCountrySelectedListener::class.simpleName}")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The sheet container can be looked up only after the dialog is shown, so sizing waits for
        // the show listener.
        dialog.setOnShowListener { dialogInterface ->
            val sheetDialog = dialogInterface as BottomSheetDialog
            setupRatio(sheetDialog)
        }
        return dialog
    }

    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        // design_bottom_sheet is the Material container inside BottomSheetDialog. Its height and
        // peek height are both set to 85% of the screen and it opens expanded, so it has no
        // shorter collapsed stop.
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val layoutParams = bottomSheet.layoutParams
        val windowHeight = getBottomSheetDialogDefaultHeight()
        layoutParams.height = windowHeight
        bottomSheet.layoutParams = layoutParams
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = windowHeight
    }

    private fun getBottomSheetDialogDefaultHeight(): Int {
        // Uses integer math: a 2000 px display gives 2000 * 85 / 100 = 1700 px.
        return getWindowHeight() * 85 / 100
    }

    private fun getWindowHeight(): Int {
        return requireActivity().resources.displayMetrics.heightPixels
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.layout_golden_crown_destination,
        container,
        true
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        setListeners()
        observeViewModel()
    }

    private fun initViews() {
        // The title follows the same null check that selects country or city mode.
        if (countryCode == null) {
            viewBinding.bottomHeader.setTitle(getString(R.string.choose_golden_crown_country))
        } else {
            viewBinding.bottomHeader.setTitle(getString(R.string.choose_golden_crown_city))
        }

        viewBinding.rvDestination.adapter = adapter
    }

    private fun observeViewModel() {
        with(viewModel) {
            // All three streams render through one handler, so whichever emits last replaces the
            // shown list.
            searchResultLiveData.observe(viewLifecycleOwner, ::handleResult)
            countriesLiveData.observe(viewLifecycleOwner, ::handleResult)
            citiesLiveData.observe(viewLifecycleOwner, ::handleResult)
        }
    }

    private fun handleResult(resource: Resource<List<DestinationItem>>) {
        // Resources that are not Success are ignored, and the list already on screen stays as it
        // is.
        if (resource is Resource.Success) {
            adapter.submitList(
                assembleList(resource.data)
            )
        }
    }

    /**
     * Puts a divider between each pair of items but not after the last. Three items give item,
     * divider, item, divider, item, which is five entries. One item gives just that item, and an
     * empty list stays empty.
     */
    private fun assembleList(items: List<DestinationItem>): List<Any> {
        val list = mutableListOf<Any>()
        items.mapIndexed { index, item ->
            list.add(item)
            if (index < items.lastIndex) list.add(
                DividerItemDecoration(marginStartDefault = true, marginEndDpDefault = true)
            )
        }

        return list
    }

    private fun setListeners() {
        with(viewBinding) {
            etSearch.addTextChangedListener(searchTextWatcher)
            searchTextWatcher.setSearchListener(this@GoldenCrownBottomDialog)


            // The search key only hides the keyboard, and returning true consumes the action;
            // filtering comes from the text watcher. Other actions return false and keep their
            // default handling.
            etSearch.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        requireContext().hideKeyboardFrom(etSearch)
                        return@setOnEditorActionListener true
                    }
                    else -> return@setOnEditorActionListener false
                }

            }
        }
    }

    override fun onSearchTextChanged(query: String) {
        // Sends every text change to the view model, so this dialog does no filtering itself.
        viewModel.searchQuery = query
    }

    //region adapter
    private val adapter: CompositeAdapter<Any> by lazy {
        // One delegate draws DestinationItem rows and the other draws the divider objects that
        // assembleList inserts.
        CompositeAdapter(
            DestinationItemAdapterDelegate(::onItemSelected),
            DividerItemDelegate()
        )
    }

    /**
     * The matching parent listener is notified before the sheet closes.
     */
    private fun onItemSelected(item: DestinationItem) {
        when (item) {
            is DestinationItem.Country -> countryListener?.onCountrySelected(item)
            is DestinationItem.City -> cityListener?.onCitySelected(item)
        }
        dismiss()
    }
    //endregion

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme


    /**
     * Drops the references to the parent fragment once the dialog is detached.
     */
    override fun onDetach() {
        cityListener = null
        countryListener = null
        super.onDetach()
    }

    companion object {
        private const val ARG_COUNTRY_CODE = "country_code"

        /**
         * Leaving out countryCode opens the country list; passing one opens the city list.
         */
        fun newInstance(countryCode: String? = null): GoldenCrownBottomDialog =
            GoldenCrownBottomDialog().apply {
                arguments = bundleOf(ARG_COUNTRY_CODE to countryCode)
            }
    }
}

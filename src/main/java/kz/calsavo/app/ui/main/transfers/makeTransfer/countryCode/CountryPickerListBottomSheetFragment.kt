/*
 * Shows a list of transfer country codes in a bottom sheet dialog, taking the list from the
 * fragment arguments written by newInstance. onAttach finds a TransferCountryCodeListener on the
 * host activity or parent fragment. The row delegate calls that listener when a country is tapped,
 * and the fragment calls it again when the sheet is dismissed. onViewCreated wires up the
 * recycler, opens the sheet half-expanded and then submits the country list. The listener must be
 * set before the adapter is first read, because the lazy adapter passes it to the delegate.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.countryCode

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.databinding.BottomSheetFragmentMakeTransferCountriesBinding
import kz.calsavo.app.entity.transfer.TransferCountryCode

class CountryPickerListBottomSheetFragment : BottomSheetDialogFragment() {

    private val binding by viewBindingFragmentWithCallbacks(
        viewBinder = { fragment -> BottomSheetFragmentMakeTransferCountriesBinding.bind(fragment.requireView()) },
        vbCallback = emptyVbCallback()
    )

    /**
     * Set in setContentView and kept only for configuring the sheet's height and state.
     */
    private lateinit var behavior: BottomSheetBehavior<FrameLayout>

    private lateinit var listener: TransferCountryCodeListener

    /**
     * Lazy so the delegate receives the listener set in onAttach; initRecycler is the first place
     * it is read.
     */
    private val adapter: CompositeAdapter<TransferCountryCode> by lazy {
        CompositeAdapter(
            TransferCountryCodeAdapterDelegate(listener)
        )
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, so if both implement the interface,
        // the activity gets the callbacks; if neither does, attaching fails.
        when {
            context is TransferCountryCodeListener -> {
                listener = context
            }
            parentFragment is TransferCountryCodeListener -> {
                listener = parentFragment as TransferCountryCodeListener
            }
            else -> throw IllegalArgumentException("Caller must implement TransferCountryCodeListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.bottom_sheet_fragment_make_transfer_countries, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
        setContentView()
        // The list is read back from COUNTRIES_ARG, which newInstance writes; it is null if the
        // fragment was built without those arguments.
        val countries = arguments?.getParcelableArrayList<TransferCountryCode>(COUNTRIES_ARG)
        adapter.submitList(countries)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether or not a country was chosen; choosing a country does
        // not dismiss the sheet here.
        listener.onDismiss()
    }

    fun setContentView() {
        val bottomSheet = requireDialog().findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        behavior = BottomSheetBehavior.from(bottomSheet)
        // With a ratio of 0.8, the half-expanded state covers 80% of the parent's height, and the
        // sheet opens in that state.
        behavior.halfExpandedRatio = 0.8f
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED

        // If the fragment view's parent is not a ViewGroup, the height is left as it is; otherwise
        // the container is stretched to MATCH_PARENT.
        val parent = requireView().parent as? ViewGroup ?: return
        parent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun initRecycler() {
        // The divider is inset by DIVIDER_MARGIN_DP at both the start and the end of each row.
        binding.countriesRecycler.addItemDecoration(
            DividerItemDecorator(
                context = requireContext(),
                drawableRes = R.drawable.divider_transfers_create_item,
                marginStartDp = DIVIDER_MARGIN_DP,
                marginEndDp = DIVIDER_MARGIN_DP
            )
        )
        binding.countriesRecycler.adapter = adapter
    }

    companion object {

        private const val DIVIDER_MARGIN_DP = 16f

        const val COUNTRIES_ARG = "COUNTRIES_ARG"

        /**
         * Arguments are kept when the fragment is recreated, so the list is available again in
         * onViewCreated after recreation.
         */
        fun newInstance(countries: ArrayList<TransferCountryCode>) =
            CountryPickerListBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(COUNTRIES_ARG, countries)
                }
            }
    }

}

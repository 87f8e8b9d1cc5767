/*
 * Shows a bottom sheet with a searchable, paged list of transfer contacts and hands the picked
 * contact back to its host. The host is the Activity or the parent fragment, and it must implement
 * TransferContactListener. It is resolved in onAttach and receives the chosen contact and every
 * dismissal. In onViewCreated, the optional country code goes to the view model, the list observes
 * the view model's paged contacts, typed text is forwarded to its search, and the sheet opens half
 * expanded.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.LazyThreadSafetyMode.NONE
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.platform.SearchTextWatcher
import kz.calsavo.app.databinding.BottomSheetFragmentMakeTransferContactsBinding
import kz.calsavo.app.entity.transfer.TransferContactInfo
import kz.calsavo.app.ui.referral.fragments.contacts.DebounceSearchListener
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.scope.Scope
import kz.calsavo.app.core.adapter.PagedCompositeAdapter

class TransferContactListBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG_DIALOG_CONTACTS = "TRANSFER_CONTACT_LIST_DIALOG_TAG"
        const val COUNTRY_CODE_ARG = "COUNTRY_CODE_ARG"

        private const val DIVIDER_MARGIN_DP = 16f

        /**
         * A null country code is still stored under COUNTRY_CODE_ARG, in which case countryCode
         * reads null and no code is passed to the view model.
         */
        fun newInstance(countryCode: String? = null): TransferContactListBottomSheetFragment {
            return TransferContactListBottomSheetFragment().apply {
                arguments = bundleOf(COUNTRY_CODE_ARG to countryCode)
            }
        }
    }

    private lateinit var listener: TransferContactListener

    private val countryCode: String? by lazy(NONE) { arguments?.get(COUNTRY_CODE_ARG) as String? }
    private val binding: BottomSheetFragmentMakeTransferContactsBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> BottomSheetFragmentMakeTransferContactsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private val scope: Scope = lifecycleScope
    private val viewModel: TransferContactListViewModel by lazy(NONE) {
        scope.getViewModel(this, TransferContactListViewModel::class)
    }

    private val pagedAdapter: PagedCompositeAdapter<TransferContactInfo> by lazy {
        PagedCompositeAdapter(
            TransferContactAdapterDelegate(::handleSelectedContact)
        )
    }

    private lateinit var behavior: BottomSheetBehavior<FrameLayout>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The Activity is checked before the parent fragment, so if both implement the interface
        // the Activity gets the callbacks. If neither does, attaching fails with
        // IllegalArgumentException.
        listener = when {
            context is TransferContactListener -> context
            parentFragment is TransferContactListener -> parentFragment as TransferContactListener
            else -> throw IllegalArgumentException("Caller must implement TransferContactListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_fragment_make_transfer_contacts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The country code reaches the view model before the contacts are observed, so it is in
        // place when the paged list starts its first load.
        countryCode?.let(viewModel::setCountryCode)
        initRecycler()
        observeViewModel()
        initSearch()
        setContentView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one that follows picking a contact.
        listener.onDismiss()
    }

    fun setContentView() {
        val bottomSheet =
            requireDialog().findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        behavior = BottomSheetBehavior.from(bottomSheet)
        // The ratio is of the parent height: on a 2000px tall screen the sheet opens 1600px tall.
        behavior.halfExpandedRatio = 0.8f
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED

        // Stretching the sheet's container to full height lets the list fill the screen when fully
        // expanded; if the parent is not a ViewGroup this step is skipped.
        val parent = requireView().parent as? ViewGroup ?: return
        parent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun initSearch() {
        val searchTextWatcher = SearchTextWatcher().apply {
            setSearchListener(DebounceSearchListener(lifecycle) {
                viewModel.searchContact(it)
            })
        }
        binding.searchEditText.addTextChangedListener(searchTextWatcher)
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed; each new
        // PagedList, for example after a search, replaces the adapter's current one.
        viewModel.contacts.observe(viewLifecycleOwner) { pagedAdapter.submitList(it) }
    }

    private fun initRecycler() {
        val recyclerDecorator = DividerItemDecorator(
            requireContext(),
            R.drawable.divider_transfers_create_item,
            DIVIDER_MARGIN_DP,
            DIVIDER_MARGIN_DP
        )

        binding.visaContactRecycler.addItemDecoration(recyclerDecorator)
        binding.visaContactRecycler.adapter = pagedAdapter
    }

    private fun handleSelectedContact(info: TransferContactInfo) {
        // The sheet is asked to close before the host gets the result, and the state-loss variant
        // lets this run even after the fragment's state has been saved.
        dismissAllowingStateLoss()
        listener.onContactResult(info)
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

}

/*
 * Shows a list of services in a bottom sheet, lets the user check some of them and returns the
 * checked ones to whichever host implements ServicesDialogListener. The list arrives in the
 * fragment arguments through instance. visibleMap records each service's checked state by title.
 * The adapter delegate reads that map to draw each row and reports toggles through
 * onServiceChecked. Pressing OK filters the original list by the map, hands the result to the
 * listener resolved in onAttach, and dismisses the sheet.
 */
package kz.calsavo.app.ui.main.service

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.LayoutServiceBottomSheetBinding

class ServicesBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var listener: ServicesDialogListener

    /**
     * Built lazily, so the delegate's checked-state lambda reads visibleMap when each row is
     * bound; a title missing from the map counts as unchecked.
     */
    private val serviceCompositeAdapter: CompositeAdapter<ServiceItem> by lazy {
        CompositeAdapter(
            ServiceBottomAdapterDelegate(
                ::onServiceChecked
            ) { visibleMap[it.title] == true }
        )
    }

    /**
     * Binds to the view already inflated in onCreateView through requireView, so it can only be
     * used after onCreateView has returned.
     */
    private val binding: LayoutServiceBottomSheetBinding by viewBindingFragmentWithCallbacks(
        { fragment -> LayoutServiceBottomSheetBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val serviceList: List<ServiceItem> by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_LIST) as List<ServiceItem>
    }

    /**
     * Checked state keyed by service title, so two services with the same title share one entry
     * and toggle together.
     */
    private val visibleMap: HashMap<String, Boolean> = HashMap()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked first. When the sheet is shown from a fragment's
        // childFragmentManager and the activity does not implement the interface, the parent
        // fragment is used. With neither one, attaching fails with IllegalArgumentException.
        listener = if (context is ServicesDialogListener) {
            context
        } else {
            if (parentFragment !is ServicesDialogListener) {
                throw IllegalArgumentException("Caller must implement ServicesDialogListener")
            } else {
                parentFragment as ServicesDialogListener
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_service_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty list never reaches the adapter, so visibleMap stays empty and OK delivers an
        // empty list.
        if (serviceList.isNotEmpty()) {
            initRecycler()
        } else {
            binding.txtEmpty.show()
            binding.recyclerView.hide()
        }

        setListeners()
    }

    private fun setListeners() {
        binding.btnOk.setSafeOnClickListener {
            // The result keeps the order of the original list, not the order in which services
            // were checked.
            val list = serviceList.filter { visibleMap[it.title] == true }
            listener.onServiceResult(list)
            dismissAllowingStateLoss()
        }
    }

    private fun initRecycler() {
        val decorator: RecyclerView.ItemDecoration =
            DividerItemDecorator(requireContext(), R.drawable.divider_list_space)
        binding.recyclerView.addItemDecoration(decorator)

        serviceCompositeAdapter.submitList(serviceList)
        binding.recyclerView.adapter = serviceCompositeAdapter

        // Seeds every title as unchecked after the list is submitted; onServiceChecked later flips
        // single entries.
        serviceList.forEach { visibleMap[it.title] = false }
    }

    fun onServiceChecked(checked: Boolean, item: ServiceItem) {
        // Example: checking A, then B, then unchecking A leaves B true, so the OK button stays
        // visible. Unchecking B too hides it. INVISIBLE keeps the button's layout space, so the
        // sheet does not jump.
        visibleMap[item.title] = checked

        // show the OK button only while at least one service is checked
        binding.btnOk.visibility = if (visibleMap.containsValue(true)) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        /**
         * Stores the list in the arguments bundle under ARG_LIST, and serviceList reads it back
         * lazily on first use.
         */
        fun instance(list: List<ServiceItem>): ServicesBottomSheetFragment =
            ServicesBottomSheetFragment().apply {
                arguments = bundleOf(
                    ARG_LIST to list
                )
            }

        private const val ARG_LIST = "arg_list"
    }
}

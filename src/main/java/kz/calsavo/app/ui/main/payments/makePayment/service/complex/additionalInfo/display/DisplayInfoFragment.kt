/*
 * Shows a read-only list of additional information lines under a toolbar titled with the
 * additional_information string. Callers pass the lines through bundle(), which stores them as a
 * String array. displayInfo reads them back lazily. onViewCreated submits them to a composite
 * adapter that draws text rows and dividers, then attaches it to a vertical RecyclerView. The
 * toolbar's back arrow calls handleBackPress, which pops the navigation back stack.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.display

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.DividerItemDelegate
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentDisplayInfoBinding

class DisplayInfoFragment : BaseFragment(R.layout.fragment_display_info) {

    private val binding: FragmentDisplayInfoBinding by viewBindingFragmentWithCallbacks(
        this,
        { fragment -> FragmentDisplayInfoBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val adapter = CompositeAdapter(
        DisplayInfoAdapter(),
        DividerItemDelegate()
    )

    /**
     * Accepts either the String array written by bundle() or a List, and drops any array entries
     * that are not Strings. The argument must be present. NONE is used because the value is read
     * only from onViewCreated, on the main thread.
     */
    private val displayInfo: List<String> by lazy(LazyThreadSafetyMode.NONE) {
        // bundle() stores the list as a String array
        when (val value = arguments?.get(ARG_DISPLAY_INFO)) {
            is Array<*> -> value.filterIsInstance<String>()
            else -> value as List<String>
        }
    }

    /**
     * binding needs the fragment's view, so it is read here only after the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        toolbarLayout.title = getString(R.string.additional_information)
        toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        adapter.submitList(displayInfo)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

    companion object {
        private const val ARG_DISPLAY_INFO = "arg_display_info"
        /**
         * For example, listOf("A", "B") is stored as arrayOf("A", "B") and comes back through the
         * Array branch of displayInfo.
         */
        fun bundle(displayInfo: List<String>) = Bundle().apply {
            putStringArray(ARG_DISPLAY_INFO, displayInfo.toTypedArray())
        }
    }
}

/*
 * Shows a full-height bottom sheet that lists the cities passed in through instance(), with a
 * search field that narrows the list as the user types. The list is read once from the arguments
 * and shown by a composite adapter. Each text change replaces it with a filtered copy. Tapping a
 * city hands it to the CitySelectListener found in onAttach and closes the sheet, while the close
 * icon only dismisses it. The listener must exist before any tap, so onAttach throws if neither
 * the host activity nor the parent fragment implements the interface.
 */
package kz.calsavo.app.ui.products.settings.details.issue.add

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.BottomSheetCityListBinding
import kz.calsavo.app.ui.auth.sign_up.city.CityAdapterDelegate
import kz.calsavo.app.ui.auth.sign_up.city.CityItem

class CityListBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Binds to the view returned from onCreateView, so the binding can only be used from
     * onViewCreated onward.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> BottomSheetCityListBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Created with the fragment, before any view exists; a tap on a row calls handleSelectedCity.
     */
    private val adapter = CompositeAdapter(CityAdapterDelegate(::handleSelectedCity))

    /**
     * Read lazily on first use and then cached for every later filter pass; it holds the list that
     * instance() stored under ARG_LIST.
     */
    private val cityList by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_LIST) as List<CityItem>
    }

    private lateinit var listener: CitySelectListener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity is checked before the parent fragment, so an activity that implements
        // the interface wins over the fragment that opened the sheet.
        when {
            context is CitySelectListener -> { listener = context }
            parentFragment is CitySelectListener -> { listener = parentFragment as CitySelectListener }
            else -> {
                throw IllegalArgumentException("Caller must implement CitySelectListener")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_city_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecycler()
        setListeners()
    }

    override fun onStart() {
        super.onStart()

        (requireView().parent as? ViewGroup)?.run {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private fun setListeners() {
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onSearchTextChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })

        binding.bottomHeader.setStartIcon(R.drawable.ic_close_filled)
        binding.bottomHeader.startIcon.also {
            it.show()

            it.setSafeOnClickListener {
                dismiss()
            }
        }
    }

    private fun onSearchTextChanged(query: String) {
        // A blank query, including one of spaces only, restores the full list. Otherwise the match
        // is a case-insensitive substring test, so "AST" keeps a city named "Astana".
        if (query.isBlank()) {
            adapter.submitList(cityList)
        } else {
            val filter = cityList.filter { city ->
                city.name.lowercase().contains(query.lowercase())
            }

            adapter.submitList(filter)
        }
    }

    private fun initRecycler() {
        val dividerDecoration = DividerItemDecorator(requireContext(), R.drawable.divider_list_space)
        binding.recyclerView.addItemDecoration(dividerDecoration)

        adapter.submitList(cityList)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Reports the choice before dismissing. dismissAllowingStateLoss lets the sheet close even if
     * the host has already saved its state.
     */
    private fun handleSelectedCity(item: CityItem) {
        listener.onCitySelected(item)
        dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_LIST = "arg_list"

        /**
         * Packs the list into the arguments bundle under ARG_LIST, where cityList reads it back.
         */
        fun instance(list: List<CityItem>) = CityListBottomSheetFragment().apply {
            arguments = bundleOf(ARG_LIST to list)
        }
    }

}

/*
 * Shows a month picker in an expanded bottom sheet and returns the confirmed date to the parent
 * fragment. The fragment is created through newInstance with an initial date, and that date is
 * handed to the scoped view model as a Koin parameter. The view model's LiveData drives the
 * screen: the month list is submitted to the adapter, selection and deselection positions become
 * payload refreshes of single cells, and a confirmed date goes to the parent callback before the
 * sheet dismisses. Taps only forward positions to the view model, so the grid changes through the
 * observers and never directly from the click.
 */
package kz.calsavo.app.ui.products.loans.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.databinding.DialogLoansHistoryFilterBinding
import kz.calsavo.app.ui.products.loans.model.YearOrMonthsModel
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class MonthPickerBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * This is set in onAttach. The parent fragment must implement the callback, otherwise
     * attaching throws.
     */
    private lateinit var listener: OnFilterSelectionCallback
    /**
     * The view model is resolved lazily on first use, and only then is selectedDate read from the
     * arguments to build its parameter.
     */
    private val viewModel: MonthPickerFilterViewModel by lifecycleScope.viewModel(this) {
        parametersOf(selectedDate)
    }
    private val binding by viewBinding(DialogLoansHistoryFilterBinding::bind)
    /**
     * This requires the arguments bundle set by newInstance. Without it, the non-null cast fails
     * on first access.
     */
    private val selectedDate: Date by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_DATE) as Date
    }
    private val adapter = CompositeAdapter<YearOrMonthsModel>(
        YearAdapterDelegate(),
        MonthAdapterDelegate(::onMonthSelected),
    )

    /**
     * Taps on the month that is already selected, and taps on disabled months, are ignored. A tap
     * at position 5 while position 5 is stored does nothing. Any other enabled tap is passed to
     * selectMonth.
     */
    private fun onMonthSelected(item: YearOrMonthsModel.Month, pos: Int) {
        val lastSelectedPos = viewModel.selectedMonthPos.value
        if (lastSelectedPos == null || pos != lastSelectedPos) {
            if (item.isEnable) viewModel.selectMonth(pos)
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as? OnFilterSelectionCallback
            ?: throw IllegalStateException("Caller must implement ${OnFilterSelectionCallback::class.java.simpleName}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_loans_history_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opened fully, so Confirm under the months' grid lies within the window.
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        initRecyclerView()
        observeViewModel()
        setupOnClickListener()
    }

    private fun observeViewModel() = viewModel.run {
        listOfMonths.observe(viewLifecycleOwner) {
            // The list is replaced as a whole, and the adapter diffs it with the month delegate's
            // callbacks.
            adapter.submitList(it)
        }
        selectedMonthPos.observe(viewLifecycleOwner, ::observeSelectMonth)
        deselectedMonthPos.observe(viewLifecycleOwner, ::observeDeselectMonth)
        selectedDateArgs.observe(viewLifecycleOwner) {
            // The parent is told about the new date before dismiss is called.
            listener.onNewDateSelected(it)
            dismiss()
        }
    }

    private fun observeSelectMonth(newPos: Int) {
        // Passing the payload lets the month delegate update only the selection state instead of
        // rebinding the whole cell.
        adapter.notifyItemChanged(newPos, MonthAdapterDelegate.PAYLOAD_SELECTED)
    }

    private fun observeDeselectMonth(newPos: Int) {
        adapter.notifyItemChanged(newPos, MonthAdapterDelegate.PAYLOAD_DESELECTED)
    }

    private fun setupOnClickListener() = binding.run {
        btnConfirm.setOnClickListener {
            viewModel.confirmSelectedDate()
        }
        bottomHeader.setStartLabelClick {
            dismiss()
        }
    }

    private fun initRecyclerView() = binding.recyclerView.run {
        adapter = this@MonthPickerBottomSheetFragment.adapter
        val layoutManager = GridLayoutManager(requireContext(), 3).apply {
            // Every 13th item is a year header spanning the full row, followed by 12 months
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With three columns, position 0 is the first year header across the full row
                    // and positions 1 to 12 fill four rows of three months. Position 13 gives 13 %
                    // 13 == 0, so it spans all 3 columns as the next header.
                    return if (position % 13 == 0) 3 else 1
                }
            }
        }
        setHasFixedSize(true)
        setLayoutManager(layoutManager)
    }

    interface OnFilterSelectionCallback {
        fun onNewDateSelected(date: Date)
    }

    companion object {
        /**
         * This key is used both to write the date in newInstance and to read it back in
         * selectedDate.
         */
        private const val ARG_DATE = "_selectedDate"
        fun newInstance(date: Date): MonthPickerBottomSheetFragment {
            return MonthPickerBottomSheetFragment().apply {
                arguments = bundleOf(ARG_DATE to date)
            }
        }
    }
}

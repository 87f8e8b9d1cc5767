/*
 * Shows the user's loan debt certificate history for a chosen date range and reloads it from the
 * view model when the range changes, on swipe refresh or on retry. onViewCreated sets up a default
 * one-month range, then observes, then registers listeners, and then makes the first load. Two
 * LiveData streams drive the screen. The list state switches between the shimmer, the error layout
 * and the list. The statement state shows a toast or an error, or opens the receipt screen.
 * Tapping an item either requests a statement for that loan or opens its details screen.
 */
package kz.calsavo.app.ui.products.certificate.presentation.loansDebt

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Calendar
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.startIfVisible
import kz.calsavo.app.core.extension.stopIfVisible
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.functional.StatefulResource.Companion.dataOrNull
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.DateUtils.applyAmMidnightTime
import kz.calsavo.app.core.utils.DateUtils.applyPmMidnightTime
import kz.calsavo.app.core.utils.DateUtils.asCalendar
import kz.calsavo.app.databinding.FragmentTransfersHistoryBinding
import kz.calsavo.app.ui.products.certificate.account_info.StatementState
import kz.calsavo.app.ui.products.certificate.domain.usecases.CertLoanHistoryItem
import kz.calsavo.app.ui.products.certificate.presentation.newdesign.PdfDocType
import kz.calsavo.app.ui.products.certificate.presentation.newdesign.ReceiptFragmentNew
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

class LoanDebtCertificateHistoryFragment: BaseFragment(R.layout.fragment_transfers_history) {

    private val viewModel: LoanDebtCertificateHistoryViewModel by lifecycleScope.viewModel(this)

    private val binding: FragmentTransfersHistoryBinding by viewBinding(FragmentTransfersHistoryBinding::bind)

    /**
     * The delegate passes every item tap to onLoanClicked, which decides between extracting the
     * statement and opening the details screen.
     */
    private val adapter = CompositeAdapter(
        LoanDebtHistoryItemAdapterDelegate(this::onLoanClicked)
    )

    /**
     * Both range fields are lateinit, and initViews must assign them first, because every load
     * call and the picker's initial selection read them.
     */
    private lateinit var rangeStart: Date
    private lateinit var rangeEnd: Date

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
        setListeners()

        viewModel.loadLoanCertificate(rangeStart, rangeEnd)
    }

    private fun initViews() = with(binding) {
        // Инициализация начальных дат
        rangeStart = Date(MaterialDatePicker.todayInUtcMilliseconds() - MONTH_IN_MS)
        // Both dates come from the picker's today-at-UTC-midnight value, so the default span is
        // exactly MONTH_IN_MS. These dates are not adjusted the way picker selections are.
        rangeEnd = Date(MaterialDatePicker.todayInUtcMilliseconds())

        val periodText = DateUtils.rangeToString(rangeStart, rangeEnd)
        choosePeriod.periodTextView.text = periodText

        toolbarLayout.setTitle(R.string.loan_debt_certificate_history)

        // Цвет для swipeRefresh
        val typedValue = TypedValue()
        // Passing true resolves references, so typedValue.data holds the final colour value used
        // for the refresh spinner.
        requireContext().theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
        swipeRefresh.setColorSchemeColors(typedValue.data)

        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        // Обработчики
        toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        choosePeriod.root.setSafeOnClickListener { showDateRangePicker() }
    }

    private fun observeViewModel() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and attach again when it is recreated.
        viewModel.certificatesListLiveData.observe(viewLifecycleOwner, ::handleViewState)
        viewModel.statement.observe(viewLifecycleOwner, ::handleStatement)
    }

    private fun handleStatement(state: StatementState<String>) {
        // The spinner runs only while the statement is loading, and every other statement state
        // turns it off.
        binding.swipeRefresh.isRefreshing = state is StatementState.Loading

        when (state) {
            is StatementState.ExtractFailure -> {
                requireContext().showToast(R.string.unable_to_load_statement)
            }

            is StatementState.Error -> showError(state.throwable)

            is StatementState.Success -> {
                // Any exception thrown by navigate is caught and logged through Timber instead of
                // propagating.
                runCatching {
                    findNavController().navigate(
                        R.id.open_receipt_dest,
                        ReceiptFragmentNew.bundle(
                            state.data,
                            false,
                            PdfDocType.LOAN_CERTIFICATE
                        )
                    )
                }.onFailure { Timber.e(it, "Fail navigate to ReceiptFragmentNew") }
            }
        }
    }

    private fun handleViewState(state: StatefulResource<List<CertLoanHistoryItem>>) {
        binding.swipeRefresh.isRefreshing = state is StatefulResource.Loading
        // The shimmer shows only in the Initial state and the spinner only in Loading, so the two
        // indicators never run together.
        showShimmer(state is StatefulResource.Initial)

        when {
            state is StatefulResource.Error -> showError()
            // Error is checked first, so an error state never reaches the adapter. A state without
            // data falls through to showResult, which shows whatever list the adapter already
            // holds.
            state.dataOrNull() != null -> onLoanResult(state.dataOrNull()!!)
            else -> showResult()
        }
    }

    private fun showShimmer(shown: Boolean) {
        if (shown) binding.contentShimmer.shimmerLayout.showAndStartShimmer()
        else binding.contentShimmer.shimmerLayout.hideAndStopShimmer()
    }

    private fun showError() = with(binding) {
        contentShimmer.shimmerLayout.hideAndStopShimmer()
        recyclerView.hide()
        errorLayout.layoutLoadingError.show()
    }

    private fun onLoanResult(offers: List<CertLoanHistoryItem>) {
        adapter.submitList(offers) {
            // showResult runs in the submitList commit callback, so itemCount already reflects the
            // new list. Calling it earlier would measure the old list.
            showResult()
        }
    }

    private fun showResult() = with(binding) {
        contentShimmer.shimmerLayout.hideAndStopShimmer()
        errorLayout.layoutLoadingError.hide()

        val isEmptyState = adapter.itemCount == 0

        // When the list is empty, the recycler is hidden and this method shows no separate empty
        // view.
        recyclerView.showOrHide(!isEmptyState)
    }

    private fun setListeners() = with(binding) {
        swipeRefresh.setOnRefreshListener {
            // Both refresh and retry reload the range currently stored in the fields, not the
            // default one.
            viewModel.loadLoanCertificate(rangeStart, rangeEnd)
        }
        errorLayout.textTryAgain.setSafeOnClickListener {
            viewModel.loadLoanCertificate(rangeStart, rangeEnd)
        }
    }

    private fun showDateRangePicker() {
        // The earliest date that can be selected is seven years before now, and the latest is the
        // current moment, so future dates cannot be picked.
        val yearBefore = Calendar.getInstance().apply {
            add(Calendar.YEAR, -7)
        }.time.time
        val currentDateTime = Calendar.getInstance().time.time

        // The picker opens with the currently stored range selected, so the user sees their
        // previous choice.
        val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(R.string.max_loan_cert_period_6_month)
            .setSelection(Pair(rangeStart.time, rangeEnd.time))
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setStart(yearBefore)
                    .setEnd(currentDateTime)
                    .build()
            )
            .setTheme(R.style.DateRangePicker)
            .build()

        dateRangePicker.addOnPositiveButtonClickListener { range ->
            val start = asCalendar(Date(range.first)).applyAmMidnightTime().time
            val end = asCalendar(Date(range.second)).applyPmMidnightTime().time
            // The limit is 180 days, matching the six-month title. The range fields are updated
            // only after this check passes, and the normalised start and end are what it measures.
            val isOk = DateUtils.isWithinDayRange(
                start,
                end,
                180
            )

            // For a range that is too long, the OK button reopens the picker. The fields are still
            // unchanged at that point, so the picker starts again from the last accepted range.
            if (!isOk) {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.max_loan_cert_period_6_month)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        showDateRangePicker()
                    }.show()
                return@addOnPositiveButtonClickListener
            }

            // This code runs only for ranges that passed the check. The period label and the
            // reload both use the new values.
            rangeStart = start
            rangeEnd = end
            binding.choosePeriod.periodTextView.text = DateUtils.rangeToString(rangeStart, rangeEnd)
            viewModel.loadLoanCertificate(rangeStart, rangeEnd)
        }
        dateRangePicker.addOnNegativeButtonClickListener {
            // Cancelling only dismisses the picker and leaves the stored range and the loaded list
            // as they were.
            dateRangePicker.dismiss()
        }

        dateRangePicker.show(parentFragmentManager, dateRangePicker.tag)
    }

    private fun onLoanClicked(item: CertLoanHistoryItem) {
        // The status is compared as a string. Any value other than STATUS_READY opens the details
        // screen, with loanId passed under "LOAN_CERT_ID_ARG".
        if (item.statusValue == STATUS_READY) {
            // The result of this request arrives later through the statement LiveData and is
            // handled in handleStatement.
            viewModel.extractCertificate(item.loanId)
        } else {
            findNavController().navigate(
                R.id.open_loan_cert_details_dest,
                bundleOf("LOAN_CERT_ID_ARG" to item.loanId)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The shimmer restarts on resume only if it is visible. onPause stops it before calling
        // super.
        binding.contentShimmer.shimmerLayout.startIfVisible()
    }

    override fun onPause() {
        binding.contentShimmer.shimmerLayout.stopIfVisible()
        super.onPause()
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // If the navigation back stack has nothing to pop, the hosting activity is finished, so
        // back always leaves this screen.
        if (!findNavController().popBackStack()) {
            activity?.finish()
        }
    }

    companion object {
        /**
         * The value is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms. The L suffix makes the product
         * a Long, which keeps it from overflowing Int.
         */
        private const val MONTH_IN_MS = 30L * 24 * 60 * 60 * 1000 // ~1 месяц в мс
        /**
         * This code is a String, so it matches statusValue only when both hold the text "5".
         */
        private const val STATUS_READY = "5"
    }
}

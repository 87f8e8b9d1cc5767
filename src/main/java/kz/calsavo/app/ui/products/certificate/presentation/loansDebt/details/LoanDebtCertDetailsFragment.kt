/*
 * Shows the details of one loan debt certificate whose id comes from the fragment arguments.
 * onViewCreated sets up the toolbar and list, subscribes to the view model's LiveData, and only
 * then asks it to load. Each Resource state toggles the loader dialog, and a success becomes
 * title/value pairs for the CompositeAdapter plus an optional comment block. Back navigation pops
 * the nav back stack, or finishes the activity when there is nothing to pop.
 */
package kz.calsavo.app.ui.products.certificate.presentation.loansDebt.details

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import java.text.SimpleDateFormat

import kotlin.LazyThreadSafetyMode

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentLoanDebtCertDetailsBinding
import kz.calsavo.app.ui.products.certificate.data.LoanDebtCertDetails

import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

/**
 * This fragment is designed to display details of
 * Bank certificate for loan debt.
 */
class LoanDebtCertDetailsFragment : BaseFragment(R.layout.fragment_loan_debt_cert_details) {
    private val viewModel: LoanDebtCertDetailsViewModel by lifecycleScope.viewModel(this)
    private val binding by viewBindingFragment(FragmentLoanDebtCertDetailsBinding::bind)
    private val adapter = CompositeAdapter<Pair<Int, String>>(
        LoanDebtCertDetailsDelegate()
    )
    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    /**
     * Read once, on first access; the argument must be stored under LOAN_CERT_ID_ARG as a String,
     * otherwise the cast throws.
     */
    private val certId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(LOAN_CERT_ID_ARG) as String
    }
    /**
     * Formats as day.month.year hour:minute, using the device's default locale.
     */
    private val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()

        // Runs on every view creation, so coming back to a recreated view loads the details again.
        viewModel.loadLoanCertDetails(certId)
    }

    private fun initViews() = with(binding) {
        toolbar.setNavigationOnClickListener { handleBackPress() }
        val decorator = DividerItemDecorator(
            requireContext(), R.drawable.divider_grey
        )
        detailsRv.addItemDecoration(decorator)
        detailsRv.adapter = adapter
    }

    private fun observeViewModel() = with(viewModel) {
        loanCertDetailsLiveData.observe(viewLifecycleOwner, ::handleLoanCertDetails)
    }

    private fun handleLoanCertDetails(resource: Resource<LoanDebtCertDetails>) {
        // Every state except Loading hides the loader, which is why the when below needs no
        // Loading branch.
        setLoadingState(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> showLoanCertDetails(resource.data)
        }
    }

    private fun setLoadingState(show: Boolean) {
        loader.showOrHide(show)
    }

    private fun showLoanCertDetails(details: LoanDebtCertDetails) {
        // Row order here is the order shown on screen, and each value is turned into text before
        // it reaches the delegate.
        val items = listOf(
            R.string.name to details.loanTypeTitle.getString(requireContext()),
            R.string.loan_debt_cert_number to details.certificateNumber,
            R.string.loan_debt_cert_date to simpleDateFormat.format(details.startDate),
            R.string.loan_debt_cert_send to details.getChannelLabel().getString(requireContext()),
            R.string.loan_debt_cert_status to details.getStatusLabel().getString(requireContext())
        )

        adapter.submitList(items)

        // Only null hides the comment block; an empty string still shows the title with a blank
        // comment.
        if (details.comments == null) {
            binding.commentTitle.hide()
            binding.comment.hide()
        } else {
            binding.commentTitle.show()
            binding.comment.show()
            binding.comment.text = details.comments
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // popBackStack returns false when there is no back stack entry to return to, and then the
        // hosting activity is closed instead.
        val shouldHandle = findNavController().popBackStack()
        if (!shouldHandle) activity?.finish()
    }

    companion object {
        const val LOAN_CERT_ID_ARG = "LOAN_CERT_ID_ARG"
    }
}

/*
 * Shows a mobile account's phone number, balance, logo and discount progress from a ForteMobile
 * parcel, and opens a payment screen when the replenish button is tapped. onViewCreated fills the
 * views once, wires the listeners and then observes the view model's forteMobileService. A loading
 * state toggles a loader dialog, an error is shown, and a success launches MakePaymentActivity
 * with the returned service. The same parcel is handed to the view model as its Koin parameter, so
 * the screen and the view model read the same data.
 */
package kz.calsavo.app.ui.main.payments.makePayment.forteMobile

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.formattedPhoneNumber
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentForteMobilePaymentBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.ForteMobile
import kz.calsavo.app.entity.Service
import kz.calsavo.app.ui.main.payments.makePayment.MakePaymentActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ForteMobilePaymentFragment : BaseFragment(R.layout.fragment_forte_mobile_payment) {

    companion object {

        /**
         * Key used both to build the bundle and to read the parcel back in forteMobile.
         */
        private const val FORTE_MOBILE = "extra_forte_mobile"

        fun bundle(forteMobile: ForteMobile) = bundleOf(
            FORTE_MOBILE to forteMobile,
        )
    }

    private val binding by viewBinding(FragmentForteMobilePaymentBinding::bind)
    /**
     * Read from the host activity's intent, not from the fragment arguments, so the bundle from
     * bundle() has to reach the activity's intent extras; when the extra is absent this is null
     * and initView fills nothing.
     */
    private val forteMobile by lazy {
        requireActivity().intent?.getParcelableExtra<ForteMobile>(FORTE_MOBILE)
    }
    /**
     * Passes the possibly null parcel to the view model's Koin definition as its parameter.
     */
    private val forteMobilePaymentViewModel by viewModel<ForteMobilePaymentViewModel> {
        parametersOf(forteMobile)
    }
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    private val compositeAdapter by lazy { CompositeAdapter<String>(ForteMobileTermsItemDelegate()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initListeners()
        observeViewModel()
    }

    private fun initView() {
        forteMobile?.let { forteMobile ->
            binding.phoneNumberText.text = forteMobile.productId?.formattedPhoneNumber

            forteMobile.productDetails?.balance?.let {
                // The amount is shown as tenge ("KZT").
                binding.balanceText.text = Balance(it.toDouble(), "KZT").toSpan()
            }

            if (forteMobile.logo.isNotBlank()) {
                binding.forteMobileIconImage.load(forteMobile.logo) {
                    circleCrop()
                }
            }

            forteMobile.productDetails.forteMobileDiscountInfo?.let { forteMobileDiscountInfo ->
                forteMobileDiscountInfo.currentDiscount?.let {
                    binding.currentDiscountText.text = "${DecimalUtils.format(it.toDouble())}%"
                }
                binding.cardPurchases.text =
                    Balance(forteMobileDiscountInfo.currentTransactionAmount.toDouble(), "KZT").toSpan()

                // The rebate block is visible only when a rebate date exists.
                binding.discountAvailableGroup.isVisible = forteMobileDiscountInfo.rebateDate != null

                forteMobileDiscountInfo.rebateDate?.let {
                    binding.discountAvailableDateText.text = DateUtils.formatToDate(it)
                }

                binding.tariffDiscountTermsRecycler.adapter = compositeAdapter
                // With nested scrolling off, the terms list scrolls together with the outer page.
                binding.tariffDiscountTermsRecycler.isNestedScrollingEnabled = false
                binding.tariffDiscountTermsRecycler.setHasFixedSize(true)
                compositeAdapter.submitList(forteMobileDiscountInfo.conditions)

                // Visible only if a higher tariff exists and a non-zero amount remains; for
                // example, leftAmount 0 hides the group even when the maximum discount is not
                // reached.
                binding.leftAmountGroup.isVisible =
                    !forteMobileDiscountInfo.isMaxDiscountReached && forteMobileDiscountInfo.nextTariff != null
                            && forteMobileDiscountInfo.leftAmount != null
                            && forteMobileDiscountInfo.leftAmount!!.signum() != 0

                // These texts are filled even when leftAmountGroup stays hidden, for example when
                // nextTariff is null but leftAmount is set.
                if (!forteMobileDiscountInfo.isMaxDiscountReached) {
                    forteMobileDiscountInfo.leftAmount?.let {
                        binding.leftAmountText.text = Balance(it.toDouble(), "KZT").toSpan()
                    }
                    forteMobileDiscountInfo.nextTariff?.let {
                        binding.labelLeftAmount.text =
                            getString(R.string.next_tariff_discount, DecimalUtils.format(it.toDouble()))
                    }
                }
            }
        }
    }

    private fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }

        // Passes the toggle's state to showOrHide on the terms list.
        binding.showMore.setSafeToggleListener { binding.tariffDiscountTermsRecycler.showOrHide(it) }

        binding.replenishBtn.setSafeOnClickListener {
            // The view model answers through forteMobileService, which observeViewModel handles.
            forteMobilePaymentViewModel.onButtonClicked()
        }
    }

    private fun observeViewModel() {
        forteMobilePaymentViewModel.forteMobileService.observe(viewLifecycleOwner) { resource ->
            setLoadingState(resource is Resource.Loading)

            // Loading has no branch here; the loader call above handles it.
            when (resource) {
                is Resource.Error -> showError(resource.exception)
                is Resource.Success -> openServicePage(resource.data)
            }
        }
    }

    private fun openServicePage(service: Service) {
        startActivity(
            MakePaymentActivity.intent(
                requireContext(),
                MakePaymentActivity.StartedFrom.ForteMobile(service)
            )
        )
    }

    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) loader.show()
        else loader.hide()
    }

    /**
     * Finishes the host activity after the base handling, so leaving this screen also closes its
     * activity.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        activity?.finish()
    }
}

/*
 * Shows how a metered service charge splits across three tariff tiers. onCreate reads the
 * arguments written by bundle(). calculateThresholds then splits the used count into per-tier
 * amounts, with each tier limit multiplied by the resident number. getViews turns those amounts
 * and the tariff rates into rows for InvoiceCalculationsAdapter. calculateThresholds must run
 * before getViews, because getViews reads the three amount fields that it fills.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.calculation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentInvoiceCalculationsBinding
import kz.calsavo.app.entity.payment.TariffInfo
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.calculation.InvoiceCalculationsItem.TariffCountView
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.calculation.InvoiceCalculationsItem.TariffView
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.calculation.InvoiceCalculationsItem.TitleView
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.calculation.InvoiceCalculationsItem.TotalView
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.calculation.InvoiceCalculationsItem.UsedCountView
import java.util.Locale

class InvoiceCalculationsFragment : BaseFragment(R.layout.fragment_invoice_calculations) {

    private val binding by viewBinding(FragmentInvoiceCalculationsBinding::bind)

    /**
     * Set only when the argument is present, so reading it without that argument throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tariffInfo: TariffInfo
    private var residentNumber: Int? = null
    private var count: Double = 0.0
    private var name: String? = null
    private var measure: String = ""

    /**
     * Per-tier shares of count, filled by calculateThresholds; a tier that the count never reaches
     * keeps 0.0.
     */
    private var maxThresholdValue: Double = 0.0
    private var middleThresholdValue: Double = 0.0
    private var minThresholdValue: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getParcelable<TariffInfo>(ARG_TARIFF_INFO)?.let { tariffInfo = it }
        // Bundle.getInt returns 0 for an absent key, so a missing resident number arrives here as
        // 0 and the check below turns it into 1.
        arguments?.getInt(ARG_RESIDENT_NUMBER)?.let { residentNumber = it }
        arguments?.getDouble(ARG_COUNT)?.let { count = it }
        arguments?.getString(ARG_SERVICE_NAME)?.let { name = it }
        // Stays empty when bundle() stored a null measure, since getString then returns null and
        // apply never runs.
        arguments?.getString(ARG_MEASURE)?.apply { measure = this }

        // A missing or zero resident number counts as a single resident
        if (residentNumber == null || residentNumber == 0) {
            residentNumber = 1
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            toolbarLayout.setTitle(getString(R.string.service_calculation, name?.lowercase(Locale.getDefault())))
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }

            // Must precede getViews below, which reads the amounts this fills.
            calculateThresholds()

            recyclerView.adapter = InvoiceCalculationsAdapter(getViews(), measure)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Tier totals are amount times rate, with a missing middle or max rate counting as 0; e.g.
     * amounts 200, 200, 100 at rates 10, 15, 20 give a total of 2000 + 3000 + 2000 = 7000.
     */
    private fun getViews(): List<InvoiceCalculationsItem> {
        val minTariffResult = minThresholdValue * tariffInfo.minTariffValue
        val middleTariffResult = middleThresholdValue * (tariffInfo.middleTariffValue ?: 0.0)
        val maxTariffResult = maxThresholdValue * (tariffInfo.maxTariffValue ?: 0.0)

        // This local count is the resident multiplier and shadows the used-amount field, which is
        // why UsedCountView reads this.count.
        val count = residentNumber ?: 1

        val views =
            listOf(
                TariffCountView(minThresholdValue, tariffInfo.minTariffValue),
                TariffCountView(middleThresholdValue, tariffInfo.middleTariffValue ?: 0.0),
                TariffCountView(maxThresholdValue, tariffInfo.maxTariffValue ?: 0.0),
                UsedCountView(count = this.count),
                TitleView(getString(R.string.tariffs)),
                TariffView(
                    0.0,
                    tariffInfo.minTariffThreshold?.times(count)
                        ?: 0.0,
                    tariffInfo.minTariffValue
                ),
                TariffView(
                    tariffInfo.minTariffThreshold?.times(count)
                        ?: 0.0,
                    tariffInfo.middleTariffThreshold?.times(count)
                        ?: 0.0,
                    tariffInfo.middleTariffValue ?: 0.0
                ),
                TariffView(
                    tariffInfo.middleTariffThreshold?.times(count)
                        ?: 0.0,
                    0.0,
                    tariffInfo.maxTariffValue ?: 0.0
                ),
                TotalView(total = minTariffResult + middleTariffResult + maxTariffResult)
            )
        return views
    }

    // Splits the used amount across the min, middle and max tariff ranges, scaled by the resident number
    private fun calculateThresholds() = with(tariffInfo) {
        // A missing min threshold counts as 0, so any positive count skips the first branch.
        var min = this.minTariffThreshold ?: 0.0
        // A missing middle threshold falls back to min, which leaves the middle tier empty: a
        // count above min takes the else branch with a middle share of 0.
        var middle = this.middleTariffThreshold ?: min

        // After onCreate residentNumber is at least 1, so the limits are always scaled; e.g. min
        // 100 and middle 200 with 2 residents become 200 and 400.
        residentNumber?.let {
            middle *= it
            min *= it
        }

        when {
            // With min 200, a count of 80 lies wholly in the first tier.
            count <= min -> {
                minThresholdValue = count
            }

            // With min 200 and middle 400, a count of 250 gives 200 in the first tier and 50 in
            // the middle tier.
            count <= middle -> {
                minThresholdValue = min
                middleThresholdValue = count - min
            }

            else -> {
                minThresholdValue = min
                middleThresholdValue = middle - min
                // The max tier gets whatever is above middle; e.g. a count of 500 leaves 500 - 200
                // - 200 = 100.
                maxThresholdValue = count - min - middleThresholdValue
            }
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()

        findNavController().popBackStack()
    }

    companion object {

        private const val ARG_TARIFF_INFO = "arg_tariff_info"
        private const val ARG_COUNT = "arg_count"
        private const val ARG_RESIDENT_NUMBER = "arg_resident_number"
        private const val ARG_SERVICE_NAME = "arg_service_name"
        private const val ARG_MEASURE = "arg_measure"

        /**
         * Builds the arguments that onCreate reads. A null residentNumber is left out of the
         * bundle, which onCreate then reads as 0 and treats as 1.
         */
        fun bundle(
            count: Double,
            tariffInfo: TariffInfo,
            residentNumber: Int?,
            name: String,
            measure: String?,
        ): Bundle = Bundle().apply {
            putDouble(ARG_COUNT, count)
            putParcelable(ARG_TARIFF_INFO, tariffInfo)
            putString(ARG_SERVICE_NAME, name)
            residentNumber?.let { putInt(ARG_RESIDENT_NUMBER, it) }
            putString(ARG_MEASURE, measure)
        }
    }
}

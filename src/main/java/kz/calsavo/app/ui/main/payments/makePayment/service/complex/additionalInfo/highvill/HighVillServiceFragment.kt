/*
 * Lets the user edit three charges (operational services, penny, parking) prefilled from the
 * HighVillAdditionalInfo supplied by the base fragment, and pay their sum. Each amount field's
 * watcher stores its parsed value in a field and calls updatePayButton. That method recomputes the
 * total, writes all three values back into the shared info object and refreshes the pay button.
 * Listeners are attached before the fields are filled, and the pay button passes the current total
 * to openServicePage.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.highvill

import android.os.Bundle
import android.view.View
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.databinding.FragmentHighVillBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.HighVillAdditionalInfo
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.BaseAdditionalInfoFragment

class HighVillServiceFragment : BaseAdditionalInfoFragment(R.layout.fragment_high_vill) {

    /**
     * Created lazily because requireActivity() only works once the fragment is attached.
     */
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

    private lateinit var highVillAdditionalInfo: HighVillAdditionalInfo
    private val binding: FragmentHighVillBinding by viewBinding(FragmentHighVillBinding::bind)

    /**
     * Hold the last parsed value of each amount field; each starts at 0.0 until a watcher fires.
     */
    private var operationalServices = 0.0
    private var penny = 0.0
    private var parking = 0.0
    private var totalAmount = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the base fragment was given another kind of additional
        // info.
        highVillAdditionalInfo = additionalInfo as HighVillAdditionalInfo
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so the white status bar applies only while this screen is in front.
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_white)
    }

    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initViews so the setText calls there already pass through the amount
        // watchers.
        initListeners()
        initViews()
    }

    private fun initViews() = with(binding) {
        toolbarLayout.title = service.name

        operationalServicesAmount.setText(
            highVillAdditionalInfo.operationalServices.amount.toString()
        )
        operationalServicesTitle.text = highVillAdditionalInfo.operationalServices.name

        pennyAmount.setText(highVillAdditionalInfo.penny.amount.toString())
        pennyTitle.text = highVillAdditionalInfo.penny.name

        parkingAmount.setText(highVillAdditionalInfo.parking.amount.toString())
        parkingTitle.text = highVillAdditionalInfo.parking.name

    }

    private fun initListeners() = with(binding) {
        toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
        pay.setSafeOnClickListener {
            openServicePage(totalAmount)
        }

        operationalServicesAmount.addTextChangedListener(
            AmountTextWatcher { amount ->
                operationalServices = amount ?: 0.0
                updatePayButton()
            }
        )
        pennyAmount.addTextChangedListener(
            AmountTextWatcher { amount ->
                penny = amount ?: 0.0
                updatePayButton()
            }
        )
        parkingAmount.addTextChangedListener(
            AmountTextWatcher { amount ->
                parking = amount ?: 0.0
                updatePayButton()
            }
        )
    }

    private fun updatePayButton() = with(binding) {
        // For example, 1500.0 + 200.0 + 0.0 gives 1700.0, which enables the button and shows that
        // sum on it.
        totalAmount = parking + penny + operationalServices
        // Writes the edited amounts back into the shared info object, so later steps see the
        // user's values.
        highVillAdditionalInfo.operationalServices.amount = operationalServices
        highVillAdditionalInfo.parking.amount = parking
        highVillAdditionalInfo.penny.amount = penny
        // The button stays disabled while every field is zero or empty.
        pay.isEnabled = totalAmount != 0.0
        pay.text = getString(
            R.string.pay_amount,
            Balance(totalAmount, "KZT").toString()
        )
    }

}

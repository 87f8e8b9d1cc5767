/*
 * Shows the agreements carried by the additional info that the base fragment provides, sets the
 * amount to pay from their sums, and hands that amount to openServicePage when pay is tapped.
 * onCreate copies the agreements into items. onViewCreated then builds the list and amount fields
 * before it attaches listeners. After that, the tenge amount watcher is the only place that
 * changes totalAmount. Tapping a row builds label and value pairs for the detail screen. The
 * status bar colour is swapped on resume and restored on pause.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.agreement

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.DividerItemDelegate
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.databinding.FragmentAgreementServiceBinding
import kz.calsavo.app.entity.payment.AgreementDTO
import kz.calsavo.app.entity.payment.AgreementsAdditionalInfo
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.BaseAdditionalInfoFragment

class AgreementsServiceFragment : BaseAdditionalInfoFragment(R.layout.fragment_agreement_service) {

    /**
     * Lazy because requireActivity() only works once the fragment is attached.
     */
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }
    private val binding by viewBindingFragment(FragmentAgreementServiceBinding::bind)

    /**
     * Filled once in onCreate rather than in onViewCreated, so recreating the view reuses the list
     * without adding the agreements twice.
     */
    private val items = mutableListOf<Any>()
    private val adapter = CompositeAdapter(
        AgreementServiceAdapter(::onAgreementInfoClicked),
        DividerItemDelegate()
    )

    private lateinit var agreementAdditionalInfo: AgreementsAdditionalInfo

    private var totalAmount = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException unless the base fragment's additionalInfo is an
        // AgreementsAdditionalInfo.
        agreementAdditionalInfo = (additionalInfo as AgreementsAdditionalInfo).also {
            items.addAll(it.agreements)
        }
    }

    override fun onResume() {
        super.onResume()

        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_white)
    }

    override fun onPause() {
        super.onPause()

        statusBarColorDelegate.restoreOriginalColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: initViews writes into tengeAmount before initListeners attaches its
        // watcher, so the prefilled text does not go through the watcher and totalAmount is set
        // directly.
        initViews()
        initListeners()
    }

    private fun initViews() {
        binding.apply {
            toolbarLayout.title = service.name

            recyclerView.apply {
                show()
                this@AgreementsServiceFragment.adapter.submitList(items)
                adapter = this@AgreementsServiceFragment.adapter
                layoutManager = LinearLayoutManager(requireContext())
            }

            // With several agreements the sum is shown in both fields, e.g. sums 1500.0 and 250.5
            // give 1750.5, written as "1750.5".
            if (items.size > 1) {
                amountLayer.show()
                val amount = agreementAdditionalInfo.agreements.sumByDouble { it.sum }

                amount.toString().also { amountText ->
                    this.amount.setText(amountText)
                    tengeAmount.setText(amountText)
                }

                totalAmount = amount
            } else {
                // Single-agreement case: only tengeAmount is filled, from agreements[0].
                amountLayer.hide()

                agreementAdditionalInfo.agreements[0].sum.toString().also { amountText ->
                    tengeAmount.setText(amountText)
                    totalAmount = agreementAdditionalInfo.agreements[0].sum
                }
            }
        }
    }

    private fun initListeners() {
        binding.apply {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }

            pay.setSafeOnClickListener {
                openServicePage(totalAmount)
            }

            // Edits to the amount replace the prefilled total. Text the watcher reports as null
            // counts as 0.0, which disables pay.
            tengeAmount.addTextChangedListener(AmountTextWatcher {
                totalAmount = it ?: 0.0
                updatePayButton()
            })
        }
    }

    /**
     * Payer name and address are added only when non-null, while number, date and debt info are
     * always added. This order is the order of the pairs passed on.
     */
    internal fun onAgreementInfoClicked(info: AgreementDTO) {
        val args = mutableListOf<Pair<String, String>>()

        agreementAdditionalInfo.payer.apply {
            name?.let {
                args.add(getString(R.string.full_name) to it)
            }

            address?.let {
                args.add(getString(R.string.address) to it)
            }
        }

        args.run {
            add(getString(R.string.agreement_number) to info.number)
            add(getString(R.string.contract_date) to info.date)
            add(getString(R.string.agreement_addition_info) to info.debtInfo)
        }

        findNavController().navigate(
            R.id.open_agreement_info,
            AgreementInfoFragment.bundle(args)
        )
    }

    private fun updatePayButton() {
        // Exact comparison, so any non-zero amount, even a negative one, enables the button.
        binding.pay.isEnabled = totalAmount != 0.0
    }

}

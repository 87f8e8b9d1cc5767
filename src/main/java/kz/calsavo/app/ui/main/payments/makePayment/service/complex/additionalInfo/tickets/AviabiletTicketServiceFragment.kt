/*
 * Screen that lists air tickets from the additional info held by the base fragment, with a toolbar
 * and a pay button. When the view is created, initViews sets the title, fills the list and picks
 * where the total is shown, and initListeners wires back navigation and payment. Tapping a
 * ticket's "more" area builds label/value pairs and opens AgreementInfoFragment with them. The
 * status bar colour is changed in onResume and restored in onPause.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.tickets

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.FragmentServiceAviabiletBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.AviabiletTicketsAdditionalInfo
import kz.calsavo.app.entity.payment.TicketType2DTO
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.BaseAdditionalInfoFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.agreement.AgreementInfoFragment

class AviabiletTicketServiceFragment : BaseAdditionalInfoFragment(R.layout.fragment_service_aviabilet) {

    private val binding by viewBinding(FragmentServiceAviabiletBinding::bind)
    /**
     * The cast runs on every read and throws if the base fragment holds another kind of additional
     * info.
     */
    private val aviabiletAdditionalInfo: AviabiletTicketsAdditionalInfo
        get() = additionalInfo as AviabiletTicketsAdditionalInfo
    private val items: List<TicketType2DTO>
        get() = aviabiletAdditionalInfo.tickets
    /**
     * Lazy, because requireActivity needs an attached fragment. Its first use in onResume happens
     * after attachment.
     */
    private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_white)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so other screens get back the colour they had before.
        statusBarColorDelegate.restoreOriginalColor()
    }

    // initialization

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }

    private fun initViews() {
        with(binding) {
            toolbarLayout.title = this@AviabiletTicketServiceFragment.service.name
            recyclerView.show()

            AviabiletServiceAdapter(::onMoreButtonClicked).also { adapter ->
                recyclerView.adapter = adapter
                adapter.submitList(aviabiletAdditionalInfo.tickets)
            }

            // With one ticket, the total shows in the amount layer and the button reads just
            // "Pay". With two or more, the layer is hidden and the total moves into the button
            // text.
            if (isOnlyOneWayRoute()) {
                amountLayer.show()
                amount.text = Balance(aviabiletAdditionalInfo.sumTotal, "KZT").toString()

                pay.text = getString(R.string.pay)
            } else {
                amountLayer.hide()
                pay.text = getString(R.string.pay_amount, Balance(aviabiletAdditionalInfo.sumTotal, "KZT").toString())
            }
        }
    }

    /**
     * An empty ticket list gives false, so it takes the multi-ticket branch.
     */
    private fun isOnlyOneWayRoute() : Boolean = items.size == 1

    fun onMoreButtonClicked(item: TicketType2DTO) {
        val departureDate = DateUtils.formatToFullDate(item.departureDate)
        val arrivalDate = DateUtils.formatToFullDate(item.arraivalDate)

        // listOfNotNull removes only the payer-name pair, when that name is null. Every other pair
        // is always present, in the order shown.
        val additionalInfoContent = listOfNotNull(
            aviabiletAdditionalInfo.payer.name?.let { getString(R.string.payment_complex_aviabilet_name) to it },
            getString(R.string.payment_complex_aviabilet_order_id) to aviabiletAdditionalInfo.orderId,
            getString(R.string.payment_complex_aviabilet_flight_number) to item.tripNumber,
            getString(R.string.payment_complex_aviabilet_departure_place) to item.departurePlace,
            getString(R.string.payment_complex_aviabilet_departure_date) to departureDate,
            getString(R.string.payment_complex_aviabilet_arrival_place) to item.arraivalPlace,
            getString(R.string.payment_complex_aviabilet_arrival_date) to arrivalDate,
            getString(R.string.payment_complex_aviabilet_route) to item.route,
            getString(R.string.payment_complex_aviabilet_place) to item.places
        )

        // Uses the action id directly so the label/value bundle can be passed. The generated
        // openMoreInfo direction carries no arguments.
        findNavController()
            .navigate(
                R.id.open_more_info,
                AgreementInfoFragment.bundle(additionalInfoContent)
            )
    }

    private fun initListeners() {
        with(binding) {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            // Pays the combined total of all tickets, not a single ticket's sum.
            pay.setSafeOnClickListener { openServicePage(aviabiletAdditionalInfo.sumTotal) }
        }
    }
}

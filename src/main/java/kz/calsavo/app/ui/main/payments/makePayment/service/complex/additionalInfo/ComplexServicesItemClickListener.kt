/*
 * Declares the eight tap callbacks for the complex services details. Each method receives the
 * tapped entity, except the protocol callback, which gets only a number string, so an implementer
 * must look up any further details itself.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo

import kz.calsavo.app.entity.payment.AccountDisplayInfoDTO
import kz.calsavo.app.entity.payment.AccountSimpleDTO
import kz.calsavo.app.entity.payment.ContractDTO
import kz.calsavo.app.entity.payment.Penalty
import kz.calsavo.app.entity.payment.Tax
import kz.calsavo.app.entity.payment.TicketType1DTO
import kz.calsavo.app.entity.payment.UpcomingTax

interface ComplexServicesItemClickListener {
    fun onUpcomingTaxClicked(upcomingTax: UpcomingTax)
    fun onTaxClicked(tax: Tax)
    fun onPenaltyClicked(penalty: Penalty)
    fun onContractInfoClicked(data: ContractDTO)
    fun onSimpleInfoClicked(data: AccountSimpleDTO)
    fun onAccountDisplayInfoClicked(data: AccountDisplayInfoDTO)
    fun onTicket1InfoClicked(data: TicketType1DTO)
    /**
     * The protocol arrives as a bare string and not as an entity, so only its number is passed
     * along.
     */
    fun onProtocolClicked(protocolNumber: String)
}

/*
 * Builds a start-of-application request for a loan product from the applicant's income, education,
 * a yes/no flag and two reference contacts, sends it through LoansApi and returns the request id
 * from the response. Every input is flattened into one list of name/value string attributes, next
 * to two fixed attributes that mark the product. mapAspReceiverInfo turns the boolean into the
 * string form the attribute list needs.
 */
package kz.calsavo.app.domain.products.loans.forteblack

import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType
import kz.calsavo.app.data.remote.model.product.loan.StartForteBlackLoanRequestDTO
import kz.calsavo.app.entity.EducationType

class RequestForteBlackLoanUseCase(private val loansApi: LoansApi) {

    /**
     * Groups the three details sent for each reference contact; invoke copies the first and second
     * contact into the Contact1 and Contact2 attributes.
     */
    data class Contact(
        val firstName: String,
        val lastName: String,
        val phoneNumber: String
    )

    suspend operator fun invoke(
        creditRequestType: CreditRequestType = CreditRequestType.BOTH,
        monthlyIncome: Int,
        educationType: EducationType,
        isAspReceiver: Boolean,
        firstContact: Contact,
        secondContact: Contact
    ): String {
        /**
         * Attribute values are all strings, so income goes out through toString (150000 becomes
         * "150000") and the education type goes out by its code.
         */
        val body = StartForteBlackLoanRequestDTO(creditRequestType, listOf(
                StartForteBlackLoanRequestDTO.Attribute("ForteBlack", "true"),
                StartForteBlackLoanRequestDTO.Attribute("AvgSum", monthlyIncome.toString()),
                StartForteBlackLoanRequestDTO.Attribute("Education", educationType.code),
                StartForteBlackLoanRequestDTO.Attribute("CustomerRecipientAsp", mapAspReceiverInfo(isAspReceiver)),
                StartForteBlackLoanRequestDTO.Attribute("Contact1Name", firstContact.firstName),
                StartForteBlackLoanRequestDTO.Attribute("Contact1Lastname", firstContact.lastName),
                StartForteBlackLoanRequestDTO.Attribute("Contact1Mobile", firstContact.phoneNumber),
                StartForteBlackLoanRequestDTO.Attribute("Contact2Name", secondContact.firstName),
                StartForteBlackLoanRequestDTO.Attribute("Contact2Lastname", secondContact.lastName),
                StartForteBlackLoanRequestDTO.Attribute("Contact2Mobile", secondContact.phoneNumber),
                StartForteBlackLoanRequestDTO.Attribute("ProductType", "ForteBlack кредит")
        ))

        return loansApi.startForteBlackLoan(body).let { it.requestId }
    }

    /**
     * Encodes the flag as "1" for true and "0" for false.
     */
    private fun mapAspReceiverInfo(isAspReceiver: Boolean): String {
        return when (isAspReceiver) {
            true -> "1"
            else -> "0"
        }
    }
}

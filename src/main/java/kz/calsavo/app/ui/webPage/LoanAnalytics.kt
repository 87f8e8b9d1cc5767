/*
 * Declares the loan-flow analytics events the web page can trigger, each keyed by the user's IIN
 * except autoComingSoon. Every method has an empty default body, so an implementation overrides
 * only the events it records and the rest do nothing.
 */
package kz.calsavo.app.ui.webPage

interface LoanAnalytics {
    fun takeLoan(iin: String) {}
    fun startLoan(iin: String, sum: String, periodInMonth: String) {}
    fun contractSignedLoan(iin: String, sum: String, periodInMonth: String) {}
    fun contractSignedCall(iin: String, sum: String, periodInMonth: String) {}
    fun contractDoneLoan(iin: String, sum: String, periodInMonth: String) {}
    fun verificationSuccess(iin: String, product: String) {}
    fun verificationStart(iin: String, product: String) {}
    fun sendLoan(iin: String, sum: String, periodInMonth: String) {}
    fun approveLoan(iin: String, sum: String, periodInMonth: String) {}
    fun denyLoan(iin: String, rejectionType: String, rejectionId: String, rejectionIdCode: String) {}
    fun signedLoan(iin: String, sum: String, periodInMonth: String) {}
    fun autoComingSoon() {}
}

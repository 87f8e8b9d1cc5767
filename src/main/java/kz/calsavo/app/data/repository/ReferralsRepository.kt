/*
 * Plain holder of a mutable phone-number list that starts empty.
 */
package kz.calsavo.app.data.repository

class ReferralsRepository {
    var phoneNumbersNoneForte: List<String> = listOf()
}

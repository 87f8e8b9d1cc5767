/*
 * Implements ChildCardApi with no network traffic. OTP generation only logs the request fields,
 * and registration succeeds only for the literal OTP "000000"; any other value throws
 * NetworkErrorException, so callers go down their error path.
 */
package kz.calsavo.app.api

import android.accounts.NetworkErrorException
import kz.calsavo.app.data.model.childcard.GenerateChildOtpRequestDto
import kz.calsavo.app.data.model.childcard.RegisterChildRequestDto
import timber.log.Timber

class MockChildrenCardApi : ChildCardApi {
    override suspend fun generateChildOtp(body: GenerateChildOtpRequestDto) {
        Timber.tag("MockChildrenCardApi")
            .d(
                "generateOtp iin = ${body.iin} phoneNumber = ${body.identifier} " +
                    "registrationCityId = ${body.registrationCityId}"
            )
    }

    override suspend fun registerChild(body: RegisterChildRequestDto) {
        Timber.tag("MockChildrenCardApi").d("authByOtp otp = ${body.otp}")
        // An exact string comparison, so "000000" passes while a different length or any other
        // digits throws.
        if (body.otp != "000000") {
            throw NetworkErrorException()
        }
    }
}

package kz.calsavo.app.jobs

import kz.calsavo.app.auth.AuthState
import kz.calsavo.app.host.JobTest
import org.junit.After
import org.junit.Test

/** Jobs of log-in, sign-up, card activation and the bank's web pages, each from the app's start. */
class AuthJobsTest : JobTest() {

    /** The tests of a class share one process: its activities close and the process-wide session ends, as the process would. */
    @After
    fun endProcess() {
        host.activity.finishAffinity()
        host.idle(5)
        AuthState.logout()
    }

    @Test
    fun `J1 log in with a phone number and an SMS code`() {
        login()
        see("254 300.75")
    }

    /** From the pre-login screen to the password screen, through the phone number and the SMS code. */
    private fun toPassword(phone: String = "7011234567") = steps("""
        tap signInButton
        type number $phone
        tap next
        wait edit_text_pin_code
        sms $phone
        wait code
    """)

    @Test
    fun `J5 recover a forgotten password with the secret question`() {
        toPassword()
        steps("""
            tap forgotPassword
            type answer Барсик
            tap next
        """)
        see("Create password")
    }

    @Test
    fun `J114 read the bank's web pages`() {
        login()
        steps("""
            tap toolbar_left_btn
            scroll extraMenuRecycler "About the bank"
            tap "About the bank"
            wait
        """)
        see("About the bank")
        steps("""
            back
            wait extraMenuRecycler
        """)
    }
}

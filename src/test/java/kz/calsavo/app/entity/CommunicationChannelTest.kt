/*
 * Checks navigateToMessenger's WhatsApp links in a Robolectric activity, with a package named
 * com.whatsapp installed on the shadow package manager.
 */
package kz.calsavo.app.entity

import android.app.Activity
import android.app.Application
import android.content.pm.PackageInfo
import kz.calsavo.app.core.extension.navigateToMessenger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The WhatsApp chats the help screen opens: a personal manager's, by phone, and the bank's support chat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunicationChannelTest {

    @Test
    fun `the support chat stays the bank's after a personal manager's chat was opened`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })

        // A manager's channel built from a phone number yields a send URL with a '+' put before
        // that number.
        activity.navigateToMessenger(whatsAppWithPhone("77015550011"))
        // nextStartedActivity takes the started intents one at a time, in order.
        assertEquals("https://api.whatsapp.com/send?phone=+77015550011", shadowOf(activity).nextStartedActivity.dataString)
        // Opening the fixed WHATSAPP channel after the manager's chat must still give its own
        // number, so building a channel with a phone must not alter this constant.
        activity.navigateToMessenger(CommunicationChannel.WHATSAPP)
        assertEquals("https://api.whatsapp.com/send?phone=+70000000001", shadowOf(activity).nextStartedActivity.dataString)
    }
}

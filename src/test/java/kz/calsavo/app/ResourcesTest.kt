package kz.calsavo.app

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's resources, built by aapt2 from src/main/res, load under Robolectric. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // resources only: the app's own Application is for the app's tests
class ResourcesTest {

    @Test
    fun appNameResolves() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(context.getString(R.string.app_name).isNotEmpty())
        assertEquals("kz.calsavo.app", context.resources.getResourcePackageName(R.string.app_name))
    }
}

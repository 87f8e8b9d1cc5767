package kz.calsavo.app.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * Runs the app as a phone would and plays a file of steps (see [AppHost]):
 * `mvn verify -Dtest=RunSteps -Dsurefire.failIfNoSpecifiedTests=false -Dsteps=FILE`, by default
 * src/test/resources/host/login.steps. The application is created at the start, after the bank stand-in answers.
 * Prints each step and the screens to the console and to target/host/NAME.log; PNGs of `shot` land in target/host.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = [SerialAccountManager::class])
class RunSteps {

    @Test
    fun run() {
        val path = System.getProperty("steps")?.takeIf { it.isNotBlank() }
        val steps = if (path == null) javaClass.getResource("/host/login.steps")!!.readText() else AppHost.file(path).readText()
        val host = AppHost()
        try {
            host.start().steps(steps)
        } finally {
            host.outDir.mkdirs()
            File(host.outDir, File(path ?: "login.steps").nameWithoutExtension + ".log").writeText(host.transcript.toString())
        }
    }
}

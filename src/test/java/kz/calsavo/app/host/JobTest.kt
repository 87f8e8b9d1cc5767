package kz.calsavo.app.host

import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * A job's test: the app starts from its launcher, in a process of its own, against the bank stand-in, put back to its
 * seed first, and the test plays the steps a person would do ([AppHost]). Each test's transcript lands in target/host/jobs/CLASS.METHOD.log.
 */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = [SerialAccountManager::class])
abstract class JobTest {

    @get:Rule
    val name = TestName()

    lateinit var host: AppHost

    @Before
    fun startApp() {
        AppHost.ensureServer()
        AppHost.resetServer()
        host = AppHost().start()
    }

    @After
    fun stopApp() {
        if (this::host.isInitialized) {
            runCatching { host.stop() }
            val dir = File(host.outDir, "jobs").apply { mkdirs() }
            File(dir, "${javaClass.simpleName}.${name.methodName}.log".replace(Regex("[^\\w.-]+"), "_"))
                .writeText(host.transcript.toString())
        }
        stopKoin()
    }

    /** Signs in the seeded client 7011234567 through the app's screens (src/test/resources/host/login.steps). */
    fun login(): AppHost = host.steps(javaClass.getResource("/host/login.steps")!!.readText())

    /** Plays steps, one a line, as in a steps file. */
    fun steps(text: String): AppHost = host.steps(text.trimIndent())

    /** Waits until a view with this text (whole, else a part of it) shows; fails after the host's timeout. */
    fun see(text: String): AppHost = host.step("wait \"$text\"")

    /**
     * A person's pause before the next tap, in real time: the pay screens check an amount 500 ms after the last keystroke
     * (a coroutine delay, which `pause` on the app's clock does not advance).
     */
    fun think() {
        Thread.sleep(1500)
        host.step("pause 1")
    }

    /** A wrong SMS code in the code screen: the app's own message shows, and its dialog is closed for the right code. */
    fun wrongCode(): AppHost = steps("""
        type edit_text_pin_code 000000
        wait "Wrong SMS code"
        tap positiveButton
    """)
}

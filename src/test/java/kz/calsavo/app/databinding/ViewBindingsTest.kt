package kz.calsavo.app.databinding

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import kz.calsavo.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Every layout of src/main/res/layout inflates in an AppCompat activity under the app's theme, as the screens do:
 * through its ViewBinding's inflate (which binds) where the binding is compiled, else (activity layouts, bindings that
 * build/excluded-sources.txt leaves out) as a plain layout. Fragments that layouts name (a NavHostFragment with its
 * graph, maps, ...) come from a factory that keeps NavHostFragment real and puts an empty fragment for any other, so a
 * hosted graph inflates and reaches its start destination without starting the app's screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // views only: the app's own Application starts the whole app
class ViewBindingsTest {

    @Test
    fun `every layout inflates, through its binding where it has one`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        fragments.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == NavHostFragment::class.java.name) NavHostFragment() else Fragment()
        }
        val inflater = activity.layoutInflater.cloneInContext(ContextThemeWrapper(activity, R.style.ForteTheme_Day))

        val layouts = layoutNames()
        assertTrue("no layouts found", layouts.size > 800)
        val failures = mutableListOf<String>()
        val plain = mutableListOf<String>()
        val hosted = mutableListOf<String>()
        for (layout in layouts) {
            val parent = FrameLayout(inflater.context)
            try {
                val binding = bindingClass(layout)
                if (binding != null) inflate(binding, inflater, parent)
                else {
                    plain += layout
                    val id = R.layout::class.java.getField(layout).getInt(null)
                    inflater.inflate(id, parent, isMerge(inflater, id))
                }
                shadowOf(Looper.getMainLooper()).idle()
                for (host in fragments.fragments.filterIsInstance<NavHostFragment>()) {
                    val graph = runCatching { host.navController.graph }.getOrNull() ?: continue // set by the activity's code
                    checkNotNull(host.navController.currentDestination) { "${graph.displayName} reached no start destination" }
                    hosted += layout
                }
            } catch (e: Throwable) {
                val cause = if (e is InvocationTargetException) e.targetException else e
                failures += "$layout: " + generateSequence(cause) { it.cause }.joinToString(" / ") +
                    (cause.stackTrace.firstOrNull { "calsavo" in it.className && it.className != javaClass.name }?.let { " at $it" } ?: "")
            } finally {
                if (fragments.fragments.isNotEmpty()) {
                    val removal = fragments.beginTransaction()
                    fragments.fragments.forEach { removal.remove(it) }
                    removal.commitNowAllowingStateLoss()
                }
            }
        }
        println("${layouts.size} layouts, ${layouts.size - plain.size} through their bindings; hosting a graph: ${hosted.joinToString()}; " +
            "without a compiled binding: ${plain.joinToString()}")
        assertTrue("${failures.size} of ${layouts.size} layouts fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    /** The binding's inflate (which binds the views), and bind again on what it inflated. */
    private fun inflate(binding: Class<*>, inflater: LayoutInflater, parent: ViewGroup) {
        val standalone = binding.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
        val result = if (standalone != null) standalone.invoke(null, inflater, parent, false) as ViewBinding
        else binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent) as ViewBinding // <merge>
        binding.getMethod("bind", View::class.java).invoke(null, if (standalone != null) result.root else parent)
    }

    private fun bindingClass(layout: String): Class<*>? = try {
        val name = layout.split('_').joinToString("") { part -> part.replaceFirstChar { it.uppercaseChar() } } + "Binding"
        Class.forName("kz.calsavo.app.databinding.$name", false, javaClass.classLoader)
    } catch (e: ClassNotFoundException) {
        null
    }

    private fun isMerge(inflater: LayoutInflater, id: Int): Boolean = inflater.context.resources.getLayout(id).use { parser ->
        while (parser.next() != XmlPullParser.START_TAG) Unit
        parser.name == "merge"
    }

    /** The app's own layouts: the files of src/main/res/layout (the tests run in build/app or at the root). */
    private fun layoutNames(): List<String> {
        val dir = generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
            .map { File(it, "src/main/res/layout") }.first { it.isDirectory }
        return dir.list()!!.filter { it.endsWith(".xml") }.map { it.removeSuffix(".xml") }.sorted()
    }
}

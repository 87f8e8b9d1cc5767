/*
 * Checks viewBindingFragmentWithCallbacks through a real fragment lifecycle. BindingFragment
 * builds a TestBinding lazily over its current view and records every binding handed to the
 * release callback. The test reads the binding, then detaches and reattaches the fragment to
 * replace its view, reads again, and only then drains the main looper. It expects the old binding
 * to still be served in onDestroyView, to be released exactly once, and a new binding to exist
 * over the new view.
 */
package kz.calsavo.app.core.delegate.viewbinding

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Wraps whatever view it is given, so identity checks against requireView show which view a
 * binding was made for.
 */
class TestBinding(private val root: View) : ViewBinding {
    override fun getRoot(): View = root
}

class BindingFragment : Fragment() {
    val released = mutableListOf<TestBinding>()
    var bindingInOnDestroyView: TestBinding? = null

    /**
     * The factory reads requireView, so the binding can only be read while a view exists. The
     * second lambda collects each binding the delegate releases.
     */
    val binding: TestBinding by viewBindingFragmentWithCallbacks(
        { fragment: BindingFragment -> TestBinding(fragment.requireView()) },
        { released += it }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onDestroyView() {
        // Read before super.onDestroyView to record which binding the delegate still serves while
        // the view is torn down.
        bindingInOnDestroyView = binding
        super.onDestroyView()
    }
}

// A plain Application: the delegate needs none of the app's start-up.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FragmentViewBindingsTest {

    @Test
    fun `a fragment binding is released with its view and made anew for the next view`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragmentManager = activity.supportFragmentManager
        val fragment = BindingFragment()
        fragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val first = fragment.binding
        assertSame(fragment.requireView(), first.root)
        // A second read returns the cached instance, not a new binding.
        assertSame(first, fragment.binding)

        // The view is replaced before the main thread gets to release the old binding.
        fragmentManager.beginTransaction().detach(fragment).commitNow()
        fragmentManager.beginTransaction().attach(fragment).commitNow()
        val second = fragment.binding
        // Only now does the pending release run, after the second binding already exists. The
        // assertions below check that this late release touches only the old binding and leaves
        // the new one served.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(first, fragment.bindingInOnDestroyView)
        // The release callback fired once, and only for the first binding.
        assertEquals(listOf(first), fragment.released)
        assertNotSame(first, second)
        assertSame(fragment.requireView(), second.root)
        assertSame(second, fragment.binding)
    }
}

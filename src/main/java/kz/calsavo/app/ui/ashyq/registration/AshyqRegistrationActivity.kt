/*
 * Launches the registration flow: callers build the Intent with intent(context, url), which stores
 * the URL under a private extra key, and onCreate reads it back lazily and hands it to
 * AshyqRegistrationFragment through that fragment's bundle.
 */
package kz.calsavo.app.ui.ashyq.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.add
import androidx.fragment.app.commit
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity

class AshyqRegistrationActivity : BaseActivity(R.layout.activity_ashyq_registration) {

    /**
     * Expects the extra written by intent(); it is read only on first use, so on recreation it is
     * never read.
     */
    private val ashyqUrl: String by lazy(LazyThreadSafetyMode.NONE) { intent?.extras?.get(ASHYQ_URL_EXTRA) as String }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the FragmentManager restores the fragment itself, so adding it again would
        // put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<AshyqRegistrationFragment>(R.id.fragment_container, args = AshyqRegistrationFragment.bundle(ashyqUrl))
            }
        }
    }

    companion object {

        private const val ASHYQ_URL_EXTRA = "ASHYQ_URL_EXTRA"

        fun intent(context: Context, url: String): Intent {
            return Intent(context, AshyqRegistrationActivity::class.java).apply {
                putExtra(ASHYQ_URL_EXTRA, url)
            }
        }
    }
}

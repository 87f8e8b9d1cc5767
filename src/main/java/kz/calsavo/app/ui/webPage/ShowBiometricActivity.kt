/*
 * Hosts SignUpBiometricsFragment in the WEBCREDIT stage, passing along the scan-id flag from its
 * own intent. It converts the fragment's "request_biometric" result into this activity's result,
 * then finishes.
 */
package kz.calsavo.app.ui.webPage

import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf

import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.ui.auth.sign_up.biometrics.SignUpBiometricsFragment
import kz.calsavo.app.ui.auth.sign_up.biometrics.Stage

class ShowBiometricActivity : BaseActivity() {

    private val scanId: Boolean by lazy(LazyThreadSafetyMode.NONE) { intent?.extras?.get("arg_scan_id") as Boolean }

    override val useAltyThemes: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_biometric)
        val fragment = SignUpBiometricsFragment()

        // Creates the Bundle first, since putAll on a null arguments would silently drop both
        // argument sets.
        fragment.arguments = fragment.arguments ?: Bundle()
        fragment.arguments?.putAll(bundleOf(Pair("arg_scan_id", scanId)))
        fragment.arguments?.putAll(SignUpBiometricsFragment.bundleForResult(Stage.WEBCREDIT))

        // Registered with this activity as lifecycle owner before the fragment is added, so a
        // result is not missed.
        supportFragmentManager.setFragmentResultListener(
            "request_biometric",
            this
        ) { _, bundle ->
            val result = bundle.getBoolean("is_biometric_passed", false)
            val refId = bundle.getString("external_database_refid")
            // A missing "is_biometric_passed" key reads as false and yields RESULT_CANCELED.
            val resultCode = if (result) {
                RESULT_OK
            } else {
                RESULT_CANCELED
            }
            val returnIntent = Intent()
            // The ref id is passed back even on cancel and may be null.
            returnIntent.putExtra("external_database_refid", refId)
            setResult(resultCode, returnIntent)
            finish()
        }
        // On recreation the FragmentManager restores the fragment itself, so adding it again would
        // create a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.container, fragment)
            commit()
        }
    }
}

/*
 * Shows a screen of five buttons, each of which builds and shows a ForteAlertDialog with a
 * different mix of options through the same builder chain. onCreate inflates the view binding,
 * makes its root the content view, then wires the click listeners, so the binding must exist
 * before buttonsInit runs. Every dialog sets the same title, description, cancelable flag and OK
 * button. They differ in layout type, whether a Cancel button is added and whether setImage is
 * called.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.ActivityAlertDialogBinding

class AlertDialogExampleActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds the Intent that opens this screen. bundleOf() with no pairs is empty, so the
         * Intent carries no extras.
         */
        fun intent(context: Context): Intent {
            return Intent(context, AlertDialogExampleActivity::class.java).apply {
                this.putExtras(
                    bundleOf()
                )
            }
        }
    }

    /**
     * Assigned in onCreate. Reading it before that throws UninitializedPropertyAccessException,
     * which is why buttonsInit is called only after the assignment.
     */
    private lateinit var binding: ActivityAlertDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlertDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        buttonsInit()
    }


    private fun buttonsInit() {
        binding.buttonOne.setOnClickListener {
            // Each click builds a new dialog from this activity's FragmentManager and the tag
            // "ALERT_DIALOG", which all five buttons share. This variant is horizontal with both
            // an OK and a Cancel button.
            ForteAlertDialog.Companion.Builder(this, supportFragmentManager, "ALERT_DIALOG")
                .setTitle("Title")
                .setDescription("Description")
                .setCancelable(true)
                .setType(ForteAlertDialog.Companion.Type.HORIZONTAL)
                .setPositiveButton("OK")
                .setNegativeButton("Cancel")
                .show()
        }
        // Same options as buttonOne, except the layout type is VERTICAL.
        binding.buttonTwo.setOnClickListener {
            ForteAlertDialog.Companion.Builder(this, supportFragmentManager, "ALERT_DIALOG")
                .setTitle("Title")
                .setDescription("Description")
                .setCancelable(true)
                .setType(ForteAlertDialog.Companion.Type.VERTICAL)
                .setPositiveButton("OK")
                .setNegativeButton("Cancel")
                .show()
        }
        // Horizontal like buttonOne, but no negative button is set, so only OK is given.
        binding.buttonThree.setOnClickListener {
            ForteAlertDialog.Companion.Builder(this, supportFragmentManager, "ALERT_DIALOG")
                .setTitle("Title")
                .setDescription("Description")
                .setCancelable(true)
                .setType(ForteAlertDialog.Companion.Type.HORIZONTAL)
                .setPositiveButton("OK")
                .show()
        }
        // Same chain as buttonOne with an added setImage call.
        binding.buttonFour.setOnClickListener {
            ForteAlertDialog.Companion.Builder(this, supportFragmentManager, "ALERT_DIALOG")
                .setTitle("Title")
                .setDescription("Description")
                .setImage("")
                .setCancelable(true)
                .setType(ForteAlertDialog.Companion.Type.HORIZONTAL)
                .setPositiveButton("OK")
                .setNegativeButton("Cancel")
                .show()
        }
        // Same chain as buttonTwo with an added setImage call.
        binding.buttonFive.setOnClickListener {
            ForteAlertDialog.Companion.Builder(this, supportFragmentManager, "ALERT_DIALOG")
                .setTitle("Title")
                .setDescription("Description")
                .setImage("")
                .setCancelable(true)
                .setType(ForteAlertDialog.Companion.Type.VERTICAL)
                .setPositiveButton("OK")
                .setNegativeButton("Cancel")
                .show()
        }
    }

}

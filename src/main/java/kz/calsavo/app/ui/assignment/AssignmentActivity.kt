/*
 * Hosts the assignment navigation flow and opens it on either the agreement screen or the
 * assignment list, depending on an intent extra. The companion's intent builder writes a boolean
 * extra, and onCreate reads it back, inflates the navigation graph, replaces its start destination
 * and only then installs the graph on the host's controller. Callers should launch through the
 * companion so the extra key matches.
 */
package kz.calsavo.app.ui.assignment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity

class AssignmentActivity : BaseActivity(R.layout.activity_assignment) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = ContextCompat.getColor(this, R.color.magenta_500)

        // If no fragment has the fragment_view id, the cast yields null, every step below is
        // skipped and no graph is set.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_view) as NavHostFragment?

        var graph = navHostFragment?.navController?.navInflater?.inflate(R.navigation.assignment_navigation)

        val isAgreement = intent.getBooleanExtra(
            EXTRA_IS_AGREEMENT_START_DESTINATION, false
        )
        // A launch without the extra reads false and opens the assignment list.
        val startDestinationId = if (isAgreement) {
            R.id.agreement_fragment
        } else {
            R.id.assignment_list_fragment
        }

        // The start destination must be changed before the graph is assigned, because assigning a
        // graph navigates straight to its start destination.
        graph?.startDestination = startDestinationId

        if (graph != null) {
            navHostFragment?.navController?.graph = graph
        }

    }

    companion object {
        private const val EXTRA_IS_AGREEMENT_START_DESTINATION = "EXTRA_IS_AGREEMENT_START_DESTINATION"

        /**
         * The default of false opens the assignment list, and true opens the agreement screen.
         */
        fun intent(context: Context, isAssignmentStartDestinationAgreement: Boolean = false): Intent {
            val intent = Intent(context, AssignmentActivity::class.java)
            intent.putExtra(EXTRA_IS_AGREEMENT_START_DESTINATION, isAssignmentStartDestinationAgreement)
            return intent
        }
    }
}

/*
 * Shows the profile screens and, when started with a data URI, can change which screen opens
 * first. onCreate passes the intent's URI to prepareNavigation. For a code word link,
 * prepareNavigation inflates the profile graph again with the code word change screen as its
 * start, then installs that graph on the NavHostFragment's controller.
 */
package kz.calsavo.app.ui.main.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity

class ProfileActivity : BaseActivity(R.layout.activity_profile) {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Runs only when the intent carries a URI, so intents built by intent() below keep the default
    // graph.
    intent.data?.let {
      prepareNavigation(it)
    }
  }

  private fun prepareNavigation(uri: Uri) {
    when {
      // Matches a substring of the last path segment, so both ".../change-code-word" and
      // "change-code-word-now" qualify; other URIs change nothing.
      uri.lastPathSegment?.contains("change-code-word") == true -> {
        val fragment =
          supportFragmentManager.findFragmentById(R.id.profile_host_fragment) as NavHostFragment
        fragment.navController?.navInflater?.inflate(R.navigation.profile_navigation)?.apply {
          setStartDestination(R.id.code_word_change_dest)
          fragment.navController.graph = this
        }
      }
    }
  }

  companion object {

    /**
     * The extras bundle is empty and no data is set.
     */
    fun intent(context: Context) = Intent(context, ProfileActivity::class.java).apply {
      val args = bundleOf()
      putExtras(args)
    }
  }
}

/*
 * Shows the assistant screen by loading the assistant navigation graph into the NavHostFragment
 * held in the layout's container. Other screens open it with the intent built in the companion
 * object.
 */
package kz.calsavo.app.ui.main.extraMenu.assistant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity

class AssistantActivity : BaseActivity(R.layout.activity_assistant) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the container holds no NavHostFragment, the safe-call chain stops and no graph is
        // set, so the screen stays empty rather than crashing.
        val navHost = supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment?
        navHost
            ?.navController
            ?.navInflater
            ?.inflate(R.navigation.assistant_navigation)
            ?.let {navHost.navController.setGraph(it)}
    }
    companion object {
        fun intent(context: Context) =
            Intent(context, AssistantActivity::class.java)
    }
}

/*
 * Hosts the payments navigation graph and picks its start screen from the launching intent: a
 * non-blank payment id opens the details destination with that id as arguments, and otherwise
 * search opens. onCreate must set the layout before setupNavigation, which looks up the host
 * fragment inside it.
 */
package kz.calsavo.app.ui.main.payments.history.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.ui.main.payments.history.payment.details.PaymentDetailsFragment

class PaymentsActivity : BaseActivity() {

    companion object {
        private const val EXTRA_PAYMENT_ID = "extra_payment_id"

        /**
         * A null or blank id still yields an intent; it just leads to search.
         */
        fun intentForPayment(context: Context, paymentId: String?): Intent =
            Intent(context, PaymentsActivity::class.java).putExtra(EXTRA_PAYMENT_ID, paymentId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payments)
        setupNavigation()
    }

    private fun setupNavigation() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.payments_host_fragment) as NavHostFragment?
        val nav = navHostFragment?.findNavController()
        val graph = nav?.navInflater?.inflate(R.navigation.payments_navigation)

        // An extra that is present but null or blank counts as absent.
        val hasIdExtra =
            intent.hasExtra(EXTRA_PAYMENT_ID) && !intent.getStringExtra(EXTRA_PAYMENT_ID).isNullOrBlank()

        var args = Bundle()

        // Open the payment details directly when a payment id was passed, otherwise start with search
        graph?.startDestination = if (hasIdExtra) {
            val paymentId = intent.getStringExtra(EXTRA_PAYMENT_ID)!!
            args = PaymentDetailsFragment.bundle(paymentId)
            R.id.payment_dest
        } else {
            R.id.payment_search_dest
        }

        // A missing host fragment leaves graph null, so the activity closes.
        if (graph == null) {
            finish()
            return
        }

        // nav is non-null here because graph was inflated through it.
        nav!!.setGraph(graph, args)
    }
}

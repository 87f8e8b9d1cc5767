/*
 * Bound service that builds one account authenticator when created and returns that
 * authenticator's binder to every client that binds.
 */
package kz.calsavo.app.core.platform.account

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ForteAccountAuthenticatorService : Service() {
    private lateinit var authenticator: ForteAccountAuthenticator

    override fun onCreate() {
        super.onCreate()
        authenticator = ForteAccountAuthenticator(applicationContext)
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Relies on onCreate having already set the lateinit field.
        return authenticator.iBinder
    }
}

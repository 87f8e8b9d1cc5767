/*
 * Handles OkHttp 401 responses by logging the user out and opening the login flow instead of
 * retrying. Requests whose Retrofit method carries the AuthRequest annotation are left alone, and
 * so are calls made while no JWT access token is held. Login opens from the focused activity when
 * there is one, otherwise from the application context with a clear-task intent.
 */
package kz.calsavo.app.auth

import android.app.Application
import kz.calsavo.app.api.resource.AuthRequest
import kz.calsavo.app.core.platform.FocusedActivityHolder
import kz.calsavo.app.ui.auth.AuthActivityStarter
import kz.calsavo.app.ui.auth.AuthRouter
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Invocation

class ForteAuthenticator constructor(
    private val application: Application,
    private val focusedActivityHolder: FocusedActivityHolder,
    private val tokenProvider: TokenProvider
) : Authenticator {
    /**
     * Invoked on a 401 response.
     * [isAuthRequest] checks that this is a request to the auth server
     * and doesn't proceed it.
     * [navigateToAuth] logs the user out and opens the login screen.
     */

    override fun authenticate(route: Route?, response: Response): Request? {
        val token = tokenProvider.getJwtAccessToken()
        if (!isAuthRequest(response) && token != null) {
            // Serializes concurrent 401s so that navigation runs for one response at a time.
            synchronized(this) {
                navigateToAuth()
            }
        }
        // Returning null tells OkHttp not to retry, so the 401 response reaches the caller.
        return null
    }

    private fun isAuthRequest(response: Response): Boolean {
        // Retrofit tags each request with its Invocation. Requests built outside Retrofit have no
        // tag and are treated as non-auth requests.
        val invocation = response.request.tag(Invocation::class.java)
        val method = invocation?.method()
        val annotation = method?.getAnnotation(AuthRequest::class.java)
        return annotation != null
    }

    private fun navigateToAuth() {
        AuthController.logout()
        val focusedActivity = focusedActivityHolder.getCurrentActivity()
        if (focusedActivity != null) {
            val intent = AuthRouter.intent(
                focusedActivity,
                AuthRouter.AuthAction.LOGIN,
                true
            )
            AuthActivityStarter.start(intent, {
                AuthController.logout()
                focusedActivity.startActivity(it)
            })

        } else {
            val intent = AuthRouter.intentClearTask(
                application,
                AuthRouter.AuthAction.LOGIN,
                true
            )
            AuthActivityStarter.start(intent, {
                AuthController.logout()
                application.startActivity(it)
            })
        }
    }

}

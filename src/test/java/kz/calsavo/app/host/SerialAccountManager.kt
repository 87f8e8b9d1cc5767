package kz.calsavo.app.host

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager

/**
 * The host's AccountManager: Robolectric's, taking one call at a time as the phone's system service does. The app
 * writes its tokens there on one thread while network threads read them; Robolectric's plain maps could then lose a
 * token that was just written, and the bank answered the next call as if no one had logged in.
 */
@Implements(AccountManager::class)
class SerialAccountManager : ShadowAccountManager() {

    @Implementation @Synchronized
    override fun getUserData(account: Account?, key: String?): String? = super.getUserData(account, key)

    @Implementation @Synchronized
    override fun setUserData(account: Account?, key: String?, value: String?) = super.setUserData(account, key, value)

    @Implementation @Synchronized
    override fun getAccountsByType(type: String?): Array<Account> = super.getAccountsByType(type)

    @Implementation @Synchronized
    override fun addAccountExplicitly(account: Account?, password: String?, userdata: Bundle?): Boolean =
        super.addAccountExplicitly(account, password, userdata)
}

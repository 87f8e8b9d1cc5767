/*
 * Keeps the signed-in user's profile and app settings as separate entries in the key-value store
 * held in storage, under fixed string keys. Every access goes through storage with a safe call, so
 * until storage is assigned each setter does nothing and each getter returns null or its fallback.
 * setUserProfile spreads one UserProfile over many keys, and lists and objects are stored as Gson
 * JSON strings that are parsed again on each read. clearData removes a fixed list of profile keys.
 * Keys it does not list, such as language and firstLaunch, keep their values.
 */
package kz.calsavo.app.core.storage

import com.google.gson.Gson
import kz.calsavo.app.core.extension.ListParameterizedType
import kz.calsavo.app.entity.Address
import kz.calsavo.app.entity.DefaultAccount
import kz.calsavo.app.entity.Name
import kz.calsavo.app.entity.PaymentProfile
import kz.calsavo.app.entity.TermsAccepted
import kz.calsavo.app.entity.UserProfile
import kz.calsavo.app.ui.main.extraMenu.assistant.SupportMessenger
import kz.calsavo.app.ui.main.extraMenu.assistant.fromString
import org.koin.core.KoinComponent

object ProfileStorage : KoinComponent {
    /**
     * Must be assigned before any other call has an effect; nothing in this object assigns it.
     */
    var storage: KeyValueStorage? = null

    private const val PREMIER_SEGMENT_CODE = "410000"

    // WARNING, do not change values, prefrences are using it for saving
    enum class TransactionSecurityMethod {
        UNKNOWN,
        LOCAL_BIOMETRY,
        OTP
    }

    @JvmStatic
    fun clearEncodedInfo() {
        // Writes empty strings rather than removing the keys; hasEncodedInfo counts an empty value
        // as absent, so this is enough to turn it false.
        setVar("biometric_phone", "")
        setVar("biometric_pass", "")
    }

    @JvmStatic
    fun addEncodedInfo(phone: String, password: String) {
        setVar("biometric_phone", phone)
        setVar("biometric_pass", password)
    }

    @JvmStatic
    fun hasEncodedInfo() = !getVarString("biometric_pass").isNullOrEmpty()

    @JvmStatic
    fun setVar(key: String, value: String) {
        // The overloads store typed values, so a key must be read back with the getter of the same
        // type.
        storage?.setValue(key, value)
    }
    @JvmStatic
    fun setVar(key: String, value: Boolean) {
        storage?.setValue(key, value)
    }

    @JvmStatic
    fun setVar(key: String, value: Int) {
        storage?.setValue(key, value)
    }

    @JvmStatic
    fun setVar(key: String, value: Long) {
        storage?.setValue(key, value)
    }

    @JvmStatic
    fun getVarString(key: String) : String? {
        return storage?.getValue(key)
    }

    @JvmStatic
    fun getVarBool(key: String) : Boolean? {
        // Gives false for a missing key and null only while storage is unassigned.
        return storage?.getBooleanValue(key, false)
    }

    @JvmStatic
    fun getVarInt(key: String) : Int? {
        // -1 stands for a missing key here and in getVarLong, so a stored -1 cannot be told apart
        // from no value.
        return storage?.getIntValue(key, -1)
    }

    @JvmStatic
    fun getVarLong(key: String) : Long? {
        return storage?.getLongValue(key, -1L)
    }

    @JvmStatic
    fun setFirstLauch(firstLaunch: Boolean) {
        storage?.setValue("firstLaunch", firstLaunch)
    }

    @JvmStatic
    fun getFirstLaunch() : Boolean = storage?.getBooleanValue("firstLaunch", true) ?: true
    @JvmStatic
    fun getName() = Name(storage?.getValue("first"), storage?.getValue("last"), storage?.getValue("middle"))
    @JvmStatic
    fun getPhone() = storage?.getValue("phone")
    @JvmStatic
    fun getIin() = storage?.getValue("iin")
    @JvmStatic
    fun getRole() = storage?.getValue("role")
    /**
     * Falls back to "ru" when nothing is saved.
     */
    @JvmStatic
    fun getLanguage() = storage?.getValue("language") ?: "ru"

    @JvmStatic
    fun getEmail() = storage?.getValue("email")

    @JvmStatic
    fun setName(name: Name?) {
        storage?.setValue("first", name?.first)
        storage?.setValue("last", name?.last)
        storage?.setValue("middle", name?.middle)
    }

    @JvmStatic
    fun setPhone(phone: String?) {
        storage?.setValue("phone", phone)
    }

    @JvmStatic
    fun setLanguage(lang: String){
        storage?.setValue("language", lang)
    }

    @JvmStatic
    fun setIin(iin: String?) {
        storage?.setValue("iin", iin)
    }

    @JvmStatic
    fun setRole(role: String?) {
        storage?.setValue("role", role)
    }

    @JvmStatic
    fun setEmail(email: String?) {
        storage?.setValue("email", email)
    }

    @JvmStatic
    fun setAddresses(address: List<Address>) {
        // The whole list is serialised into one JSON string under a single key, so each save
        // replaces every stored address.
        val json = Gson().toJson(address)
        storage?.setValue("addresses", json)
    }

    @JvmStatic
    fun setTermsAccepted(termsAccepted: TermsAccepted?) {
        val json = Gson().toJson(termsAccepted)
        storage?.setValue("termsAccepted", json)
    }

    var segmentCode: String?
        get() = storage?.getValue("segmentCode")
        set(value) {
            storage?.setValue("segmentCode", value)
        }

    /**
     * True only when the stored code equals PREMIER_SEGMENT_CODE; a missing code gives false.
     */
    fun isPremierUser() = segmentCode == PREMIER_SEGMENT_CODE

    @JvmStatic
    fun getAddresses(): List<Address> {
        // The hasValue check returns an empty list instead of parsing when no addresses were ever
        // saved.
        return if(storage?.hasValue("addresses") == true) {
            // Gson needs the element type at run time because List<Address> is erased, so
            // ListParameterizedType supplies it.
            Gson().fromJson<List<Address>>(storage?.getValue("addresses"), ListParameterizedType(Address::class.java))
        } else {
            emptyList()
        }
    }

    @JvmStatic
    fun setUserProfile(userProfile: UserProfile) {
        // Fields read through ?.let are written only when the profile carries them, so a null
        // keeps the earlier stored value; the other fields are always overwritten.
        userProfile.apply {
            setProfileId(profileId)
            setName(name)
            setEmail(email)
            setPhone(phone)
            setIin(iin)
            setRole(roles)
            setSecretAnswer(secretAnswer)
            setSecretQuestionId(secretQuestion)
            emailNotificationEnabled?.let { setEmailNotificationEnabled(it) }
            smsNotificationEnabled?.let { setSmsNotificationEnabled(it) }
            userProfile.addresses?.let { setAddresses(it) }
            // Inside apply, an unqualified segmentCode would resolve to the UserProfile's own
            // property, so the qualifier is needed to reach this object's setter.
            userProfile.segmentCode?.let { this@ProfileStorage.segmentCode = it }
            userProfile.termsAccepted?.let { setTermsAccepted(it) }
            userProfile.isBiometricConfirmed?.let { enableBiometric(it) }
            setAthensClientId(athensClientId)
            isChild(isChild)
            setDefaultMessenger(defaultMessenger)
            // Enum valueOf throws IllegalArgumentException if the name matches no constant of
            // TransactionSecurityMethod.
            transactionsSecurityMethod?.let { setTransactionsSecurityMethod(TransactionSecurityMethod.valueOf(it)) }
            // Qualified for the same reason as segmentCode, because the right-hand side is the
            // profile's field.
            this@ProfileStorage.registrationCityId = registrationCityId
        }
    }

    private fun setRole(roles: List<String>?) {
        // Only the first role is kept: a list [x, y] stores "x", and a null or empty list stores
        // null.
        setRole(if (roles.isNullOrEmpty()) null else roles.first())
    }

    @JvmStatic
    fun getDefaultAddress() = getAddresses().find { it.isDefault == true }
    @JvmStatic
    fun getDefaultAddressPosition() = getAddresses().indexOfFirst { it.isDefault == true }.takeIf { it >= 0 }
    @JvmStatic
    fun getDefaultAccountId(): String? = storage?.getValue("id")

    @JvmStatic
    fun getTermsAccepted() = storage?.getValue("termsAccepted")?.let { Gson().fromJson(it, TermsAccepted::class.java) }

    @JvmStatic
    fun setDefaultAccount(defaultAccount: DefaultAccount?) {
        storage?.setValue("entityType", defaultAccount?.entityType)
        storage?.setValue("id", defaultAccount?.id)
    }

    fun getDefaultCardId(): String? {
        return storage?.getValue("cardId")
    }

    fun setDefaultCardId(id: String) {
        storage?.setValue("cardId", id)
    }

    @JvmStatic
    fun getSmsNotificationEnabled() = storage?.getBooleanValue("smsNotificationEnabled", false)
    @JvmStatic
    fun setSmsNotificationEnabled(enabled: Boolean) {
        storage?.setValue("smsNotificationEnabled", enabled)
    }

    @JvmStatic
    fun getEmailNotificationEnabled() = storage?.getBooleanValue("defaultAccountId", false)
    @JvmStatic
    fun setEmailNotificationEnabled(enabled: Boolean) {
        storage?.setValue("defaultAccountId", enabled)
    }

    @JvmStatic
    fun setSecretQuestionId(id: String?) {
        storage?.setValue("secretQuestion", id)
    }

    @JvmStatic
    fun setSecretAnswer(answer: String?) {
        storage?.setValue("secretAnswer", answer)
    }

    @JvmStatic
    fun getSecretQuestion() = storage?.getValue("secretQuestion")
    @JvmStatic
    fun getSecretAnswer() = storage?.getValue("secretAnswer")


    @JvmStatic
    fun setPaymentProfile(paymentProfile: PaymentProfile?) {
        val json = Gson().toJson(paymentProfile)
        storage?.setValue("paymentProfile", json)
    }

    @JvmStatic
    fun getPaymentProfile(): PaymentProfile? {
        // Returns null without parsing when the key was never written.
        return if(storage?.hasValue("paymentProfile") == true) Gson().fromJson(storage?.getValue("paymentProfile"), PaymentProfile::class.java) else null
    }

    @JvmStatic
    fun isBiometricEnabled() = storage?.getBooleanValue("isBiometricEnabled", false) ?: false
    @JvmStatic
    fun enableBiometric(enable: Boolean) = storage?.setValue("isBiometricEnabled", enable)
    @JvmStatic
    fun setAthensClientId(athensClientId: String) {
        storage?.setValue("athensClientId", athensClientId)
    }

    @JvmStatic
    fun getAthensClientId() = storage?.getValue("athensClientId")

    @JvmStatic
    fun setProfileId(profileId: String) {
        storage?.setValue("profileId", profileId)
    }

    @JvmStatic
    fun getProfileId() = storage?.getValue("profileId")

    fun isChild(isChild: Boolean) {
        storage?.setValue("is_child", isChild)
    }

    /**
     * Reads the same key that isChild(Boolean) writes, through the IS_CHILD constant instead of
     * the literal.
     */
    fun isChild() = storage?.getBooleanValue(IS_CHILD, false) ?: false

    @JvmStatic
    fun setScreenBlocked(screen: Boolean) {
        storage?.setValue("screen_blocked", screen)
    }

    @JvmStatic
    fun getScreenBlocked() = getVarBool("screen_blocked") ?: false

    @JvmStatic
    fun setTransactionsSecurityMethod(set: TransactionSecurityMethod) {
        storage?.setValue("transactionsSecurityMethod", set.name)
    }

    @JvmStatic
    fun getTransactionsSecurityMethod() : TransactionSecurityMethod {
        val securityMethod = storage?.getValue("transactionsSecurityMethod")
        // A missing value maps to UNKNOWN, but a stored name that matches no constant makes
        // valueOf throw.
        return if (securityMethod == null) TransactionSecurityMethod.UNKNOWN
        else TransactionSecurityMethod.valueOf(securityMethod)
    }

    fun isTransactionSecurityMethodLocal() = getTransactionsSecurityMethod() == TransactionSecurityMethod.LOCAL_BIOMETRY

    @JvmStatic
    fun clearData() {
        storage?.removeValue("first")
        storage?.removeValue("last")
        storage?.removeValue("middle")
        storage?.removeValue("phone")
        storage?.removeValue("iin")
        storage?.removeValue("email")
        storage?.removeValue("addresses")
        storage?.removeValue("entityType")
        storage?.removeValue("id")
        storage?.removeValue("smsNotificationEnabled")
        storage?.removeValue("defaultAccountId")
        storage?.removeValue("secretQuestion")
        storage?.removeValue("secretAnswer")
        storage?.removeValue("isBiometricEnabled")
        storage?.removeValue("auth")
        storage?.removeValue("role")
        storage?.removeValue("athensClientId")
        storage?.removeValue("profileId")
        storage?.removeValue("transactionsSecurityMethod")
        storage?.removeValue(REGISTRATION_CITY_ID)
        storage?.removeValue(IS_CHILD)
        storage?.removeValue("cardId")
        storage?.removeValue("segmentCode")
        storage?.removeValue("termsAccepted")
    }

    @JvmStatic
    fun setDefaultMessenger(defMsg: String?) {
        // The name is lowercased and looked up with fromString; if it is null or the lookup gives
        // null, nothing is written and the previous choice stays.
        defMsg?.lowercase()?.let { fromString(it) }?.let { messenger ->
            storage?.setValue(DEFAULT_MESSENGER, messenger.ordinal)
        }
    }

    @JvmStatic
    fun setDefaultMessenger(defaultMessenger: SupportMessenger) {
        // Stores the ordinal, so reordering the SupportMessenger constants changes which messenger
        // a saved value means.
        storage?.setValue(DEFAULT_MESSENGER, defaultMessenger.ordinal)
    }

    @JvmStatic
    fun getDefaultMessenger(): SupportMessenger? {
        return if (storage?.hasValue(DEFAULT_MESSENGER) == true) {
            val id = storage?.getIntValue(DEFAULT_MESSENGER, -1) ?: -1
            // The index comes from the stored ordinal; a negative value, which the -1 fallback
            // produces, gives null.
            if (id >= 0) SupportMessenger.values()[id] else null
        }else null
    }

    @JvmStatic
    fun  clearDefaultMessenger() {
        storage?.removeValue(DEFAULT_MESSENGER)
    }

    var registrationCityId: String?
        get() = storage?.getValue(REGISTRATION_CITY_ID)
        set(id) { storage?.setValue(REGISTRATION_CITY_ID, id) }

    /**
     * The server's remote-access flag, set by the main screen; ForteApplication.isBlockScreenshot
     * reads it.
     */
    var screenBlocked: Boolean
        /**
         * The JVM names keep these accessors from clashing with getScreenBlocked and
         * setScreenBlocked; both pairs read and write the same key.
         */
        @JvmName("screenBlockedProperty") get() = storage?.getBooleanValue(SCREEN_BLOCKED, false) ?: false
        @JvmName("screenBlockedProperty") set(value) { storage?.setValue(SCREEN_BLOCKED, value) }

    private const val SCREEN_BLOCKED = "screen_blocked"
    private const val DEFAULT_MESSENGER = "defaultMessenger"
    private const val REGISTRATION_CITY_ID = "registration_city_id"
    private const val IS_CHILD = "is_child"

    /*
     * Property forms of the getters above (JVM names kept apart from the getters), for the
     * callers that read the profile as properties.
     */
    val phone: String?
        @JvmName("phoneProperty") get() = getPhone()

    /**
     * Each getter below calls its get function on every access, so nothing is cached and every
     * read goes back to storage.
     */
    val iin: String?
        @JvmName("iinProperty") get() = getIin()

    val language: String
        @JvmName("languageProperty") get() = getLanguage()

    val name: Name
        @JvmName("nameProperty") get() = getName()

    val addresses: List<Address>
        @JvmName("addressesProperty") get() = getAddresses()

    val defaultAddress: Address?
        @JvmName("defaultAddressProperty") get() = getDefaultAddress()

    val defaultAccountId: String?
        @JvmName("defaultAccountIdProperty") get() = getDefaultAccountId()

    val defaultCardId: String?
        @JvmName("defaultCardIdProperty") get() = getDefaultCardId()

    val termsAccepted: TermsAccepted?
        @JvmName("termsAcceptedProperty") get() = getTermsAccepted()

    var paymentProfile: PaymentProfile?
        @JvmName("paymentProfileProperty") get() = getPaymentProfile()
        /**
         * Assigning null passes through setPaymentProfile, which stores Gson's JSON for null
         * instead of removing the key.
         */
        @JvmName("paymentProfileProperty") set(value) = setPaymentProfile(value)

    val isChild: Boolean
        /**
         * The JVM name keeps this getter apart from the isChild() function.
         */
        @JvmName("isChildProperty") get() = isChild()

    /**
     * The property registrationCityId already produces getRegistrationCityId and
     * setRegistrationCityId on the JVM, so these two functions need other JVM names.
     */
    @JvmName("registrationCityIdValue")
    fun getRegistrationCityId(): String? = registrationCityId

    @JvmName("registrationCityIdValue")
    fun setRegistrationCityId(id: String?) {
        registrationCityId = id
    }
}

/*
 * Declares what the authentication code reads and writes about the signed-in session: tokens and
 * SSO cookies, user identity and level, biometric state, a remembered user and session expiry.
 * Only getSelectedCardId has a body; every other member must be implemented.
 */
package kz.calsavo.app.auth;

import java.util.List;
import java.util.Map;

import kz.calsavo.app.entity.Name;

/**
 * Declared in Java so that Kotlin callers may read its getters either as calls
 * (getUsername()) or as properties (username), as both forms appear among them.
 */
public interface TokenProvider {
    void clearSSOCookies();
    void clearToken();
    void provideSSOCookies(Map<String, List<String>> cookies);
    void setToken(Token token);

    String getAnthillAccessToken();
    String getFaceAccessToken();
    String getIin();
    long getSessionExpiryTime();
    String getUserAgent();
    String getUserId();

    /**
     * The biometric status type is nested in AuthTokenProvider, so this interface refers back to
     * that type.
     */
    AuthTokenProvider.BiometricStatus getBiometricStatus();
    void setBiometric(AuthTokenProvider.BiometricStatus status);

    boolean isBiometricPassedToday();
    boolean isBiometriaRequired();
    boolean isBiometricConfirmed();

    boolean isSubscriberForex();
    void setSubscriberForex(boolean isSubscribed);

    String getJwtAccessToken();
    String getJwtRefreshToken();

    String getRememberedUser();
    boolean hasRememberedUser();

    /**
     * Returns an empty string unless overridden, so implementations that keep no selected card may
     * omit it.
     */
    default String getSelectedCardId() {
        return "";
    }
    boolean hasSavedEmail();
    boolean hasSignUpProductId();
    Name getClientName();
    String getUsername();
    boolean isResident();

    boolean isChild();

    void deleteRememberedUser();

    boolean isL2User();
    boolean isL3User();
    String getPreferredUserName();

    String getUserEmail();

    void setForteIdToken(ForteIdToken forteIdToken, boolean rememberRefreshToken);

    void setRememberUser(String phone);
    List<String> extractScopesFromJwt(ForteIdToken forteIdToken);
    boolean isSessionExpired();

    void setUsername(String username);

}

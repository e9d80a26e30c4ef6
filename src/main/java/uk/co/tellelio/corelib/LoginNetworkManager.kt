/*
 * Runs sign-in against the auth API and reports the outcome to a Listener on the main scheduler. A
 * login first requests a token and stores the returned credentials with the pending login type. It
 * then fetches entitlements for that session on the io scheduler. If the entitlement fetch fails,
 * the login still counts and is reported with false. A failed token request is mapped to a
 * listener error and ends the chain. Both a successful login and logout report the last known pid
 * to sendLoginPid, with true for login and false for logout.
 */
package uk.co.tellelio.corelib

import retrofit2.HttpException
import rx.Observable
import rx.Scheduler
import rx.Subscription
import uk.co.tellelio.corelib.contentapi.model.login.UserCredentials
import uk.co.tellelio.corelib.net.AuthApi
import uk.co.tellelio.corelib.net.model.TokenRequest
import uk.co.tellelio.corelib.utils.Utils

internal class LoginNetworkManager(private val newsAuthApi: AuthApi, private val userStore: UserManagerPersistentStore, private val sendLoginPid: (String, Boolean) -> Unit, private val mainScheduler: Scheduler, private val ioScheduler: Scheduler, private val premiumTasterLookup: PremiumTasterLookup) {

    interface Listener {
        fun onLoginSuccessful(hasEntitlements: Boolean)

        fun onInvalidUserNameAndPassword()

        fun onGenericLoginError()
    }

    private var subscription: Subscription? = null
    /**
     * Holds the type of the login in progress until it is stored with the credentials. A failed
     * login clears it.
     */
    private var pendingLoginType: String? = null

    fun loginViaEmail(username: String,
                      password: String,
                      listener: Listener) {
        pendingLoginType = "digital_login"
        login("EMAIL_PASSWORD", username, password, listener)
    }

    fun loginViaTSNumber(tsNumber: String,
                         postcode: String,
                         listener: Listener) {
        pendingLoginType = "print_login"
        login("TS_NUMBER", tsNumber, postcode, listener)
    }

    private fun login(credentialType: String, email: String, password: String, listener: Listener) {
        // After a login error, onErrorResumeNext finishes the chain with no items. Neither
        // entitlement callback then runs, so the listener hears only the error. Each call replaces
        // the stored subscription, so cancel stops only the latest login.
        subscription = newsAuthApi
                .login(TokenRequest.from(credentialType, email, password))
                .observeOn(mainScheduler)
                .doOnNext(this::persistUserCredentials)
                .doOnError { throwable -> handleLoginErrors(throwable, listener) }
                .onErrorResumeNext { _ -> Observable.empty() }
                .observeOn(ioScheduler)
                .flatMap { (userSessionId) -> newsAuthApi.getEntitlements(userSessionId) }
                .observeOn(mainScheduler)
                .subscribe({ onEntitlementSuccess(listener) }) { this.handleEntitlementsErrors(listener) }
    }

    private fun handleEntitlementsErrors(listener: Listener) {
        listener.onLoginSuccessful(false)
    }

    private fun onEntitlementSuccess(listener: Listener) {
        val pID = userStore.lastKnowPid
        // A missing pid is sent as an empty string.
        sendLoginPid.invoke(pID ?: "", true)
        listener.onLoginSuccessful(true)
    }

    private fun persistUserCredentials(userCredentials: UserCredentials) {
        userStore.loginType = pendingLoginType
        userStore.setUserCredentials(userCredentials)
        // The premium lookup is given the pid read back from the store after the new credentials
        // are saved.
        premiumTasterLookup.updatePid(userStore.lastKnowPid)
    }

    private fun handleLoginErrors(throwable: Throwable, listener: Listener) {
        pendingLoginType = null

        // Only 401 and 403 count as bad credentials. Any other status, such as 500, or any
        // throwable that is not an HttpException, gives the generic error.
        if (throwable is HttpException) {
            val code = throwable.code()
            if (code == 401 || code == 403) {
                listener.onInvalidUserNameAndPassword()
            } else {
                listener.onGenericLoginError()
            }
        } else {
            listener.onGenericLoginError()
        }
    }

    fun cancel() {
        Utils.cancelSubscription(subscription)
    }

    fun logout() {
        newsAuthApi.clearEntitlementCache()
        // The pid is reported before the login type and credentials are reset.
        val pID = userStore.lastKnowPid
        sendLoginPid.invoke(pID ?: "", false)
        userStore.loginType = null
        userStore.setUserCredentials(null)
    }
}

/*
 * Tracks whether the user is logged in and whether they hold premium access, combining login-based
 * entitlements from the auth API with a Google Play subscription validated through the identity
 * API. Registration and login results set in-memory flags and push login state into a subject, and
 * checkEntitlements runs both entitlement checks unless one finished recently. Results arrive on
 * the main scheduler and are fanned out to registered EntitlementsListeners. The fire methods also
 * maintain lastCheckTimeMillis: success and no-entitlement results stamp the current time, while
 * errors, logouts and cancellations reset it to -1 so the next unforced check runs.
 */
package uk.co.tellelio.corelib

import android.content.Intent

import retrofit2.HttpException

import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subjects.BehaviorSubject

import timber.log.Timber

import uk.co.tellelio.corelib.contentapi.model.login.UserCredentials
import uk.co.tellelio.corelib.net.AuthApi
import uk.co.tellelio.corelib.net.IdentityApi
import uk.co.tellelio.corelib.net.model.RefreshTokenRequest
import uk.co.tellelio.corelib.net.model.RegistrationDetails
import uk.co.tellelio.corelib.net.model.RegistrationRequest
import uk.co.tellelio.corelib.utils.Utils

class UserManagerImpl(
        private val userStore: UserManagerPersistentStore,
        private val config: UserManagerConfig,
        private val authApi: AuthApi,
        private val identityApi: IdentityApi,
        private val iapManager: PurchaseManager,
        private val mainScheduler: Scheduler,
        private val ioScheduler: Scheduler,
        premiumTasterLookup: PremiumTasterLookup,
        sendLoginPid: (String, Boolean) -> Unit
) : UserManager {

    companion object

    /**
     * Set only after a price query succeeds, so a failed query is retried on the next
     * no-entitlement result.
     */
    private var googlePlayPriceCheckHasRun: Boolean = false

    /**
     * In-memory copy of the Play result, mirrored into userStore by setHasGooglePlaySub; it stays
     * false until a Play check completes.
     */
    private var hasGooglePlaySub = false

    private var hasLoginPremium = false

    /**
     * Latches true once seen, either from the store or from a login; only logout clears it.
     */
    private var isLoggedIn = false

    /**
     * Handle for the in-flight login entitlement check, cancelled before a new check starts and by
     * cancel().
     */
    private var refreshSubscription: Subscription? = null

    private val loginManager
            = LoginNetworkManager(authApi, userStore, sendLoginPid, mainScheduler, ioScheduler, premiumTasterLookup)

    /**
     * -1 means never checked or invalidated; otherwise it holds the wall-clock millis of the last
     * success or no-entitlement result.
     */
    private var lastCheckTimeMillis: Long = -1

    private val entitlementsListeners = HashSet<UserManager.EntitlementsListener>()

    /**
     * Replays the latest login state to new subscribers but holds no value until
     * setInitialLoginState, registration, login or logout pushes one.
     */
    private val loginSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    override fun registerAccount(firstName: String, lastName: String, emailAddress: String, password: String, acceptSpam: Boolean, channel: String?, listener: UserManager.RegistrationListener) {
        val request = RegistrationRequest.from(firstName, lastName, emailAddress, password, acceptSpam, channel, config.registrationOriginatorString())

        // On a registration error the listener receives an error code and the chain completes
        // empty, so neither subscribe callback runs; on success the details are saved first, then
        // entitlements are fetched.
        authApi.register(request)
                .observeOn(mainScheduler)
                .doOnNext { this.updateRegistrationDetails(it) }
                .doOnError { handleRegistrationErrors(it, listener) }
                .onErrorResumeNext { Observable.empty() }
                .observeOn(ioScheduler)
                .flatMap {
                    // Invalid credentials become an error, which reaches
                    // onRegistrationComplete(false): the listener still hears success, but
                    // hasLoginPremium stays false.
                    if (it.credentials().isValid)
                        authApi.getEntitlements(it.credentials().accessToken)
                    else
                        Observable.error(Throwable())
                }
                .observeOn(mainScheduler)
                .subscribe({ onRegistrationComplete(true, listener) }, { onRegistrationComplete(false, listener) })

    }


    private fun updateRegistrationDetails(details: RegistrationDetails) {
        userStore.setRegisteredDetails(details.registeredUserId(), details.firstName(), details.lastName(), details.email())
        userStore.setSpamFlags(details.spamEmailOptIn(), details.spamPhoneOptIn(), details.spamPostOptIn(), details.spamSMSOptIn())
        // Only valid credentials mark the user logged in; otherwise the account exists but no
        // session is stored.
        if (details.credentials().isValid) {
            isLoggedIn = true
            // Distinguishes this session from the "print_login" type that isPrintLogin checks.
            userStore.setLoginType("digital_login")
            userStore.setUserCredentials(details.credentials())
            loginSubject.onNext(true)
        } else {
            Timber.d("Registration OK, but not logged in by server")
        }

    }

    private fun handleRegistrationErrors(t: Throwable, listener: UserManager.RegistrationListener) {
        if (t is HttpException) {
            // 409 maps to 25; every other HTTP code, and any non-HTTP error, maps to 27.
            when (t.code()) {
                400, 401, 403, 404, 500, 503 -> listener.onRegistrationError(27)
                409 -> listener.onRegistrationError(25)
                else -> listener.onRegistrationError(27)
            }
        } else {
            listener.onRegistrationError(27)
        }
    }

    private fun onRegistrationComplete(success: Boolean, listener: UserManager.RegistrationListener) {
        // Here success reflects the entitlement fetch; registration itself has already succeeded
        // by this point, so the listener is told so either way.
        hasLoginPremium = success
        listener.onRegistrationSuccess()
    }

    override fun loginViaEmail(username: String, password: String, listener: UserManager.LoginListener) {
        // Wrapping the client listener lets login results update this manager's state before the
        // client sees them.
        loginManager.loginViaEmail(username, password, NetworkLoginListener(listener))
    }

    override fun loginViaTSNumber(tsNumber: String, postcode: String, listener: UserManager.LoginListener) {
        loginManager.loginViaTSNumber(tsNumber, postcode, NetworkLoginListener(listener))
    }

    override fun cancel() {
        loginManager.cancel()
        Utils.cancelSubscription(refreshSubscription)
    }

    override fun userLogout() { logout() }

    override fun forceLogout() { logout() }

    override fun setInitialLoginState(){
        loginSubject.onNext(userStore.isLoggedIn())
    }

    @Synchronized
    private fun logout() {
        // hasGooglePlaySub is left untouched, so Play premium survives a logout.
        loginManager.logout()
        hasLoginPremium = false
        isLoggedIn = false
        // Resetting to -1 forces the next checkEntitlements to run.
        lastCheckTimeMillis = -1
        loginSubject.onNext(false)
    }

    override fun addEntitlementsListener(entitlementsListener: UserManager.EntitlementsListener) {
        doAddEntitlementListener(entitlementsListener)
    }

    override fun removeEntitlementsListener(entitlementsListener: UserManager.EntitlementsListener) {
        doRemoveEntitlementListener(entitlementsListener)
    }

    override fun checkEntitlements(forceCheck: Boolean) {

        val now = System.currentTimeMillis()
        // Example: with the last check at 1,000,000 and now at 2,700,000, the difference of
        // 1,700,000 is within the window and the call returns; at 2,900,000 it runs; with -1 it
        // always runs.
        if (!forceCheck) {
            // Skip if entitlements were checked within the last 30 minutes
            val lastCheckTime = lastCheckTimeMillis
            if (lastCheckTime != -1L && now - lastCheckTime <= 1800000L)
                return
        }

        checkEntitlementsIfUserLoggedIn()
        checkGooglePlayEntitlements()
    }


    private fun checkGooglePlayEntitlements() {
        // Status retrieval runs on the main scheduler and validation on io; switchMap drops an
        // earlier validation if a newer status arrives, and an error from either step is treated
        // as no entitlement.
        iapManager.retrieveSubscriptionStatus()
                .subscribeOn(mainScheduler)
                .observeOn(ioScheduler)
                .switchMap { identityApi.validateSubscription(it.toValidationJSON(), it.getSignature()) }
                .observeOn(mainScheduler)
                .subscribe({ onPlayEntitlementOK() }, { onPlayNoEntitlement() })
    }

    private fun onPlayEntitlementOK() {
        setHasGooglePlaySub(true)
        fireOnEntitlementUpdateSuccess()
    }

    @Synchronized private fun setHasGooglePlaySub(hasSub: Boolean) {
        Timber.d("HAS GOOGLE PLAY == %s", if (hasSub) "true" else "false")
        // Compares against the persisted value before overwriting it, so cancellation fires only
        // on a true-to-false transition.
        if (userStore.hasPlaySubscription && !hasSub)
            fireOnEntitlementsCancelled()

        hasGooglePlaySub = hasSub
        userStore.setHasPlaySubscription(hasGooglePlaySub)
    }

    @Synchronized private fun setHasLoginPremium(hasSub: Boolean) {
        Timber.d("HAS LOGIN PREMIUM == %s", if (hasSub) "true" else "false")
        hasLoginPremium = hasSub
    }

    @Synchronized
    override fun hasPremium(): Boolean {
        // With the paywall off everyone counts as premium; otherwise a Play subscription alone
        // suffices, while login premium also requires being logged in.
        return if (!config.paywallEnabled())
            true
        else
            hasGooglePlaySub || (isLoggedIn() && hasLoginPremium)
    }

    @Synchronized
    override fun isLoggedIn(): Boolean {
        // Once true, the store is not reread until logout clears the flag.
        if (!isLoggedIn)
            isLoggedIn = userStore.isLoggedIn()
        return isLoggedIn
    }

    override fun isPrintLogin(): Boolean =
        if (isLoggedIn()) "print_login".equals(userStore.loginType, ignoreCase = true) else false

    override fun hasLoginSubscription(): Boolean = isLoggedIn() && hasLoginPremium

    override fun hasMultipleSubscriptions(): Boolean = hasLoginSubscription() && hasGooglePlaySub

    @Synchronized override fun hasPlaySubscription(): Boolean {
        return hasGooglePlaySub
    }

    /**
     * Returns an empty string when the purchase manager reports no SKU.
     */
    override fun playSubscriptionSku(): String = iapManager.subscribedSku ?: ""

    private fun onPlayNoEntitlement() {
        setHasGooglePlaySub(false)
        // The price is queried until one query succeeds and stores it.
        if (!googlePlayPriceCheckHasRun) {
            iapManager.querySubscriptionPrice()
                    .subscribe({ updateSubscriptionPrice(it) }, { Timber.e(it, "Failed to get play subscription price") })
        }
    }

    private fun updateSubscriptionPrice(price: String) {
        googlePlayPriceCheckHasRun = true
        userStore.setSubscriptionPrice(price)
    }

    @Synchronized override fun getAuthStatus(): String {
        // Order matters: premium is tested first, so a user who has premium but is not logged in
        // (Play subscription or paywall off) reports "premium".
        return when {
            hasPremium() -> "premium"
            isLoggedIn() -> "loggedInNotPremium"
            else -> "notLoggedIn"
        }
    }

    override fun getTmgUserPid(): String? {
        // The stored PID is exposed only while logged in.
        return if (isLoggedIn()) userStore.lastKnowPid else null
    }

    override fun handleIapActivityResult(resultCode: Int, data: Intent) {
        iapManager.handleIapActivityResult(resultCode, data)
    }

    fun checkEntitlementsIfUserLoggedIn() {
        val token = userStore.userToken
        // Without a token nothing runs and no listener is notified.
        if (Utils.textEmpty(token)) return

        // Cancelling the previous check means only the latest one updates state.
        Utils.cancelSubscription(refreshSubscription)
        refreshSubscription = checkEntitlements(token)
                .onErrorResumeNext {
                    // On an auth error, refresh the credentials and retry once with the new token
                    if (isAuthError(it))
                        // The retry uses the refreshed token directly against getEntitlements,
                        // skipping the cache; if the refresh or the retry fails, that error goes
                        // to onEntitlementError.
                        refreshUserCredentials().flatMap { authApi.getEntitlements(it.accessToken) }
                    else
                        Observable.error(it)
                }
                .observeOn(mainScheduler)
                .subscribe({ onEntitlementSuccess() }, { onEntitlementError(it) })
    }

    // Cached entitlements first, falling back to the network
    private fun checkEntitlements(token: String)
            = authApi.getCachedEntitlements(token)
            .doOnNext { Timber.i("Read entitlements from cache.") }
            .onErrorResumeNext { Observable.empty() }
            .concatWith(authApi.getEntitlements(token))
            .first()

    /**
     * Only 401 and 403 count as auth errors and trigger a refresh-and-retry.
     */
    internal fun isAuthError(throwable: Throwable): Boolean {
        if (throwable is HttpException) {
            val httpCode = throwable.code()
            return httpCode == 401 || httpCode == 403
        } else
            return false
    }

    /**
     * Sends the stored refresh token and persists the new credentials before emitting them
     * downstream.
     */
    override fun refreshUserCredentials(): Observable<UserCredentials>
            = authApi.refreshToken(RefreshTokenRequest(userStore.getUserRefreshToken()))
            .doOnNext { userStore.setUserCredentials(it) }

    private fun onEntitlementSuccess() {
        // Also stamps the check time through the fire method, which restarts the 30-minute window.
        setHasLoginPremium(true)
        fireOnEntitlementUpdateSuccess()
    }

    private fun onEntitlementError(throwable: Throwable) {
        if (throwable is HttpException) {
            val status = throwable.code()
            when (status) {
                401 -> {
                    // Listeners hear about the logout before the state is cleared.
                    fireOnEntitlementLoggedOut()
                    logout()
                }
                403 -> {
                    // hasLoginPremium is not changed here, so an earlier value stands.
                    fireOnEntitlementUpdateNoEntitlements()
                }
                else -> {
                    Timber.w("Unexpected response code: %s", status)
                    // Server errors (5xx) are reported as success
                    if (500 <= status && 599 >= status) {
                        fireOnEntitlementUpdateSuccess()
                    } else {
                        fireOnEntitlementUpdateError()
                    }
                }
            }
        } else {
            fireOnEntitlementUpdateError()
        }
    }

    private fun doAddEntitlementListener(l: UserManager.EntitlementsListener) {
        // Add, remove and the fire loops all lock the same set, so a listener change cannot happen
        // mid-iteration.
        synchronized(entitlementsListeners) {
            entitlementsListeners.add(l)
        }
    }

    private fun doRemoveEntitlementListener(l: UserManager.EntitlementsListener) {
        synchronized(entitlementsListeners) {
            entitlementsListeners.remove(l)
        }
    }

    private fun fireOnEntitlementUpdateSuccess() {
        // The timestamp is written outside the listener lock.
        lastCheckTimeMillis = System.currentTimeMillis()
        synchronized(entitlementsListeners) {
            for (l in entitlementsListeners) {
                l.onEntitlementUpdateSuccess()
            }
        }
    }

    private fun fireOnEntitlementUpdateNoEntitlements() {
        lastCheckTimeMillis = System.currentTimeMillis()
        synchronized(entitlementsListeners) {
            for (l in entitlementsListeners) {
                l.onEntitlementUpdateNoEntitlements()
            }
        }
    }

    private fun fireOnEntitlementUpdateError() {
        // The reset makes the next unforced check retry immediately.
        lastCheckTimeMillis = -1
        synchronized(entitlementsListeners) {
            for (l in entitlementsListeners) {
                l.onEntitlementUpdateError()
            }
        }
    }

    private fun fireOnEntitlementLoggedOut() {
        lastCheckTimeMillis = -1
        synchronized(entitlementsListeners) {
            for (l in entitlementsListeners) {
                l.onEntitlementLoggedOut()
            }
        }
    }

    private fun fireOnEntitlementsCancelled() {
        lastCheckTimeMillis = -1
        synchronized(entitlementsListeners) {
            for (l in entitlementsListeners) {
                l.onEntitlementCancelled()
            }
        }
    }

    override fun monitorLoginStatus(): Observable<Boolean> {
        // Suppresses repeats, so two consecutive logouts emit false only once.
        return loginSubject.distinctUntilChanged()
    }

    /**
     * An inner class, so login callbacks can write the outer manager's flags.
     */
    private inner class NetworkLoginListener(private val clientListener: UserManager.LoginListener) : LoginNetworkManager.Listener {

        override fun onLoginSuccessful(hasEntitlements: Boolean) {
            // Set before the client is notified, so any state the client reads in its callback
            // already shows the user as logged in.
            isLoggedIn = true
            if (hasEntitlements) {
                // Also notifies the entitlement listeners and stamps the check time.
                onEntitlementSuccess()
            } else {
                setHasLoginPremium(false)
            }
            clientListener.onLoginSuccessful(hasEntitlements)
            // Subject subscribers are told only after the client callback has run.
            loginSubject.onNext(true)
        }

        override fun onInvalidUserNameAndPassword() {
            clientListener.onInvalidUserNameAndPassword()
        }

        override fun onGenericLoginError() {
            clientListener.onGenericLoginError()
        }
    }
}

/*
 * Wraps an Rx call so that an HTTP 401 triggers token renewal and a retry. On the first 401 it
 * fetches an access token with the stored refresh token, saves it and repeats the call. On a 401
 * from that stage it refreshes the user credentials, forcing a logout if that refresh fails, then
 * fetches a token and retries once more. Any other error, and any error from the last stage,
 * reaches the subscriber unchanged.
 */
package uk.co.tellelio.android.content.utils

import retrofit2.HttpException
import rx.Observable

import uk.co.tellelio.corelib.UserManager
import uk.co.tellelio.corelib.UserManagerPersistentStore
import uk.co.tellelio.corelib.preferenceapi.PreferenceApi

class TokenCall(internal val user: UserManagerPersistentStore, internal val preferenceApi: PreferenceApi, private val userManager: UserManager) {

    // Runs the call; on a 401 the access token is refreshed and the call retried
    fun <T> apiCall(call: () -> Observable<T>): Observable<T> {
        // call is a factory, so each retry builds a new Observable instead of resubscribing the
        // failed one.
        return call().onErrorResumeNext { e  ->
            if (e.isHttpUnauth()) {
                refreshTokenAndCall(call)
            } else {
                Observable.error(e)
            }
        }
    }

    private fun <T> refreshTokenAndCall(call: () -> Observable<T>): Observable<T> {
        // The token is saved before flatMap retries, so the retried request can use it. A 401 from
        // either the token fetch or the retry reaches onErrorResumeNext.
        return preferenceApi.getAccessToken(user.userRefreshToken)
                .doOnNext { authToken ->
                    user.setPrefsAccessToken(authToken.accessToken)
                }
                .flatMap { call() }
                .onErrorResumeNext { e ->
                    if (e.isHttpUnauth()) {
                        updateRefreshTokenAndCall(call)
                    } else {
                        Observable.error(e)
                    }
                }
    }

    // Refreshes the user credentials (logging out on failure), then fetches a new access token and retries
    private fun <T> updateRefreshTokenAndCall(call: () -> Observable<T>): Observable<T> {
        return userManager.refreshUserCredentials()
                .doOnError({
                    // Logout is a side effect here; the error still reaches the subscriber.
                    userManager.forceLogout()
                })
                .flatMap {
                    preferenceApi.getAccessToken(user.userRefreshToken)
                             .doOnNext({ authToken ->
                                 user.setPrefsAccessToken(authToken.accessToken)
                             })
                            .flatMap { call() }
                }
    }
}

/**
 * Only a retrofit HttpException with status 401 counts; other exceptions do not.
 */
internal fun Throwable.isHttpUnauth(): Boolean {
    return this is HttpException && code() == 401
}

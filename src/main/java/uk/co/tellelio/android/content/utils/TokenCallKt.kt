package uk.co.tellelio.android.content.utils

import retrofit2.HttpException

internal fun Throwable.isHttpUnauth(): Boolean {
    // Only a Retrofit HttpException with code 401 qualifies. Network failures and other status
    // codes such as 403 return false.
    return this is HttpException && code() == 401
}

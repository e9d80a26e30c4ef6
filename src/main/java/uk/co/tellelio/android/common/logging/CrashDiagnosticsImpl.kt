/*
 * Routes messages to the Crashlytics log at error priority under tag CD, and logs Picasso
 * image-load failures with the URI, possibly null, and exception message.
 */
package uk.co.tellelio.android.common.logging

import android.net.Uri
import android.util.Log

import com.crashlytics.android.core.CrashlyticsCore
import com.squareup.picasso.Picasso

class CrashDiagnosticsImpl : CrashDiagnostics {

    override fun log(msg: String) {
        CrashlyticsCore
                .getInstance()
                .log(Log.ERROR, "CD", msg)
    }

    override fun onImageLoadFailed(picasso: Picasso, uri: Uri?, exception: Exception) {
        CrashlyticsCore.getInstance()
                .log("Image load failed. url: $uri, e: ${exception.message}")
    }
}

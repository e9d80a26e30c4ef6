/*
 * Turns each Picasso image-load failure into a Crashlytics log line holding the URI and the
 * exception message; no exception is reported.
 */
package uk.co.tellelio.android.app.logging;

import android.net.Uri;

import com.crashlytics.android.core.CrashlyticsCore;
import com.squareup.picasso.Picasso;

public final class CrashDiagnosticsImpl implements CrashDiagnostics {

  @Override public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
    CrashlyticsCore.getInstance().log("Image load failed. url: "+uri+", e = " + e.getMessage());
  }

}

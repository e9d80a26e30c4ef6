/*
 * Names a Picasso listener type so that image-load failure handling can be injected by that type.
 */
package uk.co.tellelio.android.app.logging;

import com.squareup.picasso.Picasso;

public interface CrashDiagnostics extends Picasso.Listener {

}

/*
 * Holds the main stream's saved list state, null until one is stored.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream

import android.os.Parcelable

class ScrollState {

    var mainStreamState: Parcelable? = null

}

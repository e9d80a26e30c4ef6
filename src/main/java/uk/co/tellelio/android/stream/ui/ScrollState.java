/*
 * Holds the main list's saved scroll state and one carousel scroll Bundle per section uid.
 */
package uk.co.tellelio.android.stream.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Encapsulation of a scroll state
 */
final class ScrollState {

    Parcelable mainStreamState;
    Map<String, Bundle> carouselStates = new HashMap<>();
}

package uk.co.tellelio.android.nitro;

/**
 * Event to be fired on the bus, when new Matt cartoons were found.
 */
public class LatestMattCartoonAvailableEvent {
}

/*
 * Turns an API stream into a model updater for the given metadata; reset runs when a load is
 * cancelled.
 */
package uk.co.tellelio.android.app.content;

import uk.co.tellelio.android.app.content.model.ContentMeta;
import uk.co.tellelio.android.app.content.model.ContentModelUpdater;
import uk.co.tellelio.corelib.contentapi.model.Stream;

public interface StreamMapper {

    ContentModelUpdater remapStream(ContentMeta meta, Stream stream);

    void reset();
}

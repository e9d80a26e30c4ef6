/*
 * Opens AckActivity and checks that it lists every entry of BuildConfig.LIBRARY_MAP plus one extra
 * row, and that clicking the first library starts an activity whose data is that library's map
 * value.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.android.BuildConfig;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.AppScreenTest;
import uk.co.tellelio.android.settings.about.acknowledgements.model.Library;

@RunWith(RobolectricTestRunner.class)
public class AckActivityTest extends AppScreenTest {

    @Test
    public void listsTheLibrariesAndOpensTheOnePicked() {
        AckActivity activity = launched(AckActivity.class, AckActivity::launch);

        ListView list = activity.findViewById(R.id.list_libraries);
        Map.Entry<String, String> first = BuildConfig.LIBRARY_MAP.entrySet().iterator().next();
        // The count is the map size plus one, with libraries starting at position 1; for example,
        // 10 libraries give 11 rows. The first map entry is expected at position 1, so the list
        // must keep the map's iteration order.
        assertEquals(BuildConfig.LIBRARY_MAP.size() + 1, list.getCount());
        assertEquals(new Library(first.getKey(), first.getValue()), list.getItemAtPosition(1));

        // Clicks position 1 with id 1 and no view, which is the first library row.
        list.performItemClick(null, 1, 1);
        assertEquals(first.getValue(), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

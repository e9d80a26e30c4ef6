/*
 * Checks that the debug screen's enable-mock-server button points the content endpoint at the test
 * server, flips the button's label, and that the activity's content API then gets sections from
 * it.
 */
package uk.co.tellelio.android.debug.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.AppScreenTest;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest extends AppScreenTest {

    @Test
    public void enablingTheMockServersSendsTheNextContentCallThere() {
        // Mock servers are disabled first, so the screen opens on the configured endpoint whatever
        // an earlier test left.
        config.enableMockServers(false);
        DebugActivity activity = launched(DebugActivity.class, DebugActivity::launch);
        TextView contentEndpoint = activity.findViewById(R.id.txt_content_endpoint);
        assertEquals(activity.getString(R.string.settings_content_api, "https://content.tellelio.example/"),
                contentEndpoint.getText().toString());

        activity.findViewById(R.id.btn_enable_mock_server).performClick();

        assertEquals(activity.getString(R.string.settings_content_api, server.url()), contentEndpoint.getText().toString());
        assertEquals(activity.getString(R.string.txt_disable_mock_server),
                ((TextView) activity.findViewById(R.id.btn_enable_mock_server)).getText().toString());
        // The content API is read after the click, so this request goes to the test server's URL.
        assertNotNull(await(activity.contentApi.requestSections()));
    }
}

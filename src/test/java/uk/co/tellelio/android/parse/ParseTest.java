/*
 * Tests two paths against the legacy server. The first fetches the remote configuration, which
 * replaces what TMGParseConfigurationManager holds and posts RefreshSectionsAction on the app bus.
 * The second saves an extended-trial user, which reports through SaveResponseListener and leaves a
 * record that can be read back from the server's classes endpoint. Both tests catch callback
 * results in an AtomicReference and poll them with await from LegacyServerTest.
 */
package uk.co.tellelio.android.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.squareup.otto.Subscribe;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import uk.co.tellelio.android.LegacyServerTest;
import uk.co.tellelio.android.parse.configuration.SectionConfiguration;
import uk.co.tellelio.android.ui.otto.RefreshSectionsAction;

public class ParseTest extends LegacyServerTest {

    @Test
    public void configFetchedFromParseReplacesTheConfigurationAndRefreshesTheSections() {
        final AtomicReference<RefreshSectionsAction> refresh = new AtomicReference<>();
        // The subscriber is registered before the load starts, so the refresh event cannot be
        // posted before anyone listens.
        app.getBus().register(new Object() {
            @Subscribe
            public void onRefresh(RefreshSectionsAction action) {
                refresh.set(action);
            }
        });
        // Resetting the fetch time to 0 lets the wait below tell a completed fetch, which sets it
        // above 0, apart from the starting state.
        ParseDataPrefs.getInstance().setConfigLastFetchedTime(0);

        ParseConfigLoader.loadAndSetupConfiguration();
        // a fetch the app started earlier may end first, with the configuration it had
        await(() -> refresh.get() != null && ParseDataPrefs.getInstance().getConfigLastFetchedTime() > 0);

        TMGParseConfigurationManager configuration = TMGParseConfigurationManager.getInstance();
        SectionConfiguration sections = configuration.getSectionConfiguration();
        // The values checked here must match the configuration the test server serves: three
        // sections with business at index 2.
        assertEquals(3, sections.sectionCount());
        assertEquals(2, sections.getSectionIndex("business"));
        assertEquals("stand-in-app", configuration.getRequestConfiguration().getNitroAppID());
        assertEquals(7, configuration.getFreeTrialConfiguration().getFirstTrialPeriod());
        // The bucket list is compared through toString, so both the order and the list formatting
        // must match.
        assertEquals("[news-lead]", configuration.getBucketConfiguration().getBucketIds("news").toString());
    }

    @Test
    public void extendedTrialUserIsSavedInParse() throws Exception {
        final AtomicReference<String> outcome = new AtomicReference<>();
        // The two callbacks store different words, so the assertion below shows which one ran, and
        // await ends on either.
        ParseUtil.saveExtendedTrialUser("reader@example.com", new SaveResponseListener() {
            @Override
            public void onSuccess() {
                outcome.set("saved");
            }

            @Override
            public void onError() {
                outcome.set("failed");
            }
        });
        await(() -> outcome.get() != null);

        assertEquals("saved", outcome.get());
        // Reads the stored class back with the application id header "test", which the server
        // needs before it returns the records.
        HttpURLConnection saved = (HttpURLConnection) new URL(server.url() + "parse/classes/ExtendedTrialUser").openConnection();
        saved.setRequestProperty("X-Parse-Application-Id", "test");
        try (InputStream in = saved.getInputStream()) {
            // The saved email is looked for as a JSON field in the raw response text.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"emailAddress\":\"reader@example.com\""));
        }
    }
}

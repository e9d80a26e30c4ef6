package uk.co.tellelio.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.parse.ParseServerSetting;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import uk.co.tellelio.android.baobab.profiles.ProfileType;
import uk.co.tellelio.stubserver.StandInServer;

/**
 * Runs the older app generation against the stand-in server (one for all tests, as Parse keeps
 * its server for the process): the MOCK profile, pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LegacyServerTest {

    protected static StandInServer server;
    protected TMGApplication app;

    @Before
    public void pointAtTheServer() throws Exception {
        if (server == null) {
            server = StandInServer.start(0, new File("stubs/server/data"));
        }
        app = (TMGApplication) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("mock_server_url", server.url()).commit();
        app.updateProfile(ProfileType.MOCK);
        ParseServerSetting.set(app.getProfile().getParseServerURL());
    }

    /** Runs the main looper until done holds (30 s at most). */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}

package uk.co.tellelio.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.junit.Before;
import org.robolectric.Robolectric;
import uk.co.tellelio.corelib.StandInServerTest;
import uk.co.tellelio.corelib.UserManager;

/**
 * Screens of the running app (NewsApp and its Dagger graph, from the manifest) pointed at the
 * stand-in server through the app's own mock-server setting, and online: the stand-in server
 * answers the connectivity probe, which a connectivity change asks again once the server runs.
 */
public abstract class AppScreenTest extends StandInServerTest {

    @Before
    public void goOnline() {
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        idleUntil(NewsApp.app.networkDetector::isOnline);
    }

    /** The screen that launch starts from another screen, as the host starts it. */
    protected static <T extends Activity> T launched(Class<T> type, Consumer<Activity> launch) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(host);
        return Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The app's own user manager, the one its screens use. */
    protected static UserManager appUser() {
        return NewsApp.app.userManager;
    }

    /** Logs the app in to a new account (a reader's, not a subscriber's); its number. */
    protected static int logInToApp() {
        int user = newUser();
        account(user, false);
        AtomicBoolean done = new AtomicBoolean();
        appUser().loginViaEmail(email(user), "secret", new UserManager.LoginListener() {
            @Override public void onLoginSuccessful(boolean hasEntitlements) { done.set(true); }
            @Override public void onInvalidUserNameAndPassword() { }
            @Override public void onGenericLoginError() { }
        });
        idleUntil(done::get);
        return user;
    }
}

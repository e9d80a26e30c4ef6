package uk.co.tellelio.corelib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import rx.Observable;
import uk.co.tellelio.android.app.config.FirebaseConfig;
import uk.co.tellelio.android.app.persistence.EncryptionImpl;
import uk.co.tellelio.android.app.persistence.LocalPersistentStoreImpl;
import uk.co.tellelio.stubserver.StandInServer;

/**
 * Joins corelib as the app's NewsModule does (ComponentFactory, FirebaseConfig with its mock
 * server setting, LocalPersistentStoreImpl) against the stand-in server.
 */
public abstract class StandInServerTest {

    /** One server for the run; tests keep apart by new accounts. */
    protected static StandInServer server;
    private static int lastUser;

    protected Context context;
    protected FirebaseConfig config;
    protected LocalPersistentStoreImpl store;
    protected UserManager userManager;

    @Before
    public void joinCorelib() throws IOException {
        server();
        context = RuntimeEnvironment.getApplication(); // NewsApp, which has started corelib (ComponentFactory.init)
        config = new FirebaseConfig();
        String address = "127.0.0.1:" + server.port();
        config.setMockServerIpAddresses(address, address, address);
        config.enableMockServers(true);
        EncryptionImpl encryption = new EncryptionImpl("test key");
        store = new LocalPersistentStoreImpl(context, config, () -> encryption);
        userManager = ComponentFactory.INSTANCE.providesUserManager(context, store, config, false,
                new PremiumTasterLookupImpl(config, store), (pid, loggedIn) -> Unit.INSTANCE);
    }

    /** The run's server, started on first use; the tests that run the whole app share it. */
    public static synchronized StandInServer server() throws IOException {
        if (server == null) {
            server = StandInServer.start(0, new File("stubs/server/data"));
        }
        return server;
    }

    /** A number no other test uses, for emails and TS numbers. */
    protected static synchronized int newUser() {
        return ++lastUser;
    }

    protected static String email(int user) {
        return "reader" + user + "@example.com";
    }

    /** An account on the server (a print subscriber's is entitled, with TS number "TS<user>"); its pid. */
    protected static String account(int user, boolean printSubscriber) {
        return server.accounts().addAccount(email(user), "secret", printSubscriber ? "TS" + user : null, "AB1 2CD", printSubscriber);
    }

    /** Logs in to a new account by email; its pid. */
    protected String logIn(boolean printSubscriber) {
        return logIn(userManager, printSubscriber);
    }

    /** Logs this user manager (the app's own, say, as the login screen does) in to a new account; its pid. */
    protected static String logIn(UserManager manager, boolean printSubscriber) {
        int user = newUser();
        account(user, printSubscriber);
        return logIn(manager, email(user));
    }

    /** Logs in by email with the password "secret" and waits for success; the pid. */
    public static String logIn(UserManager manager, String email) {
        AtomicBoolean done = new AtomicBoolean();
        manager.loginViaEmail(email, "secret", new UserManager.LoginListener() {
            @Override public void onLoginSuccessful(boolean hasEntitlements) { done.set(true); }
            @Override public void onInvalidUserNameAndPassword() { }
            @Override public void onGenericLoginError() { }
        });
        idleUntil(done::get);
        return manager.getTmgUserPid();
    }

    /** Runs the main looper until done holds (10 s at most). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The last value of the observable, waiting on the main looper; its error is thrown. */
    protected static <T> T await(Observable<T> observable) {
        AtomicReference<Object> last = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        observable.subscribe(last::set, e -> { error.set(e); done.set(true); }, () -> done.set(true));
        idleUntil(done::get);
        if (error.get() != null) throw new AssertionError(error.get());
        @SuppressWarnings("unchecked") T value = (T) last.get();
        return value;
    }
}

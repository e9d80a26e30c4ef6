package uk.co.tellelio.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.navstream.nav.ui.NavStreamActivity;
import uk.co.tellelio.android.onboarding.controller.OnboardingActivity;
import uk.co.tellelio.stubserver.StandInServer;

/**
 * The app from its launcher, as a device runs it: the host creates NewsApp from the manifest, the
 * launcher activity starts, and each activity the app starts is started in turn. A first run of
 * this (test) build asks for the mock servers' addresses, which are given as this machine's
 * stand-in server; the first-run welcome is left with Back, and the stream shows the server's
 * sections. The README's start command runs this with -Dstart: it then prints each screen's texts
 * and saves target/start-screenshot.png where Robolectric has native graphics.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static final boolean START = System.getProperty("start") != null;

    private StandInServer server;

    @After
    public void stopServer() throws IOException {
        server.stop();
    }

    @Test
    public void startsFromTheLauncherToTheStreamOfTheServersSections() throws Exception {
        server = StandInServer.start(0, new File("stubs/server/data"));
        NewsApp app = (NewsApp) RuntimeEnvironment.getApplication();
        // The device's network comes up: the app's connectivity check now reaches the server.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);

        // The test build's first question: where the mock servers are.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        show(splash, dialog);
        String address = "127.0.0.1:" + server.port();
        for (int id : new int[] {R.id.content_ip_address, R.id.auth_ip_address, R.id.prefs_ip_address}) {
            ((EditText) dialog.findViewById(id)).setText(address);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A fresh install is welcomed first; the reader leaves the welcome with Back.
        Intent welcome = awaitStarted(app);
        assertEquals(OnboardingActivity.class.getName(), welcome.getComponent().getClassName());
        Activity onboarding = start(welcome);
        show(onboarding, null);
        onboarding.onBackPressed();
        shadowOf(splash).receiveResult(welcome, shadowOf(onboarding).getResultCode(), null);

        Intent stream = awaitStarted(app);
        assertEquals(NavStreamActivity.class.getName(), stream.getComponent().getClassName());
        Activity navStream = start(stream);
        RecyclerView cards = awaitCards(navStream);
        // A first run asks for consent to tracking; the reader accepts it.
        View privacyOk = navStream.findViewById(R.id.btnOk);
        if (privacyOk != null && privacyOk.isShown()) {
            privacyOk.performClick();
        }
        idleFor(2_000);
        show(navStream, null);

        List<String> texts = texts(navStream.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("News", "Sport", "Business")));
        assertTrue(texts(cards).toString(), texts(cards).size() > 2);
        if (START) {
            screenshot(navStream);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static Intent awaitStarted(NewsApp app) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The first page's list, once it shows cards. */
    private static RecyclerView awaitCards(Activity activity) {
        RecyclerView[] list = new RecyclerView[1];
        idleUntil(() -> {
            list[0] = findList(activity.getWindow().getDecorView());
            return list[0] != null && list[0].getChildCount() > 1;
        });
        return list[0];
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until done holds (20 s at most; the splash waits 800 ms in real time). */
    private static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, so that pictures on their way arrive. */
    private static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** With -Dstart: the activity (or its dialog) and the texts it shows. */
    private static void show(Activity activity, Dialog dialog) {
        if (!START) return;
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + (dialog != null ? " (dialog)" : ""));
        for (String text : texts(root)) {
            System.out.println("   " + text);
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView) {
            CharSequence text = view instanceof EditText ? ((EditText) view).getText() : ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The window drawn into a PNG; only native graphics draw real pixels (Linux x86_64 here). */
    private static void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("(no screenshot: native graphics are not available on " + System.getProperty("os.arch") + ")");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}

/*
 * Base for content tests that builds the app's content objects by hand, calling the
 * Dagger-generated factories with lambdas as their providers. Tests get working repositories on
 * the corelib APIs. joinContent runs before each test and assigns the protected fields in
 * dependency order. Schedulers, network detector and APIs come first, then the image loader, cache
 * warmer, preference repository and ad generator. The content repository, which needs most of the
 * others, comes last. Subclasses refresh a stream and pass its observable to loaded, which
 * subscribes until the first non-null model arrives.
 */
package uk.co.tellelio.android.content;

import android.util.DisplayMetrics;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.robolectric.annotation.Config;
import rx.Observable;
import rx.Subscription;
import uk.co.tellelio.android.app.NewsApp;
import uk.co.tellelio.android.app.haptic.HapticFeedBackImpl;
import uk.co.tellelio.android.common.RxSchedulers;
import uk.co.tellelio.android.common.RxSchedulersImpl;
import uk.co.tellelio.android.common.logging.CrashDiagnosticsImpl;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.android.common.net.PicassoImageLoader;
import uk.co.tellelio.android.content.cache.CacheWarmerImpl;
import uk.co.tellelio.android.content.cache.CacheWarmerImpl_Factory;
import uk.co.tellelio.android.content.impl.ContentRepositoryImpl_Factory;
import uk.co.tellelio.android.content.impl.PreferenceRepositoryImpl_Factory;
import uk.co.tellelio.android.content.model.StreamModel;
import uk.co.tellelio.android.content.stream.EditorialStreamMapper_Factory;
import uk.co.tellelio.android.content.stream.MyTelegraphFeedMapper_Factory;
import uk.co.tellelio.android.content.stream.MyTelegraphSavedMapper_Factory;
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator;
import uk.co.tellelio.corelib.ComponentFactory;
import uk.co.tellelio.corelib.StandInServerTest;
import uk.co.tellelio.corelib.contentapi.ContentApi;
import uk.co.tellelio.corelib.preferenceapi.PreferenceApi;

/**
 * The app's content classes joined as NewsModule and DaggerNewsComponent join them, on corelib
 * against the stand-in server (which also answers the connectivity probe).
 */
@Config(application = NewsApp.class)
public abstract class AppGraphTest extends StandInServerTest {

    protected RxSchedulers schedulers;
    protected NetworkStateDetector networkDetector;
    protected DisplayMetrics displayMetrics;
    protected ContentApi contentApi;
    /**
     * This warmer goes to the preference repository and to tests; the content repository is given
     * a separate instance built by its own factory call.
     */
    protected CacheWarmerImpl cacheWarmer;
    protected StreamAdGenerator adGenerator;
    protected PreferenceRepository preferenceRepository;
    protected ContentRepository contentRepository;

    @Before
    public void joinContent() {
        StreamModel.init(context); // as the application does at start
        schedulers = new RxSchedulersImpl();
        networkDetector = new NetworkStateDetector(context, schedulers, config.areDebugAnalyticsEnabled());
        displayMetrics = context.getResources().getDisplayMetrics();
        // Both APIs come from the corelib factory singleton built from config, whose HTTP client
        // cache the tests evict through the same ComponentFactory.INSTANCE.
        contentApi = ComponentFactory.INSTANCE.getContentApi(config);
        PreferenceApi preferenceApi = ComponentFactory.INSTANCE.getPreferenceApi(config);
        ImageLoader imageLoader = new PicassoImageLoader(context, ComponentFactory.INSTANCE.getHttpClient(), new CrashDiagnosticsImpl());
        // Each lambda reads its field when called, not when written, so a field must be assigned
        // before any factory that may call its provider.
        cacheWarmer = CacheWarmerImpl_Factory.provideInstance(() -> context, () -> contentApi,
                () -> userManager, () -> imageLoader, () -> config, () -> store, () -> schedulers);
        // The store fills two of the factory's provider parameters.
        preferenceRepository = PreferenceRepositoryImpl_Factory.provideInstance(() -> preferenceApi, () -> contentApi,
                () -> userManager, () -> store, () -> store, () -> cacheWarmer, () -> config, () -> schedulers,
                () -> new HapticFeedBackImpl(context, store));
        adGenerator = new StreamAdGenerator(displayMetrics, config, store, networkDetector, userManager);
        // The mappers and the cache warmer given here are created inside their provider lambdas,
        // not taken from the fields above.
        contentRepository = ContentRepositoryImpl_Factory.provideInstance(() -> contentApi, () -> preferenceApi,
                () -> preferenceRepository,
                () -> EditorialStreamMapper_Factory.provideInstance(() -> config, () -> adGenerator, () -> displayMetrics),
                () -> MyTelegraphFeedMapper_Factory.provideInstance(() -> displayMetrics),
                () -> MyTelegraphSavedMapper_Factory.provideInstance(() -> displayMetrics),
                () -> userManager, () -> config, () -> store, () -> imageLoader,
                () -> CacheWarmerImpl_Factory.provideInstance(() -> context, () -> contentApi, () -> userManager,
                        () -> imageLoader, () -> config, () -> store, () -> schedulers),
                () -> store, () -> schedulers, CrashDiagnosticsImpl::new);
    }

    /** The first model that a stream, refreshed just before, gives after loading. */
    protected static StreamModel loaded(Observable<StreamModel> stream) {
        // The reference carries the value from the subscriber callback to the waiting loop.
        AtomicReference<StreamModel> model = new AtomicReference<>();
        Subscription subscription = stream.subscribe(value -> {
            // compareAndSet keeps only the first non-null model; later emissions and null values
            // are ignored.
            if (value != null) model.compareAndSet(null, value);
        });
        idleUntil(() -> model.get() != null);
        // Unsubscribing stops the stream from delivering into later steps of the test.
        subscription.unsubscribe();
        return model.get();
    }
}

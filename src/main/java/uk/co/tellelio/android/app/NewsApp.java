package uk.co.tellelio.android.app;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.JobIntentService;

import com.adobe.mobile.Config;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasServiceInjector;
import dagger.android.support.HasSupportFragmentInjector;
import io.branch.referral.Branch;
import timber.log.Timber;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.app.ads.AdRequestBuilder;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.injection.DaggerNewsComponent;
import uk.co.tellelio.android.app.injection.NewsComponent;
import uk.co.tellelio.android.app.service.RegistrationJobIntentService;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.android.common.utils.Utils;
import uk.co.tellelio.android.content.ContentRepository;
import uk.co.tellelio.android.content.model.StreamModel;
import uk.co.tellelio.corelib.ComponentFactory;
import uk.co.tellelio.corelib.UserManager;

/**
 * The application. Its instance is reachable statically, as the content colour schemes need a
 * Context before any screen exists. It builds the Dagger graph that injects every screen and
 * service, and starts what nothing else starts: the network monitor, the login state, the remote
 * config and the first load of the editorial content. It extends the older generation's
 * application, whose screens and services share this process.
 */
public class NewsApp extends TMGApplication
        implements HasActivityInjector, HasSupportFragmentInjector, HasServiceInjector {

    private static final int REGISTRATION_JOB_ID = 1010;

    public static NewsApp app;

    @Inject Timber.Tree logger;
    @Inject RemoteConfig remoteConfig;
    @Inject NetworkStateDetector networkDetector;
    @Inject GdprLocalStorage gdprStore;
    @Inject ContentRepository contentRepository;
    @Inject UserManager userManager;
    @Inject DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector;
    @Inject DispatchingAndroidInjector<Fragment> supportFragmentDispatchingAndroidInjector;
    @Inject DispatchingAndroidInjector<Service> serviceDispatchingAndroidInjector;

    private NewsComponent component;

    public static NewsApp getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        app = this;
        super.onCreate();
        // The injected APIs are built on corelib's shared HTTP client, so it comes first.
        ComponentFactory.INSTANCE.init(this, Utils.isDebugBuild());
        component = DaggerNewsComponent.builder().application(this).build();
        component.inject(this);

        Timber.plant(logger);
        networkDetector.registerReceiver(this);
        userManager.setInitialLoginState();
        remoteConfig.refresh();
        StreamModel.init(this);
        contentRepository.refreshAllEditorialContent();

        // SplashActivity opens a Branch session on every start.
        Branch.getAutoInstance(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/telesans/text-regular.otf")
                .setFontAttrId(uk.co.chrisjenx.calligraphy.R.attr.fontPath)
                .build());

        // Until the privacy notice has been answered the tracking SDKs wait; NavStream starts
        // them once it is accepted.
        if (!gdprStore.shouldShowPrivacyPolicy()) {
            initTrackingSDKs();
        }
    }

    public NewsComponent getComponent() {
        return component;
    }

    /**
     * Starts the tracking SDKs: Adobe's context, the push token handed to Adobe, and the
     * advertising id when advertising is consented to.
     */
    public void initTrackingSDKs() {
        Config.setContext(this);
        JobIntentService.enqueueWork(this, RegistrationJobIntentService.class, REGISTRATION_JOB_ID, new Intent());
        if (gdprStore.isGdprEnabled(GdprLocalStorage.Advertising)) {
            AdRequestBuilder.refreshAdIdToken(this);
        }
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityDispatchingAndroidInjector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return supportFragmentDispatchingAndroidInjector;
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return serviceDispatchingAndroidInjector;
    }
}

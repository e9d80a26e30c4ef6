/*
 * Builds a StreamViewImpl for Dagger from eight providers. get() resolves six of them on every
 * call, so each call yields a new view holding whatever those providers return then. The two
 * selector providers are handed on unresolved for the view's list adapter to query. create is a
 * static shortcut to the constructor.
 */
package uk.co.tellelio.android.stream.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.android.stream.ads.StreamAdGenerator;
import uk.co.tellelio.android.stream.analytics.StreamAnalyticsImpl;
import uk.co.tellelio.android.stream.controller.StreamController;
import uk.co.tellelio.android.stream.ui.menu.MenuView;

public final class StreamViewImpl_Factory implements Factory<StreamViewImpl> {
  private final Provider<MenuView> menuViewProvider;

  private final Provider<StreamController> controllerProvider;

  private final Provider<PreferencesManager> prefsProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<StreamAdGenerator> adGeneratorProvider;

  private final Provider<StreamAnalyticsImpl> streamAnalyticsProvider;

  /**
   * Kept as providers because the view's constructor takes Provider types for these two, not
   * values.
   */
  private final Provider<int[][]> pressStatesProvider;

  private final Provider<int[]> stateColoursProvider;

  public StreamViewImpl_Factory(
      Provider<MenuView> menuViewProvider,
      Provider<StreamController> controllerProvider,
      Provider<PreferencesManager> prefsProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<StreamAdGenerator> adGeneratorProvider,
      Provider<StreamAnalyticsImpl> streamAnalyticsProvider,
      Provider<int[][]> pressStatesProvider,
      Provider<int[]> stateColoursProvider) {
    this.menuViewProvider = menuViewProvider;
    this.controllerProvider = controllerProvider;
    this.prefsProvider = prefsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.adGeneratorProvider = adGeneratorProvider;
    this.streamAnalyticsProvider = streamAnalyticsProvider;
    this.pressStatesProvider = pressStatesProvider;
    this.stateColoursProvider = stateColoursProvider;
  }

  /**
   * No caching here: every call constructs a fresh StreamViewImpl, in the constructor's argument
   * order.
   */
  @Override
  public StreamViewImpl get() {
    return new StreamViewImpl(
        menuViewProvider.get(),
        controllerProvider.get(),
        prefsProvider.get(),
        imageLoaderProvider.get(),
        adGeneratorProvider.get(),
        streamAnalyticsProvider.get(),
        pressStatesProvider,
        stateColoursProvider);
  }

  /**
   * Same result as calling the constructor directly; it holds no state of its own.
   */
  public static Factory<StreamViewImpl> create(
      Provider<MenuView> menuViewProvider,
      Provider<StreamController> controllerProvider,
      Provider<PreferencesManager> prefsProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<StreamAdGenerator> adGeneratorProvider,
      Provider<StreamAnalyticsImpl> streamAnalyticsProvider,
      Provider<int[][]> pressStatesProvider,
      Provider<int[]> stateColoursProvider) {
    return new StreamViewImpl_Factory(
        menuViewProvider,
        controllerProvider,
        prefsProvider,
        imageLoaderProvider,
        adGeneratorProvider,
        streamAnalyticsProvider,
        pressStatesProvider,
        stateColoursProvider);
  }
}

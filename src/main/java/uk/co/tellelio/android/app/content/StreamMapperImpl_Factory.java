/*
 * Dagger factory that creates a new StreamMapperImpl on every get call. It fetches the remote
 * config, ad generator and display metrics from their providers at that moment, not when the
 * factory is built.
 */
package uk.co.tellelio.android.app.content;

import android.util.DisplayMetrics;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.stream.ads.StreamAdGenerator;

public final class StreamMapperImpl_Factory implements Factory<StreamMapperImpl> {
	private final Provider<RemoteConfig> remoteConfigProvider;
	private final Provider<StreamAdGenerator> adGeneratorProvider;
	private final Provider<DisplayMetrics> metricsProvider;

	public StreamMapperImpl_Factory(Provider<RemoteConfig> remoteConfigProvider, Provider<StreamAdGenerator> adGeneratorProvider, Provider<DisplayMetrics> metricsProvider) {
		this.remoteConfigProvider = remoteConfigProvider;
		this.adGeneratorProvider = adGeneratorProvider;
		this.metricsProvider = metricsProvider;
	}

	@Override
	public StreamMapperImpl get() {
		return new StreamMapperImpl(remoteConfigProvider.get(), adGeneratorProvider.get(), metricsProvider.get());
	}

	/**
	 * Static entry point that wraps the three providers in a factory without calling any of them
	 * yet.
	 */
	public static Factory<StreamMapperImpl> create(Provider<RemoteConfig> remoteConfigProvider, Provider<StreamAdGenerator> adGeneratorProvider, Provider<DisplayMetrics> metricsProvider) {
		return new StreamMapperImpl_Factory(remoteConfigProvider, adGeneratorProvider, metricsProvider);
	}
}

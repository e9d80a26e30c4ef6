/*
 * Supplies Dagger bindings that map each settings screen's presenter contract to a concrete
 * presenter. The menu and acknowledgement presenters are built by hand from injected dependencies
 * or build constants. The debug and account bindings pass on an instance that Dagger itself
 * supplies. No provider carries a scope annotation.
 */
package uk.co.tellelio.android.settings.injection

import android.telephony.TelephonyManager

import dagger.Module
import dagger.Provides

import uk.co.tellelio.android.BuildConfig
import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.settings.MainSettingsContract
import uk.co.tellelio.android.settings.SettingsNavigator
import uk.co.tellelio.android.settings.account.SettingsAccountContract
import uk.co.tellelio.android.settings.account.SettingsAccountPresenter
import uk.co.tellelio.android.settings.acknowledgements.SettingsAckContract
import uk.co.tellelio.android.settings.acknowledgements.SettingsAckPresenter
import uk.co.tellelio.android.settings.debug.SettingsDebugContract
import uk.co.tellelio.android.settings.debug.SettingsDebugPresenter
import uk.co.tellelio.android.settings.menu.SettingsMenuContract
import uk.co.tellelio.android.settings.menu.SettingsMenuPresenter
import uk.co.tellelio.corelib.UserManagerPersistentStore

@Module
class SettingsModule {

	/**
	 * Built with no dependencies.
	 */
	@Provides internal fun providesNavigator(): MainSettingsContract.Navigator = SettingsNavigator()

	/**
	 * RemoteConfig, UserManagerPersistentStore and TelephonyManager must all be bound in the
	 * component that installs this module.
	 */
	@Provides internal fun providesMenuPresenter(config: RemoteConfig,
	                                             localStore: UserManagerPersistentStore,
	                                             telephony: TelephonyManager
	): SettingsMenuContract.Presenter = SettingsMenuPresenter(config, localStore, telephony)

	/**
	 * Returns the parameter unchanged, so requests for the contract type receive the
	 * constructor-injected SettingsDebugPresenter.
	 */
	@Provides internal fun providesDebugPresenter(impl: SettingsDebugPresenter) : SettingsDebugContract.Presenter =
		impl

	@Provides internal fun providesAckPresenter() : SettingsAckContract.Presenter =
		SettingsAckPresenter(BuildConfig.LIBRARY_MAP)


	/**
	 * Same pattern as the debug binding, exposing Dagger's account presenter under its contract
	 * type.
	 */
	@Provides internal fun providesAccountPresenter(impl: SettingsAccountPresenter) : SettingsAccountContract.Presenter =
		impl

}

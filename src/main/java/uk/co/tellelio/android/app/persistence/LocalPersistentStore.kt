/*
 * One store contract joining the onboarding, privacy, content and user-manager stores with the
 * payment warning, the install version and per-channel soft registration wall timing.
 */
package uk.co.tellelio.android.app.persistence

import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage
import uk.co.tellelio.android.content.ContentPersistentStore
import uk.co.tellelio.corelib.UserManagerPersistentStore

interface LocalPersistentStore : OnboardingStore, GdprLocalStorage, ContentPersistentStore, UserManagerPersistentStore {

    fun getDualPaymentWarningShown(): Boolean
    fun setDualPaymentWarningShown(value: Boolean)

    fun setInstalledAtVersion(value: Int)

    fun shouldDisplaySoftRegwall(channel: String): Boolean

    fun softRegwallDisplayed(channel: String)
}

/*
 * Keeps the signed-in user's follow list and saved-article ids in step with a remote preference
 * service, and republishes them as observable sets for the UI. Login-status changes drive the
 * flow: on login it fetches stored preferences and refreshes both sets, and on logout both
 * subjects receive empty sets. Follow, unfollow, save and unsave requests go through tokenCall
 * and, on success, re-fetch the affected set, so subscribers see the server's state rather than
 * local edits. The two BehaviorSubjects are the shared state: null means a load is pending, and
 * monitors read them on the UI scheduler. Onboarding state combines a local flag with the fetched
 * preferences, and onboarding configs can be pruned of topics and authors already followed.
 */
package uk.co.tellelio.android.content.impl

import rx.Observable
import rx.subjects.BehaviorSubject
import timber.log.Timber
import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.app.haptic.HapticFeedBack
import uk.co.tellelio.android.app.persistence.OnboardingStore
import uk.co.tellelio.android.common.RxSchedulers
import uk.co.tellelio.android.content.PreferenceRepository
import uk.co.tellelio.android.content.PreferenceRepository.ConfigLoadedListener
import uk.co.tellelio.android.content.PreferenceRepository.FollowSet
import uk.co.tellelio.android.content.PreferenceRepository.FollowSetMonitor
import uk.co.tellelio.android.content.PreferenceRepository.SavedSet
import uk.co.tellelio.android.content.PreferenceRepository.SavedSetMonitor
import uk.co.tellelio.android.content.cache.CacheWarmer
import uk.co.tellelio.android.content.utils.TokenCall
import uk.co.tellelio.corelib.UserManager
import uk.co.tellelio.corelib.UserManagerPersistentStore
import uk.co.tellelio.corelib.contentapi.ContentApi
import uk.co.tellelio.corelib.contentapi.model.Author
import uk.co.tellelio.corelib.contentapi.model.OnboardingConfig
import uk.co.tellelio.corelib.contentapi.model.Topic
import uk.co.tellelio.corelib.preferenceapi.PreferenceApi
import uk.co.tellelio.corelib.preferenceapi.model.FollowList
import uk.co.tellelio.corelib.preferenceapi.model.FollowRequest
import uk.co.tellelio.corelib.preferenceapi.model.UnfollowRequest
import uk.co.tellelio.corelib.preferenceapi.model.UserPreferences

class PreferenceRepositoryImpl(
    private val preferenceApi: PreferenceApi,
    private val contentApi: ContentApi,
    private val userManager: UserManager,
    private val userStore: UserManagerPersistentStore,
    private val onboardingStore: OnboardingStore,
    private val cacheWarmer: CacheWarmer,
    private val config: RemoteConfig,
    private val rxSchedulers: RxSchedulers,
    private val hapticFeedBack: HapticFeedBack
) : PreferenceRepository {

    companion object

    /**
     * Every call site passes a lambda, so the accessToken property is read when apiCall invokes
     * that lambda, not when the call site runs.
     */
    private val tokenCall = TokenCall(userStore, preferenceApi, userManager)
    /**
     * A BehaviorSubject replays its latest value, so a monitor created later still receives the
     * current follow set, or null while loading.
     */
    private val followSubject: BehaviorSubject<FollowSet> = BehaviorSubject.create()
    private val savedSubject: BehaviorSubject<SavedSet> = BehaviorSubject.create()

    /**
     * Holds a default object until the login fetch replaces it; hasUserOnboarded reads this
     * instance and setUserHasOnboarded mutates it.
     */
    private var userPreferences: UserPreferences = UserPreferences()

    /**
     * Throws instead of returning null, so refresh, follow, unFollow, saveArticle and
     * unsaveArticle fail on the caller's thread before any request starts when no user or pid is
     * present.
     */
    private val tmgUserPid: String
        @Throws(IllegalStateException::class)
        get() {
            if (!userManager.isLoggedIn) {
                throw IllegalStateException("Not logged in!")
            }

            return userManager.tmgUserPid
                ?: throw IllegalStateException("No tmg Pid defined!")
        }

    private val accessToken: String?
        get() = userStore.prefsAccessToken

    init {
        userManager.monitorLoginStatus().subscribe { isLoggedIn -> onLoginStatusChanged(isLoggedIn) }
        // Null seeds both subjects as "not loaded yet" for the first monitors.
        followSubject.onNext(null)
        savedSubject.onNext(null)
    }

    private fun onLoginStatusChanged(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            // Logged in but without a pid: nothing is fetched and both subjects keep their last
            // value.
            val pid = userManager.tmgUserPid ?: return

            tokenCall
                    .apiCall { preferenceApi.getUserPreferences(accessToken, pid) }
                    .subscribe(
                            { preferences -> gotPreferencesCallOK(preferences) },
                            { throwable -> userPreferencesCallFailed(throwable) }
                    )

            // Runs without waiting for the preferences request; the two fetches are independent.
            refresh()
        } else {
            // Logout publishes empty sets rather than null, so monitors show nothing followed or
            // saved instead of a loading state.
            followSubject.onNext(FollowSetImpl(listOf(), listOf()))
            savedSubject.onNext(SavedSetImpl(listOf()))
        }
    }

    private fun gotPreferencesCallOK(prefs: UserPreferences) {
        Timber.d("Got remote preferences.")
        userPreferences = prefs
    }

    private fun setPreferencesCallOK() {
        Timber.d("Set remote preferences.")
    }

    private fun userPreferencesCallFailed(throwable: Throwable) {
        Timber.e(throwable, "Unable to access remote preferences.")
    }

    override fun hasUserOnboarded(): Boolean {
        // True if either the local store or the last fetched remote preferences says so.
        return onboardingStore.wasMyTelegraphWelcomeComplete() || userPreferences.onboarded
    }

    override fun setUserHasOnboarded() {
        // The local flag is set first and unconditionally, so hasUserOnboarded returns true
        // afterwards even when there is no pid.
        onboardingStore.setMyTelegraphWelcomeComplete()

        val pid = userManager.tmgUserPid ?: return
        // The whole shared object is sent back, so every other field goes up as last fetched; this
        // request uses preferenceApi directly, not tokenCall.
        userPreferences.onboarded = true

        preferenceApi
                .updateUserPreferences(accessToken, pid, userPreferences)
                .subscribe(
                    { setPreferencesCallOK() },
                    { throwable -> userPreferencesCallFailed(throwable)}
                )
    }

    override fun refresh() {
        val userPid = tmgUserPid

        refreshFollowSet(userPid)
        refreshSavedSet(userPid)
    }

    private fun refreshFollowSet(userPid: String) {
        // Null first, so monitors show a loading state until a list or an error value arrives.
        followSubject.onNext(null)

        tokenCall
                .apiCall {
                    preferenceApi.getFollowList(
                        accessToken, userPid, config.mytFeedApiPageSize(), 0
                    )
                }
                .onErrorResumeNext { throwable ->
                    // retry the call directly while still logged in
                    if (userManager.isLoggedIn)
                        // If the wrapped call fails while the user is still logged in, the same
                        // request is issued once more directly and its failure reaches
                        // refreshFailed; once logged out, a "No data" error goes there instead.
                        preferenceApi.getFollowList(
                                accessToken, userPid, config.mytFeedApiPageSize(), 0)
                    else
                        Observable.error(Exception("No data"))
                }
                .subscribe(
                        { followList -> gotFollowLists(followList) },
                        { throwable -> refreshFailed(throwable) }
                )
    }

    /**
     * Shares this instance's lock with follow and unFollow.
     */
    @Synchronized private fun gotFollowLists(followList: FollowList) {
        // isFromCache only changes the log line; cached and fresh lists are published the same
        // way.
        if (followList.isFromCache)
            Timber.d("Got cached response!")
        else
            Timber.d("Got fresh response!")

        val impl = FollowSetImpl(followList.authors, followList.topics)
        followSubject.onNext(impl)
    }

    /**
     * Reached only from refreshFollowSet, after the retry or the logged-out error.
     */
    private fun refreshFailed(t: Throwable) {
        Timber.e("Prefs refresh call failed: %s", t.message)
        // Only the follow set takes an error value. Saved-set failures are only logged and keep the
        // last value.
        followSubject.onNext(FollowSetError())
    }

    @Synchronized override fun follow(
        authors: Collection<Author>,
        topics: Collection<Topic>,
        onError: () -> Unit
    ) {
        // The pid is captured once, so the follow request and the refresh after it use the same
        // user.
        val userPid = tmgUserPid

        tokenCall
                .apiCall {
                    preferenceApi.startFollowing(accessToken, userPid, FollowRequest(authors, topics)
                    )
                }
                .subscribe(
                        { refreshFollowSet(userPid) },
                        { onError() }
                )
    }

    @Synchronized override fun unFollow(
            authors: Collection<Author>,
            topics: Collection<Topic>,
            onError: () -> Unit
    ) {
        // Mirrors follow: same lock, same captured pid, same refresh on success.
        val userPid = tmgUserPid

        tokenCall
                .apiCall {
                    preferenceApi.stopFollowing(
                            accessToken, userPid, UnfollowRequest(authors, topics))
                }
                .subscribe(
                        { refreshFollowSet(userPid) },
                        { onError() }
                )
    }

    override fun saveArticle(articleId: String, onError: () -> Unit, onSuccess: () -> Unit) {
        val userPid = tmgUserPid

        tokenCall
                .apiCall { preferenceApi.saveArticle(accessToken, userPid, articleId) }
                .subscribe(
                    { refreshSavedSet(userPid)
                        // refreshSavedSet only starts an asynchronous request, so onSuccess can
                        // run before monitors see the new saved set.
                        hapticFeedBack.positiveVibrations()
                        cacheWarmer.warmSaved(true)
                        onSuccess()
                    },
                    { onError()
                        hapticFeedBack.negativeVibrations()
                    }
                )
    }

    override fun unsaveArticle(articleId: String, onError: () -> Unit, onSuccess: () -> Unit) {
        val userPid = tmgUserPid

        tokenCall
                .apiCall { preferenceApi.damnArticle(accessToken, userPid, articleId) }
                .subscribe(
                    { refreshSavedSet(userPid)
                        hapticFeedBack.positiveVibrations()
                        // Success handling matches saveArticle except that warmSaved receives
                        // false instead of true.
                        cacheWarmer.warmSaved(false)
                        onSuccess()
                    },
                    { onError()
                        // On failure the saved set is left as it was; only the callback and the
                        // negative vibration run.
                        hapticFeedBack.negativeVibrations()
                    }
                )
    }

    private fun refreshSavedSet(userPid: String) {
        tokenCall
                .apiCall {
                    // Fetches offset 0 with the page size from remote config, so the set holds at
                    // most that many ids.
                    preferenceApi.getSavedArticles(accessToken, userPid, config.mytSavedApiPageSize()
                            ,0)
                }
                .subscribe(
                        { savedIds -> savedSetRefreshed(savedIds) },
                        { throwable -> Timber.e(throwable, "Saved articles refresh call failed.") } // errors are logged only
                )
    }

    private fun savedSetRefreshed(savedIds: List<String>) {
        // No null is emitted before a saved refresh, so monitors keep the previous set until this
        // replacement arrives.
        val impl = SavedSetImpl(savedIds)
        savedSubject.onNext(impl)
    }

    /**
     * Each call wraps a new observeOn view of the subject; subscribers get the current value
     * first, delivered on the UI scheduler.
     */
    override fun monitorFollowSet(): FollowSetMonitor
            = FollowSetMonitorImpl(followSubject.observeOn(rxSchedulers.ui()))

    override fun monitorSavedSet(): SavedSetMonitor
            = SavedSetMonitorImpl(savedSubject.observeOn(rxSchedulers.ui()))

    override fun getOnboardingConfig(listener: ConfigLoadedListener) {
        // Author URLs are patched before the switch to the UI scheduler and channel ordering after
        // it; any failure hands the listener null, so listeners must accept a null config.
        contentApi
                .requestOnboardingConfig()
                .doOnNext { it.patchAuthorImageUrls() }
                .observeOn(rxSchedulers.ui())
                .doOnNext { it.addOrderToChannels() }
                .subscribe(
                        { listener.onOnboardingConfigLoaded(it) },
                        { listener.onOnboardingConfigLoaded(null) }
                )
    }

    override fun removeSelectedTopics(config: OnboardingConfig) {
        // Uses the latest value without waiting; while it is null the config is left untouched.
        val followList = followSubject.value

        if (followList != null) {
            // Prunes the config in place through iterator removal. Example: a channel with topics
            // A and B where only A is followed keeps B; if both are followed, the channel itself
            // is removed.
            val cit = config.channels().iterator()

            while (cit.hasNext()) {
                val channel = cit.next()
                val tit = channel.topicList().iterator()
                while (tit.hasNext()) {
                    val id = tit.next().id()
                    if (followList.isTopicFollowed(id)) {
                        tit.remove()
                    }
                }
                // Checked after pruning, so channels emptied by pruning are dropped, as are
                // channels that started empty.
                if (channel.topicList().isEmpty())
                    cit.remove()
            }
        }
    }

    override fun removeSelectedAuthors(config: OnboardingConfig) {
        val followList = followSubject.value
        if (followList != null) {
            // Same in-place pruning for the author list; channels are not touched here.
            val ait = config.authors().iterator()
            while (ait.hasNext()) {
                val id = ait.next().id()
                if (followList.isAuthorFollowed(id)) {
                    ait.remove()
                }
            }
        }
    }

    override fun updateFeedLastSeen() {
        // Returns silently without a pid, whereas refresh throws.
        val pid = userManager.tmgUserPid ?: return
        // The token is read once here, whereas the other methods read the accessToken property
        // inside their lambdas.
        val accessToken = userStore.getPrefsAccessToken()

        tokenCall
                .apiCall { preferenceApi.updateFeedLastChecked(accessToken, pid) }
                .subscribe(
                        { Timber.d("Last update time set for pid: $pid") },
                        { throwable -> Timber.e(throwable, "Last update time no set for pid: $pid") }
                )
    }
}

/*
 * Fans saved-set changes out to per-article listeners. The monitor's update callback is wired in
 * the constructor, so updates arrive after connect and stop after disconnect. Listeners are keyed
 * by article id, and registering a new one reports its current saved state at once, while a repeat
 * registration does nothing. The first update reports to every listener; later updates reach only
 * the listeners of ids whose saved state changed.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream

import java.util.Collections
import timber.log.Timber
import uk.co.tellelio.android.common.utils.debugName
import uk.co.tellelio.android.content.PreferenceRepository

class SavedStatusChanged(private val savedSetMonitor: PreferenceRepository.SavedSetMonitor) {

    interface Observer {
        fun savedStateChanged(isSaved: Boolean)
    }

    /**
     * Null until the first update, and that null is what makes the first update notify every
     * observer.
     */
    private var lastSavedSet: Set<String>? = null
    private val observers = hashMapOf<String, MutableSet<Observer>>()

    init {
        savedSetMonitor.setOnDataUpdated(this::onSavedSetUpdated)
    }

    fun connect() {
        savedSetMonitor.connect()
    }

    fun disconnect() {
        savedSetMonitor.disconnect()
    }

    fun notifyOnSaved(articleId: String, listener: Observer) {
        Timber.d("%%%> ${this.debugName()}: add notify:  ${articleId} - ${listener.debugName()}")
        val didAdd = addObserver(articleId, listener)
        if (didAdd)
            listener.savedStateChanged(savedSetMonitor.isSaved(articleId))
    }

    fun cancelNotifyOnSaved(articleId: String, listener: Observer) {
        Timber.d("%%%> ${this.debugName()}: cancel notify: ${articleId} - ${listener.debugName()}")
        removeObserver(articleId, listener)
    }

    protected fun onSavedSetUpdated() {
        val wasNull = (lastSavedSet == null)
        val previous = lastSavedSet ?: setOf()
        lastSavedSet = savedSetMonitor.getSaved()
        // Symmetric difference: old {a, b} and new {b, c} give {c, a}, so c's observers get true
        // and a's get false.
        val changed = (savedSetMonitor.getSaved() - previous) + (previous - savedSetMonitor.getSaved())
        val current = lastSavedSet ?: setOf<String>()
        if (wasNull)
            triggerAllObservers(current)
        else
            changed.forEach { articleId ->
                triggerObserversFor(articleId, current.contains(articleId))
            }
    }

    private fun addObserver(articleId: String, observer: Observer): Boolean {
        if (!observers.containsKey(articleId))
            observers.put(articleId, hashSetOf<Observer>(observer)).apply { return true }
        if (!observersFor(articleId).contains(observer)) {
            observers.get(articleId)?.add(observer)
            return true
        }
        return false // existing observer
    }

    private fun removeObserver(articleId: String, observer: Observer) {
        if (observers.containsKey(articleId)) {
            // Removing a listener that is not registered for an id that does have listeners
            // throws; an id with no listeners is ignored.
            if (!observersFor(articleId).contains(observer)) {
                throw IllegalArgumentException("No matching observer: ${observer.debugName()} found for articleId: ${articleId}")
            }
            observers.get(articleId)?.remove(observer)
            // Empty sets are dropped so the map only holds ids with at least one observer.
            if (observers.get(articleId)?.isEmpty() ?: true)
                observers.remove(articleId)
        }
    }

    private fun triggerObserversFor(articleId: String, value: Boolean) {
        observersFor(articleId).forEach { observer ->
            observer.savedStateChanged(value)
        }
    }

    private fun triggerAllObservers(savedSet: Set<String>) {
        observers.keys.forEach { observerArticleId ->
            observers.get(observerArticleId)?.forEach { observer ->
                observer.savedStateChanged(savedSet.contains(observerArticleId))
            }
        }
    }

    private fun observersFor(articleId: String): Set<Observer> {
        return observers[articleId] ?: Collections.emptySet()
    }

    /**
     * Drops every listener but keeps lastSavedSet, so later updates are still diffed against it.
     */
    fun clearObservers() {
        observers.clear()
    }

}

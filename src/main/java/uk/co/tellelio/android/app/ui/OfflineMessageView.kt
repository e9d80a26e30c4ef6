/*
 * Shows how long ago the app was last online by inflating its own layout and rewriting one text
 * view with a relative elapsed-time string. Callers switch modes with enterOfflineMode and
 * enterOnlineMode. Offline mode stores the timestamp, refreshes the text and starts a Timer that
 * reposts refreshes to the UI thread every 30 seconds, and only while that timestamp is under an
 * hour old.
 */
package uk.co.tellelio.android.app.ui

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import uk.co.tellelio.android.R
import java.text.DateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class OfflineMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    private var timer: Timer? = null
    /**
     * Starts at construction time, so the text reads as just offline until enterOfflineMode
     * supplies a real timestamp; updateOfflineTime treats zero as the current time.
     */
    private var lastOnlineTime = System.currentTimeMillis()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_offline_message, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateOfflineTime()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view attached while hidden starts no timer; the timer starts later through
        // enterOfflineMode.
        if (visibility == VISIBLE) {
            startTimer()
        }
    }

    override fun onDetachedFromWindow() {
        stopTimer()
        super.onDetachedFromWindow()
    }

    private inner class UpdateTextTask : TimerTask() {
        override fun run() {
            // Timer calls this on its own background thread, so the text change is posted to the
            // view's handler; when handler is null the refresh is simply dropped.
            handler?.post({
                updateOfflineTime()
            })
        }
    }

    internal fun updateOfflineTime() {
        val res = findViewById<TextView>(R.id.offline_bar_date).resources
        val lastOnline = if (lastOnlineTime == 0L) System.currentTimeMillis() else lastOnlineTime
        val lastOnlineString = formatElapsedTimeSince(lastOnline, res)
        findViewById<TextView>(R.id.offline_bar_date).text = String
                .format(res.getString(R.string.offline_bar_timestamp), lastOnlineString)
    }

    private fun shouldStartTimer(): Boolean {
        // For example, last online 59 minutes ago starts the timer, while 61 minutes ago does not,
        // which leaves the text fixed.
        return System.currentTimeMillis() - lastOnlineTime < 1L * 60 * 60 * 1000 // an hour ago
    }

    fun enterOnlineMode() {
        visibility = GONE
        stopTimer()
    }

    fun enterOfflineMode(lastOnline: Long) {
        lastOnlineTime = lastOnline
        updateOfflineTime()

        startTimer()
        visibility = VISIBLE
    }

    private fun startTimer() {
        // Cancelling first keeps at most one Timer alive across repeated calls from attach and
        // enterOfflineMode.
        stopTimer()
        if (shouldStartTimer()) {
            timer = Timer()
            timer?.scheduleAtFixedRate(UpdateTextTask(), 0L, 30000L) // 30 seconds
        }
    }

    private fun stopTimer() {
        timer?.cancel();

        timer = null
    }

    companion object {

        private fun formatElapsedTimeSince(since: Long, res: Resources): String {
            val elapsed = System.currentTimeMillis() - since
            // Thresholds are checked in order and counts are truncated: 150 minutes gives 2 hours
            // and 10 days gives 1 week, while 3 weeks or more shows a short locale date.
            return if (elapsed < 3L * 60 * 1000) { // 3 mins
                res.getString(R.string.offline_now)
            } else if (elapsed < 1L * 60 * 60 * 1000) { // 1 hour
                String.format(res.getString(R.string.offline_since_minutes), (elapsed / (60 * 1000)).toString())
            } else if (elapsed < 24L * 60 * 60 * 1000) { // 24 hours
                String.format(res.getString(R.string.offline_since_hours), (elapsed / (60 * 60 * 1000)).toString())
            } else if (elapsed < 7L * 24 * 60 * 60 * 1000) { // 7 days
                String.format(res.getString(R.string.offline_since_days), (elapsed / (24 * 60 * 60 * 1000)).toString())
            } else if (elapsed < 3L * 7 * 24 * 60 * 60 * 1000) { // 3 weeks
                String.format(res.getString(R.string.offline_since_weeks), (elapsed / (7 * 24 * 60 * 60 * 1000)).toString())
            } else {
                DateFormat.getDateInstance(DateFormat.SHORT).format(Date(since))
            }
        }
    }
}

/*
 * Base activity for screens: onCreate runs injection, enables vector drawables, lets the platform
 * restore state, then hands the launch intent to parseParameters before creating its accessibility
 * manager and alert builder. attachBaseContext wraps the context with Calligraphy so font
 * substitution applies to every view inflated from it.
 */
package uk.co.tellelio.android.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDelegate
import android.view.accessibility.AccessibilityManager
import android.widget.Toast

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper
import uk.co.tellelio.android.R

abstract class TelegraphActivity : AppCompatActivity(), BaseContract.View {

    private lateinit var accessibilityManager: AccessibilityManager
    private lateinit var alertBuilder: AlertDialog.Builder

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so dependencies are in place before any saved state
        // is restored.
        injectComponents()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        super.onCreate(savedInstanceState)

        intent.run { parseParameters(this) }

        accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        alertBuilder = AlertDialog.Builder(this, R.style.TelegraphProgressDialog)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    abstract fun injectComponents()

    abstract fun parseParameters(intent: Intent)

    fun showNotAvailableOfflineMsg() {
        Toast.makeText(this, getString(R.string.offline_available), Toast.LENGTH_LONG).show()
    }
}

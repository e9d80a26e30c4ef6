/*
 * Builds the consent screen with one on/off switch per service. Each switch's name and description
 * come from remote config text, and its state is read from and written to GdprLocalStorage under
 * that service's flag. Callers create the fragment with newInstance, which packs the storage and
 * config objects into a ParamBinder inside the arguments bundle. onViewCreated unpacks them before
 * anything else, because every later line reads those lateinit fields. Each click listener saves
 * its toggle at once, so there is no separate save step.
 */
package uk.co.tellelio.android.app.ui.privacy

import android.os.Binder
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage.Companion.Advertising
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage.Companion.Branch
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage.Companion.Outbrain

class ConfigurePrivacySettingsFragment : Fragment() {

    private lateinit var storage: GdprLocalStorage
    private lateinit var config: RemoteConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_configure_privacy_settings, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must run before anything touches storage or config, since reading either lateinit
        // field earlier throws.
        ParamBinder.setFromBundle(arguments, this)

        val copy = config.gdprConfigureText()

        this.view!!.findViewById<TextView>(R.id.branchNameText).text = copy.branch?.name
        this.view!!.findViewById<TextView>(R.id.branchDescriptionText).text = copy.branch?.text
        // The initial state comes from storage, so reopening the screen shows the last saved
        // choice.
        this.view!!.findViewById<Switch>(R.id.branchSwitch).isChecked = storage.isGdprEnabled(Branch)
        // The click has already flipped the switch when the listener runs, so isChecked is the new
        // value that gets stored.
        this.view!!.findViewById<Switch>(R.id.branchSwitch).setOnClickListener { storage.setGdprEnabled(Branch, (it as Switch).isChecked) }

        // Comscore
        this.view!!.findViewById<RelativeLayout>(R.id.comscoreContainer).visibility = View.GONE

        // Outbrain
        this.view!!.findViewById<TextView>(R.id.outbrainNameText).text = copy.outbrain!!.name
        // copy.outbrain is smart-cast to non-null by the !! above. The branch and advertising rows
        // instead use safe calls and just get null text when their entry is missing.
        this.view!!.findViewById<TextView>(R.id.outbrainDescriptionText).text = copy.outbrain.text
        this.view!!.findViewById<Switch>(R.id.outbrainSwitch).isChecked = storage.isGdprEnabled(Outbrain)
        this.view!!.findViewById<Switch>(R.id.outbrainSwitch).setOnClickListener { storage.setGdprEnabled(Outbrain, (it as Switch).isChecked) }

        // Ads
        this.view!!.findViewById<TextView>(R.id.adsNameText).text = copy.advertising?.name
        this.view!!.findViewById<TextView>(R.id.adsDescriptionText).text = copy.advertising?.text
        this.view!!.findViewById<Switch>(R.id.adsSwitch).isChecked = storage.isGdprEnabled(Advertising)
        this.view!!.findViewById<Switch>(R.id.adsSwitch).setOnClickListener { storage.setGdprEnabled(Advertising, (it as Switch).isChecked) }
    }

    // Carries the live dependencies into the fragment through its arguments bundle
    private class ParamBinder private constructor(val storage: GdprLocalStorage, val config: RemoteConfig) : Binder() {
        companion object {
            /**
             * The objects go into the bundle inside a Binder, as a live reference rather than
             * serialized values.
             */
            internal fun asParamBundle(storage: GdprLocalStorage, config: RemoteConfig): Bundle =
                    Bundle().apply {
                        putBinder("param_binder", ParamBinder(storage, config))
                    }

            /**
             * The cast needs a non-null ParamBinder, so a missing bundle or key throws here rather
             * than leaving the fields unset.
             */
            internal fun setFromBundle(bundle: Bundle?, fragment: ConfigurePrivacySettingsFragment) {
                (bundle?.getBinder("param_binder") as ParamBinder).run {
                    fragment.storage = storage
                    fragment.config = config
                }
            }
        }
    }

    companion object {
        fun newInstance(storage: GdprLocalStorage, config: RemoteConfig): ConfigurePrivacySettingsFragment =
                ConfigurePrivacySettingsFragment().apply {
                    arguments = ParamBinder.asParamBundle(storage, config)
                }
    }
}

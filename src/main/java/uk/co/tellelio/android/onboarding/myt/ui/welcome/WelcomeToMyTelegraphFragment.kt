/*
 * Hosts the onboarding welcome screen. On attach it treats the host activity as the onboarding
 * controller and gets its dependencies injected. Once the layout exists, it enables the
 * controller's next step, attaches itself to the presenter and asks it to bind fields. The
 * presenter then calls back into the setters, which look up views in the inflated layout, so they
 * only work while that layout exists.
 */
package uk.co.tellelio.android.onboarding.myt.ui.welcome

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.common.net.ImageLoader
import uk.co.tellelio.android.onboarding.myt.controller.MyTelegraphOnboardingController

class WelcomeToMyTelegraphFragment : Fragment(), WelcomeToMyTelegraphContract.View {

    private lateinit var controller: MyTelegraphOnboardingController

    @Inject
    lateinit var presenter: WelcomeToMyTelegraphContract.Presenter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var config: RemoteConfig

    companion object {
        fun newInstance(): Fragment {
            return WelcomeToMyTelegraphFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity must implement MyTelegraphOnboardingController, otherwise this cast
        // throws ClassCastException.
        controller = context as MyTelegraphOnboardingController
        // Injection runs here, before onCreate and onViewCreated, so presenter and imageLoader are
        // set by the time they are used.
        initComponent()
    }

    private fun initComponent() {
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_welcome_to_my_telegraph, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        controller.enableNext(true)
        // The view must be attached before bindFields, since binding calls straight back into the
        // setters below.
        presenter.attachView(this)
        presenter.bindFields()
    }

    override fun setTitle(title: String) {
        view!!.findViewById<TextView>(R.id.txt_welcome_title).text = title
    }

    override fun setSubtitle(subtitle: String) {
        view!!.findViewById<TextView>(R.id.txt_welcome_subtitle).text = subtitle
    }

    override fun setFooter1(footer1: String) {
        view!!.findViewById<TextView>(R.id.txt_welcome_footer1).text = footer1
    }

    override fun setFooter2(footer2: String) {
        view!!.findViewById<TextView>(R.id.txt_welcome_footer2).text = footer2
    }

    override fun setImageView(url: String) {
        imageLoader.loadImageWithPlaceholder(
            url,
            view!!.findViewById<ImageView>(R.id.iv_my_tel_welcome)
        )
    }
}

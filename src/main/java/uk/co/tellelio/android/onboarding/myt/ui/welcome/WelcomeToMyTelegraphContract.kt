/*
 * Declares the welcome screen's view and presenter pair: the presenter's bindFields pushes title,
 * subtitle, two footers and an image URL through the view's setters.
 */
package uk.co.tellelio.android.onboarding.myt.ui.welcome

import uk.co.tellelio.android.common.BaseContract

interface WelcomeToMyTelegraphContract {

    interface View : BaseContract.View {
        fun setTitle(title: String)

        fun setSubtitle(subtitle: String)

        fun setFooter1(footer1: String)

        fun setFooter2(footer2: String)

        fun setImageView(url: String)
    }

    abstract class Presenter : BaseContract.Presenter<WelcomeToMyTelegraphContract.View>() {

        abstract fun bindFields()
    }
}

/*
 * Declares the dagger.android subcomponent injecting FollowPopupSelectionDlg, an AndroidInjector
 * for that dialog, built by the nested abstract Builder, which extends AndroidInjector.Builder.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.app.ui.popup.FollowPopupSelectionDlg;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class FragmentBuilder_BindFollowPopupSelectionDlg$news_app_release {

  public  interface FollowPopupSelectionDlgSubcomponent
      extends AndroidInjector<FollowPopupSelectionDlg> {
    abstract class Builder extends AndroidInjector.Builder<FollowPopupSelectionDlg> {

    }
  }
}

/*
 * Declares what a stream screen offers its callers. It renders a ContentModel, shows and closes
 * the section menu in several modes including edit mode, and scrolls to a section or a preview
 * within it. It also covers loading, error and offline display and options-menu setup, and saves
 * and restores state through a Bundle.
 */
package uk.co.tellelio.android.stream.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;

import java.util.List;

import uk.co.tellelio.android.app.content.model.ContentModel;
import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.app.ui.BaseView;

public interface StreamView extends BaseView {

    void updateStream(ContentModel contentModel);

    void showMenu(List<NewsSection> menu);

    void showMenuWithoutAnimation(List<NewsSection> localSections);

    void showMenuImmediately(List<NewsSection> localSections);

    void showMenuOnboarding(List<NewsSection> localSections);

    void enableEditMode();

    void showMenuEditMode(List<NewsSection> localSections);

    void disableEditMode();

    void closeMenu();

    boolean isEditModeOpened();

    boolean isMenuOpened();

    boolean isMenuAnimationRunning();

    boolean isStreamDisplayed();

    void showMenuEditTooltip(Activity activity);

    void scrollTo(String sectionUid);

    /**
     * The second argument names a preview inside the section given first.
     */
    void scrollTo(String sectionUid, String tmgId);

    void showError();

    void freezeScrollState();

    void showLoadingView();

    void showStream();

    void saveState(Bundle savedState);

    void restoreState(Bundle savedState);

    void updateOfflineState(FragmentActivity activity, boolean firstLaunch);

    void onGoOnline(FragmentActivity activity);

    void onGoOffline(FragmentActivity activity);

    void onShowOptionsMenu(Menu menu, MenuInflater inflater);
}

/*
 * Holds a screen where the user toggles follow state for authors and topics. Each click updates
 * four pending maps instead of writing at once. The maps are applied to PreferenceRepository when
 * the fragment detaches, or just before the add-authors or add-topics screen opens; analytics for
 * them are sent on detach. The follow-set monitor is created in onAttach, wired and connected in
 * onViewCreated, and disconnected in onDetach. Each update clears the list and refills it, or
 * shows the spinner or the error.
 */
package uk.co.tellelio.android.navstream.preferences;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.support.AndroidSupportInjection;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.common.analytics.follow.FollowAnalytics;
import uk.co.tellelio.android.content.PreferenceRepository;
import uk.co.tellelio.android.navstream.preferences.model.PrefsFollowListItem;
import uk.co.tellelio.android.onboarding.myt.controller.MyTelegraphOnboardingActivity;
import uk.co.tellelio.corelib.contentapi.model.Author;
import uk.co.tellelio.corelib.contentapi.model.Topic;

public class FollowPreferencesFragment extends Fragment {

  /**
   * Pending changes keyed by id. Each click puts the item in one map of its kind and removes it
   * from the other, so an id is never in both and the last click wins. For example, an author
   * turned on and then off ends up only in unfollowAuthors.
   */
  private final Map<String, Author> followAuthors = new HashMap<>();
  private final Map<String, Author> unfollowAuthors = new HashMap<>();
  private final Map<String, Topic> followTopics = new HashMap<>();
  private final Map<String, Topic> unfollowTopics = new HashMap<>();
  @Inject PreferenceRepository prefs;
  @Inject FollowAnalytics followAnalytics;
  @BindView(2131230981) RecyclerView listStream;
  @BindView(R.id.prefs_selection_switcher) ViewSwitcher switcher;
  @BindView(R.id.progress_spinner) ProgressBar progressSpinner;
  @BindView(R.id.txt_error) TextView errorMessage;
  private PrefsFollowListAdapter listAdapter;
  private PreferenceRepository.FollowSetMonitor followSetMonitor;

  /**
   * Handed to every list item through the adapter; item clicks only record state here, and nothing
   * reaches the repository until updatePrefs runs.
   */
  private final PrefsFollowListItem.ItemClickHandler clickHandler = new PrefsFollowListItem.ItemClickHandler() {
    @Override public void onAuthorClicked(Author author, boolean selected) {
      if (selected) {
        followAuthors.put(author.getId(), author);
        unfollowAuthors.remove(author.getId());
      } else {
        unfollowAuthors.put(author.getId(), author);
        followAuthors.remove(author.getId());
      }
    }

    @Override public void onTopicClicked(Topic topic, boolean selected) {
      if (selected) {
        followTopics.put(topic.getId(), topic);
        unfollowTopics.remove(topic.getId());
      } else {
        unfollowTopics.put(topic.getId(), topic);
        followTopics.remove(topic.getId());
      }
    }

    // Pending changes are sent before the add screen opens. The maps are not cleared, so onDetach
    // applies them as well.
    @Override public void onAddAuthorsClicked() {
      updatePrefs();
      MyTelegraphOnboardingActivity.launchAddAuthors(getActivity());
    }

    @Override public void onAddTopicsClicked() {
      updatePrefs();
      MyTelegraphOnboardingActivity.launchAddTopics(getActivity());
    }
  };

  @Override public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  /**
   * Injection happens before super.onAttach, and the monitor is created here so it exists before
   * onViewCreated registers its callback.
   */
  @Override public final void onAttach(final Context context) {
    initComponent();
    super.onAttach(context);
  }

  private void initComponent() {
    AndroidSupportInjection.inject(this);

    followSetMonitor = prefs.monitorFollowSet();
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Removes every item already in the menu, including any added by the host, so no menu items
    // show while this fragment is active.
    menu.clear();
  }

  @Nullable @Override public final View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_follow_preferences, container, false);
  }

  /**
   * Order matters: views must be bound and listAdapter created before the callback is set, because
   * handlePrefsUpdates uses both. The monitor is connected before refresh so it can receive the
   * refreshed data.
   */
  @Override public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    ButterKnife.bind(this, view);

    setupRecyclerView();

    followSetMonitor.setOnDataUpdated(() -> {
      handlePrefsUpdates();
      return Unit.INSTANCE;
    });

    followSetMonitor.connect();
    prefs.refresh();
  }

  /**
   * The adapter is cleared on every update. Loading is chosen whenever there is no data, so
   * isError is only checked once data exists.
   */
  private void handlePrefsUpdates() {
    listAdapter.clear();
    if (!followSetMonitor.getHasData()) {
      showLoading();
    } else if (followSetMonitor.isError()) {
      showError();
    } else {
      listAdapter.populate(followSetMonitor);
      showContent();
    }
  }

  /**
   * Switcher child 1 holds both the spinner and the error text, and child 0 holds the list;
   * loading shows the spinner and hides the error. The child is only set when it is not already
   * displayed.
   */
  private void showLoading() {
    progressSpinner.setVisibility(View.VISIBLE);
    errorMessage.setVisibility(View.GONE);
    // Show loading spinner
    if (switcher.getDisplayedChild() != 1) switcher.setDisplayedChild(1);
  }

  private void showContent() {
    if (switcher.getDisplayedChild() != 0) switcher.setDisplayedChild(0);
  }

  /**
   * Shares switcher child 1 with the loading state, but swaps which of the spinner or the error
   * text is visible.
   */
  private void showError() {
    progressSpinner.setVisibility(View.GONE);
    errorMessage.setVisibility(View.VISIBLE);
    // Show error message
    if (switcher.getDisplayedChild() != 1) switcher.setDisplayedChild(1);
  }

  /**
   * The adapter gets the shared clickHandler, so every item reports into this fragment's pending
   * maps. Section headers are shown from the start and stick to the top while scrolling.
   */
  private void setupRecyclerView() {
    listAdapter = new PrefsFollowListAdapter(clickHandler);

    LinearLayoutManager listLayoutManager =
        new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    listStream.setLayoutManager(listLayoutManager);
    listStream.setAdapter(listAdapter);

    listAdapter.setDisplayHeadersAtStartUp(true);
    listAdapter.setStickyHeaders(true);
  }

  /**
   * The monitor is disconnected first so no further updates refill the list, then pending changes
   * are applied and reported.
   */
  @Override public final void onDetach() {
    super.onDetach();

    followSetMonitor.disconnect();
    updatePrefs();
    sendAnalyticsEvents();
  }

  /**
   * Follows and unfollows are two separate repository calls, and each is made only if its author
   * or topic map is non-empty. A failure in either call shows the same long toast.
   */
  private void updatePrefs() {
    if (!followAuthors.isEmpty() || !followTopics.isEmpty()) {
      prefs.follow(followAuthors.values(), followTopics.values(), () -> {
        Toast.makeText(getContext(), R.string.toast_follow_preferences_failed, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
      });
    }

    if (!unfollowAuthors.isEmpty() || !unfollowTopics.isEmpty()) {
      prefs.unFollow(unfollowAuthors.values(), unfollowTopics.values(), () -> {
        Toast.makeText(getContext(), R.string.toast_follow_preferences_failed, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
      });
    }
  }

  /**
   * Sends one event per non-empty map, up to four, each tagged with the source "preferencesView".
   * An empty map sends nothing.
   */
  private void sendAnalyticsEvents() {
    if (followAuthors.size() > 0) {
      followAnalytics.followAuthors(followAuthors, "preferencesView");
    }
    if (followTopics.size() > 0) {
      followAnalytics.followTopics(followTopics, "preferencesView");
    }
    // Un-follow analytics
    if (unfollowAuthors.size() > 0) {
      followAnalytics.unFollowAuthors(unfollowAuthors, "preferencesView");
    }
    if (unfollowTopics.size() > 0) {
      followAnalytics.unFollowTopics(unfollowTopics, "preferencesView");
    }
  }
}

/*
 * Shows the top-stories headlines by filling in the base headlines fragment's hooks. The section
 * id and the editorial-order flag come from the Parse-backed section configuration, and the title
 * comes from a string resource. While resumed, it listens on the application event bus and reloads
 * the section when a new cartoon event arrives.
 */
package uk.co.tellelio.android.ui;

import com.squareup.otto.Subscribe;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.nitro.LatestMattCartoonAvailableEvent;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;

public class AllNewsFragment extends BaseHeadlinesFragment {
  public static final int REVIEW_HEADLINE_ITEM_POSITION = 6;

  @Override
  protected int getLayoutResource() {
    return R.layout.all_news_fragment;
  }

  @Override
  protected String getSectionId() {
    return TMGParseConfigurationManager.getInstance().getSectionConfiguration().getTopStoriesSectionId();
  }

  @Override
  protected boolean useEditorialOrder() {
    return TMGParseConfigurationManager.getInstance().getSectionConfiguration().isUseEditorialOrderForTopStories();
  }

  @Override
  protected String getSectionName() {
    return getString(R.string.top_stories);
  }

  @Override
  protected void setSectionName(String name) {

  }

  @Override
  public void refresh(boolean force) {
    showProgress();
    saveScrollPosition();
    fetchSection(true);
  }

  @Override
  public void onResume(){
    super.onResume();
    // Registered here and unregistered in onPause, so cartoon events reach only a resumed
    // fragment; the two calls must stay paired.
    getTMGApplication().getBus().register(this);
  }

  @Override
  public void onPause(){
    super.onPause();
    getTMGApplication().getBus().unregister(this);
  }

  @Subscribe
  public void newMattCartoonAvailable(LatestMattCartoonAvailableEvent event){
    refresh(false);
  }
}

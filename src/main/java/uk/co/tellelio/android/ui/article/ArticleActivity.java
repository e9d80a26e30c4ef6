package uk.co.tellelio.android.ui.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.services.MarkArticleAsReadService;
import uk.co.tellelio.android.ui.adapter.ArticleAdapter;
import uk.co.tellelio.android.ui.otto.ShowZoomedImageAction;
import uk.co.tellelio.android.ui.preferences.BackgroundSettingsPopup;
import uk.co.tellelio.android.ui.preferences.SettingsActivity;
import uk.co.tellelio.android.ui.widget.SwipeViewPager;
import uk.co.tellelio.android.ui.widget.provider.TMGShareActionProvider;
import uk.co.tellelio.android.util.Util;

/**
 * Pager of the articles of a headline list ("headlines_list", opened at "position"): one
 * ArticleFragment per article, shared through the action bar. An article shown is marked as read.
 * "is_auth_needed" (default true) lets the first article start the free trial.
 */
public class ArticleActivity extends TMGActionBarActivity {

    protected SwipeViewPager viewPager;

    protected Menu optionsMenu;

    /**
     * False for links from outside the app (deep links, push), which open without the trial.
     */
    public boolean is_auth_needed = true;

    private ArticleAdapter adapter;

    private String sectionName;

    private TMGShareActionProvider shareActionProvider;

    /**
     * The public URL of each page whose article has been shown, for sharing it.
     */
    private final SparseArray<String> publicUrls = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        sectionName = intent.getStringExtra(ArticleFragment.SECTION_NAME);
        is_auth_needed = intent.getBooleanExtra("is_auth_needed", true);
        ArrayList<Headline> headlines = intent.getParcelableArrayListExtra("headlines_list");

        adapter = new ArticleAdapter(getSupportFragmentManager(), headlines);
        viewPager = (SwipeViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(intent.getIntExtra("position", 0));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateActionBar(position);
                ArticleActivity.this.onPageSelected(position);
            }
        });
    }

    /**
     * Called when the reader moves to another page, after the action bar has followed it.
     */
    protected void onPageSelected(int position) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        TMGApplication.getInstance().getBus().register(this);
    }

    @Override
    protected void onPause() {
        TMGApplication.getInstance().getBus().unregister(this);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.slideshow_activity_menu, menu);
        optionsMenu = menu;
        shareActionProvider = (TMGShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.menu_item_share));
        updateActionBar(viewPager.getCurrentItem());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_background_updates:
                startActivity(BackgroundSettingsPopup.getStartIntent(this));
                return true;
            case R.id.menu_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The article of the given page is on screen: it is marked as read.
     */
    public void onArticleDisplayed(String articleId, int page) {
        startService(MarkArticleAsReadService.getStartIntent(this, articleId));
    }

    /**
     * An article page has loaded its article: its link is shared while it is the visible page.
     */
    public void onUpdateActionBar(String publicUrl, int page, String sectionName) {
        publicUrls.put(page, publicUrl);
        if (this.sectionName == null || this.sectionName.isEmpty()) {
            this.sectionName = sectionName;
        }
        if (isVisibleFragment(page)) {
            updateActionBar(page);
        }
    }

    private void updateActionBar(int page) {
        getSupportActionBar().setTitle(sectionName);
        getSupportActionBar().setSubtitle(getString(R.string.page_num_format,
                adapter.getArticlePageNumber(page) + 1, adapter.getTotalNumberOfArticles()));
        String publicUrl = publicUrls.get(page);
        if (shareActionProvider != null && publicUrl != null) {
            shareActionProvider.setShareIntent(Util.createShareArticleIntent(getApplicationContext(), publicUrl));
        }
    }

    @Subscribe
    public void onShowZoomedImage(ShowZoomedImageAction event) {
        ZoomedImageFragment.newInstance(event).show(getSupportFragmentManager(), "TAG");
    }

    public void goToNextPage() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    public boolean isVisibleFragment(int page) {
        return viewPager.getCurrentItem() == page;
    }

    public String getSectionName() {
        return sectionName;
    }
}

/*
 * Hosts the comments page of one article. onCreate reads the article URL and comment count from
 * the intent, titles the action bar with the count and finds the CommentsJSFragment declared in
 * the layout. Refresh and Back are passed on to that fragment, and getArticleUrl exposes the URL.
 */
package uk.co.tellelio.android.ui.comments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.ui.TMGFragmentActivity;

/**
 * The Disqus comments of an article ("article_url"; "comments_no" comments so far), shown by the
 * CommentsJSFragment of its layout. Back goes back in the comments page first.
 */
public class CommentsActivity extends TMGFragmentActivity {

    private String articleUrl;

    private CommentsJSFragment commentsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleUrl = getIntent().getStringExtra("article_url");
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing "comments_no" extra shows 0.
        getActionBar().setTitle(getString(R.string.number_of_comments,
                String.valueOf(getIntent().getIntExtra("comments_no", 0))));
        setContentView(R.layout.comments_activity);
        // Looked up after setContentView, because the fragment exists only once the layout is
        // inflated; the refresh and Back handlers below use it without a null check.
        commentsFragment = (CommentsJSFragment) getSupportFragmentManager().findFragmentById(R.id.commentsFragment);
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.comments_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_refresh:
                commentsFragment.refresh();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the fragment's own history and leaves the screen only when
        // there is nothing to go back to.
        if (commentsFragment.canGoBack()) {
            commentsFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

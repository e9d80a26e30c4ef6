/*
 * Routes an incoming deep link URI to a section, story or slideshow screen and then finishes. The
 * first path segment names a DeepLinkCategory. For sections the second segment is the section id;
 * for articles the second is a DeepLinkArticleType and the third is the article id. Each target is
 * started in a new, cleared task, and a link that matches nothing just closes this screen.
 */
package uk.co.tellelio.android.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.ui.article.ArticleActivity;
import uk.co.tellelio.android.ui.article.SlideshowActivity;
import uk.co.tellelio.android.ui.section.SectionActivity;

public class GoogleDeepLinkActivity extends TMGActivity {
    /**
     * Matched against the first path segment upper-cased with the UK locale, so "section" and
     * "Section" both select SECTION.
     */
    public enum DeepLinkCategory {
        SECTION,
        ARTICLE;
    }

    /**
     * VIDEO opens the same article screen as STORY.
     */
    public enum DeepLinkArticleType {
        STORY,
        VIDEO,
        SLIDESHOW;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri data = getIntent().getData();
        if (data!=null) {
            List<String> segments = data.getPathSegments();
            if (segments.size() >= 1) {
                try {
                // valueOf throws IllegalArgumentException for an unknown name, which is caught
                // below; for example "/article/gallery/123" fails on the type and opens nothing.
                switch (DeepLinkCategory.valueOf(
                        segments.get(0).toUpperCase(Locale.UK))) {
                    case SECTION:
                        if (segments.size() > 1) {
                            String sectionId = segments.get(1);
                            showSection(sectionId);
                        }
                        break;
                    case ARTICLE:
                        // Needs three segments: "/article/slideshow/42" gives type SLIDESHOW and
                        // id "42", while "/article/story" opens nothing.
                        if(segments.size() > 2) {
                            String articleId = segments.get(2);
                            switch (DeepLinkArticleType.valueOf(segments.get(1).toUpperCase(Locale.UK))) {
                                case STORY:
                                case VIDEO:
                                    showStory(articleId);
                                    break;
                                case SLIDESHOW:
                                    showSlideShow(articleId);
                                    break;
                            }
                            break;
                        }
                }
                } catch (IllegalArgumentException e) {
                    // Unknown category or article type: open nothing.
                }
            }
        }
        // A link that opens nothing still ends this screen, which has no window of its own.
        if (!isFinishing()) {
            // Each show method already calls finish, so after a match isFinishing is true and this
            // call is skipped.
            finish();
        }
    }

    private void showSection(String sectionId) {
        Intent i = new Intent(this, SectionActivity.class);
        i.putExtra("SECTION_ID", sectionId);
        i.putExtra("SECTION_NAME", "");
        // The section's position is looked up by id in the section configuration and passed as
        // section_position next to the id.
        int sectionIndex = TMGParseConfigurationManager.getInstance().getSectionConfiguration().getSectionIndex(sectionId);
        i.putExtra("section_position", sectionIndex);

        // CLEAR_TASK with NEW_TASK leaves the section screen as the only screen in its task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

        finish();
     }

    private void showStory(String articleId) {
        Intent i = buildShowStoryIntent(this, articleId);
        startActivity(i);

        finish();
    }

    /**
     * Public and static so it can be reused outside this screen. It wraps the single article in a
     * one-element headlines list starting at position 0, with an empty section name and
     * is_auth_needed set to false.
     */
    public static Intent buildShowStoryIntent(Context context, String articleId) {
        Intent i = new Intent(context, ArticleActivity.class);

        i.putExtra("article_id", articleId);
        i.putExtra("SECTION_NAME", "");
        ArrayList<Headline> articleList = new ArrayList<>();
        Headline articleHeadline = new Headline(articleId);
        articleList.add(articleHeadline);
        i.putParcelableArrayListExtra("headlines_list", articleList);
        i.putExtra("position", 0);
        i.putExtra("is_auth_needed", false);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    private void showSlideShow(String articleId) {
        // The slideshow intent gets the same is_auth_needed extra and task flags as the story
        // intent.
        Intent i = SlideshowActivity.getStartIntent(this, articleId, "");
        i.putExtra("is_auth_needed", false);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

        finish();
    }

}

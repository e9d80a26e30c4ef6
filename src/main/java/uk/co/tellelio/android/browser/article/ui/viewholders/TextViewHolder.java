/*
 * Renders one HTML paragraph of an article body as styled text. bind chooses the bottom padding,
 * parses the HTML with the article tag handler and rewrites each link span so that taps go to
 * BrowserActivity.launchLink. It then sets the link colour and movement method and shows or hides
 * the fade overlay.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.support.annotation.ColorInt;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.article.io.ArticleHtmlTagHandler;
import uk.co.tellelio.android.browser.controller.BrowserActivity;

public final class TextViewHolder extends ArticleBodyViewHolder
{
    @BindView(R.id.txt_body_text)
    TextView txtBodyText;

    @BindView(R.id.gradient_fade)
    View gradientFade;

    /**
     * Pixel size of the paragraph margin, used as bottom padding for text that does not start with
     * a paragraph tag.
     */
    @BindDimen(R.dimen.paragraph_margin)
    int paragraphMargin;

    public TextViewHolder(View itemView, FlexibleAdapter adapter)
    {
        super(itemView, adapter);
    }

    public void bind(String text, boolean shouldFadeText, @ColorInt int textColor, ArticleHtmlTagHandler tagHandler)
    {
        // Text that starts with "<p>" gets zero bottom padding and any other text gets
        // paragraphMargin; left, top and right padding are kept as they are.
        if(text != null && !text.isEmpty() && text.startsWith("<p>"))
        {
            txtBodyText.setPadding(txtBodyText.getPaddingLeft(), txtBodyText.getPaddingTop(),
                    txtBodyText.getPaddingRight(), 0);
        }
        else
        {
            txtBodyText.setPadding(txtBodyText.getPaddingLeft(), txtBodyText.getPaddingTop(),
                    txtBodyText.getPaddingRight(), paragraphMargin);
        }

        setTextViewWithHTML(txtBodyText, Html.fromHtml(text, null, tagHandler));

        txtBodyText.setLinkTextColor(textColor);

        // Without a LinkMovementMethod the TextView ignores taps on the ClickableSpans added in
        // setTextViewWithHTML.
        final MovementMethod defaultMovementMethod = LinkMovementMethod.getInstance();
        txtBodyText.setMovementMethod(defaultMovementMethod);

        // Uses GONE rather than INVISIBLE, so the overlay takes no space when text is not faded.
        gradientFade.setVisibility(shouldFadeText ? View.VISIBLE : View.GONE);
    }

    private void setTextViewWithHTML(TextView text, CharSequence html)
    {
        // Copied into a mutable builder because the spans of the parsed result are replaced below.
        SpannableStringBuilder builder = new SpannableStringBuilder(html);
        URLSpan[] urls = builder.getSpans(0, html.length(), URLSpan.class);
        for(final URLSpan span : urls)
        {
            attachClickListener(builder, span);
        }

        text.setText(builder);
    }

    /**
     * Replaces one URLSpan with a ClickableSpan over the same range with the same flags. The
     * start, end and flags are read before removeSpan, because a detached span no longer reports
     * its position.
     */
    private void attachClickListener(SpannableStringBuilder builder, final URLSpan span)
    {
        final int start = builder.getSpanStart(span);
        final int end = builder.getSpanEnd(span);
        final int flags = builder.getSpanFlags(span);

        ClickableSpan clickable = new ClickableSpan()
        {
            @Override public void onClick(View view)
            {
               // The tapped span's url is passed to BrowserActivity.launchLink, so URLSpan's own
               // click action is not used.
               BrowserActivity.launchLink(txtBodyText.getContext(), span.getURL());
            }
        };
        builder.setSpan(clickable, start, end, flags);
        builder.removeSpan(span);
    }

    @Override public void onItemReleased(int position)
    {
        super.onItemReleased(position);
    }
}

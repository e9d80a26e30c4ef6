/*
 * Shows an article's comment count and its newest top-level comment, or a "leave a comment" prompt
 * when there is none. fetchComments stores the article URL and requests the post count. A positive
 * count leads to a newest-comment request, which follows cursor pages until it finds an approved,
 * undeleted post with no parent. The count and the chosen post are kept in fields so that
 * onSaveInstanceState and onRestoreInstanceState can redraw the view without a network call. The
 * ellipsize listener rewrites a truncated message with a coloured read-more suffix. Every click
 * target opens CommentsActivity for the stored URL.
 */
package uk.co.tellelio.android.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.baobab.TMGRequestQueueManager;
import uk.co.tellelio.android.model.disqus.Post;
import uk.co.tellelio.android.model.disqus.PostPerThread;
import uk.co.tellelio.android.model.disqus.ThreadDetailsResponse;
import uk.co.tellelio.android.ui.comments.CommentsActivity;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.UIUtils;

/**
 * 
 * Displays the number comments the given article has and latest comment with a link
 * to comments screen
 *
 */
public class ArticleCommentsView extends RelativeLayout implements View.OnClickListener {
	
    /**
     * Container for the newest comment. Its visibility is always set opposite to leaveComments by
     * showLeaveCommentView, showNewestCommentView and the newest-comment error listener.
     */
    private RelativeLayout commentsLayout;
    private TextView commentAuthorNewest;
    private ProgressBar commentsProgress;
    private RelativeLayout header;
    private EllipsizingTextView commentMessageNewest;
    private TextView commentTimeNewest;
    /**
     * -1 means no count has been received yet. displayNoOfComments skips it, and displayData hides
     * the whole view for it after a restore.
     */
    private int noOfPosts = -1;
    /**
     * The top-level post currently shown. It stays null when no such post was found, and it is
     * saved in the instance state.
     */
    private Post postNewest;
    private TextView leaveComments;
    private TextView noOfComments;
    /**
     * Becomes true once the read-more text has been applied. Only the next-page listener resets
     * it, and while it is true displayNewestCommentData keeps the current message text.
     */
    private boolean ellipsedNewest;
    /**
     * Read by the listeners for follow-up requests and by onClick for the intent extra, so it must
     * be set before any request is sent.
     */
    private String articleUrl;
    private TextView newestLabel;
    private TextView poweredBy;

    /**
     * Keys for the Bundle built in onSaveInstanceState. The same keys must be used to read the
     * values back in onRestoreInstanceState.
     */
    private static final String NEWEST_POST_EXTRA = "NEWEST_POST";
    private static final String NO_OF_COMMENTS_EXTRA = "NO_OF_COMMENTS";
    private static final String ARTICLE_URL_EXTRA = "ARTICLE_URL_EXTRA";
    private static final String SUPER_STATE = "SUPER_STATE";
    /**
     * Replaced on every displayNewestCommentData call. The previous listener is removed from the
     * message view before it is replaced.
     */
    private EllipsizingTextView.EllipsizeListener newestListener;

    public ArticleCommentsView(Context context) {
        super(context);
        initView();
    }

    /**
     * Like the one-argument constructor, this inflates the layout and binds the children through
     * initView.
     */
    public ArticleCommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Cancel any pending requests to TMGBaobab
     */
    public void cancel() {
        // Volley's cancelAll cancels queued requests whose tag equals the argument. The fetch
        // methods pass this view to the request manager for that purpose.
        TMGRequestQueueManager.getRequestQueue().cancelAll(this);
    }

    private void initView() {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the layout's children are added under this
        // RelativeLayout, and the returned view is this layout itself.
        View view = inflater.inflate(R.layout.comments_component, this, true);
        poweredBy=(TextView)view.findViewById(R.id.poweredBy);
        commentsLayout = (RelativeLayout)view.findViewById(R.id.newest_comment_layout);
        newestLabel=(TextView)view.findViewById(R.id.newest_label);
        commentAuthorNewest = (TextView)view.findViewById(R.id.username_newest);
        commentTimeNewest = (TextView)view.findViewById(R.id.comment_time_newest);
        commentMessageNewest = (EllipsizingTextView)view.findViewById(R.id.comment_message_newest);
        noOfComments = (TextView)view.findViewById(R.id.no_of_comments);
        commentsProgress = (ProgressBar)view.findViewById(R.id.commentsProgressBar);
        leaveComments = (TextView)view.findViewById(R.id.leave_a_comment);
        header = (RelativeLayout)view.findViewById(R.id.header);
        
        // All four targets route to onClick, which opens the same comments screen for each of
        // them.
        leaveComments.setOnClickListener(this);
        commentsLayout.setOnClickListener(this);
        commentMessageNewest.setOnClickListener(this);
        header.setOnClickListener(this);
    }

    public void fetchComments(String articleUrl) {
       this.articleUrl = articleUrl;
       fetchNoOfComments(articleUrl);
    }
    
    /**
     * Queries the server to get the number of comments for a particular article
     * The number of commetns is needed to show to or hide the 'leave a comment'section
     * @param articleUrl url of the current article being displayed, required to get the new comments
     */
    private void fetchNoOfComments(String articleUrl) {
        // The listeners are built fresh for each request, and this view is passed along with them
        // so that cancel can find the request.
        TMGApplication.getInstance().getRequestManager()
        .getPostsCount(createPostCountSuccessListener(), createPostCountErrorListener(), this,
                articleUrl);

    }

    /**
     * Creates an error listener.
     * In case of a failure we should show the leave a comment section
     * and leave everything else blank.
     */
    private Response.ErrorListener createPostCountErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TMGLog.getLogger(getClass()).i("NO OF COMMENTS:" + noOfPosts);
                // A failed count is treated as 0, so the header reads zero comments and the
                // leave-a-comment section is shown.
                noOfPosts = 0;
                displayNoOfComments(noOfPosts);
                if (noOfPosts > 0){
                    fetchNewestComment(articleUrl);
                } else{
                    showLeaveCommentView();
                }
            }

        };
    }

    @SuppressWarnings("unchecked")
    private Response.Listener<ThreadDetailsResponse> createPostCountSuccessListener() {
        return new Response.Listener<ThreadDetailsResponse>() {

            @Override
            public void onFinalResponse(ThreadDetailsResponse response, boolean fromCache) {
                // handleResponse runs for every intermediate response, but for the final one only
                // when it came from cache. One request can therefore call it twice, and each call
                // with a positive count starts another newest-comment fetch.
                if (fromCache) {
                    handleResponse(response);
                }
            }

            @Override
            public void onIntermediateResponse(ThreadDetailsResponse response) {
                handleResponse(response);
            }

            private void handleResponse(ThreadDetailsResponse response) {
                TMGLog.getLogger(getClass()).i("NO OF COMMENTS:" + noOfPosts);
                // For example, 3 posts set the header text to the formatted string with "3" and
                // fetch the newest comment, while 0 posts show the leave-comment section.
                noOfPosts = response.getResponse().getPosts();
                displayNoOfComments(noOfPosts);
                if (noOfPosts > 0){
                    fetchNewestComment(articleUrl);
                } else{
                    showLeaveCommentView();
                }
            }

        };
    }

    /**
     * Displays the number of comments the given articles has, 
     * using a '0' comments as default if the server returns an error.
     * @param noOfPosts number of comments
     */
    private void displayNoOfComments(int noOfPosts){
        // The -1 sentinel leaves the header text as it is.
        if (noOfPosts!=-1){
            // The count is passed to the string resource as a String argument, not as a number.
            this.noOfComments.setText(getResources().getString(R.string.number_of_comments, String.valueOf(noOfPosts)));
            setCommentNumberFontSize();
        }
    }

    private void hideProgress() {
        commentsProgress.setVisibility(View.GONE);
    }

    /**
     * This and showNewestCommentView both hide the progress bar and keep exactly one of the two
     * sections visible.
     */
    private void showLeaveCommentView(){
        this.hideProgress();
        this.leaveComments.setVisibility(View.VISIBLE);
        this.commentsLayout.setVisibility(View.GONE);

    }

    private void showNewestCommentView(){
        this.hideProgress();
        this.commentsLayout.setVisibility(View.VISIBLE);
        this.leaveComments.setVisibility(View.GONE);

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent state is wrapped under SUPER_STATE so that onRestoreInstanceState can unwrap
        // it and hand it back to the parent.
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_STATE, super.onSaveInstanceState());
        bundle.putSerializable(NEWEST_POST_EXTRA, postNewest);
        bundle.putInt(NO_OF_COMMENTS_EXTRA, noOfPosts);
        bundle.putString(ARTICLE_URL_EXTRA, articleUrl);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The class loader is set before reading so that the serialized Post can be rebuilt.
            bundle.setClassLoader(Post.class.getClassLoader());
            postNewest = (Post)bundle.getSerializable(NEWEST_POST_EXTRA);
            noOfPosts = bundle.getInt(NO_OF_COMMENTS_EXTRA);
            articleUrl = bundle.getString(ARTICLE_URL_EXTRA);
            // The parent must receive its own state back, not the wrapping Bundle.
            state = bundle.getParcelable(SUPER_STATE);
        }
        super.onRestoreInstanceState(state);
        // Redraws from the restored fields alone, without any network request.
        displayData();
    }
    
    private void displayData() {
        // A known count shows the header, then either the saved post or the leave-comment section
        // when no post was saved.
        if (noOfPosts != -1) {
            displayNoOfComments(noOfPosts);
            if (postNewest != null) {
                displayNewestCommentData(postNewest);
            } else {
                this.showLeaveCommentView();
            }
        } else {
            // A count that was never loaded hides the whole component.
            this.setVisibility(GONE);
        }
    }
    
    /**
     * Queries the server to get the newest comment
     * @param articleUrl url of the current article
     */
    private void fetchNewestComment(String articleUrl) {
        // This view is again passed as the request's cancel tag.
        TMGApplication.getInstance().getRequestManager()
        .getPostsByLink(createNewestCommentSuccesListener(), createNewestCommentErrorListener(), this,
                articleUrl, true);
    }

    /**
     * Creates an error listener.
     * If we failed to load the data for some reason, the user should be able to leave a comment 
     * if he wants, so the leave a comment view should be displayed.
     */
    private Response.ErrorListener createNewestCommentErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Used both for the first page and, through fetchNextPage, for every cursor page.
                // Any failure leaves the leave-comment section visible.
                TMGLog.getLogger(getClass()).i("No of comments failed to load "+  error.getMessage());
                hideProgress();
                leaveComments.setVisibility(View.VISIBLE);
                commentsLayout.setVisibility(View.GONE);
            }

        };
    }

    @SuppressWarnings("unchecked")
    private Response.Listener<PostPerThread> createNewestCommentSuccesListener() {
        return new Response.Listener<PostPerThread>() {

            @Override
            public void onFinalResponse(PostPerThread response, boolean fromCache) {
                if (fromCache) {
                    handleResponse(response);
                }
            }

            @Override
            public void onIntermediateResponse(PostPerThread response) {
                handleResponse(response);
            }

            private void handleResponse(PostPerThread response) {
                List<Post> postsList = response.getResponse();
                // An empty page means there is no comment to show, so the leave-comment section
                // appears.
                if (postsList.size() > 0) {
                    List<Post> postListWithoutReplies = new ArrayList<Post>();
                    for (Post post : postsList) {
                        // Only approved, undeleted posts whose parent is 0, which are the
                        // top-level comments, are eligible.
                        if (post.isApproved() && !post.isDeleted() && post.getParent() == 0L) {
                            postListWithoutReplies.add(post);
                        }
                    }
                    // The first eligible post, in the order the server returned them, becomes the
                    // newest comment. If none are eligible, the next cursor page is requested.
                    if (postListWithoutReplies.size() > 0) {
                        postNewest = postListWithoutReplies.get(0);
                        
                        displayNewestCommentData(postNewest);
                    } else {
                        //since all these posts are replies, we have to get to the next page
                        fetchNextPage(response.getCursor().getNext());
                    }
                } else {
                    showLeaveCommentView();
                }

            }

        };
    }

    /**
     * Queries the server to get the next page of comments
     * @param cursorId id of the next page
     */
    private void fetchNextPage(String cursorId) {
        // The cursor comes from the previous page, and the first-page error listener is reused.
        // The chain of pages goes on until a page has an eligible post, a page is empty, or a
        // request fails.
        TMGApplication.getInstance().getRequestManager()
        .getPostsByCursor(createNextCommentSuccesListener(), createNewestCommentErrorListener(), this,
                articleUrl,cursorId);
    }

    
    @SuppressWarnings("unchecked")
    private Response.Listener<PostPerThread> createNextCommentSuccesListener() {
        return new Response.Listener<PostPerThread>() {

            @Override
            public void onFinalResponse(PostPerThread response, boolean fromCache) {
                if (fromCache) {
                    handleResponse(response);
                }
            }

            @Override
            public void onIntermediateResponse(PostPerThread response) {
                handleResponse(response);
            }

            private void handleResponse(PostPerThread response) {
                List<Post> postsList = response.getResponse();
                if (postsList.size() > 0) {
                    List<Post> postListWithoutReplies = new ArrayList<Post>();
                    for (Post post : postsList) {
                        if (post.isApproved() && !post.isDeleted() && post.getParent() == 0L) {
                            postListWithoutReplies.add(post);
                        }
                    }
                    if (postListWithoutReplies.size() > 0) {
                        postNewest = postListWithoutReplies.get(0);
                        // This reset lets the new message replace any read-more text left over
                        // from an earlier post.
                        ellipsedNewest = false;
                        
                        displayNewestCommentData(postNewest);
                    } else {
                        //since all these posts are replies, we have to get to the next page
                        fetchNextPage(response.getCursor().getNext());
                    }
                } else {
                    showLeaveCommentView();
                }

            }

        };
    }
    
    /**
     * Shows the data retrieved from the server to the screen
     * Also removes the loading animation and the 'leaveComment' section and shows the component that shows the newest comment information
     */
    protected void displayNewestCommentData(final Post post) {
        // The newest-comment section is made visible before its text fields are filled in.
        this.showNewestCommentView();
        commentAuthorNewest.setText(post.getAuthor().getName());
        commentTimeNewest.setText(UIUtils.getCommentsFormattedDate(post.getCreatedAt()));
        // Turns the HTML-escaped message into plain text, which is stored in the view as a String.
        String newestCommentMessage = UIUtils.unescapedHtml(post.getMessage(), this.commentMessageNewest).toString();

        if (newestListener != null) {
            commentMessageNewest.removeEllipsizeListener(newestListener);
        }
        newestListener = new EllipsizingTextView.EllipsizeListener() {
            
            @Override
            public void ellipsizeStateChanged(boolean ellipsized) {
                
                // The listener ignores its ellipsized argument and checks the view's own state
                // instead.
                if (commentMessageNewest.isEllipsized()) {
                    final String newestEllipsedString = commentMessageNewest.getVisibleText()
                            .substring(0, Math.max(0, commentMessageNewest.getVisibleText().length() - 3)).trim(); // we remove the  ... because the ellipseText appends it
                    // Strips 15 more characters to make room for the read-more suffix. Example:
                    // 120 visible characters give 117, then 102, plus "..." and the read-more
                    // text. Trimmed text shorter than 15 characters is cut to nothing.
                    final String workingText = newestEllipsedString.substring(0,Math.max(0, newestEllipsedString.length() - 15)).trim(); // make room for the 'read more' text
                    // The read-more resource text is coloured over its full length.
                    SpannableString readMore = new SpannableString(ArticleCommentsView.this.getResources().getString(R.string.read_more));
                    readMore.setSpan(new ForegroundColorSpan(ArticleCommentsView.this.getResources().getColor(R.color.readMoreColor)), 0, readMore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder spannedComment = new SpannableStringBuilder(workingText);
                    spannedComment.append("...");
                    // The final text is the shortened message, then "...", then the coloured
                    // read-more text. SPANNABLE keeps the colour span.
                    commentMessageNewest.setText(spannedComment.append(readMore), BufferType.SPANNABLE);
                    
                    // This prevents later displayNewestCommentData calls from overwriting the
                    // read-more text.
                    ellipsedNewest = true;
                }
                
            }
        };
        
        // The new listener is attached first and then detached again at once if the message is
        // already ellipsized. In that case the current text stays and nothing reacts to later
        // ellipsizing.
        commentMessageNewest.addEllipsizeListener(newestListener);
        
        if (ellipsedNewest) {
            commentMessageNewest.removeEllipsizeListener(newestListener);
        }
        
        
        // The plain message is set only when no read-more text is in place. Setting it is what
        // lets the attached listener see the new ellipsize state.
        if (!ellipsedNewest){
            commentMessageNewest.setText(new SpannableString(newestCommentMessage));
        }

        setCommentFontSize(newestLabel, commentAuthorNewest, commentTimeNewest, commentMessageNewest);
        
        // The 5-line limit with END truncation is what can make the view ellipsize and so fire
        // newestListener.
        commentMessageNewest.setMaxLines(5);
        
        commentMessageNewest.setEllipsize(TextUtils.TruncateAt.END);
    }
    
    /**
     * Method to set the font size of the comment number at the top
     */
    private void setCommentNumberFontSize() {
        // The font setting is compared as a string. The same small header size is applied for
        // "Small", "Medium" and "Large" alike, and any other value leaves the sizes unchanged.
        String textSize = TMGApplication.getInstance().getFontSize();
        
        if (textSize.equals("Small") || textSize.equals("Medium") || textSize.equals("Large")) {
            this.poweredBy.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_header_text_small));
            this.noOfComments.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_header_text_small));
        } 
    

    }
    
    /**
     * Method to refresh font size once user changes setting
     */
    public void refreshFont() {
        // Reapplies both size rules to the existing views without fetching again.
        setCommentFontSize(newestLabel, commentAuthorNewest, commentTimeNewest, commentMessageNewest);
        setCommentNumberFontSize();
    }
    
    
    /**
     * Method to set the font size of the comment views according to the user's font setting
     */
    private void setCommentFontSize(TextView commentLabel, TextView userName, TextView commentTime, TextView commentMessage) {
        // Each of the three settings picks its own header and message dimensions. The label uses
        // the message dimension, and any other value changes nothing.
        String textSize = TMGApplication.getInstance().getFontSize();
        
        if (textSize.equals("Small")) {
            this.leaveComments.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_header_text_small));
            userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_header_text_small));
            commentTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_header_text_small));
            commentMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_message_text_small));
            commentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_message_text_small));
        } else if (textSize.equals("Medium")) {
            this.leaveComments.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_header_text_medium));
            userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_header_text_medium));
            commentTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_header_text_medium));
            commentMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_message_text_medium));
            commentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_message_text_medium));
        } else if (textSize.equals("Large")) {
            this.leaveComments.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_header_text_large));
            userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_header_text_large));
            commentTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_header_text_large));
            commentMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_message_text_large));
            commentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
                    R.dimen.comment_message_text_large));
        } 

    }
    
    /**
     * Click handler
     * If this section or the comments section are clicked, go to the comments activity
     */
    @Override
    public void onClick(View view) {
        
        // Every handled id leads to the same intent. Other ids do nothing.
        int id = view.getId();
        switch(id){
        case R.id.newest_comment_layout:
        case R.id.leave_a_comment:
        case R.id.comment_message_newest:
        case R.id.header:
            Intent showNewestComments = new Intent(getContext(), CommentsActivity.class);
            // Passes the current URL and count, which is -1 if no count has arrived yet.
            showNewestComments.putExtra("article_url", articleUrl);
            showNewestComments.putExtra("comments_no", noOfPosts);
            getContext().startActivity(showNewestComments);
            break;
        }

    }

}

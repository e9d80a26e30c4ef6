package uk.co.tellelio.android.nitro.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import java.util.Calendar;

import uk.co.tellelio.android.baobab.ContentRetryPolicy;
import uk.co.tellelio.android.model.Article;
import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.model.cartoon.image.Image;
import uk.co.tellelio.android.nitro.model.cartoon.section.CartoonSection;
import uk.co.tellelio.android.nitro.model.gallery.article.GalleryArticle;
import uk.co.tellelio.android.nitro.model.video.NitroVideo;
import uk.co.tellelio.android.nitro.request.responseprocessor.NitroArticleResponseProcessor;
import uk.co.tellelio.android.nitro.request.responseprocessor.NitroGalleryResponseProcessor;
import uk.co.tellelio.android.nitro.request.responseprocessor.NitroSectionArticlesResponseProcessor;
import uk.co.tellelio.android.nitro.request.responseprocessor.NitroSectionEditorialOrderResponseProcessor;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.parse.configuration.SectionConfiguration;
import uk.co.tellelio.android.util.TMGLog;

/**
 * Provides methods for initiating requests to the Nitro API.
 * <p/>
 * All asynchronous methods in this class use following callbacks:
 * <ul>
 * <li>{@link Response.Listener#onIntermediateResponse(Object)}</li>
 * <li>{@link Response.Listener#onFinalResponse(Object, boolean)}</li>
 * <li>{@link Response.ErrorListener#onErrorResponse(VolleyError)}</li>
 * </ul>
 */
public class NitroRequestManager {

    private static final TMGLog logger = TMGLog.getLogger(NitroRequestManager.class);

    /* Retry policy shared by all Nitro content requests. */
    private final RetryPolicy contentRetryPolicy = new ContentRetryPolicy();

    /**
     * Initiates a request to the Matt cartoon section.
     *
     * @param responseListener the section response listener
     * @param errorListener    the error listener
     * @param tag              the tag for the request
     */
    public void getMattCartoonSection(Response.Listener<CartoonSection> responseListener,
                                      Response.ErrorListener errorListener, Object tag) {
        String url = NitroManager.getInstance().getProfile().getMattCartoonSectionURI();
        getCartoonSection(responseListener, errorListener, tag, url);
    }

    /**
     * Initiates a request to the Alex cartoon section.
     *
     * @param responseListener the section response listener
     * @param errorListener    the error listener
     * @param tag              the tag for the request
     */
    public void getAlexCartoonSection(Response.Listener<CartoonSection> responseListener,
                                      Response.ErrorListener errorListener,
                                      Object tag) {
        String url = NitroManager.getInstance().getProfile().getAlexCartoonSectionURI();
        getCartoonSection(responseListener, errorListener, tag, url);
    }

    /**
     * Both cartoon sections share this path; only the URI taken from the profile differs. The
     * caller's tag lets the request be cancelled by that tag on the queue.
     */
    private void getCartoonSection(Response.Listener<CartoonSection> responseListener,
                                   Response.ErrorListener errorListener,
                                   Object tag, String url) {

        logger.d("[getCartoonSection] uri = " + url);

        NitroRequest<CartoonSection> request =
                new NitroCoreRequest<>(
                        Request.Method.GET,
                        url,
                        CartoonSection.class,
                        responseListener,
                        errorListener);
        request.setRetryPolicy(contentRetryPolicy);
        request.setTag(tag);
        // The queue must have been initialised through NitroRequestQueueManager.init first, or
        // this add fails on null.
        NitroRequestQueueManager.getRequestQueue().add(request);
    }

    /**
     * Unlike the article, section and cartoon methods, the URL is used as given rather than built
     * from the profile.
     */
    public void getImage(Response.Listener<Image> responseListener,
                         Response.ErrorListener errorListener, String url, Object tag) {

        logger.d("[getImage] uri = " + url);

        NitroRequest<Image> request =
                new NitroFullRequest<>(Request.Method.GET, url, Image.class ,
                        responseListener, errorListener);
        request.setRetryPolicy(contentRetryPolicy);
        request.setTag(tag);

        NitroRequestQueueManager.getRequestQueue().add(request);
    }

    /**
     * Follows the same flow as getImage, but parses the response as NitroVideo.
     */
    public void getVideo(Response.Listener<NitroVideo> responseListener,
                         Response.ErrorListener errorListener, String url, Object tag) {

        logger.d("[getVideo] uri = " + url);

        NitroRequest<NitroVideo> request =
                new NitroFullRequest<>(Request.Method.GET, url, NitroVideo.class ,
                        responseListener, errorListener);
        request.setRetryPolicy(contentRetryPolicy);
        request.setTag(tag);

        NitroRequestQueueManager.getRequestQueue().add(request);
    }

    /**
     * Initiates a request to an article endpoint in Nitro.
     *
     * @param responseListener the article response listener
     * @param errorListener    the error listener
     * @param articleId        id of article to initiate a request for
     * @param tag              the tag for the request
     */
    public void getArticle(Response.Listener<Article> responseListener,
                           Response.ErrorListener errorListener, String articleId, Object tag) {
        // This is the same article URI as getGalleryArticle; only the request type and the
        // response processing differ.
        String url = NitroManager.getInstance().getProfile().getArticleURI(articleId);

        logger.d("[getArticle] uri = " + url);

        NitroRequest<Article> request =
                new NitroArticleRequest(
                        Request.Method.GET,
                        url,
                        responseListener,
                        errorListener,
                        new NitroArticleResponseProcessor());
        request.setRetryPolicy(contentRetryPolicy);
        request.setTag(tag);
        NitroRequestQueueManager.getRequestQueue().add(request);
    }

    /**
     * Initiates a request to a gallery article and its gallery in Nitro.
     * The gallery article is used to resolve the gallery endpoint URI; each response for the
     * gallery article triggers a gallery request, and the gallery pair is merged into an
     * {@link Article}.
     *
     * @param responseListener the gallery article response listener
     * @param errorListener    the error listener
     * @param articleId        id of gallery article to initiate a request for
     * @param tag              the tag for the request
     */
    public void getGalleryArticle(Response.Listener<Article> responseListener,
                                  Response.ErrorListener errorListener, String articleId, Object tag) {
        String url = NitroManager.getInstance().getProfile().getArticleURI(articleId);

        logger.d("[getGalleryArticle] uri = " + url);

        // The caller's listener is not attached here. It is handed on to the gallery request,
        // while errors from both requests go to the same errorListener.
        NitroRequest<GalleryArticle> request =
                new NitroCoreRequest<>(
                        Request.Method.GET,
                        url,
                        GalleryArticle.class,
                        galleryArticleSuccessListener(responseListener, errorListener),
                        errorListener);
        request.setRetryPolicy(contentRetryPolicy);
        request.setTag(tag);
        NitroRequestQueueManager.getRequestQueue().add(request);
    }

    /**
     * Returns server date from cache. If there's no valid cache entry the device's time
     * in epoch representation is used instead of server date.
     * @return the time in epoch representation
     */
    public long getServerDate() {
        // Looks up the cache entry of the top-stories editorial-order request, since flag true is
        // what getSectionEditorialOrder uses. A server date is only found after that section has
        // been loaded and cached.
        SectionConfiguration configuration =
                TMGParseConfigurationManager.getInstance().getSectionConfiguration();
        String sectionsId = configuration.getTopStoriesSectionId();
        String url = NitroManager.getInstance().getProfile().getSectionURI(sectionsId, true);

        // An expired entry is ignored even though it still holds a server date; the device clock
        // is used instead.
        if (NitroRequestQueueManager.getRequestQueue().getCache().get(url) != null &&
                !NitroRequestQueueManager.getRequestQueue().getCache().get(url).isExpired()) {
            // Volley keeps the response's Date header here, in epoch milliseconds.
            return NitroRequestQueueManager.getRequestQueue().getCache().get(url).serverDate;
        }
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * This request consists of multiple requests.
     * <p/>
     * First request is getting a gallery article using the passed articleId.
     * Once this succeeds, gallery endpoint is used to populate the gallery article
     * with images.
     * <p/>
     * A gallery request is made for both the intermediate and the final gallery article response.
     */
    private Response.Listener<GalleryArticle> galleryArticleSuccessListener(
            final Response.Listener<Article> responseListener, final Response.ErrorListener errorListener) {
        // Each instance serves one gallery article request and keeps the last article seen, so a
        // non-final call to onFinalResponse can reuse it.
        return new Response.Listener<GalleryArticle>() {

            private GalleryArticle galleryArticle;

            @Override
            public void onIntermediateResponse(GalleryArticle galleryArticle) {
                this.galleryArticle = galleryArticle;

                // Every intermediate response starts its own gallery request, so responseListener
                // can receive results from more than one gallery request.
                getGallery(responseListener, errorListener, this.galleryArticle, this);
            }

            @Override
            public void onFinalResponse(GalleryArticle galleryArticle, boolean isFinal) {
                // A non-final call keeps the article stored by onIntermediateResponse and relies
                // on that call having run first.
                if (isFinal) {
                    this.galleryArticle = galleryArticle;
                }
                getGallery(responseListener, errorListener, this.galleryArticle, this);
            }
        };
    }

    /**
     * The gallery URI comes from the fetched gallery article. The processor merges the gallery and
     * the article into one Article, and the wrapping listener is used as the tag.
     */
    private void getGallery(Response.Listener<Article> responseListener, Response.ErrorListener errorListener,
                            GalleryArticle galleryArticle, Object tag) {
        logger.d("[getGallery] uri = " + galleryArticle.getGalleryNitroURI());

        NitroRequest<Article> galleryRequest =
                new NitroFullRequest<>(
                        Request.Method.GET,
                        galleryArticle.getGalleryNitroURI(),
                        Article.class,
                        responseListener,
                        errorListener, new NitroGalleryResponseProcessor(galleryArticle));
        galleryRequest.setRetryPolicy(contentRetryPolicy);

        galleryRequest.setTag(tag);
        NitroRequestQueueManager.getRequestQueue().add(galleryRequest);
    }

    /**
     * Initiates a request to section endpoint in Nitro.
     * If editorial order is used, the editorial order section endpoint is tried first; if it
     * fails or returns no headlines, the section articles endpoint is called instead.
     *
     * @param responseListener        the section response listener
     * @param errorListener           the error listener
     * @param sectionId               id of section to initiate a request for
     * @param useEditorialOrderSystem use editorial ordering for sections
     * @param tag                     the tag for the request
     */
    public void getSection(NitroSectionSuccessListener<Section> responseListener,
                           Response.ErrorListener errorListener,
                           String sectionId,
                           boolean useEditorialOrderSystem,
                           Object tag) {
        if (useEditorialOrderSystem) {
            getSectionEditorialOrder(responseListener, errorListener, sectionId, tag);
        } else {
            getSectionArticles(responseListener, errorListener, sectionId, tag);
        }
    }

    private void getSectionEditorialOrder(NitroSectionSuccessListener<Section> responseListener,
                                          Response.ErrorListener errorListener,
                                          String sectionId,
                                          Object tag) {
        String url = NitroManager.getInstance().getProfile().getSectionURI(sectionId, true);

        logger.d("[getSectionEditorialOrder] uri = " + url);

        Class<Section> clazz = Section.class;
        // Both wrappers keep the caller's listeners so that a fallback to getSectionArticles
        // reports straight to the caller. Errors from the editorial-order request itself never
        // reach errorListener.
        Response.ErrorListener editorialOrderErrorListener = editorialOrderErrorListener(
                responseListener, errorListener, sectionId);
        Response.Listener<Section> editorialOrderSuccessListener = editorialOrderSuccessListener(
                responseListener, errorListener, sectionId);
        NitroRequest<Section> request =
                new NitroCoreRequest<>(
                        Request.Method.GET,
                        url,
                        clazz,
                        editorialOrderSuccessListener,
                        editorialOrderErrorListener,
                        new NitroSectionEditorialOrderResponseProcessor(sectionId));
        request.setRetryPolicy(contentRetryPolicy);
        request.setTag(tag);
        NitroRequestQueueManager.getRequestQueue().add(request);
    }

    private Response.ErrorListener editorialOrderErrorListener(
            final NitroSectionSuccessListener<Section> responseListener,
            final Response.ErrorListener errorListener,
            final String sectionId) {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure, including a network error, is treated like an empty section. The
                // fallback request is tagged with this listener rather than the caller's tag.
                logger.e("[getSectionEditorialOrder] failed to load for sectionId=" + sectionId, error);
                // some error occurred during request, ignore it and work as section is empty
                getSectionArticles(responseListener, errorListener, sectionId, this);
            }
        };
    }

    private void getSectionArticles(NitroSectionSuccessListener<Section> responseListener,
                                    Response.ErrorListener errorListener,
                                    String sectionId,
                                    Object tag) {
        // Flag false selects the plain section articles URI, as opposed to the editorial-order
        // URI.
        String url = NitroManager.getInstance().getProfile().getSectionURI(sectionId, false);
        // Also after a fallback from editorial order, so the caller reads the date-ordered entry.
        responseListener.setEditorialOrder(false);

        logger.d("[getSectionArticles] uri = " + url);

        NitroRequest<Section> request =
                new NitroCoreRequest<>(
                        Request.Method.GET,
                        url,
                        Section.class,
                        responseListener,
                        errorListener,
                        new NitroSectionArticlesResponseProcessor(sectionId));
        request.setRetryPolicy(contentRetryPolicy);
        request.setTag(tag);
        NitroRequestQueueManager.getRequestQueue().add(request);
    }

    private Response.Listener<Section> editorialOrderSuccessListener(
            final NitroSectionSuccessListener<Section> responseListener,
            final Response.ErrorListener errorListener,
            final String sectionId) {

        return new Response.Listener<Section>() {

            // Holds the last section seen, so a non-final call to onFinalResponse can reuse the
            // intermediate one.
            private Section section;

            @Override
            public void onIntermediateResponse(Section section) {
                this.section = section;
                // An empty intermediate section is not forwarded; the decision to fall back waits
                // for the final response.
                if (!this.section.getHeadlines().isEmpty()) {
                    responseListener.setEditorialOrder(true);
                    responseListener.onIntermediateResponse(section);
                }
            }

            @Override
            public void onFinalResponse(Section section, boolean isFinal) {
                // use intermediate response section in case the cache is not
                // modified and final response doesn't return it
                if (isFinal) {
                    this.section = section;
                }

                // A caller that already received a non-empty intermediate section still gets the
                // fallback request here if the final section is empty.
                if (this.section.getHeadlines().isEmpty()) {
                    logger.w("[getSectionEditorialOrder] returned no articles. " +
                            "Retrieving section articles. section.tmgId=" + this.section.getTmgId());
                    // use the getSectionArticles method when the editorialOrder system returns
                    // zero Headlines
                    getSectionArticles(responseListener, errorListener, sectionId, this);
                } else {
                    // The flag is set before each forward so the caller can tell the result came
                    // from editorial order; a fallback to getSectionArticles sets it back to false.
                    responseListener.setEditorialOrder(true);
                    responseListener.onFinalResponse(this.section, isFinal);
                }
            }
        };
    }

}

package uk.co.tellelio.android.baobab.profiles;

import android.net.Uri;

import uk.co.tellelio.android.nitro.NitroConstants;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.parse.configuration.CartoonConfiguration;

/**
 * The Nitro addresses of one server environment. The content URIs are also the cache keys of the
 * responses. With the MOCK profile every call of the Volley queues, Disqus included, goes to the
 * mock server (see route); Parse takes the profile's server when the app starts.
 */
public class NitroProfile {

    private static final String PRODUCTION_ENDPOINT = "https://api.tellelio.co.uk";

    private final ProfileType type;
    private final String baseUrl;

    /**
     * mockServerUrl is the mock server's address (scheme, host and port), used by MOCK only.
     */
    public NitroProfile(ProfileType type, String mockServerUrl) {
        this.type = type;
        if (type == ProfileType.MOCK) {
            baseUrl = mockServerUrl == null ? "" : mockServerUrl.replaceAll("/+$", "");
        } else if (type == ProfileType.SILVERA) {
            baseUrl = NitroConstants.SILVER_A_ENDPOINT;
        } else {
            baseUrl = PRODUCTION_ENDPOINT;
        }
    }

    public ProfileType getType() {
        return type;
    }

    /**
     * Root of the identity REST API.
     */
    public String getNitroBaseURL() {
        return baseUrl;
    }

    public String getParseServerURL() {
        return baseUrl + "/parse/";
    }

    public String getArticleURI(String articleId) {
        return baseUrl + "/content/articles/" + articleId;
    }

    /**
     * The section's headlines in editorial order (buckets) or, if not, newest first.
     */
    public String getSectionURI(String sectionId, boolean editorialOrder) {
        return baseUrl + "/content/sections/" + sectionId + (editorialOrder ? "/editorial-order" : "/articles");
    }

    public String getMattCartoonSectionURI() {
        return getSectionURI(getCartoonConfiguration().getMattSectionId(), false);
    }

    public String getAlexCartoonSectionURI() {
        return getSectionURI(getCartoonConfiguration().getAlexSectionId(), false);
    }

    /**
     * The address a call to url goes to: url itself, but with MOCK an address on another server is
     * sent to the mock server with the same path and query.
     */
    public String route(String url) {
        if (type != ProfileType.MOCK || url.startsWith(baseUrl + "/")) {
            return url;
        }
        Uri uri = Uri.parse(url);
        return baseUrl + uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
    }

    private CartoonConfiguration getCartoonConfiguration() {
        return TMGParseConfigurationManager.getInstance().getCartoonConfiguration();
    }
}

package uk.co.tellelio.android.model.disqus;

public class DisqusSettings {

    /**
     * These values are concatenated unencoded into every URL built below.
     */
    public static final String API_KEY =
            "YOUR_DISQUS_API_KEY";
    public static final String API_SECRET =
            "YOUR_DISQUS_API_SECRET";
    public static final String ACCESS_TOKEN = "YOUR_DISQUS_ACCESS_TOKEN";
    public static final String FORUM = "YOUR_DISQUS_FORUM";
    public static final String LIST_POSTS_URL = "https://disqus.com/api/3.0/threads/listPosts.json";
    public static final String THREAD_DETAILS_URL =
            "https://disqus.com/api/3.0/threads/details.json";
    public static final String LIST_POPULAR_POSTS_URL =
            "https://disqus.com/api/3.0/posts/listPopular.json";

    /**
     * Returns the url for threads/listPosts.json
     *
     * @param link id
     * @param sortByNewest sorting - desc if true, asc otherwise
     *
     * @return disqus get call for posts per thread
     */

    public static String buildListPostsUrl(String link, boolean sortByNewest) {

        // link is appended as given, so it must already be encoded for a query string.
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(LIST_POSTS_URL);
        urlBuilder.append("?access_token=");
        urlBuilder.append(ACCESS_TOKEN);
        urlBuilder.append("&api_key=");
        urlBuilder.append(API_KEY);
        urlBuilder.append("&api_secret=");
        urlBuilder.append(API_SECRET);
        urlBuilder.append("&forum=");
        urlBuilder.append(FORUM);
        urlBuilder.append("&thread:link=");
        urlBuilder.append(link);
        urlBuilder.append("&order=");
        // desc returns newest posts first, asc oldest first.
        if (sortByNewest) {
            urlBuilder.append("desc");
        } else {
            urlBuilder.append("asc");
        }

        return urlBuilder.toString();
    }

    /**
     * Returns the url for posts/listPopular.json
     *
     * @param link id
     *
     * @return disqus url
     */

    public static String buildListBestPostsUrl(String link) {

        // Same query as buildListPostsUrl but with the order fixed to best.
        return LIST_POPULAR_POSTS_URL + "?access_token=" +
                ACCESS_TOKEN + "&api_key=" +
                API_KEY + "&api_secret=" +
                API_SECRET + "&forum=" +
                FORUM + "&thread:link=" +
                link + "&order=best";
    }


    /**
     * Returns url for threads/details.json
     *
     * @param link id
     *
     * @return disqus url
     */

    public static String buildThreadDetailsUrl(String link) {

        // No order parameter here, since details describe the thread and not its posts.
        return THREAD_DETAILS_URL + "?access_token=" +
                ACCESS_TOKEN + "&api_key=" +
                API_KEY + "&api_secret=" +
                API_SECRET + "&forum=" +
                FORUM + "&thread:link=" +
                link;
    }

    /**
     * Returns url for threads/listPosts.json using a cursor
     *
     * @param link id
     * @param cursor - cursor of previous return posts per thread
     *
     * @return disqus url
     */

    public static String buildListPostsByCursorUrl(String link, String cursor) {

        // The cursor value is appended raw and no order parameter is sent, so it must already be
        // encoded.
        return LIST_POSTS_URL + "?access_token=" +
                ACCESS_TOKEN + "&api_key=" +
                API_KEY + "&api_secret=" +
                API_SECRET +
                "&forum=" + FORUM + "&thread:link=" +
                link + "&cursor=" + cursor;
    }

}

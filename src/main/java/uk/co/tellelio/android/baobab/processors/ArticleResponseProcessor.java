/*
 * Turns a Volley article response into a rewritten JSON string. The body is decoded with the
 * charset from the headers and parsed, and the subclass's getJsonElement picks the article object.
 * That one object is then edited in place: HTML is unescaped in headline, abstract and image
 * captions, bodyText is cleaned by a chain of regex passes and app formatting, and serverDate is
 * added from the Date header. Subclasses supply only getJsonElement.
 */
package uk.co.tellelio.android.baobab.processors;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.util.TMGLog;

public abstract class ArticleResponseProcessor extends ResponseProcessor {

    private static final TMGLog log = TMGLog.getLogger(ArticleResponseProcessor.class);

    @Override
    public String processResponse(NetworkResponse response) throws UnsupportedEncodingException {
        // If the header names a charset the platform does not support, the String constructor
        // below throws UnsupportedEncodingException, which is passed on to the caller.
        String charset = HttpHeaderParser.parseCharset(response.headers);
        String jsonString = new String(response.data, charset);

        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(jsonString);
        // The subclass must return a JSON object here; any other element makes getAsJsonObject
        // throw.
        JsonObject jsonObject = getJsonElement(jsonElement).getAsJsonObject();

        unescapeHtmlField(jsonObject,"headline");
        unescapeHtmlField(jsonObject,"articleAbstract");
        // Captions are unescaped before fixBodyText, so the mainImages array it hands to the
        // formatter already holds the unescaped captions.
        unescapeHtmlFieldFromArray(jsonObject,"mainImages", "caption");

        fixBodyText(jsonObject);

        addServerDate(jsonObject, response.headers);

        return jsonObject.toString();
    }

    private void addServerDate(JsonObject jsonObject, Map<String, String> headers) {
        // Stored as epoch milliseconds parsed from the HTTP Date response header.
        jsonObject.addProperty("serverDate", HttpHeaderParser.parseDateAsEpoch(headers.get("Date")));
    }

    /**
     * Returns the element that holds the article fields inside the parsed root; it must be a JSON
     * object.
     */
    protected abstract JsonElement getJsonElement(JsonElement root);

    private void fixBodyText(JsonObject jsonObject){
        JsonElement jsonDescription =  jsonObject.get("bodyText");
        if(jsonDescription != null && !jsonDescription.isJsonNull()){
            String description = jsonDescription.getAsString();
            String newBodyText = "";
            // Newlines are stripped first because the ".*" patterns below do not cross line
            // breaks, so Pattern.matches, which needs the whole string to match, would fail on any
            // multi-line body.
            newBodyText += description.replace("\n", "");

            // Replace Playbuzz embedded script (very specific urls)
            while(Pattern.matches(".*src=\"//cdn.playbuzz.com.*", newBodyText)) {
                // The greedy (.*) groups span the whole body, so each replaceAll rewrites only the
                // last occurrence; the loop repeats until none is left. For example, two embeds
                // take two passes, and the flag is set again on each pass.
                String s=newBodyText.replaceAll("(.*)src=\"//cdn.playbuzz.com(.*)","$1src=\"http://cdn.playbuzz.com$2");
                newBodyText = s;
                jsonObject.addProperty("hasPlaybuzzEmbed", true);
            }

            while(Pattern.matches(".*<iframe.*www.wat.tv/embedframe.*</iframe>.*", newBodyText)) {
                // Like the Playbuzz loop, each pass removes one matched span and the loop runs
                // until the pattern no longer matches anywhere.
                String s=newBodyText.replaceAll("(.*)<iframe.*www.wat.tv/embedframe.*</iframe>(.*)","$1$2");
                newBodyText = s;
            }
            while(Pattern.matches(".*<div class=\"watlinks\".*</div>.*", newBodyText)) {
                String s=newBodyText.replaceAll("(.*)<div class=\"watlinks\".*</div>(.*)","$1$2");
                newBodyText = s;
            }
            while(Pattern.matches(".*<script.*src=.*video.foxnews.com.*</script>.*", newBodyText)) {
                String s=newBodyText.replaceAll("(.*)<script.*src=.*video.foxnews.com.*</script>(.*)","$1$2");
                newBodyText = s;
            }
            // Remove the Vine embed script
            newBodyText = removeVineJavascript(newBodyText);

            // Take the image caption and display under the image
            newBodyText = extractImageCaptionAndDisplayItBelowImage(newBodyText);

            // Replace <article> tags with html link tags
            newBodyText = replaceArticleTagsWithHtmlLinkTags(newBodyText);

            // Set the width of each player wrapper
            newBodyText = makePlayerCardsWidth100Percent(newBodyText);

            // Fix href with missing [http://]
            while(Pattern.matches(".*href=\"www.*", newBodyText)) {
                String s=newBodyText.replaceAll("(.*)href=\"www(.*)","$1href=\"http://www$2");
                newBodyText = s;
            }
            newBodyText = replaceOOyalaEmbedCodeWithCustomPlaceholder(newBodyText);
            // Fix src with missing [http://]
            while(Pattern.matches(".*src=\"//.*", newBodyText)) {
                String s=newBodyText.replaceAll("(.*)src=\"//(.*)","$1src=\"http://$2");
                newBodyText = s;
            }
            while(Pattern.matches(".*src='//.*", newBodyText)) {
                String s=newBodyText.replaceAll("(.*)src='//(.*)","$1src='http://$2");
                newBodyText = s;
            }
            // replace object/embeds with iframe only
            while(Pattern.matches(".*\"http://www.youtube.com/v/.*", newBodyText)) {
                String s=newBodyText.replaceAll("(.*)\"http://www.youtube.com/v/(.*)","$1\"http://www.youtube.com/embed/$2");
                newBodyText = s;
            }
            while(Pattern.matches(".*<object.*src=.*</object>.*", newBodyText)) {
                // The src value is copied into a fixed 460 by 258 iframe, which replaces the whole
                // object element.
                String s=newBodyText.replaceAll("(.*)<object.*src=\"([^\"]*)\".*</object>(.*)","$1<iframe src=\"$2\"  frameborder=\"0\" width=\"460\" height=\"258\" allowfullscreen></iframe>$3");
                newBodyText = s;
            }
            //replace _____________ with <hr> to get a normal line
            while(Pattern.matches(".*<p>______*</p>.*", newBodyText)) {
                // The pattern matches a paragraph of five or more underscores.
                String s=newBodyText.replaceAll("(.*)<p>______*</p>(.*)","$1<p><hr></p>$2");
                newBodyText = s;
            }

            String mainImagesArray = "[]";
            JsonElement mainImages = jsonObject.get("mainImages");
            if (mainImages != null) {
                // The default is "[]" when there is no mainImages field. A present value that is
                // not an array makes getAsJsonArray throw.
                mainImagesArray = mainImages.getAsJsonArray().toString();
            }

            // Format the article html
            String formattedBodyText = TMGApplication.getInstance().getHTMLFormattedArticle(newBodyText, mainImagesArray);
            // Overwrites bodyText only when the field was present and not JSON null.
            jsonObject.addProperty("bodyText", formattedBodyText);
        }
    }

    String replaceOOyalaEmbedCodeWithCustomPlaceholder(String bodyText) {
        while(Pattern.matches(".*<div class='videoPlayer'><script.*'vidEmbed'.*</script>.*", bodyText)) {
            // Keeps the 'vidEmbed' code as a data attribute. For example, <div
            // class='videoPlayer'><script>{'vidEmbed' : 'abc'}</script> becomes <div
            // class='old_videoPlayer'><div class='videoPlayer'
            // data-ooyala-embed-code='abc'></div>, and the original closing tag that follows in $3
            // closes the wrapper.
            String s=bodyText.replaceAll("(.*)<div class='videoPlayer'><script.*'vidEmbed'\\s*:\\s'([^']*)'.*?</script>(.*)","$1<div class='old_videoPlayer'>" +
                    "<div class='videoPlayer' data-ooyala-embed-code='$2'></div>$3");
            bodyText = s;
        }
        return bodyText;
    }

    private String makePlayerCardsWidth100Percent(String bodyText) {
        // Set the width of each player card iframe to 100%
        Pattern p = Pattern.compile("(<iframe class='telegraphics-card--desktop'[^<]+</iframe>)");
        Matcher m = p.matcher(bodyText);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // Only two- to four-digit widths inside the card iframe change, for example
            // width='640' to width='100%'.
            String replace = m.group(1).replaceAll("width='\\d{2,4}'", "width='100%'");
            // quoteReplacement makes any $ or backslash in the iframe text literal, so
            // appendReplacement does not read it as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(replace));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    String removeVineJavascript(String bodyText) {
        String newBodyText;
        String regex = "<script src=\"https://platform.vine.co/static/scripts/embed.js\"></script>";
        newBodyText = bodyText.replaceAll(regex, "");
        return newBodyText;
    }

    private String replaceArticleTagsWithHtmlLinkTags(String bodyText) {
        Pattern p = Pattern.compile("<article id=(\"[^\"]*\")[^>]*>([^<]+)</article>");
        Matcher m = p.matcher(bodyText);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // group(1) still has its quotes, so id="x" gives href="x". Only link text with no
            // nested tags matches.
            String replace = "<a href="+m.group(1)+">"+m.group(2)+"</a>";
            m.appendReplacement(sb, Matcher.quoteReplacement(replace));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private String extractImageCaptionAndDisplayItBelowImage(String bodyText) {
        Pattern p = Pattern.compile("(<image[^>]*refid=\"[0-9]*\"[^>]*caption=\"([^\"]+)\"[^>]*></image>)");
        Matcher m = p.matcher(bodyText);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String replace = m.group(1)+"<sup>"+m.group(2)+"</sup>";
            m.appendReplacement(sb, Matcher.quoteReplacement(replace));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}

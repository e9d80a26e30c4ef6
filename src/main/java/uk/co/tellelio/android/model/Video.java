/*
 * Holds a video's identifiers and its list of encoded streams, and picks one stream URL to play.
 * getStreamUrl works the URL out once through chooseBestStream and then keeps it in streamUrl.
 * chooseBestStream tries two exact bitrate pairs through findUrlByBitrate before falling back to
 * the first stream.
 */
package uk.co.tellelio.android.model;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class Video implements Serializable {

    private static final long serialVersionUID = -3040278142846407492L;

    private long id;
    private String embedCode;
    /**
     * Holds the chosen URL, and stays null until getStreamUrl finds one.
     */
    private String streamUrl;
    private String youtubeVideoId;
    private List<VideoStream> streams;

    /**
     * These exact values are matched against VideoStream bitrates, in the order of preference used
     * by chooseBestStream.
     */
    private static final int LOW_VIDEO_BITRATE = 416;
    private static final int MEDIUM_VIDEO_BITRATE = 804;
    private static final int MEDIUM_AUDIO_BITRATE = 128;


    public String getEmbedCode() {
        return embedCode;
    }

    public long getId() {
        return id;
    }

    public List<VideoStream> getStreams() {
        return streams;
    }

    public String getStreamUrl() {
        // Once a URL is stored, later setStreams calls do not change what is returned; while no
        // stream is found the field stays null and the search runs again on each call.
        if (this.streamUrl == null) {
            this.streamUrl = this.chooseBestStream(this.streams);
        }
        return this.streamUrl;
    }

    public void setEmbedCode(String embedCode) {
        this.embedCode = embedCode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStreams(List<VideoStream> streams) {
        this.streams = streams;
    }

    /**
     * True whenever a YouTube id is set, whatever the streams list holds.
     */
    boolean hasYoutubeVideo() {
        return this.youtubeVideoId != null;
    }

    String getYoutubeVideoId() {
        return this.youtubeVideoId;
    }

    void setYoutubeVideoId(String youtubeVideoId) {
        this.youtubeVideoId = youtubeVideoId;
    }

    /**
     * Prefers the 416 video / 128 audio bitrate stream, then the 804 / 128 one,
     * and otherwise falls back to the first available stream.
     *
     * @return The best bitrate stream out of the available streams
     */
    private String chooseBestStream(List<VideoStream> streams) {

        String url = this.findUrlByBitrate(LOW_VIDEO_BITRATE, MEDIUM_AUDIO_BITRATE);
        if (url == null) {
            url = this.findUrlByBitrate(MEDIUM_VIDEO_BITRATE, MEDIUM_AUDIO_BITRATE);
        }
        // Example: streams with pairs 1200/128 and 804/128 give the second stream's URL; with only
        // 1200/128 the first stream is used; with an empty or null list the result is null.
        if (url == null && (streams != null && streams.size() > 0)) {
            url = streams.get(0).getUrl();
        }

        return url;
    }

    /**
     * Walks the streams field in list order and returns the URL of the first stream whose video
     * and audio bitrates both equal the arguments exactly, or null if none does.
     */
    private String findUrlByBitrate(int videoBitrate, int audioBitrate) {
        String url = null;
        VideoStream stream;

        if (streams != null && streams.size() > 0) {
            Iterator<VideoStream> iterator = streams.iterator();
            while (iterator.hasNext()) {
                stream = iterator.next();
                if (stream.getAverageVideoBitRate() == videoBitrate &&
                        stream.getAudioBitRate() == audioBitrate) {
                    url = stream.getUrl();
                    break;
                }
            }
        }
        return url;
    }

    @Override
    public String toString() {
        return "Video [id=" + id + ", embedCode=" + embedCode + ", streams=" + streams + "]";
    }

}

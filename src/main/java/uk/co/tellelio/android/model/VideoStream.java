/*
 * Describes one encoding of a video: its codecs, bitrates, width and URL. Video compares
 * averageVideoBitRate and audioBitRate for exact equality when choosing which url to play.
 */
package uk.co.tellelio.android.model;

import java.io.Serializable;

public class VideoStream implements Serializable {

    private static final long serialVersionUID = -7514758992011410304L;

    private int audioBitRate;

    private String audioCodec;

    /**
     * Video reads this together with audioBitRate to match its preferred bitrate pairs.
     */
    private int averageVideoBitRate;

    private String url;

    private String videoCodec;

    private int videoWidth;

    public int getAudioBitRate() {
        return audioBitRate;
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public int getAverageVideoBitRate() {
        return averageVideoBitRate;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public int getVideoWidth() {
        return videoWidth;
    }


}

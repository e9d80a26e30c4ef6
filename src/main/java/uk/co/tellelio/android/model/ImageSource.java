/*
 * Wraps a single image URL string. It is Serializable so it can travel inside an Image's sources
 * list, and toString shows the URL.
 */
package uk.co.tellelio.android.model;

import java.io.Serializable;

/**
 * ImageSource holds the source of an image reference
 */
public class ImageSource implements Serializable {

    private static final long serialVersionUID = 6462877302254531192L;

    protected String source;

    public String getSource() {
        return source;
    }

    public ImageSource() {

    }

    public ImageSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "Source [source=" + source + "]";
    }
}

package uk.co.tellelio.android.images;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import uk.co.tellelio.android.R;

/**
 * Thumbnail sizes, each named by the letter that stands before the extension in an image URL;
 * C is the large one.
 */
public enum ImageResolution {
    A('a'), B('b'), C('c');

    private final char value;

    ImageResolution(char value) {
        this.value = value;
    }

    public char getValue() {
        return value;
    }

    /**
     * The imageResolution attribute of a thumbnail view in a layout, C when it has none.
     */
    public static ImageResolution getImageResolutionFromAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return C;
        }
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.HeadlineThumbnailImageView);
        try {
            return values()[attributes.getInt(R.styleable.HeadlineThumbnailImageView_imageResolution, C.ordinal())];
        } finally {
            attributes.recycle();
        }
    }
}

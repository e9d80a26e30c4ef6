/*
 * Stand-in for the image request of the modified Volley that the older app generation was written
 * for (not served): decodes the body into a Bitmap of the given config, scaled down to fit the
 * given maximum size (0 = no limit), cached as the server's cache headers say.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

public class ImageRequest extends Request<Bitmap> {

    private final Response.Listener<Bitmap> listener;
    private final int maxWidth;
    private final int maxHeight;
    private final Bitmap.Config decodeConfig;

    public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                        Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.decodeConfig = decodeConfig;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = decodeConfig;
        Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length, options);
        if (bitmap == null) {
            return Response.error(new ParseError(response));
        }
        float scale = 1f;
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            scale = (float) maxWidth / bitmap.getWidth();
        }
        if (maxHeight > 0 && bitmap.getHeight() * scale > maxHeight) {
            scale = (float) maxHeight / bitmap.getHeight();
        }
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverIntermediateResponse(Bitmap response) {
        listener.onIntermediateResponse(response);
    }

    @Override
    protected void deliverFinalResponse(Bitmap response, boolean modified) {
        listener.onFinalResponse(response, modified);
    }
}

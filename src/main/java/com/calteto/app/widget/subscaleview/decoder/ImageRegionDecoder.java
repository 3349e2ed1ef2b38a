/*
 * Contract for decoding parts of an image: init reads a Uri and returns a Point, and decodeRegion
 * returns a Bitmap for a source Rect at a given sample size.
 */
package com.calteto.app.widget.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface ImageRegionDecoder {

    Point init(Context context, Uri uri) throws Exception;

    Bitmap decodeRegion(Rect sRect, int sampleSize);

    boolean isReady();

    void recycle();
}

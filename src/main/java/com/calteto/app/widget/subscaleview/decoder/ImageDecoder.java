/*
 * Decodes the image at a Uri into a single Bitmap, given a Context.
 */
package com.calteto.app.widget.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface ImageDecoder {
    Bitmap decode(Context context, Uri uri) throws Exception;
}

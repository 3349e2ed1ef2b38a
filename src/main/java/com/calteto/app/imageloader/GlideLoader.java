/*
 * Collects image-load options through chained setters and then starts a Glide request for an
 * ImageView in into(). Each setter stores its value and returns the same loader, so the options
 * set before into() decide the request, and the getters expose what was set. into() either plays a
 * bundled GIF resource or loads the URL with app request headers, an optional placeholder, an
 * error image and a bitmap transformation, without Glide's default animation.
 */
package com.calteto.app.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.calteto.app.AppContext;
import com.calteto.app.common.Config;
import com.calteto.app.imageloader.module.GlideApp;
import com.calteto.app.imageloader.module.GlideRequest;
import com.calteto.app.imageloader.module.GlideRequests;
import com.calteto.app.util.LogUtils;

public class GlideLoader {
    private GlideRequests requests;
    private ImageView image;
    private Context context;
    private int placeholder;
    private int error;
    private BitmapTransformation transformation;
    private boolean asGif;
    private int gifDrawable;
    private String imageUrl;

    public GlideLoader(Context context) {
        this.context = context;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public GlideLoader placeholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public int getError() {
        return error;
    }

    public GlideLoader error(int error) {
        this.error = error;
        return this;
    }

    public ImageView getImage() {
        return image;
    }

    public BitmapTransformation getTransformation() {
        return transformation;
    }

    public GlideLoader transformation(BitmapTransformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public boolean isAsGif() {
        return asGif;
    }

    /**
     * Sets GIF mode, which into() honours only when a GIF resource id above zero is also given.
     */
    public GlideLoader asGif() {
        this.asGif = true;
        return this;
    }

    public int getGifDrawable() {
        return gifDrawable;
    }

    public GlideLoader gifDrawable(int gifDrawable) {
        this.gifDrawable = gifDrawable;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The URL is used only on the non-GIF path, and an empty URL stops into() before any request
     * is made.
     */
    public GlideLoader url(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public void into(ImageView image) {
        this.image = image;

        // A GIF resource wins over the URL: this branch ignores imageUrl, headers, placeholder,
        // error image and transformation. Calling asGif() without a resource id above zero falls
        // through to the URL path.
        if (asGif && gifDrawable > 0) {
            GlideApp.with(context).asGif().load(gifDrawable).into(image);
        } else {
            // An empty or null URL only logs and returns, leaving whatever the view already
            // showed.
            if (TextUtils.isEmpty(imageUrl)) {
                LogUtils.e("传入的Url为空");
                return;
            }
            try {
                requests = GlideApp.with(context);
                    // Headers are fixed when into() runs: the token is read at this point and
                    // mobile-time is the current clock in milliseconds, so a reused loader sends a
                    // new time on each into().
                    String token = (String) AppContext.getInstance().getUserByObj("token", "");
                    LazyHeaders.Builder headerBuilder = new LazyHeaders.Builder();
                    // Optional headers (token, User-Agent, channel, device_token) are left out
                    // when empty instead of being sent with an empty value.
                    if (!TextUtils.isEmpty(token)) {
                        headerBuilder.addHeader("token", token);
                    }
                    headerBuilder.addHeader("version", Config.version + "");
                    headerBuilder.addHeader("imageLoader", "true");
                    if (!TextUtils.isEmpty(Config.userAgent)) {
                        headerBuilder.addHeader("User-Agent", Config.userAgent);
                    }
                    headerBuilder.addHeader("platform", "android");
                    headerBuilder.addHeader("mobile-time", System.currentTimeMillis() + "");
                    if (!TextUtils.isEmpty(Config.CHANNEL)) {
                        headerBuilder.addHeader("channel", Config.CHANNEL);
                    }
                    if (!TextUtils.isEmpty(Config.IMEI)) {
                        headerBuilder.addHeader("device_token", Config.IMEI);
                    }
                    LazyHeaders urlHeaders = headerBuilder.build();
                    // GlideUrl carries these headers with the request to the image server.
                    GlideRequest<Drawable> requestBuilder = requests.load(new GlideUrl(imageUrl, urlHeaders));
                // Only -1 turns the placeholder or error image off; any other value, including the
                // default 0 of a field that was never set, is passed to Glide.
                if (placeholder != -1) {
                    requestBuilder.placeholder(placeholder);
                }
                if (error != -1) {
                    requestBuilder.error(error);
                }
                if (transformation != null) {
                    requestBuilder.transform(transformation);
                }
                // dontAnimate drops Glide's default transition, so the image appears at once.
                requestBuilder.dontAnimate().into(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

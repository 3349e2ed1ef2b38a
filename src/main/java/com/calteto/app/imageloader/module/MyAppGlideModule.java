/*
 * The app-level Glide module; returning false from isManifestParsingEnabled keeps Glide from
 * loading modules declared in the manifest, so only the annotated and indexed modules apply.
 */
package com.calteto.app.imageloader.module;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's processor makes GlideApp, GlideRequests and GlideRequest from
 * it in this package, and takes in the library modules named by the indexes.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}

/*
 * A library module that registers nothing of its own. registerComponents builds the okhttp3
 * integration's module and lets it register its components on the same registry, so Glide fetches
 * URLs through OkHttp.
 */
package com.calteto.app.imageloader.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;

/**
 * Loads Glide's URLs through OkHttp by handing on to the okhttp3 integration (whose module is
 * final). Named by the checked-in index in com.bumptech.glide.annotation.compiler, so it carries
 * no @GlideModule: the processor must not write that index again.
 */
public class OkHttpLibraryGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The fully qualified name is needed because this class has the same simple name.
        new com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule()
                .registerComponents(context, glide, registry);
    }
}

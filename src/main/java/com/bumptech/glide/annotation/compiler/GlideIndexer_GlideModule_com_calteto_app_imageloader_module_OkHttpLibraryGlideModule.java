/*
 * Lists the named Glide module in an Index annotation on an empty class.
 */
package com.bumptech.glide.annotation.compiler;

@com.bumptech.glide.annotation.compiler.Index(
  modules = "com.calteto.app.imageloader.module.OkHttpLibraryGlideModule"
)
public class GlideIndexer_GlideModule_com_calteto_app_imageloader_module_OkHttpLibraryGlideModule {
}

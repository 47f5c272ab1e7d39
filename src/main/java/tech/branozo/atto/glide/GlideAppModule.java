package tech.branozo.atto.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Application-wide image loading module.
 */
public final class GlideAppModule extends AppGlideModule {
}

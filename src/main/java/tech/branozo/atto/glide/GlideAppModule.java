package tech.branozo.atto.glide;

import imageloader.AppModuleBase;

/**
 * Application-wide image loading module.
 */
public final class GlideAppModule extends AppModuleBase {
}

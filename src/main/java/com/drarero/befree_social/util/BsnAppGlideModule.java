package com.drarero.befree_social.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. GlideApp, GlideRequests and GlideRequest are the API generated from it.
 */
@GlideModule
public final class BsnAppGlideModule extends AppGlideModule {
}

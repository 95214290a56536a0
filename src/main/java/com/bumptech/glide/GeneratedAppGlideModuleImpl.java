/*
 * Adapts BsnAppGlideModule to Glide's generated-module hook. The constructor creates one
 * BsnAppGlideModule, and the options, component registration and manifest-parsing calls Glide
 * makes at startup are forwarded to it unchanged. No module classes are excluded, and request
 * managers come from GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drarero.befree_social.util.BsnAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
  * Generated from BsnAppGlideModule. Glide finds this class by name at startup and takes the
  * GlideRequests factory from it, which is what lets GlideApp cast Glide.with(...) results.
  */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once per instance and shared by the three forwarding methods.
     */
    private final BsnAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new BsnAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so this class causes no library module to be skipped.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}

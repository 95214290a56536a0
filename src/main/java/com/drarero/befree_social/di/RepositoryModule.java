/*
 * Tells Dagger to satisfy every request for ImagesRepository with the injected
 * ImagesRepositoryImpl, without a hand-written provider method.
 */
package com.drarero.befree_social.di;

import com.drarero.befree_social.data.repository.images.ImagesRepository;
import com.drarero.befree_social.data.repository.images.ImagesRepositoryImpl;

import dagger.Binds;
import dagger.Module;

@Module
public interface RepositoryModule {
    @Binds
    ImagesRepository bindsImagesRepository(ImagesRepositoryImpl repository);
}

// Stand-in for the Fresco image viewer (com.stfalcon.frescoimageviewer): shows images full screen
// in a dialog, one page per image, with an optional overlay view on top.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;
import java.util.List;

/**
 * Pages through the images (their toString() is the URI) with Fresco drawees made by the
 * caller's hierarchy builder. The image change listener hears the start position when the viewer
 * opens and every page it turns to after that.
 */
public class ImageViewer {

    private final Builder<?> builder;
    private Dialog dialog;
    private int shownPosition;

    private ImageViewer(Builder<?> builder) {
        this.builder = builder;
    }

    public void show() {
        Context context = builder.context;
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context.getApplicationContext());
        }
        GenericDraweeHierarchyBuilder hierarchyBuilder = builder.hierarchyBuilder != null
                ? builder.hierarchyBuilder
                : GenericDraweeHierarchyBuilder.newInstance(context.getResources());
        hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

        ViewPager2 pager = new ViewPager2(context);
        pager.setAdapter(new PagesAdapter(builder.images, hierarchyBuilder));
        pager.setCurrentItem(builder.startPosition, false);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.overlayView != null) {
            root.addView(builder.overlayView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        shownPosition = pager.getCurrentItem();
        if (builder.imageChangeListener != null) {
            builder.imageChangeListener.onImageChange(shownPosition);
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    if (position != shownPosition) {
                        shownPosition = position;
                        builder.imageChangeListener.onImageChange(position);
                    }
                }
            });
        }

        // This stub has no swipe-to-dismiss, unlike the library's viewer, where swiping an image
        // up or down closes it; here the viewer closes only by dismissing the dialog (back key or
        // onDismiss).
        dialog = new Dialog(context, builder.hideStatusBar
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Closes the viewer.
     */
    public void onDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnImageChangeListener {

        void onImageChange(int position);
    }

    public static class Builder<T> {

        private final Context context;
        private final List<T> images;
        private int startPosition;
        private boolean hideStatusBar = true;
        private GenericDraweeHierarchyBuilder hierarchyBuilder;
        private OnImageChangeListener imageChangeListener;
        private View overlayView;

        public Builder(Context context, T[] images) {
            this(context, Arrays.asList(images));
        }

        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = images;
        }

        public Builder<T> setStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public Builder<T> hideStatusBar(boolean hideStatusBar) {
            this.hideStatusBar = hideStatusBar;
            return this;
        }

        public Builder<T> setCustomDraweeHierarchyBuilder(GenericDraweeHierarchyBuilder hierarchyBuilder) {
            this.hierarchyBuilder = hierarchyBuilder;
            return this;
        }

        public Builder<T> setImageChangeListener(OnImageChangeListener imageChangeListener) {
            this.imageChangeListener = imageChangeListener;
            return this;
        }

        /**
         * A view laid over the images, full screen.
         */
        public Builder<T> setOverlayView(View overlayView) {
            this.overlayView = overlayView;
            return this;
        }

        public ImageViewer build() {
            return new ImageViewer(this);
        }

        public ImageViewer show() {
            ImageViewer viewer = build();
            viewer.show();
            return viewer;
        }
    }

    /**
     * One full-page drawee per image; each page gets its own hierarchy from the builder.
     */
    private static class PagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<?> images;
        private final GenericDraweeHierarchyBuilder hierarchyBuilder;

        PagesAdapter(List<?> images, GenericDraweeHierarchyBuilder hierarchyBuilder) {
            this.images = images;
            this.hierarchyBuilder = hierarchyBuilder;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is a plain SimpleDraweeView, so in this stub images cannot be pinch- or
            // double-tap-zoomed, unlike the library, whose pages zoom.
            SimpleDraweeView draweeView = new SimpleDraweeView(parent.getContext(), hierarchyBuilder.build());
            draweeView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(draweeView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((SimpleDraweeView) holder.itemView).setImageURI(String.valueOf(images.get(position)));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}

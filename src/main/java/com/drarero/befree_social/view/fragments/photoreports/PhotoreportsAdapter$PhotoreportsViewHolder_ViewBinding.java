/*
 * Binds the five views of one report row into a holder's fields and clears them again. The
 * constructor looks each view up by id in the row and casts it to the field's type, throwing if
 * the view is absent or of another type. unbind works only once: it drops its target first, so a
 * second call finds null and throws.
 */
package com.drarero.befree_social.view.fragments.photoreports;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class PhotoreportsAdapter$PhotoreportsViewHolder_ViewBinding implements Unbinder {
  private PhotoreportsAdapter.PhotoreportsViewHolder target;

  public PhotoreportsAdapter$PhotoreportsViewHolder_ViewBinding(PhotoreportsAdapter.PhotoreportsViewHolder target,
      View source) {
    this.target = target;

    target.photoreportIcon = Utils.findRequiredViewAsType(source, R.id.photoreportIcon, "field 'photoreportIcon'", ImageView.class);
    target.photoreportName = Utils.findRequiredViewAsType(source, R.id.photoreportName, "field 'photoreportName'", TextView.class);
    target.photoreportDateText = Utils.findRequiredViewAsType(source, R.id.photoreportDateText, "field 'photoreportDateText'", TextView.class);
    target.photosCountText = Utils.findRequiredViewAsType(source, R.id.photosCountText, "field 'photosCountText'", TextView.class);
    target.textProcessingPhotoreport = Utils.findRequiredViewAsType(source, R.id.textProcessingPhotoreport, "field 'textProcessingPhotoreport'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoreportsAdapter.PhotoreportsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes any later unbind fail at once instead of
    // nulling a holder twice.
    this.target = null;

    target.photoreportIcon = null;
    target.photoreportName = null;
    target.photoreportDateText = null;
    target.photosCountText = null;
    target.textProcessingPhotoreport = null;
  }
}

/*
 * Connects an OutcomingPhotoreportViewHolder to its layout. The constructor looks up four required
 * views by id in the given root and stores them in the holder's fields, and unbind clears them
 * again. The holder is kept as target so that unbind works only once; a second call throws
 * IllegalStateException.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class OutcomingPhotoreportViewHolder_ViewBinding implements Unbinder {

    private OutcomingPhotoreportViewHolder target;

    public OutcomingPhotoreportViewHolder_ViewBinding(OutcomingPhotoreportViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with the id is missing or has another type, so a
        // layout lacking any of these ids fails as soon as the holder is created.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
        target.textDescription = Utils.findRequiredViewAsType(source, R.id.textDescription, "field 'textDescription'", TextView.class);
        target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
        target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.messageUserAvatar, "field 'imageAvatar'", ImageView.class);
    }

    @Override
    public void unbind() {
        OutcomingPhotoreportViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTitle = null;
        target.textDescription = null;
        target.imageIcon = null;
        target.imageAvatar = null;
    }
}

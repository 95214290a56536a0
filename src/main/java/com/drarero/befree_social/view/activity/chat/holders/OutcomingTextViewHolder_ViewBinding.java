/*
 * Connects an OutcomingTextViewHolder to its layout by looking up the avatar and the flexbox
 * bubble by id and storing them in the holder, then clears both fields on unbind. Both views are
 * required: a missing id or a different view type throws when the holder is built, and calling
 * unbind twice throws IllegalStateException.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.drarero.befree_social.R;

public class OutcomingTextViewHolder_ViewBinding implements Unbinder {
    private OutcomingTextViewHolder target;

    public OutcomingTextViewHolder_ViewBinding(OutcomingTextViewHolder target, View source) {
        this.target = target;

        target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.messageUserAvatar, "field 'imageAvatar'", ImageView.class);
        target.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", FlexboxLayout.class);
    }

    @Override
    public void unbind() {
        OutcomingTextViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageAvatar = null;
        target.bubble = null;
    }
}

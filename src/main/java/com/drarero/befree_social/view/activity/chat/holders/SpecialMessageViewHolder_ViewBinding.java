/*
 * Connects a SpecialMessageViewHolder to its layout by finding the required text view by id and
 * storing it in the holder's textSpecial field. unbind nulls the field and the target, and a
 * second unbind throws IllegalStateException.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class SpecialMessageViewHolder_ViewBinding implements Unbinder {
    private SpecialMessageViewHolder target;

    public SpecialMessageViewHolder_ViewBinding(SpecialMessageViewHolder target, View source) {
        this.target = target;

        target.textSpecial = Utils.findRequiredViewAsType(source, R.id.textSpecialMessage, "field 'textSpecial'", TextView.class);
    }

    @Override
    public void unbind() {
        SpecialMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textSpecial = null;
    }
}

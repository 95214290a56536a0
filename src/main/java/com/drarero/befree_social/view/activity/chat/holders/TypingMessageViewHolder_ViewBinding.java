/*
 * Connects a TypingMessageViewHolder to its layout by finding the required typing text view by id
 * and storing it in textTyping. unbind clears that field and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class TypingMessageViewHolder_ViewBinding implements Unbinder {
    private TypingMessageViewHolder target;

    public TypingMessageViewHolder_ViewBinding(TypingMessageViewHolder target, View source) {
        this.target = target;

        target.textTyping = Utils.findRequiredViewAsType(source, R.id.textTyping, "field 'textTyping'", TextView.class);
    }

    @Override
    public void unbind() {
        TypingMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTyping = null;
    }
}

/*
 * Wires the four views of a user row into the user holder when it is built: the checkbox, the
 * avatar, the name and the position text. Unbind clears them again. Each lookup needs its id to be
 * present in the row layout with the expected view type, and unbind may run only once, because the
 * cleared target makes a repeat call throw.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.members;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class MessageResponderMembersAdapter$UserViewHolder_ViewBinding implements Unbinder {
    private MessageResponderMembersAdapter.UserViewHolder target;

    public MessageResponderMembersAdapter$UserViewHolder_ViewBinding(MessageResponderMembersAdapter.UserViewHolder target,
                                                                     View source) {
        this.target = target;

        target.chooseCheckbox = Utils.findRequiredViewAsType(source, R.id.chooseCheckbox, "field 'chooseCheckbox'", CheckBox.class);
        // Field names differ from their ids: icon, nameText and membersCountText come from the
        // photoreportIcon, photoreportName and photosCountText views of the row layout.
        target.icon = Utils.findRequiredViewAsType(source, R.id.photoreportIcon, "field 'icon'", ImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.photoreportName, "field 'nameText'", TextView.class);
        target.membersCountText = Utils.findRequiredViewAsType(source, R.id.photosCountText, "field 'membersCountText'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageResponderMembersAdapter.UserViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chooseCheckbox = null;
        target.icon = null;
        target.nameText = null;
        target.membersCountText = null;
    }
}

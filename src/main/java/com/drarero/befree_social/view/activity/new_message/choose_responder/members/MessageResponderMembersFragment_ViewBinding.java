/*
 * Looks up the fragment's RecyclerView by id when the fragment binds its view, failing if the
 * layout lacks it, and clears the field on unbind. Every layout the fragment inflates must
 * therefore contain departmentsRecyclerView.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.members;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class MessageResponderMembersFragment_ViewBinding implements Unbinder {
    private MessageResponderMembersFragment target;

    public MessageResponderMembersFragment_ViewBinding(MessageResponderMembersFragment target, View source) {
        this.target = target;

        target.departmentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.departmentsRecyclerView, "field 'departmentsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageResponderMembersFragment target = this.target;
        // Unbinding works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.departmentsRecyclerView = null;
    }
}

/*
 * Looks up the search EditText in a header row's view and stores it in the search holder's field;
 * unbind releases it again. The lookup fails when the layout has no view with that id, or when
 * that view is not an EditText.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.members;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class MessageResponderMembersAdapter$DepartmentSearchViewHolder_ViewBinding implements Unbinder {
    private MessageResponderMembersAdapter.DepartmentSearchViewHolder target;

    public MessageResponderMembersAdapter$DepartmentSearchViewHolder_ViewBinding(
            MessageResponderMembersAdapter.DepartmentSearchViewHolder target, View source) {
        this.target = target;

        target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
    }

    @Override
    public void unbind() {
        MessageResponderMembersAdapter.DepartmentSearchViewHolder target = this.target;
        // Unbinding works only once: the first call clears the target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchText = null;
    }
}

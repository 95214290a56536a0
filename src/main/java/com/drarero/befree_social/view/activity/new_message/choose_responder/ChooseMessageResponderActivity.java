/*
 * Lets the user pick who gets a new message, or edit the members of an existing group, while
 * hosted fragments report back through the listener callbacks. onCreate reads an optional user
 * list, group name and room id from the intent, and a supplied list switches the screen into
 * editing mode. Each check or uncheck arrives at onMembersChange, which updates userDialogList
 * and, when a room id exists, the pending add and remove lists, where changes for the same id
 * cancel out. createPressed then closes the screen, sends the pending changes and opens
 * AboutGroupActivity, or asks the presenter for a direct room, whose reply returns through
 * openChat.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.entities.pojo.UserCheckable;
import com.drarero.befree_social.view.activity.chat.ChatActivity;
import com.drarero.befree_social.view.activity.new_message.about_group.AboutGroupActivity;
import com.drarero.befree_social.view.activity.new_message.choose_responder.departments.MessageResponderDepartmentsFragment;
import com.drarero.befree_social.view.activity.new_message.choose_responder.fragments.DepartmentsDetailsFragment;
import com.drarero.befree_social.view.activity.new_message.choose_responder.fragments.UsersDepartmentsFragment;
import com.drarero.befree_social.view.activity.new_message.choose_responder.members.MessageResponderMembersFragment;
import com.drarero.befree_social.view.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChooseMessageResponderActivity extends BaseActivity implements UsersDepartmentsFragment.UsersDepartmentsListener,
        MessageResponderDepartmentsFragment.OnDepartmentsChangeListener, MessageResponderMembersFragment.OnMembersChangeListener,
        DepartmentsDetailsFragment.DepartmentsDetailsListener, ChooseMessageResponderView {

    /**
     * Intent extra keys: newInstance writes them and onCreate reads them back.
     */
    public static final String KEY_USER_LIST = "KEY_USER_LIST";
    public static final String KEY_GROUP_NAME = "KEY_GROUP_NAME";
    public static final String KEY_ROOM_ID = "KEY_ROOM_ID";

    @Inject
    ChooseMessageResponderPresenter presenter;

    /**
     * Starts empty rather than null, so it stays non-null when the intent carries no name.
     */
    private String groupName = "";
    /**
     * Null when the intent has no room id; onMembersChange records pending changes only when this
     * is set.
     */
    private String roomId;
    //  содержит только добавленных в диалог пользователей
    private List<UserCheckable> userDialogList;
    // отслеживание списков добавленных и удаленных пользователей
    private List<UserCheckable> userListToAdd;
    private List<UserCheckable> userListToRemove;
    /**
     * True only when the intent carried a user list, and it makes createPressed take the group
     * path even with one member.
     */
    private boolean isEditingGroup;

    /**
     * Any argument may be null; a null list leaves the screen in creation mode and a null room id
     * turns off change tracking.
     */
    public static Intent newInstance(Context context, ArrayList<UserCheckable> userList, String groupName, String roomId) {
        Intent intent = new Intent(context, ChooseMessageResponderActivity.class);
        intent.putExtra(KEY_USER_LIST, userList);
        intent.putExtra(KEY_GROUP_NAME, groupName);
        intent.putExtra(KEY_ROOM_ID, roomId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);
        BsnApplication.appComponent.inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this, this);
        userListToAdd = new ArrayList<>();
        userListToRemove = new ArrayList<>();

        // Any list that is present, even an empty one, sets editing mode.
        if (getIntent().getParcelableArrayListExtra(KEY_USER_LIST) != null) {
            userDialogList = getIntent().getParcelableArrayListExtra(KEY_USER_LIST);
            isEditingGroup = true;
        } else {
            userDialogList = new ArrayList<>();
        }

        if (getIntent().getStringExtra(KEY_GROUP_NAME) != null) {
            groupName = getIntent().getStringExtra(KEY_GROUP_NAME);
        }

        roomId = getIntent().getStringExtra(KEY_ROOM_ID);

        // UsersDepartmentsFragment is the first screen; department details are pushed later by
        // onDepartmentClick with true as the second argument.
        initTransaction(new UsersDepartmentsFragment(), false);
    }

    /**
     * Returns the field itself, not a copy, so callers see later changes and share the same
     * selection.
     */
    public List<UserCheckable> getUserDialogList() {
        return userDialogList;
    }

    /**
     * @see UsersDepartmentsFragment.UsersDepartmentsListener
     */
    @Override
    public void createPressed() {
        // With nothing selected there is nothing to create, so the screen just closes.
        if (userDialogList.isEmpty()) {
            finish();
        } else {
            // Example: one selected user while not editing goes to a direct message; two users, or
            // any count while editing, take the group path.
            if (userDialogList.size() > 1 || isEditingGroup) {

                // Removals go out before additions; when roomId is null both pending lists stay
                // empty, so these loops send nothing.
                for (UserCheckable user : userListToRemove) {
                    presenter.deleteFromRoom(user.getId(), roomId);
                }

                for (UserCheckable user : userListToAdd) {
                    presenter.addToRoom(user.getId(), roomId);
                }

                // The full selection is handed on and this screen finishes, so Back does not
                // return to it.
                startActivity(AboutGroupActivity.newInstance(this, userDialogList, groupName, roomId));
                finish();
            } else {
                // A direct room is requested only with a network connection; otherwise a toast is
                // shown and the screen stays open.
                if (networkAvailable())
                    presenter.createRoom(userDialogList.get(0));
                else Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void backPressed() {
        // The keyboard is hidden before leaving so it does not stay on the screen underneath.
        hideSoftKeyboard();
        onBackPressed();
    }

    /**
     * @see MessageResponderDepartmentsFragment.OnDepartmentsChangeListener
     */
    @Override
    public void onDepartmentClick(Department department) {
        initTransaction(DepartmentsDetailsFragment.newInstance(this, department), true);
    }

    /**
     * @see MessageResponderMembersFragment.OnMembersChangeListener
     */
    @Override
    public void onMembersChange(UserCheckable user, boolean state) {
        // A true state means the user was checked, and false means unchecked.
        if (state) {
            // A user whose id is already selected is ignored and no pending change is recorded.
            for (UserCheckable u : userDialogList) if (u.getId().equals(user.getId())) return;
            userDialogList.add(user);
            if (roomId != null) {
                // Look the user up by id in the pending removals. The incoming object may be a
                // different instance from the one stored there. A pending removal is dropped
                // instead of recording an addition.
                UserCheckable tempUser = new UserCheckable();
                for (UserCheckable u : userListToRemove) {
                    if (u.getId().equals(user.getId())) tempUser = u;
                }
                // Example: unchecking user 5 of an existing group puts 5 in the removals; checking
                // 5 again drops that removal and adds nothing.
                if (!userListToRemove.remove(tempUser)) userListToAdd.add(user);
            }
        } else {
            // Looks up the stored instance with the same id, so the removal targets the entry in
            // the list rather than the incoming object.
            UserCheckable temp = new UserCheckable();
            for (UserCheckable u : userDialogList) if (u.getId().equals(user.getId())) temp = u;
            if (roomId != null) {
                // A removal is recorded only for a user who was actually in the dialog list. Any
                // pending addition for the same id is dropped instead of recording a removal.
                if (userDialogList.contains(temp)) {
                    UserCheckable tempUser1 = new UserCheckable();
                    for (UserCheckable tempUser2 : userListToAdd) {
                        if (tempUser2.getId().equals(user.getId())) tempUser1 = tempUser2;
                    }
                    if (!userListToAdd.remove(tempUser1)) userListToRemove.add(user);
                }
            }
            // Removed only after the check above, which needs the user still in the list.
            userDialogList.remove(temp);
        }
    }

    @Override
    public void openChat(String roomId, User user) {
        // Called from the presenter's socket callback once a direct room exists; this screen
        // closes as the chat opens.
        startActivity(ChatActivity.newInstanceForDirect(this, roomId, user));
        finish();
    }
}

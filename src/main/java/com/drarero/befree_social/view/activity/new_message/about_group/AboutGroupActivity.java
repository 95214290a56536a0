/*
 * Shows a chat group's settings screen in one of two modes, chosen by the launching intent. With
 * no room id, it builds a new group from a passed member list, and the user picks a name and a
 * cropped icon and presses create. With a room id, it shows an existing group, and its editing
 * controls stay hidden until the presenter calls setupForOwner. Members come either straight from
 * the intent or through showUsers after presenter.loadUsers, and both routes end in showAbout,
 * which wires the list and the click handlers. The activity acts as the presenter's view, turning
 * its callbacks into navigation, toasts and list updates.
 */
package com.drarero.befree_social.view.activity.new_message.about_group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.PreviewImage;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.entities.pojo.UserCheckable;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.ImagesUtils;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.activity.chat.ChatActivity;
import com.drarero.befree_social.view.activity.new_message.choose_responder.ChooseMessageResponderActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AboutGroupActivity extends BaseActivity implements AboutGroupView {

    /**
     * Intent extra keys. Whether KEY_USER_LIST or KEY_GROUP_NAME is present decides in onCreate
     * how members are obtained, and a null KEY_ROOM_ID selects new-group mode.
     */
    public static final String KEY_USER_LIST = "KEY_USER_LIST";
    public static final String KEY_GROUP_NAME = "KEY_GROUP_NAME";
    public static final String KEY_ROOM_ID = "KEY_ROOM_ID";

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @Inject
    AboutGroupPresenter presenter;

    @BindView(R.id.menuIcon)
    ImageView menuIcon;

    @BindView(R.id.createButton)
    TextView createButton;

    @BindView(R.id.nameText)
    EditText nameText;

    @BindView(R.id.iconImage)
    ImageView iconImage;

    @BindView(R.id.addMembersLabel)
    TextView addMembersLabel;

    @BindView(R.id.addMembersButton)
    ImageView addMembersButton;

    @BindView(R.id.membersRecycler)
    RecyclerView membersRecycler;

    @BindView(R.id.leaveGroupLabel)
    TextView leaveGroupLabel;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Launcher for the image-crop screen, registered in onCreate because result launchers may only
     * be registered before the activity is started.
     */
    private ActivityResultLauncher<CropImageContractOptions> cropImage;

    private AboutGroupAdapter adapter;

    /**
     * Current members: replaced wholesale by the intent list or by showUsers, shrunk by
     * removeUser, and passed on to the responder chooser and to createGroup.
     */
    private ArrayList<UserCheckable> userList;


    /**
     * Copies the list into an ArrayList because the parcelable-list extra needs that type. name
     * must not be null, and an empty name is left out, so with no list the screen has nothing to
     * load. roomId is always put, and a null roomId later means new-group mode.
     */
    public static Intent newInstance(Context context, List<UserCheckable> list, String name, String roomId) {
        Intent intent = new Intent(context, AboutGroupActivity.class);
        if (list != null) {
            intent.putParcelableArrayListExtra(KEY_USER_LIST, new ArrayList<>(list));
        }
        if (!name.equals("")) {
            intent.putExtra(KEY_GROUP_NAME, name);
        }
        intent.putExtra(KEY_ROOM_ID, roomId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BsnApplication.appComponent.inject(this);

        // A successful crop yields a local file path that the presenter uploads as the group
        // picture; a cancelled crop or a null path does nothing.
        cropImage = registerForActivityResult(new CropImageContract(), (result) -> {
            if (result.isSuccessful()) {
                String path = result.getUriFilePath(this, true);
                if (path != null) {
                    presenter.uploadUserImage(path);
                }

            }
        });

        setContentView(R.layout.activity_about_group);
        ButterKnife.bind(this);

        // Attached after binding so that presenter callbacks find the views already set.
        presenter.attachView(this, this);

        // Name editing stays locked until the mode is known; it is unlocked only for a new group
        // in showAbout or for the owner in setupForOwner.
        nameText.setFocusableInTouchMode(false);

        // The result stays cancelled unless removeUser switches it to RESULT_OK, which tells the
        // caller that membership changed.
        setResult(RESULT_CANCELED);

        // Posting the selection runs it after the focus change has been handled, so the caret ends
        // up after the last character.
        nameText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                nameText.post(() ->
                        nameText.setSelection(nameText.length()));
            }
        });

        // A passed list is shown at once. Otherwise a group name starts a load, and the progress
        // bar stays visible until showAbout hides it. With neither extra, the screen stays empty.
        if (getIntent().hasExtra(KEY_USER_LIST)) {
            userList = getIntent().getParcelableArrayListExtra(KEY_USER_LIST);
            showAbout();
        } else if (getIntent().hasExtra(KEY_GROUP_NAME)) {
            progressBar.setVisibility(View.VISIBLE);
            presenter.loadUsers(getIntent().getStringExtra(KEY_GROUP_NAME));
        }
    }

    /**
     * Sets up the screen once members are known. It is reached from onCreate or showUsers, and
     * each call creates a new adapter and registers every listener again.
     */
    private void showAbout() {
        progressBar.setVisibility(View.GONE);
        String roomId = getIntent().getStringExtra(KEY_ROOM_ID);
        String groupName = getIntent().getStringExtra(KEY_GROUP_NAME);

        // Must run before checkUserRole and the click actions, because leaveGroup and
        // checkUserRole take no room id of their own.
        presenter.setParams(roomId, groupName);

        // New group: show the creation controls and hide leaving. An existing group stays
        // read-only here.
        if (roomId == null) {
            addMembersLabel.setVisibility(View.VISIBLE);
            addMembersButton.setVisibility(View.VISIBLE);
            createButton.setVisibility(View.VISIBLE);
            leaveGroupLabel.setVisibility(View.GONE);
            nameText.setFocusableInTouchMode(true);
        } else {
            presenter.checkUserRole();
        }

        leaveGroupLabel.setOnClickListener(v -> {
            if (networkAvailable()) {
                presenter.leaveGroup();
            } else {
                Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
            }
        });

        menuIcon.setOnClickListener(v -> onBackPressed());

        if (getIntent().getStringExtra(KEY_GROUP_NAME) != null) {
            nameText.setText(getIntent().getStringExtra(KEY_GROUP_NAME));
        }

        // The list sits inside the scroll view, so nested scrolling is turned off and the rows
        // scroll with the page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        adapter = new AboutGroupAdapter(presenter);
        adapter.setUsersList(userList);
        membersRecycler.setFocusable(false);
        membersRecycler.setLayoutManager(layoutManager);
        membersRecycler.setAdapter(adapter);
        membersRecycler.setHasFixedSize(true);
        membersRecycler.setNestedScrollingEnabled(false);

        addMembersLabel.setOnClickListener(v -> {
            if (networkAvailable()) {
                // Passes the members, the typed name and the room id on, then closes this screen
                // instead of waiting for a result.
                startActivity(ChooseMessageResponderActivity.newInstance(this, userList, nameText.getText().toString(), roomId));
                finish();
            }else {
                Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
            }
        });

        // Only a new group's icon can be picked on this screen.
        if (roomId == null) {
            iconImage.setOnClickListener(v -> ImagesUtils.launchImageCropper(cropImage));
        }

        createButton.setOnClickListener(v -> {
            // The empty-name check comes before the network check, so a blank field never sends a
            // request. A name of only spaces still passes, because the text is not trimmed.
            if(nameText.getText().toString().equals("")){
                Toast.makeText(this, "Введите имя группы", Toast.LENGTH_SHORT).show();
            } else
            if (networkAvailable()) {
                presenter.createGroup(userList, nameText.getText().toString());
            } else {
                Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public void setupForOwner() {
        // Owner mode unlocks every editing control and arms long-press removal in the list, with
        // each removal confirmed in a dialog.
        createButton.setVisibility(View.VISIBLE);
        addMembersLabel.setVisibility(View.VISIBLE);
        addMembersButton.setVisibility(View.VISIBLE);
        leaveGroupLabel.setVisibility(View.VISIBLE);
        nameText.setFocusableInTouchMode(true);

        adapter.setOnDeleteUserListener(userId -> {
            new AlertDialog.Builder(this)
                    .setTitle("Удалить пользователя?")
                    .setPositiveButton("Да", (dialog, which) -> {
                        if (networkAvailable()) {
                            dialog.dismiss();
                            membersRecycler.setNestedScrollingEnabled(true);
                            // The room id is read from the intent rather than from presenter
                            // state.
                            presenter.deleteFromRoom(userId, getIntent().getStringExtra(KEY_ROOM_ID));
                        } else {
                            Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton("Нет", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create()
                    .show();
        });
    }


    @Override
    public void updateGroupImage(PreviewImage previewImage) {
        // Builds the image address from the media base URL plus the preview path, crops it to a
        // circle and falls back to the default drawable on error.
        GlideApp.with(iconImage)
                .load(PreferencesManager.getMediaUrl() + previewImage.getPreview())
                .error(iconImage.getResources().getDrawable(R.drawable.bird))
                .apply(RequestOptions.circleCropTransform())
                .into(iconImage);
    }

    @Override
    public void openRoom(String rid, String type) {
        // Finishing after the start means pressing back in the chat does not return here.
        startActivity(ChatActivity.newInstanceForGroup(this, rid, type));
        finish();
    }

    @Override
    public void removeUser(Long userId) {
        // Keeps the last member whose id matches, removes that member from the list and redraws
        // the adapter from the list.
        User userForDelete = new User();
        for (User user : userList) {
            if (user.getId().equals(userId)) {
                userForDelete = user;
            }
        }

        userList.remove(userForDelete);
        adapter.setUsersList(userList);

        // Marks the change so the caller can refresh its own data.
        setResult(RESULT_OK);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showUserProfile(User user) {
        Intent intent = ProfileActivity.newInstance(this);
        intent.putExtra("UserProfileKey", user);
        startActivity(intent);
    }

    @Override
    public void showLastOwnerError() {
        Toast.makeText(this, "Вы создатель группы, вам нельзя ее покинуть", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUsers(List<UserCheckable> list) {
        // Works on a copy, so later removals leave the presenter's list untouched, then builds the
        // screen.
        userList = new ArrayList<>(list);
        showAbout();
    }
}

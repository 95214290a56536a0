/*
 * Profile screen that shows one user's details and can open a direct chat with that user. onCreate
 * injects and attaches the ProfilePresenter, binds the views, reads the User parcel from the
 * intent and asks the presenter to load that user's id. The presenter then calls back
 * refreshProfileInfo with the loaded user, showSendMessageButton when the id is not the signed-in
 * user's, and openChat once a room exists. The user field first holds the intent copy and is then
 * replaced by the loaded one, and the send-message handler passes whichever is current to
 * createRoom.
 */
package com.drarero.befree_social.view.activity.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.activity.chat.ChatActivity;
import com.drarero.befree_social.view.mvp.BaseActivity;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProfileActivity extends BaseActivity implements ProfileView {

    public static final String TAG = "ProfileActivity";
    public static final String USER_PROFILE_KEY = "UserProfileKey";
    public static final String FROM_CHAT_EXTRA_KEY = "FROM_CHAT_EXTRA_KEY";

    /**
     * This intent has no user extra, but onCreate reads USER_PROFILE_KEY and calls getId on it, so
     * callers must add that extra before starting the activity.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    /**
     * isFromChat is stored under FROM_CHAT_EXTRA_KEY; when it is true, the send-message button
     * goes back to the previous screen instead of creating a room.
     */
    public static Intent newInstance(Context context, Boolean isFromChat) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(FROM_CHAT_EXTRA_KEY, isFromChat);
        return intent;
    }

    @BindView(R.id.menuIcon)
    ImageView menuIcon;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userPlace)
    TextView userPlace;
    @BindView(R.id.userAvatar)
    ImageView userAvatar;
    @BindView(R.id.fioText)
    TextView fioText;
    @BindView(R.id.roleText)
    TextView roleText;
    @BindView(R.id.shopLabel)
    TextView shopLabel;
    @BindView(R.id.shopText)
    TextView shopText;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.cityText)
    TextView cityText;
    @BindView(R.id.emailText)
    TextView emailText;
    @BindView(R.id.cityViewsGroup)
    Group cityViewsGroup;
    @BindView(R.id.cabinetScrollView)
    ScrollView cabinetScrollView;
    @BindView(R.id.phoneViewsGroup)
    Group phoneViewsGroup;
    @BindView(R.id.aboutText)
    TextView aboutText;
    @BindView(R.id.sendMessageView)
    View sendMessageView;
    @BindView(R.id.sendMessageGroup)
    Group sendMessageGroup;
    @BindView(R.id.emailViewsGroup)
    Group emailViewsGroup;
    @BindView(R.id.aboutLabel)
    TextView aboutLabel;

    @Inject
    ProfilePresenter presenter;

    /**
     * Starts as the parcel from the intent and is replaced in refreshProfileInfo; createRoom
     * receives whichever value is set when the button is tapped.
     */
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Injection must come before attachView, because presenter is null until the component
        // fills it.
        BsnApplication.appComponent.inject(this);
        presenter.attachView(this, this);
        // Binding comes before getProfile, which can call showSendMessageButton synchronously and
        // so needs sendMessageGroup already bound.
        ButterKnife.bind(this);

        menuIcon.setOnClickListener(v -> onBackPressed());

        user = getIntent().getParcelableExtra(USER_PROFILE_KEY);
        // Only the id of the passed user is used for the request; the full profile arrives later
        // through refreshProfileInfo.
        presenter.getProfile(user.getId());
    }

    @Override
    public void refreshProfileInfo(User user) {
        this.user = user;

        // The header puts the first name first, while fioText below puts the last name first and
        // adds the patronymic when present. For example, first A, last B and patronymic C give "A
        // B" here and "B A C" below.
        userName.setText(user.getFirstName() + " " + user.getLastName());
        userPlace.setText(user.getUserDepartment().getName());
        // A null email hides the whole email group instead of showing an empty field; phone, city
        // and description below follow the same pattern.
        if (user.getEmail() != null) {
            emailText.setText(user.getEmail());
        } else {
            emailViewsGroup.setVisibility(View.GONE);
        }

        StringBuilder fioStringBuilder = new StringBuilder(user.getLastName())
                .append(" ")
                .append(user.getFirstName());
        if (user.getPatronymic() != null) {
            fioStringBuilder
                    .append(" ")
                    .append(user.getPatronymic());
        }
        fioText.setText(fioStringBuilder.toString());

        // Picks a fixed label for the department field from its type code; any other code leaves
        // shopLabel's text unchanged.
        switch (user.getUserDepartment().getType()) {
            case "DEPT":
                shopLabel.setText("Отдел");
                break;
            case "REGION":
                shopLabel.setText("Регион");
                break;
            case "SHOP":
                shopLabel.setText("Магазин");
                break;
            case "GROUP":
                shopLabel.setText("Группа");
                break;
        }

        roleText.setText(user.getUserPosition().getName());
        shopText.setText(user.getUserDepartment().getName());

        if (user.getPhoneNumber() != null) {
            phoneText.setText(user.getPhoneNumber());

            // The tap opens a dialog titled with the number. Its positive button starts
            // ACTION_DIAL with a tel: URI, which opens the dialer with the number filled in rather
            // than placing the call.
            phoneText.setOnClickListener(v -> {
                AlertDialog alertDialog = new AlertDialog.Builder(ProfileActivity.this)
                        .setTitle(user.getPhoneNumber())
                        .setNegativeButton("Отмена", ((dialog, which) -> {
                            dialog.dismiss();
                        }))
                        .setPositiveButton("Позвонить", ((dialog, which) -> {
                            dialog.dismiss();
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user.getPhoneNumber())));
                        })).create();

                // AlertDialog buttons can only be fetched after show(), so all the button styling
                // below must follow this call.
                alertDialog.show();

                // Above API 22 the button backgrounds come from a parsed color; on API 22 and
                // below a drawable resource is used instead.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setBackgroundColor(Color.parseColor("#00000000"));
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setBackgroundColor(Color.parseColor("#00000000"));
                } else {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setBackground(ContextCompat.getDrawable(ProfileActivity.this, R.drawable.transparent_button));
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setBackground(ContextCompat.getDrawable(ProfileActivity.this, R.drawable.transparent_button));
                }
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#55C2BF"));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#55C2BF"));
            });
        } else {
            phoneViewsGroup.setVisibility(View.GONE);
        }

        // The city row shows only for SHOP departments and reads the department's city; every
        // other type hides the row.
        if (user.getUserDepartment().getType().equals("SHOP")) {
            cityText.setText(user.getUserDepartment().getCity().getName());
        } else {
            cityViewsGroup.setVisibility(View.GONE);
        }

        if (user.getDescription() != null) {
            aboutText.setText(user.getDescription());
        } else {
            aboutLabel.setVisibility(View.GONE);
            aboutText.setVisibility(View.GONE);
        }


        // The preview and the original avatar paths are both relative and get the media base URL
        // from PreferencesManager as a prefix; the preview is circle-cropped.
        GlideApp.with(this).load(PreferencesManager.getMediaUrl() + user.getAvatar().getPreviewLarge())
                .apply(RequestOptions.circleCropTransform())
                .into(userAvatar);

        // A one-item list, so tapping the circle opens the viewer on the original-size avatar
        // alone.
        List<String> images = new ArrayList<>();
        images.add(PreferencesManager.getMediaUrl() + user.getAvatar().getOriginalImage().getPath());

        userAvatar.setOnClickListener(v -> {
            new ImageViewer.Builder<>(ProfileActivity.this, images)
                    .show();
        });
    }

    @Override
    public void openChat(String rid, User user) {
        startActivity(ChatActivity.newInstanceForDirect(this, rid, user));
        // finish() removes the profile from the back stack, so pressing back in the chat does not
        // return here.
        finish();
    }

    @Override
    public void showSendMessageButton() {
        // The presenter calls this only when the profile belongs to someone other than the
        // signed-in user.
        sendMessageGroup.setVisibility(View.VISIBLE);
        sendMessageView.setOnClickListener(v -> {
            // When the screen was opened from a chat, going back returns to that chat instead of
            // creating another room.
            if (getIntent().getBooleanExtra(FROM_CHAT_EXTRA_KEY, false)) {
                onBackPressed();
            } else {
                // Clearing the listener before createRoom stops repeat taps from sending more room
                // requests.
                sendMessageView.setOnClickListener(null);
                presenter.createRoom(user);
            }
        });
    }
}

/*
 * Hosts the app's main screen: a navigation drawer whose items, and the callbacks of the hosted
 * fragments, decide which fragment initTransaction puts in the content area. The injected
 * presenter is attached in onCreate. Its results come back through the MainView methods here:
 * fillUserProfile for the drawer header, fillNotifications and setUnread for the menu badges, and
 * the version and error dialogs. Launch extras pick the first screen. Drawer state changes trigger
 * fresh badge requests. Back presses refresh any feed or photoreport list before the back stack is
 * popped.
 */
package com.drarero.befree_social.view.activity.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.entities.responses.NewNotificationsResponse;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.activity.PlayYoutubeActivity;
import com.drarero.befree_social.view.activity.WebviewActivity;
import com.drarero.befree_social.view.activity.login.LoginActivity;
import com.drarero.befree_social.view.activity.new_message.choose_responder.members.MessageResponderMembersFragment;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity;
import com.drarero.befree_social.view.fragments.cabinet.CabinetFragment;
import com.drarero.befree_social.view.fragments.chats.ChatsFragment;
import com.drarero.befree_social.view.fragments.departments.DepartmentsFragment;
import com.drarero.befree_social.view.fragments.education.files.EducationFilesFragment;
import com.drarero.befree_social.view.fragments.education.sections.EducationSectionsFragment;
import com.drarero.befree_social.view.fragments.education.stages.EducationStagesFragment;
import com.drarero.befree_social.view.fragments.favorites.FavoritesFragment;
import com.drarero.befree_social.view.fragments.feed.FeedFragment;
import com.drarero.befree_social.view.fragments.library.LibraryFragment;
import com.drarero.befree_social.view.fragments.likes.LikesFragment;
import com.drarero.befree_social.view.fragments.new_post.ChooseNewFragment;
import com.drarero.befree_social.view.fragments.new_post.photoreport.CreatePhotoreportFragment;
import com.drarero.befree_social.view.fragments.new_post.post.CreatePostFragment;
import com.drarero.befree_social.view.fragments.photoreports.PhotoreportsFragment;
import com.drarero.befree_social.view.fragments.replies.RepliesFragment;
import com.drarero.befree_social.view.fragments.shops.ShopsFragment;
import com.drarero.befree_social.view.mvp.BaseActivity;
import com.drarero.befree_social.view.mvp.BaseFragment;

import javax.inject.Inject;

/**
 * Implements each fragment's listener interface, so fragments can ask for navigation without
 * knowing one another.
 */
public class MainActivity extends BaseActivity implements MainView, NavigationView.OnNavigationItemSelectedListener,
        FeedFragment.OnFeedFragmentListener, CabinetFragment.OnCabinetFragmentListener,
        EducationSectionsFragment.OnEduSectionsFragmentListener, EducationStagesFragment.OnEduStagesFragmentListener,
        EducationFilesFragment.OnEduFilesFragmentListener, ChooseNewFragment.OnChooseNewFragmentListener,
        CreatePostFragment.OnCreatePostFragmentListener, CreatePhotoreportFragment.OnCreatePhotoreportFragmentListener,
        RepliesFragment.OnRepliesFragmentListener, LikesFragment.OnLikesFragmentBackListener,
        PhotoreportsFragment.PhotoreportFragmentListener, ChatsFragment.ChatsFragmentListener,
        LibraryFragment.OnLibraryFragmentListener, FavoritesFragment.OnFavoritesFragmentListener,
        MessageResponderMembersFragment.OnUsersFragmentListener, ShopsFragment.OnUsersFragmentListener,
        DepartmentsFragment.OnDepartmentsFragmentListener {

    private static final String TAG = "MainActivity";

    private DrawerLayout drawer;
    private NavigationView navigationView;
    private TextView versionText;
    private ImageView userIcon;
    private TextView userName;
    private TextView userRole;
    /**
     * Last unread count passed to setUnread. It stays 0 until the presenter reports one.
     */
    private int unreadedGroups = 0;

    /**
     * Field injection. The field is null until the application component's inject call in onCreate
     * runs.
     */
    @Inject
    MainPresenter presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * onCreate checks "comment" before "channel", so an intent carrying both opens the replies
     * screen.
     */
    public static Intent createIntent(Context context, String channel, String comment) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("comment", comment);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView and before any listener below can call into the
        // presenter.
        BsnApplication.appComponent.inject(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The view is attached before the first request so that the profile reply has a view to
        // fill.
        presenter.attachView(this, this);
        presenter.requestProfileData();

        drawer = findViewById(R.id.drawer_layout);
        // DrawerLayout reports every state transition (dragging, settling, idle), so one open
        // gesture can send several notification and unread-message requests.
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                presenter.requestNewNotifications();
                presenter.checkUnreadMessages();

            }
        });


        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // Picks the first screen from the launch extras. "comment" present opens replies with
        // true. Otherwise "channel" present opens chats. Otherwise, or with no extras at all, the
        // feed opens.
        if (getIntent().getExtras() != null) {
            String reply = getIntent().getExtras().getString("comment");
            String message = getIntent().getExtras().getString("channel");
            // The true flag reaches RepliesFragment.newInstance through the two-argument overload
            // below.
            if (reply != null)
                onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_replies), true);
            else if (message != null)
                onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_messages));
            else
                onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_feed_list));
        } else {
            onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_feed_list));
        }

        // The header view is the first one inflated into the NavigationView. Its avatar, name and
        // role views are filled later by fillUserProfile.
        View headerView = navigationView.getHeaderView(0);

        // Tapping the header opens the cabinet with the same transaction flag the drawer items
        // use, then closes the drawer.
        headerView.setOnClickListener(v -> {
            initTransaction(CabinetFragment.newInstance(), false);
            drawer.closeDrawer(Gravity.START);
        });

        userIcon = headerView.findViewById(R.id.userIcon);
        userName = headerView.findViewById(R.id.userName);
        userRole = headerView.findViewById(R.id.userRole);

        versionText = findViewById(R.id.versionText);
        // The shown version label is a fixed literal set here.
        versionText.setText("v.1.1.22");
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return onNavigationItemSelected(item, false);
    }

    /**
     * The flag is only forwarded to RepliesFragment. It returns false only when chat is
     * unavailable and the activity was started without extras. In that case the drawer stays open
     * and no transaction runs. The logout item shows a confirmation and returns before any
     * transaction.
     */
    public boolean onNavigationItemSelected(@NonNull MenuItem item, boolean bool) {
        BaseFragment fragment = null;

        switch (item.getItemId()) {
            case R.id.nav_feed_list:
                fragment = FeedFragment.newInstance();
                break;
            case R.id.nav_messages:
                // getIntent is still the launching intent, so its extras also govern later drawer
                // taps. Unavailable chat with a "channel" extra still opens chats. With extras but
                // no "channel", the fragment stays null. With no extras, a toast is shown.
                if (!presenter.isChatAvailable()) {
                    if (getIntent().getExtras() != null) {
                        if (getIntent().hasExtra("channel"))
                            fragment = ChatsFragment.newInstance();
                    } else {
                        showChatIsUnavailableError();
                        return false;
                    }
                } else {
                    fragment = ChatsFragment.newInstance();
                }
                break;
            case R.id.nav_education:
                fragment = EducationSectionsFragment.newInstance();
                break;
            case R.id.nav_replies:
                fragment = RepliesFragment.newInstance(bool);
                break;
            case R.id.nav_photoreports:
                fragment = PhotoreportsFragment.newInstance();
                break;
            case R.id.nav_users:
                fragment = new MessageResponderMembersFragment();
                break;
            case R.id.nav_deps:
                fragment = new DepartmentsFragment();
                break;
            case R.id.nav_shops:
                fragment = new ShopsFragment();
                break;
            case R.id.nav_favorites:
                fragment = new FavoritesFragment();
                break;
            case R.id.nav_library:
                fragment = new LibraryFragment();
                break;
            case R.id.nav_exit:
                showLogoutDialog();
                return true;
            default:
                break;
        }
        initTransaction(fragment, false);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Each counted menu item must have a TextView as its action view, or the cast fails. A count
     * of 3 shows "3", and 0 or a negative count clears the badge text.
     */
    private void setNavItemCount(int navItemId, int count) {
        TextView view = (TextView) navigationView.getMenu().findItem(navItemId).getActionView();
        view.setText(count > 0 ? String.valueOf(count) : null);
    }

    @Override
    public void onBurgerPressed() {
        drawer.openDrawer(Gravity.START);
    }

    @Override
    public void onAvatarChanged(String avatarLargePreview) {
        // Reuses the header loader so a changed avatar appears in the drawer without refetching
        // the profile.
        setUserIconImage(avatarLargePreview);
    }

    @Override
    public void onBackImagePressed() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onEducationStagesViewClicked(long id, String text) {
        // Files, stages and the chooser below are opened with true, unlike the drawer's top-level
        // screens which use false.
        initTransaction(EducationFilesFragment.newInstance(id, text), true);
    }

    @Override
    public void onEducationSectionViewClicked(long id, String text) {
        initTransaction(EducationStagesFragment.newInstance(id, text), true);
    }

    @Override
    public void backPressedCloseEducationFragment() {
        // Calls the superclass directly, bypassing this class's override. This skips keyboard
        // hiding, list refreshes and the education-sections check.
        super.onBackPressed();
    }

    @Override
    public void onFileViewClicked(String fileUrl) {
        // Files are opened by URL in the web view screen rather than inside a fragment.
        startActivity(WebviewActivity.createIntent(this, fileUrl));
    }

    @Override
    public void onNewPostClicked() {
        initTransaction(ChooseNewFragment.newInstance(), true);
    }

    @Override
    public void onRepostPhotoreportItemClick(PhotoReport photoReport) {
        hideSoftKeyboard();
        startActivity(PhotoreportActivity.newInstance(this, photoReport));
    }

    /**
     * Repost of a post: "repost" mode with the id under REPOST_ID_KEY. The photoreport variant
     * below differs only in using PHOTOREPORT_ID_KEY.
     */
    @Override
    public void onRepostClicked(Long id) {
        Fragment fragment = CreatePostFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("mode", "repost");
        bundle.putLong("REPOST_ID_KEY", id);
        fragment.setArguments(bundle);
        initTransaction(fragment, true);
    }

    @Override
    public void onPhotoreportRepostClicked(Long id) {
        Fragment fragment = CreatePostFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("mode", "repost");
        bundle.putLong("PHOTOREPORT_ID_KEY", id);
        fragment.setArguments(bundle);
        initTransaction(fragment, true);
    }

    @Override
    public void onVideoViewClicked(String videoId) {
        startActivity(PlayYoutubeActivity.newInstance(this, videoId));
    }

    @Override
    public void onReportCreated() {
    }

    /**
     * The header shows first name and last name joined by a space, and the role line uses the
     * user's position name. The avatar path is relative and gets prefixed with the media URL in
     * setUserIconImage.
     */
    @Override
    public void fillUserProfile(User user) {
        userName.setText(user.getFirstName() + " " + user.getLastName());
        Log.i(TAG, "fillUserProfile: " + PreferencesManager.getMediaUrl() + user.getUserRole());
        userRole.setText(user.getUserPosition().getName());
        Log.i(TAG, "fillUserProfile: " + PreferencesManager.getMediaUrl() + user.getAvatar().getPreviewLarge());
        setUserIconImage(user.getAvatar().getPreviewLarge());

    }

    /**
     * The full image URL is the stored media URL followed by the given path. Glide circle-crops
     * the result into the header icon.
     */
    private void setUserIconImage(String previewLarge) {
        GlideApp.with(this)
                .load(PreferencesManager.getMediaUrl() + previewLarge)
                .apply(RequestOptions.circleCropTransform())
                .into(userIcon);
    }

    /**
     * Sets only the feed and replies badges. The messages badge comes separately through
     * setUnread.
     */
    @Override
    public void fillNotifications(NewNotificationsResponse newNotificationsResponse) {
        setNavItemCount(R.id.nav_feed_list, newNotificationsResponse.getFeedUnread());
        setNavItemCount(R.id.nav_replies, newNotificationsResponse.getUserCommentUnread());
        System.out.println(newNotificationsResponse.getFeedUnread());

    }

    /**
     * Runs on every return to the foreground. The version check is only requested when a network
     * is available; otherwise a short toast is shown instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (networkAvailable()) {
            presenter.checkVersion();
        } else {
            Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The feed and photoreports fragments are found by their simple class names used as tags. They
     * refresh before the back stack is touched, so the refresh also happens on a back press that
     * leaves the activity.
     */
    @Override
    public void onBackPressed() {

        hideSoftKeyboard();

        if (getSupportFragmentManager().findFragmentByTag(FeedFragment.class.getSimpleName()) != null) {
            ((FeedFragment) getSupportFragmentManager().findFragmentByTag(FeedFragment.class.getSimpleName())).refreshWholeList();

        }
        if (getSupportFragmentManager().findFragmentByTag(PhotoreportsFragment.class.getSimpleName()) != null) {
            ((PhotoreportsFragment) getSupportFragmentManager().findFragmentByTag(PhotoreportsFragment.class.getSimpleName())).refreshPhotoreports();

        }

        // Entries on the back stack are popped first. Only with an empty stack does the education
        // sections fragment get its own back handling, and failing that the default behavior runs.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            if (getSupportFragmentManager().findFragmentByTag(EducationSectionsFragment.class.getSimpleName()) != null) {
                ((EducationSectionsFragment) getSupportFragmentManager().findFragmentByTag(EducationSectionsFragment.class.getSimpleName())).onBackPressed();
            } else {
                super.onBackPressed();
            }
        }

    }

    /**
     * "Yes" hands logout to the presenter and "No" only dismisses. Navigation away happens in
     * logout() below.
     */
    private void showLogoutDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
        alertDialog.setTitle("Вы уверены?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Да", (dialog, which) -> presenter.logout());
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Нет", (dialog, which) -> alertDialog.dismiss());
        alertDialog.show();
    }

    /**
     * Finishing after starting login keeps back from returning to this screen.
     */
    @Override
    public void logout() {
        startActivity(LoginActivity.createIntent(MainActivity.this));
        finish();
    }

    /**
     * Non-cancelable, so it can't be dismissed by back or an outside tap. Its only button
     * dismisses it, letting the user carry on with the outdated version.
     */
    @Override
    public void showWarningVersion() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Текущая версия устарела");
        dialog.setMessage("Пожалуйста, обновите версию.");
        dialog.setCancelable(false);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "ОК", (dialogInterface, which) -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Unlike the warning, the only button finishes the activity, so the app can't be used past
     * this dialog.
     */
    @Override
    public void showCriticalVersion() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Текущая версия устарела");
        dialog.setMessage("Эта версия Befree Social больше не поддерживается, вам необходимо обновить версию.");
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "ОК", (dialogInterface, which) -> finish());
        dialog.show();
    }

    /**
     * Same non-cancelable pattern, and confirming the error closes the activity.
     */
    @Override
    public void showCriticalError(String error) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Ошибка");
        dialog.setMessage(error);
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "ОК", (dialogInterface, which) -> finish());
        dialog.show();
    }

    @Override
    public void onBackButtonPressed() {
        onBackPressed();
    }

    /**
     * After the back handling, only the first entry of the manager's fragment list is checked. At
     * least one fragment must be attached, or get(0) throws.
     */
    @Override
    public void onBackButtonPressedWithRefresh() {

        onBackPressed();

        if (getSupportFragmentManager().getFragments().get(0) instanceof FeedFragment)
            ((FeedFragment) getSupportFragmentManager().getFragments().get(0)).refreshWholeList();

    }

    @Override
    public void onNewPostCreated() {
        onBackPressed();
    }

    @Override
    public void onCreatePostButtonPressed() {
        Fragment fragment = CreatePostFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("mode", "create");
        fragment.setArguments(bundle);
        initTransaction(fragment, true);
    }

    /**
     * Photoreport creation takes two steps: the presenter checks permission, and the form opens in
     * proceedCreatingPhotoreport.
     */
    @Override
    public void onCreatePhotoreportButtonPressed() {
        presenter.checkPhotoreportCreatingPermission();
    }

    @Override
    public void proceedCreatingPhotoreport() {
        initTransaction(CreatePhotoreportFragment.newInstance(), true);
    }

    /**
     * Stores the count and shows it on the messages menu item. Zero clears the badge.
     */
    @Override
    public void setUnread(int number) {
        unreadedGroups = number;
        setNavItemCount(R.id.nav_messages, number);
    }

    /**
     * The long toast stands in for chats when chat is unavailable and no launch extras are
     * present.
     */
    private void showChatIsUnavailableError() {
        Toast.makeText(this, "Этот раздел не доступен. Обратитесь к администратору.", Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Asks the drawer about the navigation view itself, so only that drawer's open state is
     * reported.
     */
    public boolean isDrawerOpened() {
        return drawer.isDrawerOpen(navigationView);
    }
}

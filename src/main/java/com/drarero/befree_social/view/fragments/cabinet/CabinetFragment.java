/*
 * Shows the signed-in user's profile: name, full name, role, department, phone, city, an editable
 * about text and an avatar that can be cropped and uploaded. onAttach requires the host to
 * implement OnCabinetFragmentListener. onCreate injects the presenter and registers the crop
 * launcher, onCreateView binds views and attaches the presenter, and onViewCreated requests
 * profile data when online. The presenter answers through CabinetView callbacks such as
 * fillUserProfile, avatarSuccessfullyLoaded and avatarLoadingFail.
 */
package com.drarero.befree_social.view.fragments.cabinet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.ImagesUtils;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BaseFragment;

import javax.inject.Inject;

public class CabinetFragment extends BaseFragment implements CabinetView {

    private static final String TAG = "FeedFragment";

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
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.phoneLabel)
    TextView phoneLabel;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.cityText)
    TextView cityText;
    @BindView(R.id.cityViewsGroup)
    Group cityViewsGroup;
    @BindView(R.id.aboutText)
    EditText aboutText;
    @BindView(R.id.aboutBtnsGroup)
    Group aboutBtnsGroup;
    @BindView(R.id.cabinetScrollView)
    ScrollView cabinetScrollView;
    @BindView(R.id.progress)
    FrameLayout progress;

    @Inject
    CabinetPresenter presenter;

    public static final String USER_PROFILE_ARGUMENT_KEY = "UserProfile";
    private Unbinder unbinder;
    /**
     * Host activity, cast in onAttach and cleared in onDetach, so it is null outside that window.
     */
    private OnCabinetFragmentListener cabinetFragmentListener;
    private ActivityResultLauncher<CropImageContractOptions> cropImage;

    public CabinetFragment() {
        // Required empty public constructor
    }

    public static CabinetFragment newInstance() {
        return new CabinetFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first, so presenter is set before onCreateView attaches it.
        BsnApplication.appComponent.inject(this);

        // Registration has to happen while the fragment is being created, before it starts, which
        // is why it sits here and not in a click handler.
        cropImage = registerForActivityResult(new CropImageContract(), result -> {
            if (result.isSuccessful()) {
                // use the returned uri
                Uri uriContent = result.getUriContent();
                if (uriContent != null) {
                    // The upload needs a file path. If none comes back, no upload starts and no
                    // spinner is shown, but the local preview still appears.
                    String uriFilePath = result.getUriFilePath(requireContext(), true);

                    // Upload user avatar
                    if (uriFilePath != null) {
                        presenter.uploadUserAvatar(uriFilePath);
                        // The spinner appears only when an upload actually starts;
                        // avatarSuccessfullyLoaded or avatarLoadingFail hide it.
                        progress.setVisibility(View.VISIBLE);
                    }
                    // The content uri is drawn with a circle crop right away, before any upload
                    // result arrives.
                    GlideApp.with(requireContext())
                            .load(uriContent)
                            .apply(RequestOptions.circleCropTransform())
                            .into(userAvatar);

                }
            }
            else {
                Exception error = result.getError();
                // A failed result with no error object is ignored. A cancelled crop is only
                // logged, and any other failure also shows the avatar failure text.
                if (error != null) {
                    if (!(result instanceof CropImage.CancelledResult)) {
                        showMessage(R.string.avatarLoadFail);
                    }
                    System.err.println(result);
                    error.printStackTrace();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cabinet, container, false);
        unbinder = ButterKnife.bind(this, view);

        presenter.attachView(this, requireContext());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        menuIcon.setOnClickListener(view1 -> onButtonPressed());
        // Without a connection no request is made, and a short no-connection toast appears
        // instead.
        if (networkAvailable()) {
            presenter.requestProfileData();
        } else {
            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }

    public void onButtonPressed() {
        if (cabinetFragmentListener != null) {
            cabinetFragmentListener.onBurgerPressed();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the host lacks the listener, so later calls such as onAvatarChanged can rely
        // on it.
        if (context instanceof OnCabinetFragmentListener) {
            cabinetFragmentListener = (OnCabinetFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFeedFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cabinetFragmentListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is cleaned up before unbind, because unbind sets every bound view field
        // back to null.
        presenter.clearDisposables();
        unbinder.unbind();
    }

    /**
     * The user's department, its type and its position must be non-null, because they are
     * dereferenced and type is switched on.
     */
    @Override
    public void fillUserProfile(User user) {

        userName.setText(user.getFirstName() + " " + user.getLastName());
        userPlace.setText(user.getUserDepartment().getName());

        // FIO
        StringBuilder fioBuilder = new StringBuilder(user.getLastName());
        fioBuilder.append(" ");
        fioBuilder.append(user.getFirstName());
        // For last name B, first name A and patronymic C the full name reads "B A C". A null
        // patronymic leaves "B A" with no trailing space.
        if (user.getPatronymic() != null) {
            fioBuilder.append(" ");
            fioBuilder.append(user.getPatronymic());
        }
        fioText.setText(fioBuilder.toString());

        // Shop label
        switch (user.getUserDepartment().getType()) {
            // Maps the department type to a Russian label for region, department, shop or group.
            // Any other type leaves the label as the layout set it.
            case "REGION":
                shopLabel.setText("Регион");
                break;
            case "DEPT":
                shopLabel.setText("Отдел");
                break;
            case "SHOP":
                shopLabel.setText("Магазин");
                break;
            case "GROUP":
                shopLabel.setText("Группа");
                break;
        }

        // Role text
        roleText.setText(user.getUserPosition().getName());

        // Shop text
        shopText.setText(user.getUserDepartment().getName());

        // Phone
        if (user.getPhoneNumber() != null) {
            phoneText.setText(user.getPhoneNumber());

            // A tap opens a dialog titled with the number, with cancel and call buttons. Call uses
            // ACTION_DIAL, which opens the dialer with the number filled in but does not dial.
            phoneText.setOnClickListener(v -> {
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(user.getPhoneNumber())
                        .setNegativeButton("Отмена", (dialog1, which) -> {
                            dialog1.dismiss();
                        })
                        .setPositiveButton("Позвонить", (dialog12, which) -> {
                            dialog12.dismiss();
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user.getPhoneNumber()));
                            startActivity(intent);
                        })
                        .create();

                // The styling below must follow show, because AlertDialog creates its buttons only
                // then and getButton would return null before it.
                dialog.show();
                // API 23 and up gets a fully transparent color; API 22 and below gets the
                // transparent_button drawable instead.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // API > 22
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.parseColor("#00000000"));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.parseColor("#00000000"));
                } else {
                    // API <= 22
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.transparent_button));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.transparent_button));
                }

                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#55C2BF"));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#55C2BF"));
            });
        }  else {
            // With no phone number, the phone text, its label and divider3 are all hidden.
            phoneText.setVisibility(View.GONE);
            phoneLabel.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
        }

        // City
        if (user.getUserDepartment().getType().equals("SHOP")) {
            // Only SHOP departments show a city, so such a department must carry a non-null city.
            // Other types hide the whole city group.
            cityText.setText(user.getUserDepartment().getCity().getName());
        } else {
            cityViewsGroup.setVisibility(View.GONE);
        }

        // About
        if (user.getDescription() != null) {
        // A null description clears the field.
        aboutText.setText(user.getDescription());
        } else {
            aboutText.setText("");
        }
        aboutText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                aboutBtnsGroup.setVisibility(View.VISIBLE);
            } else if(!hasFocus && aboutText != null) {
                aboutBtnsGroup.setVisibility(View.GONE);
            }
        });

        // A tap release shows the buttons even when the field already has focus, a case where the
        // focus listener would not fire.
        aboutText.setOnTouchListener((v, event) -> {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                aboutBtnsGroup.setVisibility(View.VISIBLE);
                cabinetScrollView.postDelayed(() -> {
                    cabinetScrollView.smoothScrollTo(0, aboutText.getTop());
                }, 350);
            }
            // Returning false lets the EditText still handle the touch, so it gains focus and
            // places the cursor as usual.
            return false;
        });

        // Avatar
        if (user.getAvatar() != null) {
            // The server's avatar path is appended to the media base URL and drawn as a circle.
            GlideApp.with(requireContext())
                    .load(PreferencesManager.getMediaUrl() + user.getAvatar().getPreviewLarge())
                    .apply(RequestOptions.circleCropTransform())
                    .into(userAvatar);

            // The host receives the relative preview path, not the full URL built above.
            cabinetFragmentListener.onAvatarChanged(user.getAvatar().getPreviewLarge());
        }
        // Tapping the avatar opens the cropper whether or not an avatar exists; the result returns
        // to the callback registered in onCreate.
        userAvatar.setOnClickListener(v -> ImagesUtils.launchImageCropper(cropImage));


        presenter.clearDisposables();
    }

    @Override
    public void avatarSuccessfullyLoaded() {
        // Hides the upload spinner, then requests the profile again so the views show the stored
        // data.
        progress.setVisibility(View.GONE);
        presenter.requestProfileData();
    }

    @Override
    public void avatarLoadingFail() {
        // The locally cropped preview stays on screen; only the message signals the failure.
        progress.setVisibility(View.GONE);
        showMessage(R.string.avatarLoadFail);

        presenter.clearDisposables();
    }

    @Override
    public void hideKeyboard() {
        hideSoftKeyboard();
    }

    /**
     * The view binding routes both about-text buttons here, and the view's id picks the branch.
     */
    @OnClick({R.id.cancelAboutButton, R.id.saveAboutButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelAboutButton:
                // Cancel discards the edit by reloading the profile, which rewrites aboutText.
                presenter.requestProfileData();
                hideSoftKeyboard();
                aboutBtnsGroup.setVisibility(View.GONE);
                break;
            case R.id.saveAboutButton:
                if (networkAvailable()) {
                    // Sends the field text as it is, which may be empty. With no network nothing
                    // is sent, and the edited text stays in the field.
                    presenter.saveAboutUserInfo(aboutText.getText().toString());
                } else {
                    Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                }
                aboutBtnsGroup.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Host activity contract. onAvatarChanged gets the large preview path each time a profile with
     * an avatar is filled.
     */
    public interface OnCabinetFragmentListener {
        void onBurgerPressed();
        void onAvatarChanged(String avatarUrl);
    }
}

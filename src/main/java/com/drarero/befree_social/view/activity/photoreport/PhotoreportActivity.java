/*
 * Shows one photo report as a scrolling list: a header with the shop name and author controls,
 * then one section per category holding that category's photos. On every resume it asks the
 * presenter for the report by id. The presenter answers through setPhotoreport, which fills the
 * header and requests categories, and fillReportCategories then groups the report's images into
 * the adapter. Edit and repost screens open as fragments over the list with the toolbar hidden,
 * and onBackPressed shows it again and reloads after an edit. In attach mode the screen instead
 * hands the report back to its caller.
 */
package com.drarero.befree_social.view.activity.photoreport;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Image;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.PhotoReportCategory;
import com.drarero.befree_social.entities.pojo.PhotoreportItemImage;
import com.drarero.befree_social.entities.pojo.PreviewImage;
import com.drarero.befree_social.entities.pojo.RepliesLike;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.activity.post.PostActivity;
import com.drarero.befree_social.view.fragments.new_post.photoreport.CreatePhotoreportFragment;
import com.drarero.befree_social.view.fragments.new_post.photoreport.PhotoreportCategoryModel;
import com.drarero.befree_social.view.fragments.new_post.photoreport.PhotoreportItemAdapter;
import com.drarero.befree_social.view.fragments.new_post.photoreport.PhotoreportRecyclerAdapter;
import com.drarero.befree_social.view.fragments.new_post.post.CreatePostFragment;
import com.drarero.befree_social.view.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhotoreportActivity extends BaseActivity implements PhotoreportView, CreatePostFragment.OnCreatePostFragmentListener, CreatePhotoreportFragment.OnCreatePhotoreportFragmentListener, PhotoreportItemAdapter.OnPhotoreportItemActionListener {

    @Inject
    PhotoreportPresenter presenter;
    @BindView(R.id.toolbar)
    ConstraintLayout toolbar;
    @BindView(R.id.menuIcon)
    ImageView menuIcon;
    @BindView(R.id.attachButton)
    TextView attachButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.filterIcon)
    ImageView filterIcon;
    @BindView(R.id.photoreportRecycler)
    RecyclerView photoreportRecycler;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private PhotoreportRecyclerAdapter adapter;
    /**
     * Rebuilt from scratch on each fillReportCategories call, and holds only categories that have
     * at least one image.
     */
    private List<PhotoreportCategoryModel> photoreportCategoryModelList;
    /**
     * The report on screen: first the copy from the intent, then each report the presenter
     * delivers; its id drives every reload.
     */
    private PhotoReport item;
    public static final String TAG = "PhotoreportActivity";
    public static final String PHOTOREPORT_KEY = "PHOTOREPORT_KEY";
    public static final String ATTACH_MODE_KEY = "ATTACH_MODE_KEY";
    public static final int COMMENT_POST_REQUEST_CODE = 909;
    public static final int PHOTO_COMMENTS_REQUEST_CODE = 908;
    /**
     * Set when the edit fragment opens, so that going back reloads the report; no line in this
     * class sets it back to false.
     */
    private boolean needRefresh = false;

    /**
     * The report travels as a Parcelable extra, and onCreate needs it non-null because it reads
     * the report's shop and id.
     */
    public static Intent newInstance(Context context, PhotoReport photoReport) {
        Intent intent = new Intent(context, PhotoreportActivity.class);
        intent.putExtra(PHOTOREPORT_KEY, photoReport);
        return intent;
    }

    /**
     * With attachMode true, the menu icon is hidden and an attach button hands the report back to
     * the caller.
     */
    public static Intent newInstance(Context context, PhotoReport photoReport, boolean attachMode) {
        Intent intent = new Intent(context, PhotoreportActivity.class);
        intent.putExtra(PHOTOREPORT_KEY, photoReport);
        intent.putExtra(ATTACH_MODE_KEY, attachMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoreport);
        BsnApplication.appComponent.inject(this);
        presenter.attachView(this, this);
        ButterKnife.bind(this);
        menuIcon.setOnClickListener(view -> {
            onBackPressed();
        });
        item = getIntent().getParcelableExtra(PHOTOREPORT_KEY);
        // Default result, so a caller that started this screen for a result sees a cancel unless
        // the attach button is pressed.
        setResult(RESULT_CANCELED);
        if (getIntent().getBooleanExtra(ATTACH_MODE_KEY, false)){
            filterIcon.setVisibility(View.GONE);
            attachButton.setVisibility(View.VISIBLE);
            attachButton.setOnClickListener(view -> {
                Intent intent = new Intent();
                // The caller reads the report back under this literal key, not under
                // PHOTOREPORT_KEY.
                intent.putExtra("PHOTOREPORT_ATTACH_KEY", item);
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            filterIcon.setVisibility(View.VISIBLE);
            attachButton.setVisibility(View.GONE);
        }
        // The spinner runs until setPhotoreport hides it once the presenter delivers the report.
        progressBar.setIndeterminate(true);
        progressBar.animate();
        progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        photoreportRecycler.setLayoutManager(linearLayoutManager);
        adapter = new PhotoreportRecyclerAdapter(this);
        adapter.setViewMode();
        photoreportRecycler.setAdapter(adapter);
        // Keeps up to 10 off-screen rows bound, so scrolling back to earlier category sections
        // does not rebind them.
        photoreportRecycler.setItemViewCacheSize(10);
        adapter.setOnLikeClickListener((l, likeStatus) -> {
            onLikeListener(l, likeStatus);
        });
        // The id from the adapter goes to the repost fragment under PHOTOREPORT_ID_KEY, and the
        // toolbar stays hidden until onBackPressed shows it.
        adapter.setOnRepostClickedListener(l -> {
            Fragment fragment = CreatePostFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("mode", "repost");
            bundle.putLong("PHOTOREPORT_ID_KEY", l);
            fragment.setArguments(bundle);
            initTransaction(fragment, true);
            toolbar.setVisibility(View.GONE);
        });
        // Opens the post screen for the clicked item with request code 123.
        adapter.setOnCommentsClickedListener(item -> {
            Intent intent = new Intent(this, PostActivity.class);
            intent.putExtra("post", item);
            startActivityForResult(intent, 123);
        });
        // Draws the header at once only when the intent's report already carries its shop, because
        // fillPhotoreport reads the shop name. Otherwise the header waits for setPhotoreport.
        if (item.getShop() != null) {
            fillPhotoreport();
        }
    }

    @Override
    public void setPhotoreport(PhotoReport item) {
        progressBar.setVisibility(View.GONE);
        this.item = item;
        fillPhotoreport();
        presenter.getCategoriesList();
    }

    /**
     * Sets the title and header, then wires the filter icon by role and authorship. Authors who
     * are STANDARD or MODERATOR get a two-option menu, a MODERATOR on another user's report gets a
     * delete-only menu, and a STANDARD non-author loses the icon. Any other role gets no new
     * listener. Each reload calls this again and replaces the listener.
     */
    public void fillPhotoreport(){
        title.setText(item.getShop().getName());
        adapter.setViewModeHeader(item, presenter.getUserId());
        PreferencesManager preferencesManager = new PreferencesManager(this, new Gson());
        // Authors may edit or delete their report; moderators may also delete other users' reports
        String role = preferencesManager.getUserData().getUserRole();
        if (role.equals("STANDARD")) {
            if (preferencesManager.getUserData().getId().equals(item.getAuthor().getId())){
                filterIcon.setOnClickListener(view -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    String[] strings = {"Редактировать", "Удалить"};
                    // Index 0 opens the edit fragment for this report and sets needRefresh; any
                    // other index asks the presenter to delete the report by id.
                    builder.setItems(strings, (di, i) -> {
                        if (i == 0){
                            Log.e("!!!!!!!!!!", String.valueOf(item.getImages().size()));
                            initTransaction(CreatePhotoreportFragment.newInstance(item), true);
                            needRefresh = true;
                            toolbar.setVisibility(View.GONE);
                        } else {
                            presenter.deletePhotoreport(item.getId());
                        }
                    });
                    builder.create().show();
                });
            } else filterIcon.setVisibility(View.GONE);
        } else if (role.equals("MODERATOR")) {
            if (preferencesManager.getUserData().getId().equals(item.getAuthor().getId())){
                filterIcon.setOnClickListener(view -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    String[] strings = {"Редактировать", "Удалить"};
                    builder.setItems(strings, (di, i) -> {
                        if (i == 0){
                            initTransaction(CreatePhotoreportFragment.newInstance(item), true);
                            needRefresh = true;
                            toolbar.setVisibility(View.GONE);
                        } else {
                            presenter.deletePhotoreport(item.getId());
                        }
                    });
                    builder.create().show();
                });
            } else filterIcon.setOnClickListener(view -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String[] strings = {"Удалить"};
                builder.setItems(strings, (di, i) -> {
                    presenter.deletePhotoreport(item.getId());
                });
                builder.create().show();
            });
        }
    }

    @Override
    public void fillReportCategories(List<PhotoReportCategory> list) {
        photoreportCategoryModelList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Created with an empty list, which is swapped below for the filled list.
            PhotoreportCategoryModel photoreportCategoryModel = new PhotoreportCategoryModel(new ArrayList<PhotoreportItemImage>(), list.get(i).getCategoryName(), list.get(i).getCategoryValue());
            List<PhotoreportItemImage> photoreportItemImageList = new ArrayList<>();
            for (Image image : item.getImages()) {
                if (image.getImageCategory().equals(list.get(i).getCategoryName())){
                    boolean flag = false;
                    for (PreviewImage previewImage : image.getPreviewImages()) {
                        if (previewImage.getPreviewType().equals("PREVIEW_NORMAL")){
                            PhotoreportItemImage photoreportItemImage = new PhotoreportItemImage(previewImage, PhotoreportItemImage.STATUS_SERVER_PREVIEW, image.getImageCategory(), image.getCommentCount(), image.getLikes(), image.getLiked(), image.getPath());
                            flag = true;
                            photoreportItemImageList.add(photoreportItemImage);
                        }
                    }
                    // No normal preview was found, so the image is kept through the constructor
                    // that takes no preview.
                    if (!flag) {
                        PhotoreportItemImage photoreportItemImage = new PhotoreportItemImage(PhotoreportItemImage.STATUS_SERVER_PREVIEW, image.getImageCategory(), image.getCommentCount(), image.getLikes(), image.getLiked(), image.getPath());
                        photoreportItemImageList.add(photoreportItemImage);
                    }
                }
            }
            if (photoreportItemImageList.size()>0){
                photoreportCategoryModel.setPhotoreportItemImages(photoreportItemImageList);
                photoreportCategoryModelList.add(photoreportCategoryModel);
            }
        }
        adapter.setList(photoreportCategoryModelList);
    }

    @Override
    public void setLikes(List<RepliesLike> list, Boolean liked) {

    }

    @Override
    public void onLikeListener(Long id, boolean like) {
        if (like) presenter.setPostLiked(id); else presenter.setPostUnliked(id);
    }

    @Override
    public void onPhotoreportDelete() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getPhotoreport(item.getId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.clearPhotoreportDisposable();
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        toolbar.setVisibility(View.VISIBLE);
        if (needRefresh){
            presenter.getPhotoreport(item.getId());
            progressBar.setVisibility(View.VISIBLE);
            adapter.setList(new ArrayList<>());
        }
        super.onBackPressed();
    }

    @Override
    public void onBackButtonPressed() {
        onBackPressed();
    }

    @Override
    public void onReportCreated() {
        onBackPressed();
        presenter.getPhotoreport(item.getId());
        progressBar.setVisibility(View.VISIBLE);
        adapter.setList(new ArrayList<>());
    }

    @Override
    public void onNewPostCreated() {
        onBackPressed();
    }

    @Override
    public void likePhoto(Long imageId, boolean toLike, String type, int pos) {
        if (toLike) presenter.setImageLiked(imageId, type, pos); else presenter.setImageUnliked(imageId, type, pos);
    }

    @Override
    public void refreshLikedPhoto(String type, int pos, boolean like) {
        adapter.refreshLikedPhoto(type, pos, like);
    }

    @Override
    public void showTimeoutAndClose() {
        Toast.makeText(this, "Сервер перегружен. Попробуйте повторить действие позднее", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void toComments(PhotoreportItemImage item) {
        Intent intent = new Intent(this, PostActivity.class);
        intent.putExtra("IMAGE_ID", item);
        intent.putExtra("IMAGE_PHOTOREPORT", this.item);
        startActivityForResult(intent, PHOTO_COMMENTS_REQUEST_CODE);
    }

    @Override
    public void toCommentsFromGrid(PhotoreportItemImage item) {
        Intent intent = new Intent(this, PostActivity.class);
        intent.putExtra("IMAGE_ID", item);
        intent.putExtra("IMAGE_PHOTOREPORT", this.item);
        startActivity(intent);
    }

    @Override
    public void repostPhoto(Long imageId) {
        Fragment fragment = CreatePostFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("mode", "repost");
        bundle.putLong("PHOTOREPORT_ID_KEY", item.getId());
        fragment.setArguments(bundle);
        initTransaction(fragment, true);
        toolbar.setVisibility(View.INVISIBLE);
    }
}

/*
 * Shows a list of photo reports so the user can pick one to attach, and hands that pick back to
 * the caller. It starts with the list fragment. Choosing a report opens the report screen for a
 * result, and only an OK reply from that screen is copied into this activity's own OK result
 * before it finishes. The menu, back and post-created callbacks all just go back.
 */
package com.drarero.befree_social.view.activity.chat.photoreport;

import android.content.Intent;
import android.os.Bundle;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity;
import com.drarero.befree_social.view.fragments.new_post.ChooseNewFragment;
import com.drarero.befree_social.view.fragments.new_post.post.CreatePostFragment;
import com.drarero.befree_social.view.fragments.photoreports.PhotoreportsFragment;
import com.drarero.befree_social.view.mvp.BaseActivity;

public class AttachPhotoreportActivity extends BaseActivity implements PhotoreportsFragment.PhotoreportFragmentListener, CreatePostFragment.OnCreatePostFragmentListener {

    /**
     * Request code that onActivityResult checks to recognise the reply from the report screen.
     */
    public static final int REQUEST_CODE_PHOTOREPORT = 665;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initTransaction(PhotoreportsFragment.newInstance(), false);
    }


    @Override
    public void onBurgerPressed() {
        onBackPressed();
    }


    @Override
    public void onNewPostClicked() {
        initTransaction(ChooseNewFragment.newInstance(), true);
    }

    @Override
    public void onRepostPhotoreportItemClick(PhotoReport photoReport) {
        hideSoftKeyboard();
        // The keyboard is hidden before the report screen opens so it does not stay up over that
        // screen.
        startActivityForResult(PhotoreportActivity.newInstance(this, photoReport, true), REQUEST_CODE_PHOTOREPORT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PHOTOREPORT && resultCode == RESULT_OK) {

            Intent i = new Intent();
            // The report is read back and stored under the same extra key, so the caller reads it
            // the same way. Any other request code or a cancelled reply leaves this activity open.
            i.putExtra("PHOTOREPORT_ATTACH_KEY", (PhotoReport) data.getParcelableExtra("PHOTOREPORT_ATTACH_KEY"));

            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    public void onBackButtonPressed() {
        onBackPressed();
    }

    @Override
    public void onNewPostCreated() {
        onBackPressed();
    }
}

/*
 * Shows the photo reports of the shop passed in the "shop" intent extra as a paged list. onCreate
 * wires the views, builds a PhotoreportsRequest carrying the shop id and calls requestNextPage.
 * requestNextPage moves currentPage forward and asks the presenter for that page. The presenter
 * answers through fillPhotoreports, which stores the page count, clears the adapter only for page
 * 0, appends the items and sets the row click handler that opens PhotoreportActivity.
 */
package com.drarero.befree_social.view.activity.shop.photoreports;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.entities.requests.PhotoreportsRequest;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity;
import com.drarero.befree_social.view.fragments.photoreports.PhotoreportsAdapter;
import com.drarero.befree_social.view.fragments.photoreports.PhotoreportsPresenter;
import com.drarero.befree_social.view.fragments.photoreports.PhotoreportsView;
import com.drarero.befree_social.view.mvp.BaseActivity;

import java.util.List;

import javax.inject.Inject;

public class PhotoreportsActivity extends BaseActivity implements PhotoreportsView {

    @Inject
    PhotoreportsPresenter presenter;

    TextView title;
    ImageView backButton;
    RecyclerView rv;

    PhotoreportsAdapter adapter;

    PhotoreportsRequest request;
    /**
     * -1 means no page is loaded yet, so the first requestNextPage asks for page 0. totalPages
     * starts at 0, and that first call passes the bound check through its currentPage == -1 case.
     */
    int currentPage = -1;
    int totalPages = 0;

    Shop shop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoreports);
        // Injection has to come before attachView on the next line, because presenter stays null
        // until the injector assigns it.
        BsnApplication.appComponent.inject(this);

        presenter.attachView(this, this);

        Intent intent = getIntent();
        // The "shop" extra must be present, since shop.getId() below dereferences it.
        shop = intent.getParcelableExtra("shop");

        title = findViewById(R.id.title);
        title.setText("Фотоотчеты");

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(view -> onBackPressed());

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(PhotoreportsActivity.this));
        adapter = new PhotoreportsAdapter();

        rv.setAdapter(adapter);

        request = new PhotoreportsRequest();
        request.setShopId(shop.getId());

        // First call: currentPage is -1, so the check passes, currentPage becomes 0 and page 0 is
        // requested.
        requestNextPage(request);
    }

    public void requestNextPage(PhotoreportsRequest request) {

        // Advances only while a next page exists (currentPage + 1 < totalPages), or when no page
        // is loaded yet. totalPages is refreshed from every response in fillPhotoreports.
        if (currentPage == -1 || currentPage + 1 < totalPages) {
            currentPage +=1;
            request.setPage(currentPage);
            presenter.getPhotoreportsWithFilters(request);
        }
    }

    @Override
    public void fillPhotoreports(int totalPages, List<PhotoReport> photoReports) {

        // Overwritten on every response, so the bound in requestNextPage always follows the latest
        // server count.
        this.totalPages = totalPages;

        // Only page 0 clears old rows. Later pages append: with totalPages 3, pages 1 and 2 add to
        // what page 0 left.
        if (currentPage == 0) adapter.clear();
        adapter.addPhotoReports(photoReports);
        adapter.setOnBottomReachedListener(new PhotoreportsAdapter.OnBottomReachedListener() {
            @Override
            public void requestNextPage(int position) {

            }
        });
        // Set again on every response. Each tap builds the target intent with
        // PhotoreportActivity.newInstance and the tapped report.
        adapter.setOnPhotoreportItemClickListener(photoReport -> startActivity(PhotoreportActivity.newInstance(PhotoreportsActivity.this, photoReport)));
    }
}

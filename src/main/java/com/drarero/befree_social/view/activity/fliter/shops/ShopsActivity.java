/*
 * Shows a paged list of shops and returns the one the user taps to the calling screen. onCreate
 * injects the presenter, binds the views, reads the optional city and region ids from the intent
 * and asks for the first page. The presenter calls fillShopsData with each loaded page. That
 * method updates the page counters, appends the shops to the adapter and links the adapter's
 * bottom-reached callback back to requestNextDepartmentsPage, so scrolling pulls in further pages
 * of 20.
 */
package com.drarero.befree_social.view.activity.fliter.shops;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.responses.ShopsListResponse;
import com.drarero.befree_social.view.mvp.BaseActivity;

import javax.inject.Inject;

public class ShopsActivity extends BaseActivity implements ShopsView {

    public static final String TAG = "ShopsActivity";

    public static final String REGION_KEY = "REGION_KEY";
    public static final String CITY_KEY = "CITY_KEY";

    public static final String SHOP_KEY = "SHOP_KEY";

    /**
     * A value of -1 means no page has loaded yet, so the first request asks for page 0 and skips
     * the total-pages bound.
     */
    private int depCurrentPage = -1;
    private int depTotalPages;

    @Inject
    ShopsPresenter presenter;

    @BindView(R.id.chooserRecycler)
    RecyclerView chooserRecycler;

    @BindView(R.id.menuIcon)
    ImageView menuIcon;

    @BindView(R.id.title)
    TextView title;

    private ShopsAdapter adapter;

    /**
     * Kept as fields so the pagination callback set in fillShopsData can repeat the same filter
     * for later pages.
     */
    private long region;
    private long city;

    public static Intent newInstance(Context context) {
        return new Intent(context, ShopsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attachView, because the presenter field stays null until
        // this call.
        BsnApplication.appComponent.inject(this);
        setContentView(R.layout.activity_filter_choosing);
        // Binding must follow setContentView, since the views are looked up in the inflated layout
        // and are used just below.
        ButterKnife.bind(this);
        presenter.attachView(this, this);

        menuIcon.setOnClickListener((v) -> onBackPressed());
        title.setText("Магазины");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        chooserRecycler.setLayoutManager(layoutManager);

        adapter = new ShopsAdapter();
        chooserRecycler.setAdapter(adapter);

        // A missing extra gives 0, which the presenter reads as no city or region filter.
        city = getIntent().getLongExtra(CITY_KEY, 0);
        region = getIntent().getLongExtra(REGION_KEY, 0);

        requestNextDepartmentsPage(city, region);
    }

    private void requestNextDepartmentsPage(long city, long region) {
        if (networkAvailable()) {
            // Example with 3 total pages: after page 0, 0 + 1 < 3 requests page 1; after page 2, 2
            // + 1 < 3 fails and nothing is sent.
            if (depCurrentPage < 0 || depCurrentPage + 1 < depTotalPages)
                presenter.getShops(depCurrentPage + 1, 20, city, region);
        } else Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void fillShopsData(ShopsListResponse shopsList) {
        depCurrentPage = shopsList.getPage();
        depTotalPages = shopsList.getTotalPages();
        // The adapter only asks for the next page through this listener, so scrolling does not
        // page until the first response has arrived.
        if (depCurrentPage != depTotalPages) adapter.setGroupPaginationListener(page -> requestNextDepartmentsPage(city, region));

        // Pages are appended to what the adapter already holds, so the list grows across requests.
        adapter.setGroupsData(shopsList.getElements());
        adapter.setOnShopSelectedListener(shop -> {
            Intent shopIntent = new Intent();
            shopIntent.putExtra(SHOP_KEY, shop);
            setResult(RESULT_OK, shopIntent);
            // setResult runs before the screen closes, so the caller gets RESULT_OK with the
            // chosen shop under SHOP_KEY.
            onBackPressed();
        });
    }
}

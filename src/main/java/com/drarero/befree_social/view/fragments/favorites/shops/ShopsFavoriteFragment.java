/*
 * Shows the current user's favorite shops in a vertical list, or an empty-state image and label
 * when there are none. On each resume with network available, it asks the presenter for the user
 * profile and installs a fresh ShopsAdapter. The presenter then calls fillUserProfile on the main
 * thread, which fills that adapter and makes taps open ShopActivity with the chosen shop as the
 * "shop" extra. Without network it only shows a message and leaves the earlier list in place.
 */
package com.drarero.befree_social.view.fragments.favorites.shops;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.view.activity.shop.ShopActivity;
import com.drarero.befree_social.view.mvp.BaseFragment;

import java.util.Arrays;

import javax.inject.Inject;

public class ShopsFavoriteFragment extends BaseFragment implements ShopsFavoriteView {

    public static final String TAG = "ShopsFavoriteFragment";

    @Inject
    ShopsFavoritePresenter presenter;

    @BindView(R.id.rv)
    RecyclerView chooserRecycler;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.lblEmpty)
    TextView lblEmpty;

    private ShopsAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate so the presenter is set before onCreateView attaches this
        // view to it.
        BsnApplication.appComponent.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rv, container, false);
        ButterKnife.bind(this, view);
        presenter.attachView(this, requireContext());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager chooserLayoutManager = new LinearLayoutManager(requireContext());
        chooserRecycler.setLayoutManager(chooserLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (networkAvailable()) {
            presenter.requestProfileData();
            // The request starts before the adapter exists, which works because the response is
            // delivered on the main thread only after onResume returns. A new adapter on each
            // resume also drops rows from the earlier visit, since ShopsAdapter only appends.
            adapter = new ShopsAdapter();
            chooserRecycler.setAdapter(adapter);
        } else {
            showMessage("Нет интернет-соединения");
        }
    }

    @Override
    public void fillUserProfile(User user) {
        // Arrays.asList wraps the user's array for the adapter, and with zero favorites the list
        // is hidden and the empty-state views are shown instead.
        if (user.getFavoriteShops().length > 0) {
            adapter.setGroupsData(Arrays.asList(user.getFavoriteShops()));
            adapter.setOnShopSelectedListener(shop -> {
                Intent shopIntent = new Intent(requireContext(), ShopActivity.class);
                shopIntent.putExtra("shop", shop);
                startActivity(shopIntent);
            });
            imgEmpty.setVisibility(View.GONE);
            lblEmpty.setVisibility(View.GONE);
            chooserRecycler.setVisibility(View.VISIBLE);
        } else {
            imgEmpty.setVisibility(View.VISIBLE);
            lblEmpty.setVisibility(View.VISIBLE);
            chooserRecycler.setVisibility(View.GONE);
        }
    }

}

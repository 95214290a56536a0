/*
 * Lists favorite photos. When its view is created it binds its views, gets a PhotosPresenter from
 * the app component and attaches itself, then asks the presenter for photos once the layout
 * manager is set. The presenter answers through setPhotos, which either installs a new
 * PhotosAdapter or shows the empty-state image and label. As the adapter's listener, it handles a
 * delete by calling the presenter and removing the row locally, without waiting for the server's
 * reply.
 */
package com.drarero.befree_social.view.fragments.favorites.photos;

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
import com.drarero.befree_social.entities.pojo.FavoriteContent;
import com.drarero.befree_social.view.mvp.BaseFragment;

import java.util.List;

import javax.inject.Inject;

public class PhotosFragment extends BaseFragment implements PhotosView, PhotosAdapter.OnDeletePhotoListener {
    @BindView(R.id.rv) RecyclerView recyclerView;
    @BindView(R.id.imgEmpty) ImageView imgEmpty;
    @BindView(R.id.lblEmpty) TextView lblEmpty;
    @Inject PhotosPresenter presenter;

    PhotosAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rv, container, false);
        ButterKnife.bind(this, view);

        // Injection must come before attachView, because the presenter field stays null until
        // then.
        BsnApplication.appComponent.inject(this);
        presenter.attachView(this, requireContext());

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        presenter.getPhotos();
    }

    @Override
    public void setPhotos(List<FavoriteContent> items) {
        // An empty result hides the recycler behind the empty-state image and label and creates no
        // adapter.
        if (items.size() > 0) {
            adapter = new PhotosAdapter(items, this);
            recyclerView.setAdapter(adapter);

            imgEmpty.setVisibility(View.GONE);
            lblEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            imgEmpty.setVisibility(View.VISIBLE);
            lblEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeletedClickListener() {
        showMessage("Фото удалено");
    }

    @Override
    public void onDeletePhotoClick(Long id, int position) {
        // When offline, a tap does nothing: no request is sent and the row stays.
        if (networkAvailable()) {
            presenter.deletePhoto(id);

            // The size is checked before removal, so a count of 1 means this delete empties the
            // list and the empty state is shown.
            if (adapter.items.size() == 1) {
                imgEmpty.setVisibility(View.VISIBLE);
                lblEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            adapter.items.remove(position);
            // A full refresh rebinds every row, so the positions captured in click listeners and
            // the last-row divider follow the shortened list.
            adapter.notifyDataSetChanged();
        }
    }
}

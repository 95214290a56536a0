/*
 * Lists the user's favorite files, shows an empty state, and lets the user remove entries.
 * onCreateView binds the views, then injects and attaches the presenter. onViewCreated sets a
 * vertical layout and asks the presenter for files, which arrive in setFiles. A delete goes to the
 * presenter while the local list is trimmed at once, and opening a file is handed to MainActivity.
 */
package com.drarero.befree_social.view.fragments.favorites.files;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.FavoriteContent;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.mvp.BaseFragment;

import java.util.List;

import javax.inject.Inject;

public class FilesFragment extends BaseFragment implements FilesView, FilesAdapter.OnDeleteFileListener {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.lblEmpty)
    TextView lblEmpty;
    @Inject
    FilesPresenter presenter;
    FilesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rv, container, false);
        ButterKnife.bind(this, view);
        BsnApplication.appComponent.inject(this);
        // attachView must come after inject, because presenter stays null until the component
        // fills it.
        presenter.attachView(this, requireContext());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        presenter.getFiles();
    }

    @Override
    public void setFiles(List<FavoriteContent> photos) {
        // An empty result hides the list but leaves any earlier adapter set on it.
        if (photos.size() > 0) {
            adapter = new FilesAdapter(photos, this);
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
    public void onDeleteFileClick(Long file, int position) {
        // With no network nothing happens: the row stays and no request is sent.
        if (networkAvailable()) {
            presenter.deleteFile(file);
            // A size of 1 means this delete empties the list, so the empty state is shown before
            // the item is removed.
            if (adapter.items.size() == 1) {
                imgEmpty.setVisibility(View.VISIBLE);
                lblEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            adapter.items.remove(position);
            // notifyDataSetChanged rebinds every row, so the rows after the removed one get fresh
            // positions for their delete listeners.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFileViewClicked(String fileUri) {
        // REMOVED is the marker FilesAdapter sends for a file flagged as removed. The other branch
        // casts the host to MainActivity, so any other host would throw ClassCastException there.
        if (fileUri.equals("REMOVED")) {
            showMessage("Файл удален");
        } else {
            ((MainActivity) getActivity()).onFileViewClicked(fileUri);
        }
    }
}

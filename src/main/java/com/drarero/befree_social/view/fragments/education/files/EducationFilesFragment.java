/*
 * Shows the files of one education stage. newInstance puts the stage id and name into the
 * arguments, and onCreate injects the presenter. onCreateView binds the views, attaches the
 * presenter and sets the title. onViewCreated then builds the adapter and, if the network is up,
 * asks the presenter for that stage's files, which come back through fillFilesList or
 * handleEmptyFilesList. Taps on files, videos and the toolbar icon go to the host activity
 * captured in onAttach, and onDestroyView clears the presenter's pending requests before the views
 * are unbound.
 */
package com.drarero.befree_social.view.fragments.education.files;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.TrainingContentSearch;
import com.drarero.befree_social.view.fragments.education.EduFilesAdapter;
import com.drarero.befree_social.view.mvp.BaseFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows the files and videos of one education stage under the stage's name. Opening them is left
 * to the host, which must implement OnEduFilesFragmentListener.
 */
public class EducationFilesFragment extends BaseFragment implements EducationFilesView {

    private static final String STAGE_ID_KEY = "STAGE_ID_KEY";
    private static final String STAGE_NAME_KEY = "STAGE_NAME_KEY";

    @BindView(R.id.stagesFilesRecycler)
    RecyclerView stagesFilesRecycler;
    @BindView(R.id.title)
    TextView title;

    @Inject
    EducationFilesPresenter presenter;

    private EduFilesAdapter eduFilesAdapter;
    private Unbinder unbinder;
    /**
     * The host activity, set in onAttach and nulled in onDetach; the click handlers call it
     * without a null check, so they must only fire while the fragment is attached.
     */
    private OnEduFilesFragmentListener eduFilesFragmentListener;

    public EducationFilesFragment() {
        // Required empty public constructor
    }

    public interface OnEduFilesFragmentListener {
        void onFileViewClicked(String fileUri);

        void onVideoViewClicked(String youtubeUrl);

        void onBackButtonPressed();
    }

    /**
     * The values go into the arguments so they survive the fragment being recreated through the
     * empty constructor; onCreateView and onViewCreated read them back by these keys.
     */
    public static EducationFilesFragment newInstance(long stageId, String stageName) {
        EducationFilesFragment fragment = new EducationFilesFragment();
        Bundle args = new Bundle();
        args.putLong(STAGE_ID_KEY, stageId);
        args.putString(STAGE_NAME_KEY, stageName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before onCreateView, which needs the presenter.
        BsnApplication.appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_education_files, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Attached before onViewCreated sends the request, so the reply has a view to reach.
        presenter.attachView(this, requireContext());
        // requireArguments throws if the fragment was created without newInstance.
        title.setText(requireArguments().getString(STAGE_NAME_KEY));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stagesFilesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        eduFilesAdapter = new EduFilesAdapter();
        stagesFilesRecycler.setAdapter(eduFilesAdapter);
        // A stage comes in one piece, so no pagination listener is set.
        eduFilesAdapter.setFilesAdapterListener(new EduFilesAdapter.OnFileViewClickedListener() {
            @Override
            public void onFileViewClicked(String fileUri) {
                // Each tap is passed straight on; this fragment handles neither files nor videos
                // itself.
                eduFilesFragmentListener.onFileViewClicked(fileUri);
            }

            @Override
            public void onVideoViewClicked(String youtubeUrl) {
                eduFilesFragmentListener.onVideoViewClicked(youtubeUrl);
            }
        });

        // When offline, nothing is requested and the list stays empty; only the toast explains
        // why.
        if (networkAvailable()) {
            presenter.requestEduFilesList(requireArguments().getLong(STAGE_ID_KEY));
        } else
            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEduFilesFragmentListener) {
            eduFilesFragmentListener = (OnEduFilesFragmentListener) context;
        } else {
            // Failing at attach reveals a missing listener at once, not at the first tap.
            throw new RuntimeException(context.toString() + " must implement OnEduFilesFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        eduFilesFragmentListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would otherwise reach the unbound views.
        presenter.clearDisposables();
        unbinder.unbind();
    }

    @Override
    public void fillFilesList(List<TrainingContentSearch> trainingSectionList) {
        // The adapter appends, so a reload replaces the rows.
        eduFilesAdapter.clearData();
        eduFilesAdapter.setFilesData(trainingSectionList);
    }

    @Override
    public void handleEmptyFilesList() {
        // Clearing also removes rows left from an earlier load before the message is shown.
        eduFilesAdapter.clearData();
        showMessage("В этом этапе пока нет материалов");
    }

    /**
     * The icon in this toolbar leads back to the stages.
     */
    @OnClick(R.id.menuIcon)
    public void onViewClicked() {
        eduFilesFragmentListener.onBackButtonPressed();
    }
}

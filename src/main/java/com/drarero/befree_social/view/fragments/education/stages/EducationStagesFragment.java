/*
 * Shows the stages of one education section. newInstance puts the section id and name into the
 * arguments, and onCreate injects the presenter. onCreateView binds the views, attaches the
 * presenter and sets the title. onViewCreated sets up the adapter and, if the network is up, asks
 * for the section's stages, which come back through fillStagesList or handleEmptyStagesList. A
 * tapped stage's id and name, and taps on the toolbar icon, go to the host activity taken in
 * onAttach, and onDestroyView stops pending requests before the views are unbound.
 */
package com.drarero.befree_social.view.fragments.education.stages;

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
import com.drarero.befree_social.entities.pojo.TrainingStage;
import com.drarero.befree_social.view.fragments.education.EduStagesAdapter;
import com.drarero.befree_social.view.mvp.BaseFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows the stages of one education section under the section's name. A tap on a stage goes to
 * the host, which must implement OnEduStagesFragmentListener.
 */
public class EducationStagesFragment extends BaseFragment implements EducationStagesView {

    private static final String SECTION_ID_KEY = "SECTION_ID_KEY";
    private static final String SECTION_NAME_KEY = "SECTION_NAME_KEY";

    @BindView(R.id.stagesEducationRecycler)
    RecyclerView stagesEducationRecycler;
    @BindView(R.id.title)
    TextView title;

    @Inject
    EducationStagesPresenter presenter;

    private EduStagesAdapter eduStagesAdapter;
    private Unbinder unbinder;
    /**
     * Set in onAttach and cleared in onDetach, and used without a null check by both the stage tap
     * and the toolbar icon.
     */
    private OnEduStagesFragmentListener eduStagesFragmentListener;

    public EducationStagesFragment() {
        // Required empty public constructor
    }

    public interface OnEduStagesFragmentListener {
        void onEducationStagesViewClicked(long stageId, String stageName);

        void onBackButtonPressed();
    }

    /**
     * sectionId picks the stages to load and sectionName is only the shown title; both are kept in
     * the arguments so a recreated fragment still has them.
     */
    public static EducationStagesFragment newInstance(long sectionId, String sectionName) {
        EducationStagesFragment fragment = new EducationStagesFragment();
        Bundle args = new Bundle();
        args.putLong(SECTION_ID_KEY, sectionId);
        args.putString(SECTION_NAME_KEY, sectionName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView uses the presenter.
        BsnApplication.appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_education_stages, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Attaching here means the presenter already has this view when onViewCreated makes the
        // request.
        presenter.attachView(this, requireContext());
        title.setText(requireArguments().getString(SECTION_NAME_KEY));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stagesEducationRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        eduStagesAdapter = new EduStagesAdapter();
        stagesEducationRecycler.setAdapter(eduStagesAdapter);
        // The lambda reads the host field at tap time, so the host from the current onAttach
        // receives the stage id and name needed to open its files.
        eduStagesAdapter.setStagesListeners((stageId, stageName) -> eduStagesFragmentListener.onEducationStagesViewClicked(stageId, stageName));

        if (networkAvailable()) {
            // Without a network the request is skipped and only a toast is shown, so the list
            // stays empty.
            presenter.requestEducationStagesList(requireArguments().getLong(SECTION_ID_KEY));
        } else
            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEduStagesFragmentListener) {
            eduStagesFragmentListener = (OnEduStagesFragmentListener) context;
        } else {
            // Rejects a host without the listener as soon as it attaches.
            throw new RuntimeException(context.toString() + " must implement OnEduStagesFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        eduStagesFragmentListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would otherwise reach the unbound views.
        presenter.clearDisposables();
        unbinder.unbind();
    }

    @Override
    public void fillStagesList(List<TrainingStage> stages) {
        // The adapter appends, so a reload replaces the rows instead of numbering on after them.
        eduStagesAdapter.clearStagesData();
        eduStagesAdapter.setStagesData(stages);
    }

    @Override
    public void handleEmptyStagesList() {
        // An empty answer also wipes stages left from any earlier load.
        eduStagesAdapter.clearStagesData();
        showMessage("В этом разделе пока нет этапов");
    }

    /**
     * The icon in this toolbar leads back to the sections.
     */
    @OnClick(R.id.menuIcon)
    public void onViewClicked() {
        eduStagesFragmentListener.onBackButtonPressed();
    }
}

/*
 * Shows the training sections and a search over training content, and forwards user choices to the
 * host activity through OnEduSectionsFragmentListener. Once the view is created it requests the
 * sections, but only if the network is available. Each change to the search text drops earlier
 * results and pending requests, then asks the presenter for page 0 of the new text. Each search
 * page arrives in fillSearchList. That method records the page and page count and swaps the
 * adapter's pagination listener, so scrolling requests more pages only while pages remain.
 */
package com.drarero.befree_social.view.fragments.education.sections;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.TrainingSection;
import com.drarero.befree_social.entities.responses.TrainingContentSearchResponse;
import com.drarero.befree_social.view.fragments.education.EduFilesAdapter;
import com.drarero.befree_social.view.fragments.education.EduSectionsAdapter;
import com.drarero.befree_social.view.mvp.BaseFragment;

import java.util.List;

import javax.inject.Inject;

public class EducationSectionsFragment extends BaseFragment implements EducationSectionsView {

    private static final String TAG = "EducationSectionsFragment";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.educationSearch)
    SearchView educationSearch;
    @BindView(R.id.sectionsEducationRecycler)
    RecyclerView sectionsEducationRecycler;
    @BindView(R.id.searchEducationRecycler)
    RecyclerView searchEducationRecycler;
    @BindView(R.id.searchSemitransparentLayer)
    View searchSemitransparentLayer;

    @Inject
    EducationSectionsPresenter presenter;

    private EduSectionsAdapter eduSectionsAdapter;
    private EduFilesAdapter eduFilesAdapter;

    private Unbinder unbinder;
    /**
     * -1 means no search page has arrived yet; fillSearchList overwrites it with the page number
     * of each response.
     */
    private int currentPage = -1;
    /**
     * Page count from the latest search response; stays 0 until the first response arrives.
     */
    private int totalPages;
    /**
     * Last text seen by the query listener. requestNextPostsPage reuses it so later pages belong
     * to the same search.
     */
    private String query = "";
    /**
     * Set in onAttach and cleared in onDetach. The click callbacks call it without null checks, so
     * they rely on the fragment being attached.
     */
    private OnEduSectionsFragmentListener eduSectionsFragmentListener;

    public EducationSectionsFragment() {
        // Required empty public constructor
    }

    /**
     * Implemented by the host activity. Each method reports one user action with the section id
     * and name, file uri or video url taken from the clicked item.
     */
    public interface OnEduSectionsFragmentListener {
        void backPressedCloseEducationFragment();

        void onBurgerPressed();

        void onEducationSectionViewClicked(long sectionId, String sectionName);

        void onFileViewClicked(String fileUri);

        void onVideoViewClicked(String youtubeUrl);
    }

    public static EducationSectionsFragment newInstance() {
        return new EducationSectionsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate so the presenter field is set before onCreateView uses it.
        BsnApplication.appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_education_sections, container, false);
        // Binding must come before the setup below, which reads the bound views. The returned
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Gives the presenter this fragment as the target of its sections and search results.
        presenter.attachView(this, requireContext());

        title.setText("Обучение");
        // Opening the search hides the title and shows the semitransparent layer over the sections
        // list.
        educationSearch.setOnSearchClickListener(clickedView -> {
            title.setVisibility(View.INVISIBLE);
            searchSemitransparentLayer.setVisibility(View.VISIBLE);
        });
        // Tapping the layer collapses the search, brings back the title and hides both the results
        // list and the layer itself.
        searchSemitransparentLayer.setOnClickListener(clickedView -> {
            educationSearch.onActionViewCollapsed();
            title.setVisibility(View.VISIBLE);
            searchEducationRecycler.setVisibility(View.GONE);
            searchSemitransparentLayer.setVisibility(View.GONE);
        });
        // Returning true marks the close as handled, so the collapse and visibility reset here
        // replace the search view's own close handling.
        educationSearch.setOnCloseListener((() -> {
            educationSearch.onActionViewCollapsed();
            title.setVisibility(View.VISIBLE);
            searchEducationRecycler.setVisibility(View.GONE);
            searchSemitransparentLayer.setVisibility(View.GONE);
            return true;
        }));
        educationSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit is left to the search view because results already follow each text
                // change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the adapter and disposing pending requests before asking for page 0
                // keeps a late reply for older text out of the new list.
                if (newText.length() > 0) {
                    eduFilesAdapter.clearData();
                    presenter.clearQueries();
                    presenter.getEduSearchResultPage(newText, 0);
                } else {
                    // Empty text clears results and shows the layer again without making any
                    // request.
                    presenter.clearQueries();
                    eduFilesAdapter.clearData();
                    searchSemitransparentLayer.setVisibility(View.VISIBLE);
                    searchEducationRecycler.setVisibility(View.GONE);
                }
                // Saved after the request so later pages are fetched for the same text as page 0.
                query = newText;
                return false;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sectionsEducationRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        eduSectionsAdapter = new EduSectionsAdapter();
        sectionsEducationRecycler.setAdapter(eduSectionsAdapter);
        // Section taps go straight to the host with the tapped section's id and name.
        eduSectionsAdapter.setSectionListeners((sectionId, sectionName) -> eduSectionsFragmentListener.onEducationSectionViewClicked(sectionId, sectionName));

        searchEducationRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        eduFilesAdapter = new EduFilesAdapter();
        searchEducationRecycler.setAdapter(eduFilesAdapter);
        // Temporary listener; fillSearchList replaces it with each search response. Until then it
        // prints the page and asks for the next one.
        eduFilesAdapter.setPaginationAdapterListener(page -> {
            System.out.println(page);
            requestNextPostsPage();
        });

        eduFilesAdapter.setFilesAdapterListener(new EduFilesAdapter.OnFileViewClickedListener() {
            @Override
            public void onFileViewClicked(String fileUri) {
                eduSectionsFragmentListener.onFileViewClicked(fileUri);
            }

            @Override
            public void onVideoViewClicked(String youtubeUrl) {
                eduSectionsFragmentListener.onVideoViewClicked(youtubeUrl);
            }
        });

        // If networkAvailable reports no connection, a short toast is shown instead. The sections
        // list then stays empty until the view is created again.
        if (networkAvailable()){
            presenter.requestEducationSectionsList();
        } else
            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast when the host lacks the interface, because the click handlers call the
        // listener directly.
        if (context instanceof OnEduSectionsFragmentListener){
            eduSectionsFragmentListener = (OnEduSectionsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnEduSectionsFragmentListener");
        }
    }

    public void onBackPressed() {
        // Back first closes an open search with the same reset as the layer and close button. The
        // host is asked to close the education screen only when the search is iconified.
        if (!educationSearch.isIconified()) {
            educationSearch.onActionViewCollapsed();
            title.setVisibility(View.VISIBLE);
            searchEducationRecycler.setVisibility(View.GONE);
            searchSemitransparentLayer.setVisibility(View.GONE);
        } else {
            eduSectionsFragmentListener.backPressedCloseEducationFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layer is hidden again each time the fragment resumes.
        searchSemitransparentLayer.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the host; no listener callback should run after detach.
        eduSectionsFragmentListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are disposed before unbinding, so no result is delivered to views that
        // are being released.
        presenter.clearQueries();
        unbinder.unbind();
    }

    @Override
    public void fillSectionsList(List<TrainingSection> trainingSectionList) {
        eduSectionsAdapter.setSectionsData(trainingSectionList);
    }

    @Override
    public void fillSearchList(TrainingContentSearchResponse trainingContentSearchResponse) {
        // Both values come from the response body's data; the pagination choice below and
        // requestNextPostsPage compare them.
        currentPage = trainingContentSearchResponse.getData().getPage();
        totalPages = trainingContentSearchResponse.getData().getTotalPages();

        // Last page reached: stop requesting further pages
        if (totalPages == currentPage) {
            eduFilesAdapter.setPaginationAdapterListener(page -> {

            });
        } else {
            // For any other page, reaching the end of the list again calls requestNextPostsPage,
            // which applies its own bound before requesting.
            eduFilesAdapter.setPaginationAdapterListener(page -> requestNextPostsPage());
        }


        // When the search matches nothing, the adapter is cleared before setFilesData, so the
        // results list ends up empty.
        if (trainingContentSearchResponse.getData().getTotalElements() == 0)
            eduFilesAdapter.clearData();
        eduFilesAdapter.setFilesData(trainingContentSearchResponse.getData().getElements());
        // Each arriving page hides the layer and shows the results list.
        searchSemitransparentLayer.setVisibility(View.GONE);
        searchEducationRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Reached from the adapter's pagination listener. It uses the stored query and currentPage, so
     * both must reflect the latest response.
     */
    private void requestNextPostsPage() {
        if (networkAvailable()){
            // Example: currentPage 1 with totalPages 3 requests page 2; at currentPage 2 no
            // request is made.
            if (currentPage + 1 < totalPages)
                presenter.getEduSearchResultPage(query, currentPage + 1);
        } else
            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
    }

    /**
     * Bound through EducationSectionsFragment_ViewBinding; the menu icon tap is reported to the
     * host as a burger press.
     */
    @OnClick(R.id.menuIcon)
    public void onViewClicked() {
        eduSectionsFragmentListener.onBurgerPressed();
    }
}

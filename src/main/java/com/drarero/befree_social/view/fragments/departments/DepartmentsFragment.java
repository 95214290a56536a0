/*
 * Shows a paged list of departments in a RecyclerView and opens a detail screen when one is
 * tapped. The injected presenter fetches pages of 20 rows and calls back fillRegionsData. That
 * callback records the page position, hooks the adapter's pagination listener to ask for the next
 * page, and hands over the rows. The paging counters depCurrentPage and depTotalPages are shared
 * by the request method, the callback and the search subscription; a new name filter resets them
 * and starts again from the first page. The host context must implement
 * OnDepartmentsFragmentListener, which receives the menu and new-post taps.
 */
package com.drarero.befree_social.view.fragments.departments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.entities.responses.DepartmentsListResponse;
import com.drarero.befree_social.view.activity.department_details.DepartmentDetailsActivity;
import com.drarero.befree_social.view.activity.department_details.details.region.RegionDetailsActivity;
import com.drarero.befree_social.view.activity.new_message.choose_responder.departments.MessageResponderDepartmentsAdapter;
import com.drarero.befree_social.view.activity.new_message.choose_responder.departments.MessageResponderDepartmentsPresenter;
import com.drarero.befree_social.view.activity.new_message.choose_responder.departments.MessageResponderDepartmentsView;
import com.drarero.befree_social.view.activity.shop.ShopActivity;
import com.drarero.befree_social.view.mvp.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DepartmentsFragment extends BaseFragment implements MessageResponderDepartmentsView {

    /**
     * Value stored in mode when the view is set up; it is the only value mode is given here.
     */
    public static final String DEPT_MODE = "DEPT_MODE";


    @BindView(R.id.departmentsRecyclerView)
    RecyclerView departmentsRecyclerView;

    /**
     * Created in onViewCreated, so onStart and fillRegionsData rely on the view having been set up
     * first.
     */
    MessageResponderDepartmentsAdapter adapter;

    String mode;

    Unbinder unbinder;

    @Inject
    MessageResponderDepartmentsPresenter presenter;

    /**
     * Index of the last page loaded; -1 means none yet, so the first request asks for page 0.
     */
    private int depCurrentPage = -1;
    /**
     * Index of the last page, stored as the server's total page count minus one; its starting
     * value of 0 lets the first check, -1 < 0, pass.
     */
    private int depTotalPages;
    /**
     * Name filter sent with every page request; the pagination listener reads it, so later pages
     * keep the current search.
     */
    String nameFilter;

    /**
     * Subscription to the adapter's search text, made in onStart and disposed in onStop.
     */
    private Disposable searchDisposable;
    @BindView(R.id.menuIcon)
    ImageView menuIcon;
    @BindView(R.id.new_post_button)
    ImageView newPostButton;

    public static DepartmentsFragment newInstance() {
        DepartmentsFragment fragment = new DepartmentsFragment();

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here because onCreateView already uses presenter.
        BsnApplication.appComponent.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_departments, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Attaching here lets presenter results reach fillRegionsData; presenter disposables are
        // cleared again in onDestroyView.
        presenter.attachView(this,requireContext());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        menuIcon.setOnClickListener(view1 -> {
            hideSoftKeyboard();
            // onDepartmentsFragmentListener is set in onAttach and cleared in onDetach, so these
            // taps rely on the fragment being attached.
            onDepartmentsFragmentListener.onBurgerPressed();
        });
        newPostButton.setOnClickListener(view1 -> {
            onDepartmentsFragmentListener.onNewPostClicked();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        departmentsRecyclerView.setLayoutManager(layoutManager);
        adapter = new MessageResponderDepartmentsAdapter(this);
        adapter.setBigDividerVisible();
        adapter.setHideSearch(true);
        departmentsRecyclerView.setAdapter(adapter);
        mode = DEPT_MODE;

        // Temporary click handling until the first page arrives; fillRegionsData replaces it with
        // the navigation handler.
        adapter.setOnItemViewClickListener(department -> {
            hideSoftKeyboard();
        });

        nameFilter = "";
        // With depCurrentPage at -1 and depTotalPages at 0, this asks for page 0.
        requestNextDepartmentsPage(nameFilter);
        departmentsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops and the first row is the top visible item, the list is
                // scrolled to position 0 so it rests at the very start.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (position == 0) {
                        layoutManager.scrollToPosition(0);
                    }
                }
            }
        });

        // Hides the keyboard again 100 ms later, after the view setup has run on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> hideSoftKeyboard(), 100);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each new search text is trimmed and taken only after a 1-second pause; it then resets
        // paging and reloads from page 0. The subscription lives from onStart to onStop.
        searchDisposable = adapter.getSearchObservable()
                .debounce(1, TimeUnit.SECONDS) // 1-second debounce
                .map(String::trim) // Trim whitespace from the search query
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // Deliver results on the main thread
                .subscribe(nameFilter -> {
                    if ( networkAvailable()){
                            // Resetting to -1 and 0 makes the next request ask for page 0, and
                            // clearing the adapter keeps old rows from mixing with the new
                            // results.
                            depCurrentPage = -1;
                            depTotalPages = 0;
                            adapter.clearGroupsData();
                            // Stored so the pagination listener fetches later pages with the same
                            // filter.
                            this.nameFilter = nameFilter;
                            requestNextDepartmentsPage(nameFilter);

                    } else {
                        Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();


        // Disposing here stops search callbacks while the fragment is stopped; onStart subscribes
        // again.
        searchDisposable.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter disposables are cleared before unbind nulls the bound views.
        presenter.clearDisposables();
        unbinder.unbind();
    }

    /**
     * Asks for the page after depCurrentPage, 20 rows at a time, but only while depCurrentPage is
     * below depTotalPages. For example, with 3 pages in all, depTotalPages is 2, so once page 2
     * has loaded nothing more is requested. Without a network it only shows a short toast.
     */
    private void requestNextDepartmentsPage(String name) {
        if (networkAvailable()){
            if (depCurrentPage < depTotalPages) {
                // Clears the presenter's earlier disposables before a new page request starts.
                presenter.clearDisposables();
                presenter.getDepartmentRegions(depCurrentPage + 1, 20, name);
            }
        }else {
            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void fillRegionsData(DepartmentsListResponse departmentsListResponse) {

        depCurrentPage = departmentsListResponse.getPage();
        // Kept as a last-page index, so a total of 3 pages gives 2.
        depTotalPages = departmentsListResponse.getTotalPages() - 1;

        ArrayList<Department> depList = new ArrayList<>(departmentsListResponse.getElements());

        depList.removeAll(new ArrayList<>());

        // No pagination listener is set on the last page; requestNextDepartmentsPage also refuses
        // once depCurrentPage reaches depTotalPages.
        if (depCurrentPage != depTotalPages) {
            adapter.setGroupPaginationListener(page -> {
                requestNextDepartmentsPage(nameFilter);
            });
        }

        adapter.setOnItemViewClickListener(department -> {
            // Chooses the screen by the lowercased department type. shop opens ShopActivity with a
            // Shop built from the id; region opens RegionDetailsActivity; any other type opens
            // DepartmentDetailsActivity with the department itself.
            if (department.getType().toLowerCase().equals("shop")) {
                Intent intent = new Intent(getContext(), ShopActivity.class);
                Shop shop = new Shop(department.getId());
                intent.putExtra("shop",shop);

                startActivity(intent);
            }else if (department.getType().toLowerCase().equals("region")) {

                Intent intent = new Intent(getContext(), RegionDetailsActivity.class);
                intent.putExtra("department", department);
                startActivity(intent);
            }else {
                Intent intent = new Intent(getContext(), DepartmentDetailsActivity.class);
                intent.putExtra("department", department);
                startActivity(intent);
                }

        });

        adapter.setGroupsData(depList);

    }

    /**
     * Callbacks the host context must provide; onAttach throws if it does not.
     */
    public interface OnDepartmentsFragmentListener {
        void onBurgerPressed();

        void onNewPostClicked();
    }

    DepartmentsFragment.OnDepartmentsFragmentListener onDepartmentsFragmentListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that lacks the listener fails at attach time with a RuntimeException, not at the
        // first tap.
        if (context instanceof OnDepartmentsFragmentListener) {
            onDepartmentsFragmentListener = (OnDepartmentsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnDepartmentsFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onDepartmentsFragmentListener = null;
    }
}

/*
 * Lists the members of one department in a paged, searchable list. onCreate reads the Department
 * from the Intent, fixes its id into a shared UserFilterRequest and asks the presenter for the
 * first page. The presenter answers through fillUsersData, which records the page counters and
 * wires the adapter callbacks, so reaching the bottom of the list asks for the next page. Text
 * typed in the adapter's search field arrives through an observable that is subscribed in onStart
 * and disposed in onStop. Each settled query rewrites the request's name and surname, resets
 * paging and clears the list before loading page 0 again, and tapping a user opens
 * ProfileActivity.
 */
package com.drarero.befree_social.view.activity.department_details.details.members;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.UserCheckable;
import com.drarero.befree_social.entities.requests.UserFilterRequest;
import com.drarero.befree_social.view.activity.new_message.choose_responder.members.MessageResponderMembersAdapter;
import com.drarero.befree_social.view.activity.new_message.choose_responder.members.MessageResponderMembersFragment;
import com.drarero.befree_social.view.activity.new_message.choose_responder.members.MessageResponderMembersPresenter;
import com.drarero.befree_social.view.activity.new_message.choose_responder.members.MessageResponderMembersView;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.mvp.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MembersActivity extends BaseActivity implements MessageResponderMembersView{

    @BindView(R.id.departmentsRecyclerView)
    RecyclerView departmentsRecyclerView;
    @BindView(R.id.backButton)
    ImageView backButton;
    /**
     * -1 means no page has loaded yet, so requestNextUsersPage asks for page 0; fillUsersData
     * overwrites it from each response.
     */
    private int currentPage = -1;
    /**
     * Page count reported by the last response; together with currentPage it decides whether
     * another page exists.
     */
    private int totalPages = 0;
    MessageResponderMembersAdapter adapter;

    /**
     * Filter reused by every page request: the department is fixed in onCreate and name and
     * surname are replaced on each search, so later pages keep the current search.
     */
    UserFilterRequest request;
    /**
     * Kept so onStop can dispose the subscription that onStart opened.
     */
    private Disposable searchDisposable;
    public static final String DEPARTMENT_KEY = "DEPARTMENT_KEY";
    MessageResponderMembersFragment.OnMembersChangeListener onMembersChangeListener;


    @Inject
    MessageResponderMembersPresenter presenter;


    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before attachView, which uses the presenter field.
        BsnApplication.appComponent.inject(this);
        request = new UserFilterRequest();
        setContentView(R.layout.fragment_members_shop);
        // Binding needs the layout set on the line before it; without that layout the
        // required-view lookups throw.
        unbinder = ButterKnife.bind(this);
        presenter.attachView(this,this);
        backButton.setOnClickListener(v-> onBackPressed());
        // Requires a Department under DEPARTMENT_KEY; if the extra is missing this gives null and
        // the getId call below throws.
        Department department = getIntent().getParcelableExtra(DEPARTMENT_KEY);
        request.setDepartment(department.getId());
        ((TextView)findViewById(R.id.title)).setText("Участников: "+department.getNumberOfEmployees());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        departmentsRecyclerView.setLayoutManager(layoutManager);
        adapter = new MessageResponderMembersAdapter();
        departmentsRecyclerView.setAdapter(adapter);
        // The first call sees currentPage -1 and loads page 0.
        requestNextUsersPage();
        departmentsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            // When scrolling stops while item 0 is still partly visible, the list snaps to
            // position 0 so the top row is fully shown.
            if(newState==RecyclerView.SCROLL_STATE_IDLE){
                if(layoutManager.findFirstVisibleItemPosition()==0){
                    layoutManager.scrollToPosition(0);
                }
            }
            }
        });
        // Hides the keyboard 100 ms after creation, posted on the main looper instead of being
        // called directly.
        new Handler(Looper.getMainLooper()).postDelayed(()->
                hideSoftKeyboard(),100);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Debounce waits until the query has stayed the same for 1 second, so quickly typing "abc"
        // gives one search, not three. Results are observed on the main thread because the handler
        // touches the adapter and views.
        searchDisposable = adapter.getSearchObservable()
                .debounce(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {
                    if (networkAvailable()) {
                        createRequest(query);
                        // Paging is reset to -1 and 0 before the fetch so requestNextUsersPage
                        // starts at page 0 of the new search. Without the reset it would continue
                        // from the old search's page, or stop if that search had reached its last
                        // page.
                        currentPage = -1;
                        totalPages = 0;
                        adapter.clearUserData();
                        requestNextUsersPage();
                      // Shows the keyboard again so typing can continue after the list reloads.
                      showSoftKeyboard();
                    } else {
                        // When offline, the request and the list stay unchanged.
                        Toast.makeText(MembersActivity.this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Splits the query on single spaces: the first token becomes the name and the second the
     * surname, and any further tokens are ignored. "ab cd" gives name "ab" and surname "cd". "ab"
     * gives name "ab" and surname null, which clears a surname left from an earlier search. A
     * query made only of spaces splits to an empty array, so the whole query becomes the name.
     */
    private void createRequest(String query) {
        String[] querySplits = query.split(" ");
        if(querySplits.length>0){
            request.setName(querySplits[0]);
        }else{
            request.setName(query);
        }
        if(query.contains(" ")&&querySplits.length>1){
            request.setSurname(querySplits[1]);
        }else{
            request.setSurname(null);
        }
    }
    /**
     * Acts only when some view has focus and the input service exists; the view focused now gets
     * the keyboard 100 ms later.
     */
    public void showSoftKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
            new Handler(Looper.getMainLooper()).postDelayed(()->
                    imm.showSoftInput(view,0),100);


        }
    }
    @Override
    public void onStop() {
        super.onStop();
       // Pairs with onStart: each start opens a new subscription and each stop ends it, so queries
       // are not handled while the activity is stopped.
       searchDisposable.dispose();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the default back handling runs.
        hideSoftKeyboard();
        super.onBackPressed();
    }

    /**
     * Fetches the page after currentPage, 20 users per page, only while such a page exists. When
     * offline it only shows a toast.
     */
    private void requestNextUsersPage() {
        if (networkAvailable()) {
            // Example: after page 0 of 3, 0 + 1 < 3 loads page 1; after page 2, 3 < 3 is false and
            // nothing is requested.
            if (currentPage < 0 || currentPage + 1 < totalPages) {
                presenter.clearDisposables();
                presenter.getUsers(currentPage + 1, 20, request);
            }
        } else {
            Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void fillUsersData(List<UserCheckable> response, int currentPage, int totalPages) {
        // Stores the counters from the response; requestNextUsersPage reads them to pick and bound
        // the next page.
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        List<UserCheckable> users = new ArrayList<>();
        adapter.setUsersData(response);
        // Listeners are set again on every page. Reaching the bottom calls requestNextUsersPage,
        // which does nothing once the last page has loaded.
        adapter.setGroupPaginationListener(new MessageResponderMembersAdapter.OnBottomReachedListener() {
            @Override
            public void requestNextPage(int visibleItemCount) {
                requestNextUsersPage();
            }

            @Override
            public void onUserClicked(UserCheckable user) {
                Intent intent = new Intent(MembersActivity.this, ProfileActivity.class);
                intent.putExtra("UserProfileKey", user);

                startActivity(intent);
            }
        });
        // A checked change is forwarded to onMembersChangeListener only when one is set, and the
        // keyboard is hidden either way.
        adapter.setItemClickListener((department, isChecked) -> {
            if (onMembersChangeListener != null)
                onMembersChangeListener.onMembersChange(department,isChecked);
            hideSoftKeyboard();
        });
    }
}

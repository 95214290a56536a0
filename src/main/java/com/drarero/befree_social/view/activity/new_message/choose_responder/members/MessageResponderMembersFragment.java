/*
 * Shows a searchable, paged list of users in one of two modes: picking message responders inside
 * ChooseMessageResponderActivity, or browsing users from the main screen, optionally limited to
 * one shop. The arguments choose the layout and the department filter; the view then builds the
 * adapter and asks the presenter for page 0. The presenter calls fillUsersData back with a page of
 * users plus the paging counters. Between onStart and onStop, search text from the adapter is
 * debounced, rebuilds the shared UserFilterRequest and restarts paging, while currentPage and
 * totalPages gate each further page request made as the list nears its end.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.members;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.entities.pojo.UserCheckable;
import com.drarero.befree_social.entities.requests.UserFilterRequest;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.activity.new_message.choose_responder.ChooseMessageResponderActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.mvp.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MessageResponderMembersFragment extends BaseFragment implements MessageResponderMembersView {
    
    /**
     * Both factories set this to false, so fragments they build run in picking mode. A missing key
     * or null arguments leave main mode on.
     */
    public static final String FROM_MAIN_KEY = "FROM_MAIN_KEY";
    private static final String TAG = "WS!";
    /**
     * In picking mode this holds a Department. In main mode it is read back as a Shop, and its
     * presence switches to the shop members layout.
     */
    public static final String DEPARTMENT_KEY = "DEPARTMENT_KEY";
    MessageResponderMembersAdapter adapter;
    OnUsersFragmentListener onUsersFragmentListener;
    Unbinder unbinder;
    @Inject
    MessageResponderMembersPresenter presenter;
    @BindView(R.id.departmentsRecyclerView)
    RecyclerView departmentsRecyclerView;
    private Disposable searchDisposable;
    OnMembersChangeListener onMembersChangeListener;
    /**
     * Starting at -1 lets the first request pass the check in requestNextUsersPage and load page
     * 0.
     */
    private int currentPage = -1;
    private int totalPages = 0;
    /**
     * Shared filter: created in onCreate, filled by onCreateView and createRequest, and sent in
     * its current state with every page request.
     */
    UserFilterRequest request;
    private boolean isFromMain = true;
    
    
    
    /**
     * Builds a picking-mode fragment with no department filter.
     */
    public static MessageResponderMembersFragment newInstance() {
        Bundle args = new Bundle();
        args.putBoolean(FROM_MAIN_KEY, false);
        MessageResponderMembersFragment fragment = new MessageResponderMembersFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    public static MessageResponderMembersFragment newInstance(Department department){
        Bundle args = new Bundle();
        args.putParcelable(DEPARTMENT_KEY,department);
        args.putBoolean(FROM_MAIN_KEY, false);
        MessageResponderMembersFragment fragment = new MessageResponderMembersFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BsnApplication.appComponent.inject(this);
        request = new UserFilterRequest();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments()!=null){
            if (getArguments().containsKey(FROM_MAIN_KEY)) {
                isFromMain = getArguments().getBoolean(FROM_MAIN_KEY);
            } else {
                isFromMain=true;
            }
        }
        int layout;
        if (isFromMain) {
            // Main mode uses the shop members layout only when a department argument is present;
            // picking mode always uses the responder layout.
            layout=getArguments() == null || !getArguments().containsKey(DEPARTMENT_KEY)
                    ? R.layout.fragment_users
                    : R.layout.fragment_members_shop;
        }else{
            layout=R.layout.fragment_message_responder;
        }
        View view = inflater.inflate(layout, container, false);
        
        // Binding must come before any use of departmentsRecyclerView. The presenter is attached
        // here, before onViewCreated requests page 0.
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this, requireContext());
    
        if (getArguments()!=null){
            // In picking mode the filter takes the department id. In main mode it takes the shop
            // id instead, and the title shows the shop's employee count.
            if (getArguments().containsKey(DEPARTMENT_KEY)&&!isFromMain){
                Department department = getArguments().getParcelable(DEPARTMENT_KEY);
                request.setDepartment(department.getId());
            }else if (getArguments().containsKey(DEPARTMENT_KEY)){
                Shop shop = getArguments().getParcelable(DEPARTMENT_KEY);
                request.setDepartment(shop.getId());
                ((TextView) view.findViewById(R.id.title)).setText("Участников: "+ shop.getNumberOfEmployees());
            }
        }
        
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFromMain) {
            // A shop list gets a back button. The top-level user list gets a menu icon that calls
            // the host's onBurgerPressed; that listener is set in onAttach only when the host
            // implements it.
            if (getArguments() != null && getArguments().containsKey(DEPARTMENT_KEY)) {
                view.findViewById(R.id.backButton).setOnClickListener(view1 -> {
                    hideSoftKeyboard();
                    requireActivity().onBackPressed();
                });
            } else {
                view.findViewById(R.id.menuIcon).setOnClickListener(v -> {
                    hideSoftKeyboard();
                    onUsersFragmentListener.onBurgerPressed();
                });
            }
        }
        if (!isFromMain){
            // Picking mode requires the host to be ChooseMessageResponderActivity; any other host
            // makes this cast throw.
            onMembersChangeListener = (ChooseMessageResponderActivity) requireActivity();
        }
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        departmentsRecyclerView.setLayoutManager(layoutManager);
        // The adapter is created here, before onStart subscribes to its search stream, so onStart
        // relies on this order.
        adapter = new MessageResponderMembersAdapter();
        adapter.isCheckable = !isFromMain;
        departmentsRecyclerView.setAdapter(adapter);
        // With currentPage still at -1, this loads page 0.
        requestNextUsersPage();
    
        departmentsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
        
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops with the header only partly visible, snapping to
                    // position 0 shows the whole search row.
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        layoutManager.scrollToPosition(0);
                    }
                }
            }
        });
    
        try {
            new Handler(Looper.getMainLooper()).postDelayed(this::hideSoftKeyboard, 100);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // The debounce waits for 1 second without new text, so typing a name fires one search
        // instead of one per keystroke. Results are handled on the main thread, where the UI is
        // updated.
        searchDisposable = adapter.getSearchObservable()
                .debounce(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (networkAvailable()){
                        createRequest(s);
                        // Resetting to -1 and 0 reopens the paging gate, so the next call loads
                        // page 0 of the new query after the old rows are cleared.
                        currentPage = -1;
                        totalPages = 0;
                        adapter.clearUserData();
                        requestNextUsersPage();
                        showSoftKeyboard();
                    }else{
                        Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    
    // first word of the query is the name, second one the surname
    private void createRequest(String fromWhom){
        // Examples: "abc def" gives name abc and surname def, and "abc" gives surname null. "  "
        // splits to an empty array, so the name becomes the spaces themselves and the surname
        // null. " abc" gives an empty name and surname abc. Words after the second are dropped.
        String[] splits = fromWhom.split(" ");
        if (splits.length>0) request.setName(splits[0]);
        else request.setName(fromWhom);
        
        if (fromWhom.contains(" ")&& splits.length>1) {
            request.setSurname(splits[1]);
        }else {
            request.setSurname(null);
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // Stops search delivery while the fragment is not started; onStart subscribes again.
        searchDisposable.dispose();
    }
    
    private void requestNextUsersPage() {
        if (networkAvailable()){
            // Gate example: after page 0 of 3, the test 1 < 3 lets page 1 load; after page 2, 3 <
            // 3 stops further requests. The presenter's earlier subscriptions are cleared before
            // each request. The page size is fixed at 20.
            if (currentPage < 0 || currentPage + 1 < totalPages) {
                presenter.clearDisposables();
                presenter.getUsers(currentPage + 1, 20, request);
            }
        }else{
            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public void fillUsersData(List<UserCheckable> usersData, int currentPage, int totalPages) {
        // The counters come from the server's answer, not from counting locally.
        this.currentPage = currentPage;
        this.totalPages = totalPages;
    
        if (!isFromMain) {
            // Users already chosen in the activity are matched by id and pre-checked, so a new
            // page or a new search keeps earlier choices marked.
            List<UserCheckable> checkedList = ((ChooseMessageResponderActivity) getActivity()).getUserDialogList();
            for (UserCheckable userCheckable : checkedList) {
                for (UserCheckable userCheckable1 : usersData) {
                    if (userCheckable1.getId().equals(userCheckable.getId())) {
                        userCheckable1.setChecked(true);
                    }
                }
            }
        }
        adapter.setUsersData(usersData);
    
        // The listeners are set again on every page, each call replacing the previous one.
        adapter.setGroupPaginationListener(new MessageResponderMembersAdapter.OnBottomReachedListener() {
            @Override
            public void requestNextPage(int currentPage) {
                requestNextUsersPage();
            }
        
            @Override
            public void onUserClicked(UserCheckable userCheckable) {
                Intent intent = new Intent(requireContext(),ProfileActivity.class);
                intent.putExtra("UserProfileKey", userCheckable);
                startActivity(intent);
            }
        });
    
        // Checkbox changes are passed to the activity and also hide the keyboard.
        adapter.setItemClickListener((departmentCheckable, isChecked) -> {
            onMembersChangeListener.onMembersChange(departmentCheckable,isChecked);
            hideSoftKeyboard();
        });
    
        try {
            // The drawer check needs a MainActivity host. In other hosts the cast throws, the
            // catch prints the trace, and nothing else happens.
            if (((MainActivity) getActivity()).isDrawerOpened()) {
                new Handler(Looper.getMainLooper()).postDelayed(this::hideSoftKeyboard, 100);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    public interface OnMembersChangeListener{
        void onMembersChange(UserCheckable userCheckable, boolean isChecked);
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onUsersFragmentListener stays null when the host does not implement the interface.
        if (context instanceof OnUsersFragmentListener) {
            onUsersFragmentListener = (OnUsersFragmentListener) context;
        }
    }
    
    public interface OnUsersFragmentListener {
        void onBurgerPressed();
    }
    
    @Override
    public void onDestroyView() {
        // The presenter's disposables are cleared before the views are unbound.
        presenter.clearDisposables();
        unbinder.unbind();
        super.onDestroyView();
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        if (onUsersFragmentListener != null) {
            onUsersFragmentListener = null;
        }
    }
}

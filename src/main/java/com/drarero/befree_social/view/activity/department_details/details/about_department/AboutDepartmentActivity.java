/*
 * Shows one department's name, description and employee count, taken first from the department
 * passed in the launching intent. It then asks the presenter for the department from the server,
 * and the presenter returns it through fillDepartment, which may replace the description. Tapping
 * the count label opens the members screen for the same department.
 */
package com.drarero.befree_social.view.activity.department_details.details.about_department;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.view.activity.department_details.details.members.MembersActivity;
import com.drarero.befree_social.view.mvp.BaseActivity;

import javax.inject.Inject;

public class AboutDepartmentActivity extends BaseActivity implements AboutDepartmentView {

    @Inject
    AboutDepartmentPresenter presenter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.backButton)
    ImageView backButton;

    @BindView(R.id.lblAboutVal)
    TextView lblAboutVal;
    @BindView(R.id.lblNumVal)
    TextView lblNumVal;
    @BindView(R.id.lblNum)
    TextView lblNum;

    Department department;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, and ButterKnife.bind must follow setContentView
        // so the bound views exist.
        BsnApplication.appComponent.inject(this);
        setContentView(R.layout.activity_department_posts_details);
        ButterKnife.bind(this);
        // The view is attached before getDepartment, because the request's result is delivered
        // through the attached view.
        presenter.attachView(this, this);
        backButton.setOnClickListener(v -> onBackPressed());

        // The intent must carry this extra; without it the next two calls would dereference null.
        department = getIntent().getParcelableExtra("department");
        presenter.getDepartment(department);
        title.setText(department.getName());

        // An empty or missing description leaves whatever text the label already holds.
        if(department.getDescription() != null && !department.getDescription().equals("")){
            lblAboutVal.setText(department.getDescription());
        }
        lblNumVal.setText(department.getNumberOfEmployees().toString());

        lblNum.setOnClickListener(v -> {
            Intent intent = new Intent(this, MembersActivity.class);
            // The members screen reads the department under a different key from the one used
            // here.
            intent.putExtra("DEPARTMENT_KEY", department);
            startActivity(intent);
        });
    }

    @Override
    public void fillDepartment(Department department) {
        // The server copy overwrites the description only when it has text, so an empty reply
        // keeps the one shown from the intent.
        if(department.getDescription() != null && !department.getDescription().equals("")){
            lblAboutVal.setText(department.getDescription());
        }
    }

}

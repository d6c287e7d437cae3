/*
 * Lets the user drill down an organization tree one level per screen. Each instance gets the full
 * flat list and a parent id through its Intent, and shows the entries whose parentId equals that
 * id. A tap either opens a new instance for the tapped entry's children or, when it has none,
 * closes the whole chain through AppManager. Every tap also saves "parentId&id&name" of the tapped
 * entry with PreferenceManager; the back and close buttons remove the "Organization" preference
 * first. Id 0 is the root level.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zh.wuye.Manager.AppManager;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.Organization;
import com.zh.wuye.ui.adapter.keyEvent.OrganizationAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectOrganizationActivity extends Activity {

    private Button mSelectedOkView;
    private ListView mOrganzationListView;
    private TextView toolbar_title;

    /**
     * Full flat tree, passed unchanged to every deeper screen so each can find its own children.
     */
    private ArrayList<Organization> allList;
    /**
     * Entries that tapped positions index into; it must match what the adapter shows, or a tap
     * would pick the wrong entry.
     */
    private List<Organization> currentList;

    private OrganizationAdapter organizationAdapter;

    /**
     * Parent id of the entries shown; 0, which is also the default when the extra is absent, means
     * the top level.
     */
    private int defaultId = 0;
    private String organzationName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_organzation);
        // Registered here and removed in onDestroy; the close button, the OK button and a tap on a
        // leaf all call finishAllActivity.
        AppManager.getInstance().addActivity(this);
        mSelectedOkView = (Button) findViewById(R.id.bt_selected_ok);
        mOrganzationListView = (ListView) findViewById(R.id.lv_select_organzation);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        findViewById(R.id.ll_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.remove("Organization");
                finish();
            }
        });

        findViewById(R.id.ll_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.remove("Organization");
                AppManager.getInstance().finishAllActivity();
            }
        });
        allList = new ArrayList<>();
        currentList = new ArrayList<>();

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        allList = extras.getParcelableArrayList("organzations");
        defaultId = intent.getIntExtra("organzationId", 0);
        organzationName = intent.getStringExtra("organzationName");
        if (!TextUtils.isEmpty(organzationName)) {
            toolbar_title.setText(organzationName);
        }

        // On the root level (id 0) and on the level with id 1, the OK button is disabled and
        // dimmed, so on those screens a choice is completed only by tapping a leaf.
        if (defaultId == 0) {
            allList = extras.getParcelableArrayList("organzations");
            mSelectedOkView.setEnabled(false);
            mSelectedOkView.setBackgroundColor(getResources().getColor(R.color.setting_listview_divider_trans_50));
        } else {
            // Deeper screens also receive the children list; it stays in currentList only if the
            // filtering below finds nothing.
            currentList = extras.getParcelableArrayList("nextPageOrganzations");
        }

        if (defaultId == 1) {
            mSelectedOkView.setEnabled(false);
            mSelectedOkView.setBackgroundColor(getResources().getColor(R.color.setting_listview_divider_trans_50));
        }

        ArrayList<Organization> currentOriganzation = new ArrayList<>();

        // Example: with entries {id 5, parentId 0} and {id 7, parentId 5}, the root screen (id 0)
        // shows entry 5, and tapping it opens a screen with organzationId 5 that shows entry 7.
        for (Organization organization : allList) {
            if (organization.parentId == defaultId) {
                currentOriganzation.add(organization);
            }
        }
        // When at least one child matched, currentList becomes the exact list given to the
        // adapter, which keeps tap positions aligned with rows.
        if (currentOriganzation.size() > 0) {
            currentList = currentOriganzation;
        }

        organizationAdapter = new OrganizationAdapter(this);
        organizationAdapter.setData(currentOriganzation);
        mOrganzationListView.setAdapter(organizationAdapter);

        mOrganzationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Organization organization = currentList.get(position);
                // Children of the tapped entry, found by scanning allList for a parentId equal to
                // its id; an empty result marks a leaf.
                ArrayList<Organization> nextPageOrganizationList = getOrganizationList(currentList.get(position).id);

                if (nextPageOrganizationList.size() > 0) {
                    Intent intent = new Intent(SelectOrganizationActivity.this, SelectOrganizationActivity.class);
                    Bundle bundle = new Bundle();

                    intent.putParcelableArrayListExtra("organzations", allList);
                    intent.putParcelableArrayListExtra("nextPageOrganzations", nextPageOrganizationList);
                    intent.putExtra("organzationId", currentList.get(position).id);
                    intent.putExtra("organzationName", currentList.get(position).name);

                    intent.putExtras(bundle);
                    SelectOrganizationActivity.this.startActivity(intent);
                } else {
                    // Leaf reached: no further screen is opened and all registered screens are
                    // finished.
                    AppManager.getInstance().finishAllActivity();
                }

                // Runs for branch and leaf taps alike, so the last tapped entry is the one stored;
                // in the example above, tapping 7 stores "5&7&" followed by its name.
                PreferenceManager.setSelectedOrganization(organization.parentId + "&" + organization.id + "&" + organization.name);

            }
        });
        mSelectedOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().finishAllActivity();
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Linear scan over allList that returns a new list, empty when id has no children.
     */
    private ArrayList<Organization> getOrganizationList(int id) {
        ArrayList<Organization> organizationArrayList = new ArrayList<>();
        for (Organization organization : allList) {
            if (organization.parentId == id) {
                organizationArrayList.add(organization);
            }
        }
        return organizationArrayList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }


}

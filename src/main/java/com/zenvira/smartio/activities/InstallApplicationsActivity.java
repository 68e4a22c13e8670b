/*
 * Lists the applications stored in the GRApplication DAO, marking each as installed or not by
 * matching package names against SessionManager.getInstalledApps(0), and opens the store page for
 * rows that are not installed. The two lists are reloaded in onResume and whenever a package add,
 * install or remove broadcast arrives, and the adapter is then notified. The back key either
 * finishes at once or, when the Next button is shown, asks whether installations are done;
 * choosing Done deletes every stored entry. A banner ad is loaded in onCreate and destroyed in
 * onDestroy.
 */
package com.zenvira.smartio.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.zenvira.smartio.greenrobot.GRApplication;
import com.zenvira.smartio.widget.CustomTextButton;
import com.brabedor.datatransferapp.filesharing.R;

import g2.AdManagerHandle;
import g2.AdPlacement;
import g2.BannerAdCallbacks;

import i2.MessageDialog;

import q2.AnalyticsTracker;

import s2.EventNames;

import java.util.ArrayList;
import java.util.List;

import z2.AdManager;
import com.zenvira.smartio.util.SessionManager;

public class InstallApplicationsActivity extends BaseActivity implements AdapterView.OnItemClickListener, BannerAdCallbacks
{
    /**
     * Rows behind the adapter; empty after onCreate, then replaced (not mutated) by refreshApps
     * with whatever the DAO holds.
     */
    public List<GRApplication> apps;

    public ApplicationAdapter adapter;

    /**
     * Package list that getView compares each row against; reloaded together with apps.
     */
    public ArrayList<GRApplication> installedApps;

    /**
     * Built on the first back press; AppUtils.createMessageDialog is handed the previous instance
     * on later presses.
     */
    public MessageDialog progressDialog;

    /**
     * True when the Next button is hidden; back then simply finishes, otherwise back shows the
     * Done/Postpone dialog.
     */
    public boolean allowBack;

    public LinearLayout adContainer;

    public AdManagerHandle adHelper;

    /**
     * The only path in this class that sets a result, RESULT_OK, before finishing.
     */
    private void onNextClick(View view)
    {
        AnalyticsTracker.INSTANCE.logEvent(EventNames.apps_instld_next, null);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Deleting all stored GRApplication rows means the next loadAll finds none, so the list comes
     * up empty on a later visit.
     */
    private void onDoneClick(View view)
    {
        AppUtils.dismissDialog(progressDialog);
        App.getInstance().daoSession.getGRApplicationDao().deleteAll();
        finish();
    }

    /**
     * Leaves the stored entries untouched, so the same apps are listed again next time.
     */
    private void onPostponeClick(View view)
    {
        AppUtils.dismissDialog(progressDialog);
        this.finish();
    }

    @Override
    public void onBannerLoaded() {
        AnalyticsTracker.INSTANCE.logAdEvent(App.getInstance().adConfig.getNetworkName(AdPlacement.Banner) + EventNames.banr_ad_filled, null);
    }

    @Override
    public void onBannerClick() {
        AnalyticsTracker.INSTANCE.logAdEvent(App.getInstance().adConfig.getNetworkName(AdPlacement.Banner) + EventNames.bnr_ad_click, null);
    }

    /**
     * Each reload appends the delivered banner view to the container.
     */
    @Override
    public void onBannerReload(View view) {
        adContainer.addView(view);
    }

    /**
     * Reads the outer apps and installedApps fields directly, so it always shows what refreshApps
     * last assigned.
     */
    public class ApplicationAdapter extends BaseAdapter
    {
        public LayoutInflater inflater;

        public ApplicationAdapter()
        {
            // Inflater comes from the application context, not from this activity.
            inflater = (LayoutInflater)App.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public GRApplication getItem(int i)
        {
            return (GRApplication)apps.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            // The row position doubles as the id, which the click listeners pass on to
            // onItemClick.
            return i;
        }

        @Override
        public int getCount()
        {
            return apps.size();
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewgroup)
        {
            // Recycled row views are reused; listeners and alpha are set again below on every
            // bind.
            if(view == null)
                view = inflater.inflate(R.layout.list_item_app, null);

            TextView lblAppName = (AppCompatTextView)view.findViewById(R.id.list_item_app_name);
            Button btnInstall = (CustomTextButton)view.findViewById(R.id.btn_install);
            LinearLayout layout = (LinearLayout)view.findViewById(com.google.android.material.R.id.layout);
            final GRApplication app = getItem(i);
            lblAppName.setText(app.getAppName());
            // Linear scan by package name that stops at the first match; with 10 installed
            // packages and 5 listed apps a full redraw does up to 50 comparisons.
            boolean isInstalled = false;
            for(int j = 0; j < installedApps.size(); j++)
            {
                if(!((GRApplication)installedApps.get(j)).getPkgName().equals(app.getPkgName()))
                    continue;
                isInstalled = true;
                break;
            }

            // Updates the flag on the in-memory entity only; nothing here writes it back through
            // the DAO.
            if(app.getInstalled() != isInstalled)
                app.setInstalled(isInstalled);

            // Both the whole row and the install button forward to onItemClick with this row's
            // position.
            if(isInstalled == false)
            {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(null, view, i, getItemId(i));
                    }
                });
                btnInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(null, view, i, getItemId(i));
                    }
                });
                btnInstall.setAlpha(1f);
            }
            else
            {
                // Installed rows are dimmed to half opacity and made non-clickable.
                layout.setClickable(false);
                btnInstall.setClickable(false);
                btnInstall.setAlpha(0.5f);
            }
            return view;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installapplications);
        adContainer = (LinearLayout)findViewById(R.id.layoutAdView);
        Intent intent = getIntent();
        // This extra controls both whether Next is shown and how the back key behaves.
        boolean canShowNextButton = intent.getBooleanExtra("canShowNextButton", false);
        intent.getBooleanExtra("requiredADOnBack", false);
        allowBack = !canShowNextButton;

        setToolbarTitle(getString(R.string.install_applications));
        setToolbarStyle(App.toolbarStyle);
        setupToolbar();

        ListView lstView = (ListView)findViewById(R.id.lstView);
        Button btnNext = (AppCompatButton)findViewById(R.id.btnNext);

        if(canShowNextButton)
        {
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    onNextClick(view);
                }
            });
        }

        // Starts empty; real data arrives in onResume, which runs after onCreate.
        apps = new ArrayList<>();
        installedApps = SessionManager.getInstalledApps(0);
        lstView.setAdapter(adapter = new ApplicationAdapter());
        lstView.setOnItemClickListener(this);
        // Package broadcasts carry a package: data URI, so without the addDataScheme call below
        // the filter would not match them.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);

        AnalyticsTracker.INSTANCE.logEvent(EventNames.apps_instld_total,null);
        // The returned handle is kept so onDestroy can release the banner.
        adHelper =  AdManager.loadBanner(InstallApplicationsActivity.this,InstallApplicationsActivity.this,adContainer);

    }


    @Override
    public void onDestroy()
    {
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(packageReceiver);
        AdManager.destroyBanner(adHelper,this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterview, View view, int i, long l)
    {
        // Guards against a position beyond the current list, e.g. after a refresh replaced apps
        // with a shorter one.
        if(i >= apps.size())
            return;
        GRApplication app = (GRApplication)apps.get(i);
        AppUtils.openStorePage(this, app.getPkgName());
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if(i == KeyEvent.KEYCODE_BACK)
        {
            if(allowBack)
                finish();
            else
            {
                // The dialog is non-cancelable, so the user has to choose Done or Postpone.
                progressDialog = AppUtils.createMessageDialog(this, progressDialog);
                progressDialog.setTitleVisible(false);
                progressDialog.setCancelable(false);
                progressDialog.setMessageText(getString(R.string.are_installations_done));
                progressDialog.setPositiveAction(getString(R.string.done), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDoneClick(view);
                    }
                });
                progressDialog.setNegativeAction(getString(R.string.postpone), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPostponeClick(view);
                    }
                });
                progressDialog.show();
            }
            // Back is consumed on both branches, so the default back handling never runs.
            return true;
        }
        else
        {
            return super.onKeyDown(i, keyevent);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloading on resume picks up installs made while the store page was in front.
        refreshApps();
    }

    public void refreshApps()
    {
        installedApps = SessionManager.getInstalledApps(0);
        // Both lists are reassigned before the adapter is notified, so getView never mixes old and
        // new data.
        apps = App.getInstance().daoSession.getGRApplicationDao().loadAll();
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getScreenName() {
        return "InstallApplicationsActivity";
    }

    /**
     * Any matching package broadcast triggers a full reload, whichever package changed.
     */
    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            refreshApps();
        }
    };
}

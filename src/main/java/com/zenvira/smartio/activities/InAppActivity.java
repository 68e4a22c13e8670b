/*
 * Shows the in-app purchase screen: a list of content types with a per-platform support mark, a
 * purchase or trial path, and a rewarded-video offer. onCreate loads the purchased content,
 * reorders it with sortPurchasedItems and hands it to PurchasedContentAdapter. For every row the
 * adapter reads the shared selectedTab field through isFeatureAvailable and getConditionText. The
 * radio-group listener and the two swipe handlers update selectedTab and then redraw the list.
 * Every way forward goes through launchTargetActivity, which starts TargetActivity and closes this
 * screen, while onDestroy detaches any pending ApiRequest so its result is not delivered
 * afterwards.
 */
package com.zenvira.smartio.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.zenvira.smartio.models.PurchasedContentType;
import com.zenvira.smartio.util.ASFSegmentedRadioGroup;
import com.zenvira.smartio.util.JsonUtils;
import com.zenvira.smartio.util.PurchaseUtils;
import com.zenvira.smartio.util.UserSession;
import com.brabedor.datatransferapp.filesharing.R;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.model.rewards.TDReward;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import transfer.ActionLists;

import api.RequestType;
import utils.ApiRequest;
import z2.DialogUtils;
import common.SwipeGestureListener;

/**
 * Implements ApiRequestCallback so that the ApiRequest held in the request field reports back
 * through onRequestResult; onDestroy clears that link.
 */
public class InAppActivity extends BaseActivity implements ApiRequest.ApiRequestCallback {

    private Handler           mainHandler = new Handler();
    /**
     * At most one dialog is shown at a time, because showProgress dismisses the current one before
     * creating another.
     */
    public ProgressDialog    progressDialog;
    public PurchasedContentAdapter listAdapter;
    public ListView          listView;
    /**
     * Gates onBuyClicked1: while false, tapping only shows a toast and no dialog opens.
     */
    public boolean           adReady;

    /**
     * Backing list for the adapter. sortPurchasedItems replaces it with a new list, so the adapter
     * reads this field on every call instead of holding its own reference.
     */
    public ArrayList<PurchasedContentType> purchasedItems;

    public TextView descriptionText;
    public TextView supported1Label;
    public TextView supported2Label;
    public TextView tryFirstNote;
    public Button continueButton;
    public ASFSegmentedRadioGroup segmentGroup;
    public RelativeLayout firstHeaderLayout;
    public RelativeLayout secondHeaderLayout;
    public LinearLayout continueLayout;

    public String selectedTab;
    public InAppActivity self = this;
    public ApiRequest request;

    /**
     * RequestType.initialize runs when the activity object is created, before onCreate.
     */
    public InAppActivity() {
        RequestType.initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inapp);

        if(AppUtils.isBlackberry())
        {
            setScreenTitle(getString(R.string.blackberry_user));
        }
        else
        {
            setScreenTitle(getString(R.string.play_user));
        }

        setupHeader();

        headerEnabled = true;
        listView = (ListView) findViewById(R.id.listView);

        // The header is added before setAdapter because older platform versions reject headers
        // added after an adapter is set.
        View headerView= View.inflate(this, R.layout.listview_header_inapp, null);
        listView.addHeaderView(headerView);

        supported1Label = (TextView) findViewById(R.id.lblSupported1);
        supported2Label = (TextView) findViewById(R.id.lblSupported2);

        tryFirstNote = (TextView) findViewById(R.id.lblNoteTryFirst);
        descriptionText = (TextView) findViewById(R.id.txtDescription);

        Button buyButton = (Button) findViewById(R.id.btnBuy);
         continueButton = (Button) findViewById(R.id.btnContinue);
         segmentGroup = (ASFSegmentedRadioGroup) findViewById(R.id.segment_radio_group);
         firstHeaderLayout = (RelativeLayout) findViewById(R.id.rl_h_first);
         secondHeaderLayout = (RelativeLayout) findViewById(R.id.rl_h_second);
        continueLayout = (LinearLayout) findViewById(R.id.ll_continue);
        getIntent().getStringExtra("EXTRA_IAP_ID");
        getIntent().getStringExtra("EXTRA_PROMO_CODE");

        // Copies the checked button's tag into selectedTab and redraws, so each row's tick or
        // cross is recomputed for the new tab; the isChecked test ignores notifications for a
        // button that is not checked.
        segmentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton checked= (RadioButton) radioGroup.findViewById(i);
                if(checked.isChecked()) {
                    selectedTab = (String) checked.getTag();
                    listAdapter.notifyDataSetChanged();
                }
            }
        });

        RelativeLayout layout = (RelativeLayout)findViewById(R.id.rl_footer);

        // The initial tab comes from whichever segment the layout has selected, so rows are
        // correct on the first draw.
        selectedTab = (String)segmentGroup.getSelectedItem().getTag();
        purchasedItems = PurchaseUtils.getPurchasedContent();

        // Sorting must happen before the adapter is built, because getView indexes purchasedItems
        // by position.
        sortPurchasedItems();

        // The purchase state chooses both the header layout and the row layout: purchased users
        // get the second layout with remaining counts.
        boolean isPurchased = PurchaseUtils.isPurchased();

        listView.setDivider(null);
        listView.setScrollingCacheEnabled(false);
        listAdapter = new PurchasedContentAdapter(isPurchased);
        listView.setAdapter(listAdapter);

        if(isPurchased)
        {
            descriptionText.setText(R.string.continue_transfer_inapp);

            firstHeaderLayout.setVisibility(View.GONE);
            secondHeaderLayout.setVisibility(View.VISIBLE);

        }
        else
        {
            descriptionText.setText(R.string.new_one_time_transfer);
            // With trial disabled, the whole continue area is hidden; otherwise the button is
            // relabelled as a try-first action.
            if(AppUtils.isTrialDisabled())
            {
                continueLayout.setVisibility(View.GONE);
            }
            else {
                continueButton.setText(getString(R.string.tryFirst));
            }
            firstHeaderLayout.setVisibility(View.VISIBLE);
            secondHeaderLayout.setVisibility(View.GONE);
        }

        // On BlackBerry the tab selector and support labels are hidden and the note is shown;
        // getView also hides each row's support icon on this platform.
        if (AppUtils.isBlackberry()) {
            segmentGroup.setVisibility(View.GONE);
            tryFirstNote.setVisibility(View.VISIBLE);

            supported1Label.setVisibility(View.GONE);
            supported2Label.setVisibility(View.GONE);
        } else {
            tryFirstNote.setVisibility(View.GONE);
        }

        // Swipes move the tab selector by one. After a left swipe on tab "3", for example, the
        // code looks up the button tagged "4", checks it and redraws. Checking a button also fires
        // the change listener above, which sets the same tag again.
        listView.setOnTouchListener(new SwipeGestureListener(self) {
            @Override
            public void onSwipeLeft() {
                RadioButton checked = segmentGroup.getSelectedItem();
                selectedTab = (String) checked.getTag();
                int selectedTabCode = Integer.parseInt(selectedTab);
                int maxTab = Integer.parseInt("6");
                // Tab "6" is the upper bound, so a left swipe on it does nothing. If no button
                // carries the next tag, findButtonByTag returns null and the selection stays as it
                // was.
                if (selectedTabCode < maxTab) {
                    selectedTabCode++;
                    RadioButton findRadio = segmentGroup.findButtonByTag("" + selectedTabCode);
                    if (findRadio != null) {
                        selectedTab = "" + selectedTabCode;
                        findRadio.setChecked(true);
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onSwipeRight() {
                RadioButton checked = segmentGroup.getSelectedItem();
                selectedTab = (String) checked.getTag();

                int selectedTabCode = Integer.parseInt(selectedTab);
                int minTab = Integer.parseInt("1");
                // Mirror of the left swipe, with "1" as the lower bound: from "2" the handler
                // selects "1", and from "1" it does nothing.
                if (selectedTabCode > minTab) {
                    selectedTabCode--;
                    RadioButton findRadio = segmentGroup.findButtonByTag("" + selectedTabCode);
                    if (findRadio != null) {
                        selectedTab = "" + selectedTabCode;
                        findRadio.setChecked(true);
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        refreshPlatform();

    }

    public final void refreshPlatform()
    {
        AppUtils.isBlackberry();
    }

    // Moves the known items to the end of the list in a fixed display order
    public final void sortPurchasedItems() {
        // The copy starts in the original order; each pass below then moves its matching items to
        // the end of the copy.
        ArrayList<PurchasedContentType> list = new ArrayList<PurchasedContentType>(purchasedItems.size());
        for(int i = 0; i < purchasedItems.size(); i++)
        {
            list.add(purchasedItems.get(i));
        }

        // Each pass iterates the unchanged purchasedItems while editing the copy, so removing from
        // the copy cannot disturb the loop. The passes run from ACTION_1 to ACTION_13, so the tail
        // ends up in that order and unmatched items stay in front in their original order. For
        // example, [X, ACTION_3, ACTION_1] stays the same after the ACTION_1 pass and becomes [X,
        // ACTION_1, ACTION_3] after the ACTION_3 pass.
        for(PurchasedContentType item : purchasedItems)
        {
            if(item.name.equals(ActionLists.ACTION_1))
            {
                list.remove(item);
                list.add(item);
            }
        }

        for(PurchasedContentType item : purchasedItems)
        {
            if(item.name.equals(ActionLists.ACTION_2))
            {
                list.remove(item);
                list.add(item);
            }
        }

        for(PurchasedContentType item : purchasedItems)
        {
            if(item.name.equals(ActionLists.ACTION_3))
            {
                list.remove(item);
                list.add(item);
            }
        }

        for(PurchasedContentType item : purchasedItems)
        {
            if(item.name.equals(ActionLists.ACTION_4))
            {
                list.remove(item);
                list.add(item);
            }
        }
        for(PurchasedContentType item : purchasedItems)
        {
            if(item.name.equals(ActionLists.ACTION_5))
            {
                list.remove(item);
                list.add(item);
            }
        }
        for(PurchasedContentType item : purchasedItems)
        {
            if(item.name.equals(ActionLists.ACTION_6))
            {
                list.remove(item);
                list.add(item);
            }
        }
        for(PurchasedContentType item : purchasedItems)
        {
            if(item.name.equals(ActionLists.ACTION_7))
            {
                list.remove(item);
                list.add(item);
            }
        }
        for(PurchasedContentType item : purchasedItems)
        {
            if(item.name.equals(ActionLists.ACTION_8))
            {
                list.remove(item);
                list.add(item);
            }
        }
        for(PurchasedContentType item : purchasedItems)
        {
            if(item.name.equals(ActionLists.ACTION_9))
            {
                list.remove(item);
                list.add(item);
            }
        }

        for(PurchasedContentType item : purchasedItems)
        {
            if(item.name.equals(ActionLists.ACTION_10))
            {
                list.remove(item);
                list.add(item);
            }
        }

        for(PurchasedContentType item : purchasedItems)
        {
            if(item.name.equals(ActionLists.ACTION_11))
            {
                list.remove(item);
                list.add(item);
            }
        }

        for(PurchasedContentType item : purchasedItems)
        {
            if(item.name.equals(ActionLists.ACTION_12))
            {
                list.remove(item);
                list.add(item);
            }
        }

        for(PurchasedContentType item : purchasedItems)
        {
            if(item.name.equals(ActionLists.ACTION_13))
            {
                list.remove(item);
                list.add(item);
            }
        }

        // The field is replaced with the reordered copy; callers must not keep a reference to the
        // old list.
        purchasedItems = list;
    }

    /**
     * Decides the tick or cross for a row from the item name and selectedTab. ACTION_2 is
     * supported on every tab, ACTION_4 on tabs 1, 3 and 5, and ACTION_3 on tabs 1 to 3. The other
     * listed names are supported only on tab 1. Unlisted names, ACTION_1 and ACTION_14 among them,
     * are supported everywhere. For example, ACTION_4 on tab "2" falls through to false. itemName
     * and selectedTab must be non-null because equals is called on them.
     */
    public final boolean isFeatureAvailable(String itemName)
    {
        if(itemName.equals(ActionLists.ACTION_2))
        {
            return true;
        }
        if(itemName.equals(ActionLists.ACTION_4))
        {
            if(selectedTab.equals("1") || selectedTab.equals("3") || selectedTab.equals("5"))
            {
                return true;
            }
        }
        else if(itemName.equals(ActionLists.ACTION_5))
        {
            if(selectedTab.equals("1"))
            {
                return true;
            }
        }
        else if(itemName.equals(ActionLists.ACTION_6))
        {
            if(selectedTab.equals("1"))
            {
                return true;
            }
        }
        else if(itemName.equals(ActionLists.ACTION_3))
        {
            if(selectedTab.equals("1") || selectedTab.equals("2") || selectedTab.equals("3"))
            {
                return true;
            }
        }
        else if(itemName.equals(ActionLists.ACTION_8))
        {
            if(selectedTab.equals("1"))
            {
                return true;
            }
        }
        else if(itemName.equals(ActionLists.ACTION_7))
        {
            if(selectedTab.equals("1"))
            {
                return true;
            }
        }
        else if(itemName.equals(ActionLists.ACTION_9))
        {
            if(selectedTab.equals("1"))
            {
                return true;
            }
        }
        else if(itemName.equals(ActionLists.ACTION_10))
        {
            if(selectedTab.equals("1"))
            {
                return true;
            }
        }
        else if(itemName.equals(ActionLists.ACTION_11))
        {
            if(selectedTab.equals("1"))
            {
                return true;
            }
        }
        else if(itemName.equals(ActionLists.ACTION_12))
        {
            if(selectedTab.equals("1"))
            {
                return true;
            }
        }
        else if(itemName.equals(ActionLists.ACTION_13))
        {

            if(selectedTab.equals("1"))
            {
                return true;
            }
        }
        else if(itemName.equals(ActionLists.ACTION_15))
        {
            if(selectedTab.equals("1"))
            {
                return true;
            }
        }
        else
        {
            // Items without a tab restriction are supported everywhere
            return true;
        }
        return false;
    }

    public void onBuyClicked(View view)
    {
    }

    /**
     * Needs adReady first, then offers a rewarded video in a confirm dialog; the second button
     * closes the dialog and does nothing else.
     */
    public void onBuyClicked1(View view)
    {
        if(!adReady)
        {
            App.showToast("Ad not loaded!");
            return;
        }
        DialogUtils.showConfirmDialog(this, "", "Do you want to try it for free? See video ad to unlock SmartIO for free.", "See Video", "Buy",  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Readiness is checked again on click because the placement may have changed state
                // while the dialog was open; the "default" placement is used both for the check
                // and for the show call.
                if (Tapdaq.getInstance().isRewardedVideoReady(InAppActivity.this, "default")) {
                    Tapdaq.getInstance().showRewardedVideo(InAppActivity.this, "default", new RewardedAdListener());
                } else {
                    App.showToast("Ad not ready!");
                }
            }
        },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                    }
                }
        );
    }

    /**
     * Logs each rewarded-ad callback under one log tag and changes no activity state, so a
     * verified reward is recorded only in the log.
     */
    public  class RewardedAdListener extends TMAdListener {
        @Override
        public void didLoad() {
            Log.i("Smartio_ad","didLoad");
        }
        @Override
        public void didClick() {
            Log.i("Smartio_ad","didClick");
        }

        @Override
        public void onUserDeclined() {
            Log.i("Smartio_ad","onUserDeclined");
        }

        @Override
        public void willDisplay() {
            Log.i("Smartio_ad","willDisplay");
        }

        @Override
        public void didDisplay() {
            Log.i("Smartio_ad","didDisplay");
        }

        @Override
        public void didClose() {
            Log.i("Smartio_ad","didClose");
        }

        @Override
        public void didVerify(TDReward reward ) {
            // Locale.ENGLISH keeps the reward value formatted the same on every device locale. The
            // line logs the reward name, value, validity and custom JSON.
            Log.i("Smartio_ad",String.format(Locale.ENGLISH,"didVerify %s %d %b %s",reward.getName(),reward.getValue(),reward.isValid(),reward.getCustom_json().toString()));
        }

        @Override
        public void didRewardFail(TMAdError error) {
            // The base-class handling runs before the failure message is logged.
            super.didRewardFail(error);
            Log.i("Smartio_ad","didRewardFail "+error.getErrorMessage());
        }

        @Override
        public void didFailToLoad(TMAdError error) {
            Log.i("Smartio_ad","didFailToLoad "+error.getErrorMessage());
        }

        @Override
        public void didRefresh() {
            Log.i("Smartio_ad","didRefresh");
        }

        @Override
        public void didComplete() {
            Log.i("Smartio_ad","didComplete");
        }

        @Override
        public void didEngagement() {
            Log.i("Smartio_ad","didEngagement");
        }
    }
    /**
     * Rows use one of two layouts, chosen once at construction from the purchase state. Data and
     * tab state are read from the enclosing activity on every call, so notifyDataSetChanged alone
     * is enough after a tab or list change.
     */
    public class PurchasedContentAdapter extends BaseAdapter {
        public LayoutInflater inflater = null;
        public boolean secondLayout;

        public PurchasedContentAdapter(boolean secondLayout) {
            this.secondLayout = secondLayout;
            // The inflater comes from the application context and is reused for every row.
            inflater = (LayoutInflater) App.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public PurchasedContentType getItem(int position) {
            return purchasedItems.get(position);
        }

        @Override
        public int getCount() {
            return purchasedItems.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returns a version note for an item on a given tab: ACTION_14 on tab "5" gives "(10.2+)"
         * and ACTION_3 on tab "1" gives "(3.0+)". Every other case gives an empty string, which
         * clears the note on a reused row.
         */
        public final CharSequence getConditionText(String itemName)
        {
            if(itemName.equals(ActionLists.ACTION_14))
            {
                if(selectedTab.equals("5"))
                {
                    return "(10.2+)";
                }
            }
            if(itemName.equals(ActionLists.ACTION_3))
            {
                if(selectedTab.equals("1"))
                {
                    return "(3.0+)";
                }
            }

            return "";
        }

        /**
         * A recycled view is reused only when its tag matches the current layout ("1" for first,
         * "2" for second); otherwise a new row is inflated and tagged. Because of this tag check,
         * a row from the other layout is never filled with the wrong views.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if(secondLayout)
            {
                if(convertView == null || !convertView.getTag().equals("2"))
                {
                    view = inflater.inflate(R.layout.list_item_pct_second, null);
                    view.setTag("2");
                }
            }
            else
            {
                if(convertView == null || !convertView.getTag().equals("1"))
                {
                    view = inflater.inflate(R.layout.list_item_pct_first, null);
                    view.setTag("1");
                }
            }

            // The background is reset on every bind so that a recycled row starts transparent.
            view.setBackgroundColor(getResources().getColor(android.R.color.transparent));


            PurchasedContentType item = purchasedItems.get(position);

            ImageView imgIcon1 = (ImageView) view.findViewById(R.id.list_item_imgIcon1);
            TextView  txtname = (TextView) view.findViewById(R.id.list_item_pct_name);
            ImageView supportedImage = (ImageView) view.findViewById(R.id.imgSupported1);
            TextView  txtCondition = (TextView) view.findViewById(R.id.lblCondition);

            AppUtils.setFeatureIcon(item.name, imgIcon1);
            txtname.setText(item.name);
            // The condition text is set unconditionally so that a reused row never keeps the
            // previous item's note.
            txtCondition.setText(getConditionText(item.name));

            if(AppUtils.isBlackberry())
            {
                supportedImage.setVisibility(View.GONE);
            }
            else
            {
                // The mark follows isFeatureAvailable for the current selectedTab, so it changes
                // whenever the tab changes and the list is redrawn.
                if(isFeatureAvailable(item.name))
                {
                    supportedImage.setImageDrawable(getResources().getDrawable(R.drawable.tick_small));
                }
                else
                {
                    supportedImage.setImageDrawable(getResources().getDrawable(R.drawable.cross_small));
                }
            }

            // Only the second layout has a count view. The count shows in white when positive and
            // in red otherwise, so a count of 0 appears as a red "0".
            if(view.getTag().equals("2"))
            {
                TextView txtTimes = (TextView) view.findViewById(R.id.list_item_pct_count);

                txtTimes.setText("" + item.count);
                if(item.count > 0)
                {
                    txtTimes.setTextColor(Color.WHITE);
                }
                else
                {
                    txtTimes.setTextColor(Color.RED);
                }
            }



            return view;
        }
    }


    @Override
    public String getScreenName()
    {
        return "InAppActivity";
    }

    /**
     * Dismisses any dialog still showing, then opens a non-cancelable, determinate progress
     * dialog, so repeated calls never stack windows.
     */
    @Override
    public void showProgress(String message)
    {
        if(progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog = ProgressDialog.show(this, "", message, false, false);
    }

    @Override
    public void hideProgress()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }



    /**
     * The dialog is closed before the window goes away. The request's callback is cleared so that
     * a late response cannot reach this destroyed activity.
     */
    @Override
    public void onDestroy()
    {
        hideProgress();
        if(request != null)
        {
            request.callback = null;
            request = null;
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every branch ends in launchTargetActivity(false), so the user moves on whatever the result.
     * A failure logs the error message when there is one. On success the body must hold "success"
     * and, when that is "1" in any case, "user_login_id"; a missing key throws JSONException,
     * which is caught and still launches the target.
     */
    @Override
    public void onRequestResult(ApiRequest request)
    {
        if(request.failed)
        {
            if(request.error != null)
            {
                App.getInstance().logger.log(request.error.getMessage());
            }

            launchTargetActivity(false);

        }
        else
        {
            try
            {
                JSONObject body = new JSONObject(request.response);
                String result = body.getString("success");
                if(result.equalsIgnoreCase("1"))
                {
                    String userLoginId = body.getString("user_login_id");
                    String loginType = JsonUtils.getString(body, "user_type");

                    // An empty normalized user type falls back to the TRANSFER role value before
                    // the session is created.
                    if(AppUtils.normalizeUserType(loginType).length() == 0) {
                        loginType = UserSession.UserRole.TRANSFER.getValue();
                    }

                    UserSession.createSession(AppUtils.getCurrentUserId(), userLoginId, ActionLists.getDefaultProfile(), true, false, false, false, false,loginType, "");


                    launchTargetActivity(false);
                }
                else
                {
                    launchTargetActivity(false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                launchTargetActivity(false);
            }
        }
    }

    /**
     * The flag travels as EXTRA_AS_TRIAL_BOOL. finish removes this screen, so Back from the target
     * does not return here.
     */
    public final void launchTargetActivity(boolean isTrialClicked)
    {
        Intent intent= new Intent(this, TargetActivity.class);
        intent.putExtra("EXTRA_AS_TRIAL_BOOL", isTrialClicked);
        startActivity(intent);
        finish();
    }

    /**
     * Purchased users go straight on. Others get a non-cancelable confirm whose Yes starts the
     * target in trial mode and whose No only closes the dialog, leaving the user on this screen.
     */
    public void onContinueClicked(View view)
    {

        boolean isPurchased = PurchaseUtils.isPurchased();
        if(isPurchased)
        {
            launchTargetActivity(false);
        }
        else
        {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(com.tapjoy.sdk.R.string.app_name);
            alertDialogBuilder.setCancelable(false);
            String supported = getString(R.string.confirm_trial_support1) + " 2 " + getString(R.string.confirm_trial_support2);
            alertDialogBuilder
                    .setMessage(supported)
                    .setPositiveButton(com.tapjoy.sdk.R.string.yes,new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            launchTargetActivity(true);
                        }
                    })
                    .setNeutralButton(com.tapjoy.sdk.R.string.no,new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                        }
                    })
            ;

            alertDialogBuilder.show();

        }
    }

}

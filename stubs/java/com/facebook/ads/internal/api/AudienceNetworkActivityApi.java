// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which this build does not
// include: the interface through which AudienceNetworkActivity hands its lifecycle to a delegate.
package com.facebook.ads.internal.api;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface AudienceNetworkActivityApi {
    void onCreate(Bundle bundle);

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onSaveInstanceState(Bundle bundle);

    void finish(int reason);

    void onDestroy();

    void onBackPressed();

    void onConfigurationChanged(Configuration configuration);

    boolean onTouchEvent(MotionEvent event);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args);
}

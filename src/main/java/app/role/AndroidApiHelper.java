/*
 * Static wrappers over platform calls. Three of them query the SMS role or build a request for it
 * through a RoleManager. One detaches any WebView render-process client by passing null. One
 * records CoordinatorLayout attribute data.
 */
package app.role;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.brabedor.datatransferapp.filesharing.R;

public abstract class AndroidApiHelper {

    public static boolean isSmsRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_SMS);
    }

    public static boolean isSmsRoleAvailable(RoleManager roleManager) {
        return roleManager.isRoleAvailable(RoleManager.ROLE_SMS);
    }

    public static Intent createSmsRoleIntent(RoleManager roleManager) {
        // Only builds the Intent; the caller must launch it for the role request to be shown.
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS);
    }

    public static void clearWebViewRenderProcessClient(WebView webView) {
        webView.setWebViewRenderProcessClient(null);
    }

    public static void saveAttributeData(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray array) {
        // Passes the app's coordinatorLayoutStyle attribute as the default style attribute and 0
        // as the default style resource.
        layout.saveAttributeDataForStyleable(context, styleable, attrs, array, R.attr.coordinatorLayoutStyle, 0);
    }
}

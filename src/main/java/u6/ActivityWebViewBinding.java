package u6;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityWebViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View backIv;
    public final View title;
    public final View webView;

    public ActivityWebViewBinding(ConstraintLayout rootView, View backIv, View title, View webView) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.title = title;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brabedor.datatransferapp.filesharing.R;

/** The views of the older version's sending screen (layout activity_source). */
public final class SourceBinding implements ViewBinding {
    private final View rootView;
    public final View rootLayout;
    public final View webLayout;
    public final View scannerLayout;
    public final View activationLayout;
    public final TextView lblQrDirections;
    public final ViewGroup adContainer;
    public final FormBinding form;

    private SourceBinding(View root) {
        rootView = root;
        rootLayout = root.findViewById(R.id.rootLayout);
        webLayout = root.findViewById(R.id.webLayout);
        scannerLayout = root.findViewById(R.id.scannerLayout);
        activationLayout = root.findViewById(R.id.activationLayout);
        lblQrDirections = root.findViewById(R.id.lblQrDirections);
        adContainer = root.findViewById(R.id.adContainer);
        form = FormBinding.bind(activationLayout);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SourceBinding inflate(LayoutInflater inflater) {
        return new SourceBinding(inflater.inflate(R.layout.activity_source, null, false));
    }
}

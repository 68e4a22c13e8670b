package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brabedor.datatransferapp.filesharing.R;

/** The sending screen's activation code form (part of layout activity_source). */
public final class FormBinding {
    public final TextView lblDirections;
    public final EditText digit1;
    public final EditText digit2;
    public final EditText digit3;
    public final EditText digit4;
    public final EditText digit5;
    public final EditText digit6;
    public final TextView lblConnectionStatus;
    public final Button btnContinue;
    public final Button btnCancel;

    private FormBinding(View root) {
        lblDirections = root.findViewById(R.id.lblDirections);
        digit1 = root.findViewById(R.id.digit1);
        digit2 = root.findViewById(R.id.digit2);
        digit3 = root.findViewById(R.id.digit3);
        digit4 = root.findViewById(R.id.digit4);
        digit5 = root.findViewById(R.id.digit5);
        digit6 = root.findViewById(R.id.digit6);
        lblConnectionStatus = root.findViewById(R.id.lblConnectionStatus);
        btnContinue = root.findViewById(R.id.btnContinue);
        btnCancel = root.findViewById(R.id.btnCancel);
    }

    public static FormBinding bind(View root) {
        return new FormBinding(root);
    }
}

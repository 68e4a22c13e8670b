package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ErrorDialogBinding implements ViewBinding {
    public final CardView rootView;
    public final TextView title;
    public final AppCompatImageView mainImage;
    public final AppCompatButton positiveButton;

    public ErrorDialogBinding(CardView rootView, TextView title, AppCompatImageView mainImage, AppCompatButton positiveButton) {
        this.rootView = rootView;
        this.title = title;
        this.mainImage = mainImage;
        this.positiveButton = positiveButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

package app.dialog;

import app.mapping.PreviewLambdas;

import app.ui.compose3.p_2;

public abstract class EventHolder {
    /**
     * Created once when EventHolder is first loaded and shared by every user.
     */
    public static final p_2 eventChannel = new p_2(
            973963674,
            PreviewLambdas.PreviewLoading,
            false
    );
}

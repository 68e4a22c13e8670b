/*
 * Builds a static TextStyle once, at class initialization, from a fixed number and a preview
 * lambda. The first read of navHostContent triggers that setup.
 */
package app.navgraph2;

import app.mapping.PreviewLambdas;

import app.ui.compose3.TextStyle;

public abstract class NavComposables {
    public static final TextStyle navHostContent;

    static {
        androidx.navigation.compose.a_2 navigationCompose = androidx.navigation.compose.a_2.f;
        navHostContent = new TextStyle(-473722811, PreviewLambdas.PreviewDuplicate, false);
    }
}

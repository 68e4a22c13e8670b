/*
 * Destination contract made of a style policy, a composable render step over the content scope,
 * item and argument lists, Bundle parsing, and a key.
 */
package app.contract;

import android.os.Bundle;

import com.ramcosta.composedestinations.spec.DestinationStyle;

import java.util.List;

import androidx.compose.runtime.Composer;

import navigation.NavContentScope;

public interface Session extends AnimationData {
    DestinationStyle getPolicy();

    void apply(NavContentScope navContentScope, Composer composer, int i);

    List getItems();

    List getArguments();

    Object parse(Bundle bundle);

    String getKey();
}

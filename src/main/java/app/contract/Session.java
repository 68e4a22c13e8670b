package app.contract;

import android.os.Bundle;

import app.contract.f_2;

import java.util.List;

import k1.l_2;

import navigation.NavContentScope;

/**
 * Implementations supply a policy, item and argument lists, a Bundle parser and a key.
 */
public interface Session extends AnimationData {
    f_2 getPolicy();

    void apply(NavContentScope navContentScope, l_2 composer, int i);

    List getItems();

    List getArguments();

    Object parse(Bundle bundle);

    String getKey();
}

/*
 * Holds two composableLambda constants, each built once at class load from a fixed key and a
 * ZenbeTiaComposables layout.
 */
package app.receiver.waiting;

import app.zenbetia.ZenbeTiaComposables;

import app.ui.compose3.composableLambda;

public abstract class WaitingForSenderOptions {
    public static final composableLambda primaryOption = new composableLambda(1875908290, ZenbeTiaComposables.loadingBoxLayout, false);
    public static final composableLambda secondaryOption = new composableLambda(-510044180, ZenbeTiaComposables.contentWithNavBar, false);
}

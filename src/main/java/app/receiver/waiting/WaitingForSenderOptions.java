package app.receiver.waiting;

import app.zenbetia.ZenbeTiaComposables;

import app.ui.compose3.p_2;

/**
 * Built once when the class loads and shared by every user.
 */
public abstract class WaitingForSenderOptions {
    public static final p_2 primaryOption = new p_2(1875908290, ZenbeTiaComposables.loadingBoxLayout, false);
    public static final p_2 secondaryOption = new p_2(-510044180, ZenbeTiaComposables.contentWithNavBar, false);
}

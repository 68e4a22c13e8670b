/*
 * Wraps a call to ScreenComposables.syncMediaEntities with a fixed DAO and entity list as a
 * one-argument function, so the caller supplies only the Continuation and gets back whatever
 * syncMediaEntities returns.
 */
package app.media.data;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.ui.screens.ScreenComposables;

public final class MediaListWriteLambda implements Function1 {
    public final MediaDao2 dao;
    public final List entities;

    public MediaListWriteLambda(MediaDao2 dao, ArrayList entities) {
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public final Object invoke(Object obj) {
        Object syncMediaEntities = ScreenComposables.syncMediaEntities(this.dao, this.entities, (Continuation) obj);
        return syncMediaEntities;
    }
}

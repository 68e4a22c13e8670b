/*
 * Turns raw device angles into a surface rotation index from 0 to 3. When that index differs from
 * the rotation in the service's current destination, it edits the pending destination to hold the
 * new rotation, and on a quarter turn it swaps the stored resolution's width and height. The
 * result then becomes the current destination, either directly or rebuilt through the active
 * mapping. When a mapping is active, its degree value for the new rotation is written to the
 * output holder.
 */
package app.barcode;

import android.content.Context;
import android.util.Size;
import android.view.OrientationEventListener;

import glue.AnimationEndReason;
import glue.ComposeDestination;
import glue.EventPayload;
import render.AnimationSpec;
import render.AssetSyncService;
import render.ValueHolder;
import taskqueue.AnimationVector;

import app.ui.helpers.UiHelpers;

public final class RotationListener extends OrientationEventListener {
    public final AssetSyncService service;

    public RotationListener(Context context, AssetSyncService service) {
        super(context);
        this.service = service;
    }

    @Override
    public final void onOrientationChanged(int degrees) {
        // Map the device angle to a surface rotation value.
        int orientation;
        // Angles outside the three middle bands fall through to 0. That covers the wrap past 315
        // and the -1 the platform reports when the device lies flat. For example, 100 yields 3 and
        // 300 yields 1.
        if (45 <= degrees && degrees < 135) {
            orientation = 3;
        } else if (135 <= degrees && degrees < 225) {
            orientation = 2;
        } else if (225 <= degrees && degrees < 315) {
            orientation = 1;
        } else {
            orientation = 0;
        }

        AssetSyncService service = this.service;
        ComposeDestination currentDest = (ComposeDestination) service.currentDestination;
        int currentRotation = currentDest.getRotation(-1);
        boolean rotationChanged;

        // A destination with no rotation yet (-1) counts as changed, so the first reading is
        // written even when it maps to 0.
        if (currentRotation != -1 && currentRotation == orientation) {
            rotationChanged = false;
        } else {
            // This first commit only gives a snapshot of the pending destination, so its earlier
            // rotation and resolution can be read before the edits.
            AnimationSpec spec = service.openEditor(service.pendingDestination);
            ComposeDestination committed = (ComposeDestination) spec.commit();
            int previousRotation = committed.getRotation(-1);

            if (previousRotation == -1 || previousRotation != orientation) {
                switch (spec.kind) {
                    case 0:
                        spec.values.put(ComposeDestination.ROTATION_SLOT, orientation);
                        break;
                    default:
                        spec.values.put(ComposeDestination.ROTATION_SLOT, orientation);
                        break;
                }
            }

            if (previousRotation != -1 && orientation != -1 && previousRotation != orientation) {
                int prevDegrees = UiHelpers.surfaceRotationToDegrees(previousRotation);
                int newDegrees = UiHelpers.surfaceRotationToDegrees(orientation);
                // Modulo 180 treats opposite turns alike: a gap of 90 or 270 gives 90 and swaps
                // the size, while a gap of 180 gives 0 and keeps it.
                int diff = Math.abs(newDegrees - prevDegrees) % 180;

                // A quarter turn swaps the width and height of the target resolution.
                if (diff == 90) {
                    Size resolution = committed.getResolution();
                    if (resolution != null) {
                        Size swapped = new Size(resolution.getHeight(), resolution.getWidth());
                        switch (spec.kind) {
                            case 0:
                                spec.values.put(ComposeDestination.RESOLUTION_SLOT, swapped);
                                break;
                            default:
                                spec.values.put(ComposeDestination.RESOLUTION_SLOT, swapped);
                                break;
                        }
                    }
                }
            }

            // This second commit carries both edits. The pending destination is replaced even when
            // the current one is then rebuilt from the mapping.
            service.pendingDestination = spec.commit();
            AnimationEndReason active = service.resolveCurrent();

            if (active == null) {
                service.currentDestination = service.pendingDestination;
            } else {
                AnimationVector vector = (AnimationVector) active;
                EventPayload src = service.sourceParams;
                EventPayload tgt = service.targetParams;
                service.currentDestination = service.buildDestination(vector.mapping, src, tgt);
            }
            rotationChanged = true;
        }

        if (rotationChanged) {
            // The active mapping is resolved again here. If present, the holder gets the degree
            // form of the new current rotation, with 0 used when that destination has none.
            AnimationEndReason richActive = service.resolveCurrent();
            if (richActive != null) {
                ValueHolder holder = service.outputHolder;
                AnimationVector vector = (AnimationVector) richActive;
                ComposeDestination dest = (ComposeDestination) service.currentDestination;
                holder.value = vector.mapping.toDegrees(dest.getRotation(0));
            }
        }
    }
}

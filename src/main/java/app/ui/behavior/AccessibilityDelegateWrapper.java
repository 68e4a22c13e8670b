/*
 * Accessibility delegate that serves one of four widget kinds, chosen by kind, with target holding
 * the widget the delegate reads. Kind 1 targets an f_2, kind 2 a MaterialButtonToggleGroup, kind 3
 * a CheckableImageButton and any other kind a NavigationMenuItemView. Each branch casts target to
 * its type, so a mismatched pair fails with ClassCastException. Event handling, node-info setup
 * and action handling all switch on the same kind, so the pairing given to the constructor must
 * stay consistent.
 */
package app.ui.behavior;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import l4.p_2;
import l4.q_2;

import or.f_2;

public final class AccessibilityDelegateWrapper extends k4.c_2 {
    // Selects which kind of target this delegate serves.
    public final int kind;
    public final Object target;

    public AccessibilityDelegateWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * For kind 3 the event also gets the button's checked state after the base handling; every
     * other kind only runs the base handling.
     */
    @Override
    public final void d(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 3:
                super.d(view, accessibilityEvent);
                accessibilityEvent.setChecked(((CheckableImageButton) this.target).isChecked());
                return;
            default:
                super.d(view, accessibilityEvent);
                return;
        }
    }

    /**
     * Each branch first lets the View.AccessibilityDelegate held in b fill the
     * AccessibilityNodeInfo taken from info.a, then adds state read from the target.
     */
    @Override
    public final void e(View view, q_2 info) {
        AccessibilityNodeInfo accessibilityNodeInfo = info.a;
        int kind = this.kind;
        Object obj = this.target;
        View.AccessibilityDelegate accessibilityDelegate = this.b;
        switch (kind) {
            case 1:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // When the target's l flag is set, the node offers action 1048576 and is
                // dismissable; otherwise it is marked not dismissable, matching the action
                // handling in l below.
                if (((f_2) obj).l) {
                    info.a(1048576);
                    accessibilityNodeInfo.setDismissable(true);
                    return;
                }
                accessibilityNodeInfo.setDismissable(false);
                return;
            case 2: {
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) obj;
                int groupValue = MaterialButtonToggleGroup.m;
                materialButtonToggleGroup.getClass();
                // Position among the counted buttons before the view, or -1 when the view is not found.
                int buttonIndex;
                // Only earlier children that are MaterialButtons and pass d(child) are counted:
                // with children A (a button passing d), B (a button failing d) and then the view,
                // the view gets index 1.
                if (view instanceof MaterialButton) {
                    buttonIndex = 0;
                    for (int child = 0; child < materialButtonToggleGroup.getChildCount(); child++) {
                        if (materialButtonToggleGroup.getChildAt(child) == view) {
                            info.k(p_2.a(0, 1, buttonIndex, 1, ((MaterialButton) view).isChecked()));
                            return;
                        }
                        if (materialButtonToggleGroup.getChildAt(child) instanceof MaterialButton && materialButtonToggleGroup.d(child)) {
                            buttonIndex++;
                        }
                    }
                }
                // Reached when the view is not a MaterialButton or no child matches it, so the
                // item is reported with index -1.
                buttonIndex = -1;
                info.k(p_2.a(0, 1, buttonIndex, 1, ((MaterialButton) view).isChecked()));
                return;
            }
            case 3:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                CheckableImageButton checkableImageButton = (CheckableImageButton) obj;
                // Checkable follows the button's g field, while checked follows its current
                // isChecked state.
                accessibilityNodeInfo.setCheckable(checkableImageButton.g);
                accessibilityNodeInfo.setChecked(checkableImageButton.isChecked());
                return;
            default:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // Only checkable is set here, from the target's z field; checked stays as the
                // platform delegate left it.
                accessibilityNodeInfo.setCheckable(((NavigationMenuItemView) obj).z);
                return;
        }
    }

    /**
     * Only kind 1 intercepts an action: the dismiss action on a target with l set cancels the
     * target and reports the action handled, and everything else goes to the base handling.
     */
    @Override
    public final boolean l(View view, int action, Bundle bundle) {
        switch (this.kind) {
            case 1:
                // 1048576 is the dismiss accessibility action.
                if (action != 1048576) {
                    return super.l(view, action, bundle);
                }
                f_2 dialog = (f_2) this.target;
                // Without l set, dismiss is passed on like any other action, consistent with node
                // info that did not offer it.
                if (!dialog.l) {
                    return super.l(view, action, bundle);
                }
                dialog.cancel();
                return true;
            default:
                return super.l(view, action, bundle);
        }
    }
}

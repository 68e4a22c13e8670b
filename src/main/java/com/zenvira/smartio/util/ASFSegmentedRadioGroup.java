package com.zenvira.smartio.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/** A row of radio buttons shown as tabs; each button's tag names its tab. */
public class ASFSegmentedRadioGroup extends RadioGroup {
    public ASFSegmentedRadioGroup(Context context) {
        super(context);
    }

    public ASFSegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioButton getSelectedItem() {
        return findViewById(getCheckedRadioButtonId());
    }

    public RadioButton findButtonByTag(String tag) {
        View view = findViewWithTag(tag);
        return view instanceof RadioButton ? (RadioButton) view : null;
    }
}

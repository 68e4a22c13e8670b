/*
 * One shared navigation type for CustomDialogData arguments, built around that class's type info.
 */
package navigation;

import com.zalrozo.beam.clone.presentation.components.CustomDialogData;

import serialization.ClassTypeInfo;

public abstract class DialogDataKeys {
    public static final CustomDialogDataNavType customDialogDataType = new CustomDialogDataNavType(new ClassTypeInfo(CustomDialogData.class));

}

// Stand-in for the library's androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding is not in the build's dependencies).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

// Stand-in for androidx.databinding.DataBinderMapper (data-binding runtime, not served here): maps
// a layout's root tag to its layout id and a layout id to a new binding of its root view.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract int getLayoutId(String tag);
}

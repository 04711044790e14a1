/*
 * Stand-in for the data binding runtime's DataBinderMapper (androidx.databinding): maps a layout
 * id and its root view to the binding class a module generated for it.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                                  int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                                  View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /**
     * Mappers of the libraries this module's layouts depend on.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

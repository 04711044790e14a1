/*
 * Stand-in for the data binding runtime's DataBindingUtil (androidx.databinding): inflates a bound
 * layout and hands its root to the app's mapper, which makes the layout's binding class.
 *
 * The app's mapper is the class the app generates as androidx.databinding.DataBinderMapperImpl (a
 * MergedDataBinderMapper over its modules' mappers); it is looked up by that name, so this file
 * compiles without it. Without it no layout gets a binding (null).
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static final String APP_MAPPER = "androidx.databinding.DataBinderMapperImpl";

    private static DataBinderMapper sMapper;

    private DataBindingUtil() {
    }

    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) {
            DataBinderMapper mapper;
            try {
                mapper = (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor()
                        .newInstance();
            } catch (ReflectiveOperationException e) {
                mapper = new MergedDataBinderMapper();
            }
            sMapper = mapper;
        }
        return sMapper;
    }

    /**
     * The app sets no default component (it has no binding adapters that need one).
     */
    public static DataBindingComponent getDefaultComponent() {
        // Always null here, with no setDefaultComponent; androidx returns whatever component was
        // set.
        return null;
    }

    /**
     * Inflates layoutId and returns its binding. With a parent and attachToParent the views are
     * added to parent and the binding is made from the views added.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent,
                                                        DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!useChildren) {
            return bind(bindingComponent, view, layoutId);
        }
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return bind(bindingComponent, parent.getChildAt(startChildren), layoutId);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(startChildren + i);
        }
        return (T) mapper().getDataBinder(bindingComponent, views, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
                                              int layoutId) {
        return (T) mapper().getDataBinder(bindingComponent, root, layoutId);
    }
}

// Stand-in for androidx.databinding.DataBinderMapperImpl, the merged mapper the data-binding compiler generates for the app.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks the app's mapper com.lanlatra.barcode4.DataBinderMapperImpl and the mappers it depends on, in
 * that order, and answers with the first that knows the layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // The app's mapper is looked up by name: it compiles only once R and every binding class exist.
    private static final String APP_MAPPER = "com.lanlatra.barcode4.DataBinderMapperImpl";

    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new ArrayList<>();

    public DataBinderMapperImpl() {
        try {
            // The library's generated merged mapper constructs the app's mapper directly, but this
            // stub loads it by name. When that class is absent, it falls back to ByNameMapper plus
            // the base-adapters mapper instead of failing.
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ClassNotFoundException e) {
            // not built yet: the binding classes that are built answer by name, then the library mappers
            addMapper(new ByNameMapper());
            addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + APP_MAPPER, e);
        }
    }

    private void addMapper(DataBinderMapper mapper) {
        if (mExistingMappers.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * What the app's mapper does for a layout whose binding class is built: the root tagged
     * "layout/<name>_0" gets com.lanlatra.barcode4.databinding.<Name>BindingImpl(component, root).
     */
    private static class ByNameMapper extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
            String name = view.getResources().getResourceEntryName(layoutId);
            // A tag that doesn't match gives null here, where the app's generated mapper throws
            // IllegalArgumentException, so the next mapper in the list is asked instead.
            if (!("layout/" + name + "_0").equals(view.getTag())) {
                return null;
            }
            StringBuilder className = new StringBuilder("com.lanlatra.barcode4.databinding.");
            for (String part : name.split("_")) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            try {
                return (ViewDataBinding) Class.forName(className.append("BindingImpl").toString())
                        .getConstructor(DataBindingComponent.class, View.class).newInstance(bindingComponent, view);
            } catch (ClassNotFoundException e) {
                return null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot bind " + name, e);
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
            // Always null in this stub, so a merge layout's several roots bind only through a
            // built app mapper.
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
                return 0;
            }
            try {
                return Class.forName("com.lanlatra.barcode4.R$layout").getField(tag.substring(7, tag.length() - 2)).getInt(null);
            } catch (ReflectiveOperationException e) {
                return 0;
            }
        }

        @Override
        public String convertBrIdToString(int id) {
            return null;
        }
    }
}

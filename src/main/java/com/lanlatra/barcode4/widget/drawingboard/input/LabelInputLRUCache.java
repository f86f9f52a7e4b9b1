/*
 * Caches label input panels by key in an access-ordered LinkedHashMap. When a put pushes the count
 * past MAX_ENTRIES, the least recently used panel is removed. Before removal that panel gets
 * onDestroyView and onDestroy. When the given lifecycle reaches ON_DESTROY, every cached panel is
 * torn down the same way.
 */
package com.lanlatra.barcode4.widget.drawingboard.input;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.library.base.util.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class LabelInputLRUCache<K, V extends ILabelInput> implements LifecycleObserver {
    private final int MAX_ENTRIES;
    private LinkedHashMap<K, V> map;

    public LabelInputLRUCache(final int MAX_ENTRIES, Lifecycle lifecycle) {
        this.MAX_ENTRIES = MAX_ENTRIES;
        // accessOrder true moves an entry to the end on each get or put. The initial capacity of
        // MAX_ENTRIES + 1 with load factor 1.0 leaves room for the one extra entry that exists
        // just before eviction.
        this.map = new LinkedHashMap<K, V>(MAX_ENTRIES + 1, 1.0f, true) {

            /**
             * 重写 removeEldestEntry，控制什么时候释放
             * @param eldest The least recently accessed mapping.
             * @return
             */
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                //假如超过 MAX_ENTRIES 个，LRU 规则需要淘汰一份
                if (size() > MAX_ENTRIES) {
                    // removeEldestEntry runs after each put. With MAX_ENTRIES 3, a fourth distinct
                    // key makes the size 4, so the eldest panel is destroyed and then removed.
                    eldest.getValue().onDestroyView();
                    eldest.getValue().onDestroy();
                    return true;
                } else {
                    return false;
                }
            }
        };
        // With a null lifecycle, nothing triggers onDestroy automatically.
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    public void put(K key, V value) {
        map.put(key, value);
    }

    public V get(K key) {
        return map.get(key);
    }

    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    public int size() {
        return map.size();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        LogUtil.d("LabelInputLRUCache", "onDestroy");
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<K, V> kvEntry : map.entrySet()) {
                V value = kvEntry.getValue();
                value.onDestroyView();
                value.onDestroy();
            }
        }
    }
}

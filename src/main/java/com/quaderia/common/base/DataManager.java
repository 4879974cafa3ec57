/*
 * Lazily builds one instance per IBaseData class through its no-argument constructor, caches it,
 * and returns that same instance on every later call. The single DataManager is created on first
 * use of getInstance through the nested holder class.
 */
package com.quaderia.common.base;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

public class DataManager {

    private final ConcurrentHashMap<Class, IBaseData>   DATA_CACHE = new ConcurrentHashMap<>(8);

    private DataManager() {
    }

    public static DataManager getInstance(){
        return Holder.INSTANCE;
    }


    @SuppressWarnings("unchecked")
    public <D extends IBaseData> D create(Class<D> clazz) {
        IBaseData data = DATA_CACHE.get(clazz);
        if (data != null) {
            return (D) data;
        }
        try {
            // The second lookup inside the lock stops two threads that both missed the first
            // lookup from each building an instance.
            synchronized (DATA_CACHE) {
                data = DATA_CACHE.get(clazz);
                if (null == data) {
                    Constructor<D> constructor = clazz.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    data = constructor.newInstance();
                    DATA_CACHE.put(clazz, data);
                }
            }
        } catch (ReflectiveOperationException e) {
            // The error is only printed, so a class that cannot be built yields null.
            e.printStackTrace();
        }
        return (D) data;
    }



    private static class Holder{
        private static final DataManager INSTANCE = new DataManager();
    }
}

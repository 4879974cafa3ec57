/*
 * An abstract file-backed cache keyed by strings; subclasses supply the directory and per-key
 * lookups, and clear() deletes that whole directory.
 */
package com.quaderia.common.util.image.cache;

import com.imnjh.imagepicker.util.FileUtil;

import java.io.File;

public abstract class Cache {
    public abstract File getDirectory() ;
    public abstract String getAbsolutePath(String key);
    public abstract boolean exist(String key);
    public abstract boolean deleteCacheItem(String key);

    public void clear()
    {
        FileUtil.deleteDirectory(getDirectory());
    }

}

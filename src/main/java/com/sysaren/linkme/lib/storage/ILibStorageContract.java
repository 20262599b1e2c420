/*
 * Declares what the storage component offers, an image loader and a store for the signed-in user,
 * plus a factory that lazily builds one StorageComp on first request and returns that same
 * instance afterwards.
 */
package com.sysaren.linkme.lib.storage;

import android.content.Context;
import android.support.annotation.Keep;

import com.android.volley.toolbox.ImageLoader;
import com.sysaren.linkme.lib.storage.forbidden.StorageComp;

public interface ILibStorageContract {

    /**
     * 图片缓存
     */
    IImageCacheManager getImageCacheManager();

    /**
     * 本地数据
     */
    ILocalData getLocalData();

    interface IImageCacheManager {
        void getImage(String url, ImageLoader.ImageListener listener);
    }

    interface ILocalData {
        /**
         * @return the stored signed-in user, or null when there is none
         */
        <T> T getUserData(Context context, Class<T> clazz);

        /**
         * Stores the signed-in user; null clears it.
         */
        void saveUserData(Context context, Object userData);
    }

    @Keep
    class Factory {
        private static final Object lock = new Object();
        private static ILibStorageContract instance;

        public static ILibStorageContract getSingleInstance(Context context) {
            // Holding lock across both the null check and the assignment means concurrent first
            // calls still create only one StorageComp.
            synchronized (lock) {
                if (instance == null) {
                    // Only the application context is kept, so the shared instance never holds the
                    // first caller's Activity; the contexts passed to later calls are ignored.
                    instance = new StorageComp(context.getApplicationContext());
                }
                return instance;
            }
        }
    }
}

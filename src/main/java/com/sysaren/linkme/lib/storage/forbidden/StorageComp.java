/*
 * One object acts as the storage component and as both of its sub-services, so
 * getImageCacheManager() and getLocalData() both return this. Images load through a Volley
 * ImageLoader, created on the first getImage(), backed by a 4 MiB in-memory LRU cache measured in
 * bitmap bytes. The signed-in user is kept as a single Gson JSON string in private
 * SharedPreferences.
 */
package com.sysaren.linkme.lib.storage.forbidden;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.sysaren.linkme.lib.storage.ILibStorageContract;

/**
 * Images through Volley with an in-memory cache; the signed-in user as JSON in SharedPreferences.
 */
public final class StorageComp implements ILibStorageContract, ILibStorageContract.IImageCacheManager,
        ILibStorageContract.ILocalData {

    private static final String PREFS = "lib_storage";
    private static final String KEY_USER_DATA = "user_data";

    private final Context context;
    /**
     * Created lazily by getImage() without a lock. Volley's ImageLoader.get must run on the main
     * thread, so it is created there too.
     */
    private ImageLoader imageLoader;

    public StorageComp(Context context) {
        this.context = context;
    }

    @Override
    public IImageCacheManager getImageCacheManager() {
        return this;
    }

    @Override
    public ILocalData getLocalData() {
        return this;
    }

    @Override
    public void getImage(String url, ImageLoader.ImageListener listener) {
        if (imageLoader == null) {
            // The limit is in bytes because sizeOf returns each bitmap's byte count. A 100x100
            // ARGB_8888 bitmap counts 40000 bytes, so about 104 fit in 4194304 bytes before the
            // least recently used one is evicted.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
            // This makes its own RequestQueue, separate from the one PARequest shares.
            imageLoader = new ImageLoader(Volley.newRequestQueue(context), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String key) {
                    return cache.get(key);
                }

                @Override
                public void putBitmap(String key, Bitmap bitmap) {
                    cache.put(key, bitmap);
                }
            });
        }
        imageLoader.get(url, listener);
    }

    @Override
    public <T> T getUserData(Context context, Class<T> clazz) {
        // The context argument, not the stored one, opens the preferences, so any context of the
        // app reads the same file.
        String json = prefs(context).getString(KEY_USER_DATA, null);
        // Returns null without calling Gson when nothing is stored. Otherwise the JSON is mapped
        // onto clazz, and fields absent from the JSON keep their defaults.
        return json == null ? null : new Gson().fromJson(json, clazz);
    }

    @Override
    public void saveUserData(Context context, Object userData) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (userData == null) {
            editor.remove(KEY_USER_DATA);
        } else {
            editor.putString(KEY_USER_DATA, new Gson().toJson(userData));
        }
        // apply() writes to disk in the background, but a later getUserData() in this process
        // already sees the new value.
        editor.apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

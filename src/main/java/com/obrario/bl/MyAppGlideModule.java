/*
 * Glide configuration applied when Glide is built. By default it decodes images as ARGB_8888 and
 * caches all data on disk. The memory cache is 20 * 1024 * 1024 = 20,971,520 bytes, and the disk
 * cache is 104,857,600 bytes in the "Image" directory from StorageUtils.
 */
package com.obrario.bl;

import androidx.annotation.NonNull;

import android.content.Context;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.request.RequestOptions;
import unnamed.StorageUtils;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, GlideBuilder builder) {
        // 默认的编码格式
        builder.setDefaultRequestOptions(new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL));
        // 设置为 20M 缓存
        builder.setMemoryCache(new LruResourceCache(1024 * 1024 * 20));
        // 设置磁盘缓存
        builder.setDiskCache(new DiskLruCacheFactory(StorageUtils.getCacheDir("Image"), 1024 * 1024 * 100));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also searching the manifest for declared modules.
        return false;
    }

}

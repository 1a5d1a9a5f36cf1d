/*
 * Shows one shared image banner. A singleton, built on the first getInstance call, registers on
 * RxBus so reLoad can refill the banner. setBanner attaches a BGABanner and makes this object its
 * click delegate, and setImageData fills the banner with this object as its adapter. show and
 * cancel post to a main-looper handler that sets visibility and autoplay. Item binds are counted
 * to request garbage collection at most once per 30 binds and 10 seconds, while hiding forces a
 * collection at once.
 */
package com.oblafen.sitetv.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.oblafen.sitetv.R;
import com.oblafen.sitetv.model.RxBanner;
import com.oblafen.sitetv.util.BannerUtil;
import com.oblafen.sitetv.util.FilePath;
import com.oblafen.sitetv.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerControl implements BGABanner.Delegate<ImageView, String>, BGABanner.Adapter<ImageView, Object> {
    /**
     * 广告显示
     */
    private BGABanner banner;
    private Activity mActivity;
    public List<Object> imgs = new ArrayList<>();
    public List<String> tips = new ArrayList<>();

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
        cancel();
    }

    /**
     * Registering here lets reLoad receive RxBanner events on the main thread; nothing in this
     * class unregisters it.
     */
    private BannerControl() {
        RxBus.get().register(this);
    }

    public static BannerControl getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Must run before setImageData, which uses banner without a null check; reLoad ignores events
     * until then.
     */
    public void setBanner(BGABanner banner, Activity activity) {
        this.banner = banner;
        this.mActivity = activity;
        banner.setDelegate(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void reLoad(RxBanner rxBanner) {
        if (banner != null) setImageData();
    }

    public void setImageData() {
        //广告图
        imgs = BannerUtil.getPicDirData(FilePath.BANNER_PICTURE_DIR);
        // An empty folder still yields one slide: the placeholder resource URI as a string, which
        // fillBannerItem then loads through Glide.
        if (imgs.size() == 0) imgs.add("android.resource://com.oblafen.sitetv/" + R.mipmap.banner_placeholder);
        // One blank tip per image.
        tips.clear();
        for (int i = 0; imgs != null && i < imgs.size(); i++) {
            tips.add("");
        }
        // Autoplay stays off for a single image; with two or more images, slides change every 5000
        // ms.
        banner.stopAutoPlay();
        banner.setAutoPlayInterval(5000);
        banner.setAutoPlayAble(imgs.size() > 1);
        banner.setData(imgs, tips);
        banner.setAdapter(this);
    }

    private int GC_Count = 0;

    /**
     * Every 30th bind resets the count and asks startGC for a collection.
     */
    private void autoIncrease() {
        GC_Count++;
        if (GC_Count >= 30) {
            GC_Count = 0;
            startGC();
        }
    }

    private long beforeGCTime = 0;

    /**
     * The first call only sets the time mark. Later calls collect only when more than 10000 ms
     * have passed, so calls 4 s and 12 s after the mark collect only at 12 s and move the mark
     * there.
     */
    private void startGC() {
        if (beforeGCTime == 0) {
            beforeGCTime = System.currentTimeMillis();
        } else {
            if (Math.abs(System.currentTimeMillis() - beforeGCTime)
                    > 10000L) {
                System.gc();
                beforeGCTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Skips the 10 s limit and restarts the 30-bind count.
     */
    private void forceGC() {
        GC_Count = 0;
        System.gc();
    }

    @Override
    public void fillBannerItem(BGABanner bgaBanner, ImageView imageView, @Nullable Object model, int position) {
        autoIncrease();
        // Both caches are off, so every bind reads the image from its URI again.
        if (model instanceof String)
            Glide.with(imageView.getContext())
                    .load(model)
                    .apply(RequestOptions.centerCropTransform()
                            .diskCacheStrategy(DiskCacheStrategy.NONE) //不做磁盘缓存
                            .skipMemoryCache(true)       //不做内存缓存
                    ).into(imageView);
        else if (model instanceof Integer) {
            GlideUtil.showGif(imageView.getContext(), imageView, R.drawable.ic_setting_banner);
        }
    }

    private final int STATU_SHOW = 1;

    /**
     * Posting lets any thread call this, because the handler does the view work on the main
     * looper. Nothing happens before setBanner.
     */
    public void cancel() {
        if (banner != null) {
            mHandler.sendEmptyMessageDelayed(STATU_CANCEL, 0);
        }
    }

    public void show() {
        if (banner != null) {
            mHandler.sendEmptyMessageDelayed(STATU_SHOW, 0);
        }
    }

    public void hiddenWithGone() {
    }

    public void stopShow() {
    }

    private final int STATU_CANCEL = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STATU_SHOW:
                    banner.setVisibility(View.VISIBLE);
                    banner.startAutoPlay();
                    break;
                case STATU_CANCEL:
                    banner.setVisibility(View.GONE);
                    banner.stopAutoPlay();
                    forceGC();
                    break;
            }
        }
    };

    private static final class Holder {
        private static final BannerControl INSTANCE = new BannerControl();
    }
}

/*
 * Plays one video URI into a SurfaceView that fills this layout, resizing that surface to fit or
 * fill the container. setDataSource releases any current MediaPlayer, builds a new one wired to
 * this view's listener methods and starts preparing it. onPrepared rewinds to 0, sends one
 * progress update and notifies the listener, but playback begins only when startPlay is called.
 * While playing, a handler polls the position every 250 ms and reports it as a fraction from 0 to
 * 1. The isIniting flag marks a prepare in progress: setDataSource ignores calls while it is set,
 * and onPrepared, onError and stopPlay can clear it.
 */
package com.oblafen.sitetv.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class MPVideoView extends RelativeLayout implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnBufferingUpdateListener, SurfaceHolder.Callback {
    public static final String TAG = MPVideoView.class.getCanonicalName();

    /**
     * Chooses how configSurfaceLayout sizes the surface. ResizeAspect fits the whole frame inside
     * the view, ResizeAspectFill covers the view at the same ratio so edges extend past it, and
     * Resize stretches the surface to the view size.
     */
    public enum VideoGravity {
        ResizeAspect,
        ResizeAspectFill,
        Resize
    }

    /**
     * onProgress gets a fraction from 0 to 1 of the duration; onBufferingUpdate gets the player's
     * buffering percent.
     */
    public interface OnMPVideoMediaPlayerListener {
        void onError(MediaPlayer mp);

        void onComplete(MediaPlayer mp);

        void onPrepared(MediaPlayer mp);

        void onProgress(MediaPlayer mp, float progress);

        void onBufferingUpdate(MediaPlayer mp, int progress);
    }

    /**
     * Hold the last surface size computed by configSurfaceLayout, not the raw video size.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mMediaPlayer;

    private final int UPDATE_PROGRESS = 1;

    /**
     * Progress poll period in milliseconds, four updates a second.
     */
    private final int update_time = 250;
    /**
     * Kept so onError can re-prepare the same source.
     */
    private Uri playUri;

    public MPVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public MPVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public MPVideoView(Context context) {
        super(context);
        setup();
    }

    private OnMPVideoMediaPlayerListener mOnMediaListener;

    public void setOnMPMediaPlayerListener(OnMPVideoMediaPlayerListener listener) {
        mOnMediaListener = listener;
    }

    /**
     * Every constructor ends here, so a player exists before any setDataSource, and surfaceCreated
     * uses it when the surface appears.
     */
    private void setup() {
        surfaceView = new SurfaceView(getContext());
        RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(rlParam);
        addView(surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        mMediaPlayer = initMediaPlayer();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Refits the surface, since configSurfaceLayout does nothing while the view still measures
        // zero.
        configSurfaceLayout(mMediaPlayer, videoGravity);
    }

    /**
     * Read only in initMediaPlayer, so a change applies to the player made by the next
     * setDataSource.
     */
    private boolean recycleEnabled = false;

    public boolean isRecycleEnabled() {
        return recycleEnabled;
    }

    public void setRecycleEnabled(boolean recycleEnabled) {
        this.recycleEnabled = recycleEnabled;
    }

    private VideoGravity videoGravity = VideoGravity.ResizeAspect;

    public VideoGravity getVideoGravity() {
        return videoGravity;
    }

    public void setVideoGravity(VideoGravity videoGravity) {
        this.videoGravity = videoGravity;
        configSurfaceLayout(mMediaPlayer, videoGravity);
    }

    /**
     * Sets full volume on both channels and registers this view for completion, prepare, error,
     * seek, buffering and size events. onInfo is not registered here, so it is not called for
     * players made here.
     */
    private MediaPlayer initMediaPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.setLooping(recycleEnabled);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        return mediaPlayer;
    }

    private boolean isIniting;

    /**
     * Synchronized on the view like the other play controls, so two callers of these methods
     * cannot interleave around the isIniting check.
     */
    public synchronized void setDataSource(Uri uri) {
        Log.i(TAG, "play url:" + uri.toString());
        // A second call while a prepare is in progress is dropped, even for a different URI.
        if (isIniting) return;
        playUri = uri;
        try {
            // The old player is released before the new one is made, so only one player holds
            // decoder resources. stopPlay clears the flag, so it is set after it.
            stopPlay();
            isIniting = true;
            mMediaPlayer = initMediaPlayer();
            mMediaPlayer.setDataSource(getContext(), uri);
            mMediaPlayer.prepareAsync();
        } catch (Exception ex) {
            ex.printStackTrace();
            isIniting = false;
        }
    }

    public void setDataSource(String filePath) {
        playUri = Uri.parse(filePath);
        setDataSource(playUri);
    }

    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    public int getDuration() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Skipped while the player reports a duration of zero or less.
     */
    public void seekTo(int msec) {
        if (mMediaPlayer == null) return;
        if (mMediaPlayer.getDuration() <= 0) return;
        mMediaPlayer.seekTo(msec);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaPlayer == null) return;
        mMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    /**
     * Clears isIniting first, so a pending prepare no longer blocks setDataSource. After release
     * the field is null, and every public control method is a no-op until the next setDataSource.
     */
    private synchronized void stopMediaPlayer() {
        Log.i(TAG, "stopMediaPlayer");
        isIniting = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * The position is the duration times percent, truncated, so 0.5 of a 200000 ms video seeks to
     * 100000 ms. Playback restarts if it was running, and one progress update is sent right away.
     */
    public synchronized void seekToPercent(float percent) {
        if (mMediaPlayer != null) {
            boolean isPlaying = mMediaPlayer.isPlaying();
            int duration = mMediaPlayer.getDuration();
            mMediaPlayer.seekTo((int) (duration * percent));
            if (isPlaying) {
                mMediaPlayer.start();
            }
            handler.sendEmptyMessage(UPDATE_PROGRESS);
        }
    }

    /**
     * Starting also starts the progress loop. Calling start on a player that is not prepared
     * throws IllegalStateException, which is logged and ignored.
     */
    public synchronized void startPlay() {
        Log.i(TAG, "startPlay");
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.start();
                handler.sendEmptyMessage(UPDATE_PROGRESS);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pausing needs no handler call, because the progress loop sees isPlaying as false and stops
     * posting.
     */
    public synchronized void pausePlay() {
        Log.i(TAG, "pausePlay");
        if (mMediaPlayer != null) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void stopPlay() {
        Log.i(TAG, "stopPlay");
        stopMediaPlayer();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // After stopPlay there is no player until the next setDataSource.
        if (mMediaPlayer == null) return;
        mMediaPlayer.setDisplay(holder);
        try {
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i(TAG, "surfaceChanged--->" + width + "---" + height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i(TAG, "surfaceDestroyed");
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Log.i(TAG, "onSeekComplete:" + mp.getDuration());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.i(TAG, "onError:" + mp.getDuration() + ":" + what + "  | " + extra);
        if (mOnMediaListener != null) {
            mOnMediaListener.onError(mp);
        }
        if (mp != null) {
            // Resets the failed player and, if it had been prepared, re-prepares the last URI after
            // a 10 ms pause. Returning true marks the error as handled, so onCompletion is not
            // called for it.
            mp.reset();
        }
        // A source that failed before it was prepared is not tried again.
        if (isIniting) {
            isIniting = false;
            return true;
        }
        // The sleep blocks the thread that delivered the error.
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            mp.setDataSource(getContext(), playUri);
            mp.prepareAsync();
            // Set after prepareAsync, so a throwing call leaves no prepare marked as pending.
            isIniting = true;
        } catch (Exception e) {
            e.printStackTrace();
            isIniting = false;
        }
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i(TAG, "onPerpared:" + mp.getDuration());
        try {
            // If the player is already playing, nothing here runs and isIniting keeps its value.
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.seekTo(0);
                handler.sendEmptyMessage(UPDATE_PROGRESS);
                isIniting = false;
                if (mOnMediaListener != null) {
                    mOnMediaListener.onPrepared(mp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isIniting = false;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.i(TAG, "onCompletion:" + mp.getDuration());
        if (mOnMediaListener != null) {
            mOnMediaListener.onComplete(mMediaPlayer);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.i(TAG, "onBufferingUpdate:" + mp.getDuration() + "---" + percent);
        if (mOnMediaListener != null) {
            mOnMediaListener.onBufferingUpdate(mp, percent);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returning false leaves info events unhandled.
        Log.i(TAG, "onInfo");
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Log.i(TAG, "onVideoSizeChanged--->" + mp.getVideoWidth() + "---" + mp.getVideoHeight() + "---" + width + "---" + height);
        // The size is known only now, so the surface is fitted again.
        configSurfaceLayout(mp, videoGravity);
    }

    /**
     * Created without a looper argument, so it runs on the looper of the thread that builds the
     * view. Each message reports progress as position divided by duration, or 0 when the duration
     * is not positive; for example, 30000 of 120000 ms gives 0.25. It re-posts itself after 250 ms
     * only while playing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_PROGRESS) {
                if (mMediaPlayer != null) {
                    int duration = mMediaPlayer.getDuration();
                    int currPos = mMediaPlayer.getCurrentPosition();
                    float progress = duration <= 0 ? 0.0f : (currPos * 1.0f / duration);
                    if (mOnMediaListener != null) {
                        mOnMediaListener.onProgress(mMediaPlayer, progress);
                    }
                    if (mMediaPlayer.isPlaying()) {
                        this.sendEmptyMessageDelayed(UPDATE_PROGRESS, update_time);
                    }
                }
            }
        }
    };

    /**
     * Does nothing until a player exists and the view has non-zero width and height. One ratio
     * compares video height to container height and the other video width to container width.
     * ResizeAspect divides by the larger ratio so the frame fits inside, and ResizeAspectFill by
     * the smaller so it covers the view. For a 640x480 video in 1920x1080 the ratios are 0.444 and
     * 0.333, so Aspect gives 1440x1080 and Fill gives 1920x1440, both centred.
     */
    private void configSurfaceLayout(MediaPlayer mediaPlayer, VideoGravity videoGravity) {
        int containerWidth = getWidth();
        int containerHeight = getHeight();
        if (mediaPlayer != null && containerWidth != 0) {
            if (containerHeight != 0) {
                if (videoGravity == VideoGravity.Resize) {
                    RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(containerWidth, containerHeight);
                    rlParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                    surfaceView.setLayoutParams(rlParam);
                } else {
                    videoWidth = mediaPlayer.getVideoWidth();
                    videoHeight = mediaPlayer.getVideoHeight();
                    float videoRectangle = videoHeight * 1.0f / containerHeight;
                    float containerRectangle = videoWidth * 1.0f / containerWidth;
                    float scale;
                    if (videoGravity == VideoGravity.ResizeAspect) {
                        scale = videoRectangle >= containerRectangle ? videoRectangle : containerRectangle;
                    } else {
                        scale = videoRectangle >= containerRectangle ? containerRectangle : videoRectangle;
                    }
                    videoWidth = ((int) Math.ceil(videoWidth / scale));
                    videoHeight = ((int) Math.ceil(videoHeight / scale));
                    Log.i(TAG, "video size " + videoWidth + " - " + videoHeight);
                    RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
                    rlParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                    surfaceView.setLayoutParams(rlParam);
                }
            }
        }
    }
}

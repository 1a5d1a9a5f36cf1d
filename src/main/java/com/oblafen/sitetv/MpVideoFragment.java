package com.oblafen.sitetv;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblafen.sitetv.util.FilePath;
import com.oblafen.sitetv.view.MPVideoView;

import java.io.File;

/**
 * Plays the first file of the video folder full size, over and over. MainFragment2 adds it for
 * panel style "4", calls showVideo to start again and onStop to stop when hidden.
 */
public class MpVideoFragment extends Fragment {
    private static final String TAG = MpVideoFragment.class.getCanonicalName();

    @BindView(R.id.videoPlayer)
    public MPVideoView videoView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mp_video, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showVideo();
    }

    /**
     * Starts the first file in FilePath.VIDEO_PATH. Nothing happens when the folder is missing or
     * empty, or before the view exists.
     */
    public void showVideo() {
        if (videoView == null) {
            return;
        }
        File[] files = new File(FilePath.VIDEO_PATH).listFiles();
        if (files == null || files.length == 0) {
            Log.i(TAG, "no video in " + FilePath.VIDEO_PATH);
            return;
        }
        File file = files[0];
        videoView.setOnMPMediaPlayerListener(new MPVideoView.OnMPVideoMediaPlayerListener() {
            @Override
            public void onError(MediaPlayer mp) {
            }

            @Override
            public void onComplete(MediaPlayer mp) {
                // Plays the same video again.
                videoView.startPlay();
            }

            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.startPlay();
            }

            @Override
            public void onProgress(MediaPlayer mp, float progress) {
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int progress) {
            }
        });
        videoView.setDataSource(file.getAbsolutePath());
    }

    /**
     * Also called directly by MainFragment2 when it is hidden.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (videoView != null) {
            videoView.stopPlay();
        }
    }
}

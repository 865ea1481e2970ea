/*
 * Plays a raw sound resource through the shared player from CustomMediaPlayerUitl, either once or
 * as a four-second countdown. The three-argument constructor stores the context and mode label and
 * creates the MediaPlayer. CustomMediaPlayerInit then starts playback. In countdown mode a
 * CountDownTimer replays the sound on its ticks unless isStop is set. When the timer finishes it
 * posts a message whose handler cancels the timer and clears isStop. If the voice preference is
 * on, the handler then plays a one-off start sound chosen by the voice-gender preference.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome.assist;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;

public class CustomMediaPlayer {
    private CustomMediaPlayerUitl mediaPlayer;
    private MediaPlayer mMediaMusic;
    private Context context;
    private String type;

    private CountDownTimer countDownTimer;

    /**
     * Releases each one-off start sound once it finishes. mMediaMusic never gets this listener, so
     * it can be played again.
     */
    private final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    public CustomMediaPlayer() {
        mediaPlayer = CustomMediaPlayerUitl.getInstance();
    }

    public CustomMediaPlayer(Context context, int sound, String type) {
        // Delegates to the void method of the same name below, which does all the setup.
        CustomMediaPlayer(context, sound, type);
    }

    public void CustomMediaPlayer(Context context, int sound, String type) {
        mediaPlayer = CustomMediaPlayerUitl.getInstance();
        this.context = context;
        this.type = type;
        mMediaMusic = MediaPlayer.create(context, sound);
    }

    public void CustomMediaPlayerInit() {
        /**
         * 倒计时
         */
        if ("倒计时".equals(this.type)) {
            Message message = new Message();
            // Runs for four seconds at one-second intervals. A tick replays the sound only when
            // the previous play has ended, and setting isStop cancels the timer on the next tick.
            countDownTimer = new CountDownTimer(4 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isStop) {
                        countDownTimer.cancel();
                    } else if (!mMediaMusic.isPlaying()) {
                        mediaPlayer.play(mMediaMusic);
                    }
                }

                @Override
                public void onFinish() {
                    mHandler.sendMessage(message);
                }
            }.start();
        } else {
            if (!mMediaMusic.isPlaying()) {
                mediaPlayer.play(mMediaMusic);
            }
        }
    }

    /**
     * 控制 mMediaMusic  CountDownTimer
     */
    public boolean isStop = false;

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countDownTimer.cancel();
            isStop = false;
            // Both preferences default to on and to the male voice, so with nothing saved the
            // kaishinan clip plays.
            if ("开启".equals(BaseApplication.sharedPreferencesHelper.getString("VoiceSwitch", "开启"))) {
                if ("女声".equals(BaseApplication.sharedPreferencesHelper.getString("VoiceMenOrWomen", "男声"))) {
                    MediaPlayer createMediaMusic_two = MediaPlayer.create(context, R.raw.start);
                    createMediaMusic_two.setOnCompletionListener(releaseOnCompletion);
                    if (!createMediaMusic_two.isPlaying()) {
                        createMediaMusic_two.start();
                    }

                } else {
                    MediaPlayer createMediaMusic_two = MediaPlayer.create(context, R.raw.kaishinan);
                    createMediaMusic_two.setOnCompletionListener(releaseOnCompletion);
                    if (!createMediaMusic_two.isPlaying()) {
                        createMediaMusic_two.start();
                    }
                }
            }
        }
    };
}

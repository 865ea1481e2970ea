/*
 * Keeps one shared SoundPool with three raw sounds loaded, and plays a sound by ID unless a stored
 * preference flag turns effects off. getInstance builds the pool on its first call and returns the
 * same instance after that. play reads the flag on every call, so a changed setting applies to the
 * next sound.
 */
package com.evrivex.pandaski.ui.activity_certification.util;

import android.content.Context;
import android.media.SoundPool;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;

public class SoundPoolUtil implements Parcelable {
    private SoundPool soundPool;

    private static SoundPoolUtil soundPoolUtil;

    /**
     * The context is used only on the first call. Later calls return the existing instance and
     * ignore the argument.
     */
    public static SoundPoolUtil getInstance(Context context) {
        if (soundPoolUtil == null){
            soundPoolUtil = new SoundPoolUtil(context);
        }
        return soundPoolUtil;
    }

    /**
     * Each load queues a raw resource and returns a sound ID, which is the ID play expects. The
     * IDs are not kept here, so callers must already know which ID belongs to correct, error and
     * transitions.
     */
    private SoundPoolUtil(Context context){
        soundPool = new SoundPool.Builder().build();
        soundPool.load(context, R.raw.correct, 1);
        soundPool.load(context, R.raw.error, 1);
        soundPool.load(context, R.raw.transitions, 1);
    }

    /**
     * Plays unless the stored flag under this key (set in the answer settings) is true. Arguments:
     * full left and right volume, priority 0, no loop, normal rate.
     */
    public void play(int id){
        if (!BaseApplication.sharedPreferencesHelper.getBoolean("是否关闭音效",false)){
            //播放
            soundPool.play(id, 1,1, 0, 0, 1);
        }
    }

    private SoundPoolUtil(Parcel in) {
    }

    public static final Creator<SoundPoolUtil> CREATOR = new Creator<SoundPoolUtil>() {
        @Override
        public SoundPoolUtil createFromParcel(Parcel in) {
            return new SoundPoolUtil(in);
        }

        @Override
        public SoundPoolUtil[] newArray(int size) {
            return new SoundPoolUtil[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}

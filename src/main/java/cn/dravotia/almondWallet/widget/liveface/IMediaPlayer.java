package cn.dravotia.almondWallet.widget.liveface;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.megvii.livenessdetection.Detector.DetectionType;

import cn.dravotia.almondWallet.R;

/**
 * Plays the spoken prompt of each liveness action from res/raw. A device that cannot play a sound
 * just stays silent.
 */
public class IMediaPlayer {
    private final Context mContext;
    private MediaPlayer mMediaPlayer;

    public IMediaPlayer(Context context) {
        mContext = context;
        mMediaPlayer = new MediaPlayer();
    }

    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    public void doPlay(int rawId) {
        if (mMediaPlayer == null || rawId == -1) {
            return;
        }
        // Resetting first returns the player to idle, because setDataSource is accepted only in
        // that state. Without it, a second prompt while one is playing would fail.
        mMediaPlayer.reset();
        // The descriptor is closed when this block ends. The caller may close it as soon as
        // setDataSource returns.
        try (AssetFileDescriptor fd = mContext.getResources().openRawResourceFd(rawId)) {
            mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Returns at once, and playback begins in onPrepared, so the caller never waits for
            // the file.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** When the current sound ends, the prompt of the given action follows. */
    public void setOnCompletionListener(final DetectionType type) {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Cleared first so the follow-up prompt's own completion does not chain another
                // prompt.
                mp.setOnCompletionListener(null);
                doPlay(getSoundRes(type));
            }
        });
    }

    public int getSoundRes(DetectionType type) {
        switch (type) {
            case BLINK:
                return R.raw.meglive_eye_blink;
            case MOUTH:
                return R.raw.meglive_mouth_open;
            case POS_PITCH:
                return R.raw.meglive_pitch_down;
            case POS_YAW:
                return R.raw.meglive_yaw;
            default:
                // Any other action maps to -1, which makes doPlay do nothing.
                return -1;
        }
    }

    public void close() {
        if (mMediaPlayer != null) {
            // Once the player is null, every other method returns without doing anything.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}

/*
 * Plays voice audio through one shared static MediaPlayer, either from a path or URL, preferring a
 * cached local copy, or from a content Uri. A play call made while audio is playing stops and
 * releases the player instead of starting new audio, so the same call acts as a toggle. pause and
 * resume keep their state in isPause. release tells the current OnVoiceListener, while releasenew
 * frees the player silently.
 */
package me.brarodex.youtochat.util.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

import me.brarodex.youtochat.util.ThreadUtils;

public class MediaManager {
    public static MediaPlayer mMediaPlayer;
    private static boolean isPause;
    private static OnVoiceListener mOnVoiceListener;
    /**
     * Holds the last path passed to playSound. It is set before the playing check, so it changes
     * even when the call only stops playback.
     */
    public static String filePath = "";

    /**
     * 播放音乐
     **/
    public static void playSound(final String filePath, MediaPlayer.OnCompletionListener onCompletionListener, OnVoiceListener onVoiceListener) {
        System.out.println("playSound---> " + filePath);

        // A null or empty path returns before any state changes.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        MediaManager.filePath = filePath;

        //初始化播放器
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // The error listener is attached only when a player is created. Returning false lets
            // MediaPlayer go on to call the completion listener.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    System.out.println("播放错误");
                    //发生错误时重置播放器
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            // A second call while playing acts as stop: release frees the player and fires
            // onReleaseSuccess, and nothing new is played.
            if (mMediaPlayer.isPlaying()) {
                release();
                return;
            }
            // reset brings a stopped or finished player back to idle, so setDataSource can be
            // called again.
            mMediaPlayer.reset();
        }
        mOnVoiceListener = onVoiceListener;
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //设置播放完成监听器
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            // The result is used as a local data source, and an empty result means there is no
            // cached copy.
            String cacheUrl = VoiceCacheUtils.instance().hasCache(filePath);
            System.out.println("cacheUrl--> " + cacheUrl);
            if (TextUtils.isEmpty(cacheUrl)) {
                // With no cache, a background download of the path starts, while this call streams
                // the remote path with prepareAsync so the calling thread does not wait.
                ThreadUtils.CachedThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        VoiceDownloadUtil.instance().download(filePath);
                    }
                });
                mMediaPlayer.setDataSource(filePath);
                mMediaPlayer.prepareAsync();
            } else {
                mMediaPlayer.setDataSource(cacheUrl);
                mMediaPlayer.prepare();
            }
            // Playback and the onStart callback start here, once preparation is done.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 开始播放
                    mMediaPlayer.start();
                    System.out.println("开始播放");
                    if (mOnVoiceListener != null) {
                        mOnVoiceListener.onStart(mMediaPlayer);
                    }
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();
            // Any failure during setup releases the player, which also fires onReleaseSuccess on
            // the new listener.
            release();
        }
    }

    /**
     * Follows the same toggle and reset steps as playSound, but prepares the Uri synchronously and
     * starts at once. onStart is never called from this path, and only IOException is caught.
     */
    public static void playSoundUri(Context context, Uri fileUri, MediaPlayer.OnCompletionListener onCompletionListener, OnVoiceListener onVoiceListener) {
        if (fileUri == null)
            return;

        //初始化播放器
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    //发生错误时重置播放器
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            if (mMediaPlayer.isPlaying()) {
                release();
                return;
            }
            mMediaPlayer.reset();
        }
        mOnVoiceListener = onVoiceListener;
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //设置播放完成监听器
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(context, fileUri);
            mMediaPlayer.prepare();
            // 开始播放
            mMediaPlayer.start();
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停
     */
    public static void pause() {
        // Only a playing player is paused, so isPause becomes true only after a real pause.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    /**
     * 继续播放
     */
    public static void resume() {
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    /**
     * 释放资源
     */
    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            if (null != mOnVoiceListener) {
                mOnVoiceListener.onReleaseSuccess();
            }
            // Clearing the field makes the next play call build a fresh player with its own error
            // listener.
            mMediaPlayer = null;
        }
    }


    //不走监听
    public static void releasenew() {
        // Frees the player without calling onReleaseSuccess.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Replaced on each play call. onStart is only reached from the prepared callback in playSound.
     */
    public interface OnVoiceListener {

        void onReleaseSuccess();

        void onStart(MediaPlayer mediaPlayer);
    }


}

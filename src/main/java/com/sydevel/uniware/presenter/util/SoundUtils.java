/*
 * Plays short scan feedback sounds, gated by the boolean ScanningSound preference that
 * toggleScanningSoundSetting flips. Each play method builds a fresh MediaPlayer for its raw
 * resource, starts it without looping and releases it in the completion callback, so no player is
 * kept between calls. Failures are logged rather than thrown, so a sound problem never interrupts
 * the caller.
 */
package com.sydevel.uniware.presenter.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.sydevel.uniware.R;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;

public class SoundUtils {

	public static void playErrorSound(Context context) {
		if(!isScanningSoundEnabled(context)){
			return;
		}
		try{
			MediaPlayer player = MediaPlayer.create(context, R.raw.error);
			player.setLooping(false);
			// Releasing on completion frees the native player once the clip ends; without it every
			// scan would leave a player allocated.
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) { mp.release(); }
			});
			player.start();
		} catch(Exception e){
			LogsUtils.logException(e);	
		}
	}

	public static void playSuccessSound(Context context) {
		if(!isScanningSoundEnabled(context)){
			return;
		}
		try{
			MediaPlayer player = MediaPlayer.create(context, R.raw.success);
			player.setLooping(false);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) { mp.release(); }
			});
			player.start();
		} catch(Exception e){
			LogsUtils.logException(e);	
		}
	}
	
	/**
	 * Maps a result flag to a sound: true plays the error tone, false the success tone, and
	 * nothing plays while the setting is off.
	 */
	public static void notify(Context context, boolean isError){
		if(!isScanningSoundEnabled(context)){
			return;
		}
		if(isError){
			playErrorSound(context);
		} else {
			playSuccessSound(context);
		}
	}

	public static void playScannedItemSound(Context context){
		if(!isScanningSoundEnabled(context)){
			return;
		}
		try{
			MediaPlayer player = MediaPlayer.create(context, R.raw.itemscan);
			player.setLooping(false);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) { mp.release(); }
			});
			player.start();
		} catch(Exception e){
			LogsUtils.logException(e);	
		}
	}
	public static Boolean isScanningSoundEnabled(Context context) {
		return UniwareSharedPreference
			.getBoolean(context, "ScanningSound");
	}

	/**
	 * Reads the current flag and stores its negation, so enabled becomes disabled and the other
	 * way round.
	 */
	public static void toggleScanningSoundSetting(Context context) {
		UniwareSharedPreference.putBoolean(context, "ScanningSound",
			!isScanningSoundEnabled(context));
	}
}

/*
 * Loads game sound effects into a shared SoundPool and plays them at a volume scaled by the
 * device's music stream volume. The constructor builds the pool, then preloads each effect through
 * loadSound. loadSound caches the pool id for each resource id, so the getters return that id
 * without loading again. Before playing, playSound checks the settings holder and its PlaySounds
 * preference, then plays the sound on a new thread.
 */
package app.strings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import app.util.AppHolder;

import java.util.HashMap;

public class SoundPlayer
{
	public Context context;
	public AppHolder settings;
	
	/**
	 * Static and shared by every instance; each constructor replaces both the pool and the id map.
	 */
	public static SoundPool pool;
	public static HashMap soundIds;
	
	@SuppressLint("InlinedApi")
	public SoundPlayer(Context context, AppHolder settings)
	{
		this.context = context;
		this.settings = settings;
		
		// API 21 and up use the builder with game and sonification attributes, and older versions
		// use the legacy constructor on the music stream. Both allow at most two streams at once.
		if(Build.VERSION.SDK_INT >= 21)
		{
			AudioAttributes attr = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
			
			pool = new SoundPool.Builder()
				.setAudioAttributes(attr)
				.setMaxStreams(2)
				.build();
		}
		else
		{
			pool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
		}
		
		soundIds = new HashMap();
		
		loadSound(SoundResources.sound_new);
        loadSound(SoundResources.sound_connect);
        getUpgradeSoundId();
        getBreakSoundId();
        getDropSoundId();
        getPaperShiftSoundId();
        getDrawSoundId();
        getWin2SoundId();
        getLostSoundId();
        getWoodenFigureSoundId();
        getWoodenFigure2SoundId();
        getSliceSoundId();
        
        loadSound(SoundResources.sound_heartbeat);
        
        getTickSoundId();
        loadSound(SoundResources.sound_dice_shake);
		loadSound(SoundResources.sound_new_level);
		loadSound(SoundResources.sound_figure_shift);
        
        getChatSoundId();
	}
	
	public void playSound(final int soundId, final float volume)
	{
		if(settings == null)
		{
			return;
		}
		if(!settings.preferences.getBoolean("PlaySounds", true))
		{
			return;
		}
		// A new thread is started for each call, so the caller returns at once.
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					float streamVolume = settings.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					float maxVolume = settings.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					
					// Scales the current stream level by volume, caps it at the maximum, then
					// normalises it to 0..1. For example, stream 10 of max 15 at volume 0.5 gives
					// 5/15 ≈ 0.33, while volume 2 gives min(15, 20)/15 = 1.0.
					streamVolume = Math.min(maxVolume, streamVolume * volume);
					streamVolume = streamVolume / maxVolume;
					pool.play(soundId, streamVolume, streamVolume, 1, 0, 1.0f);					
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}.start();
	}

	public int getBreakSoundId() {
		return loadSound(SoundResources.sound_break);
	}

	/**
	 * Loads each resource only once: the first call stores the pool id keyed by resource id, and
	 * later calls return the stored id.
	 */
	public int loadSound(int soundId) 
	{
		if(!soundIds.containsKey(soundId))
		{
			int id = pool.load(context, soundId, 1);
			soundIds.put(soundId, id);
			return id;
		}
		else
		{
			return (int) soundIds.get(soundId);
		}
	}

	public int getChatSoundId() {
		return loadSound(SoundResources.sound_chat);
	}

	public int getDrawSoundId() {
		return loadSound(SoundResources.sound_draw);
	}

	public int getDropSoundId() {
		return loadSound(SoundResources.sound_drop);
	}

	public int getLostSoundId() {
		return loadSound(SoundResources.sound_lost);
	}

	public int getPaperShiftSoundId() {
		return loadSound(SoundResources.sound_paper_shift);
	}

	public int getSliceSoundId() {
		return loadSound(SoundResources.sound_slice);
	}

	public int getTickSoundId() {
		return loadSound(SoundResources.sound_tick);
	}

	public int getUpgradeSoundId() {
		return loadSound(SoundResources.sound_upgrade);
	}

	public int getWin2SoundId() {
		return loadSound(SoundResources.sound_win2);
	}

	public int getWoodenFigure2SoundId() {
		return loadSound(SoundResources.sound_wooden_figure_2);
	}

	public int getWoodenFigureSoundId() {
		return loadSound(SoundResources.sound_wooden_figure);
	}
}

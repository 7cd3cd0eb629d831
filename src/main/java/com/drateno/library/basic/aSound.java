package com.drateno.library.basic;

import android.content.Context;
import android.media.SoundPool;

import java.io.File;

/**
 * Music and sound effects 0..46 through one SoundPool, called on the GL thread. An id's attribute
 * decides: bit 0 music (replaces the current music), bit 1 effect, bit 2 loop.
 */
public class aSound
{
	static final int SOUND_N = 47;
	static aSound _snd;
	SoundPool _pool;
	int[] _attr = new int[SOUND_N];
	int[] _id = new int[SOUND_N];
	int[] _stream = new int[SOUND_N];
	int _bgm = -1;
	float _bgm_vol = 1;
	boolean _mute_bgm;
	boolean _mute_se;

	public static void createInstance()
	{
		_snd = new aSound();
	}

	public static aSound getInstance()
	{
		return _snd;
	}

	public void setAttributes(int[] attrs, int count)
	{
		System.arraycopy(attrs, 0, _attr, 0, count);
	}

	public void setAttribute(int id, int attr)
	{
		_attr[id] = attr;
	}

	public void initResource()
	{
		if (_pool != null)
			return;
		_pool = new SoundPool.Builder().setMaxStreams(8).build();
		// Looping music asked for before its sample was ready starts once it is.
		_pool.setOnLoadCompleteListener((pool, sample, status) -> {
			synchronized (aSound.this)
			{
				int bgm = _bgm;
				if (status == 0 && bgm >= 0 && _id[bgm] == sample && _stream[bgm] == 0)
					resume();
			}
		});
	}

	public synchronized void releaseResource()
	{
		if (_pool != null)
			_pool.release();
		_pool = null;
		_id = new int[SOUND_N];
		_stream = new int[SOUND_N];
	}

	/**
	 * The file is snd%03d.wav, from the assets or else the external files dir; missing is no error.
	 */
	public synchronized void load(int id)
	{
		if (_pool == null || _id[id] != 0)
			return;
		String name = aString.format("snd%03d.wav", id);
		Context c = aGlobal.getInstance().getContext();
		try
		{
			_id[id] = _pool.load(c.getAssets().openFd(name), 1);
		}
		catch (Exception e)
		{
			File f = new File(c.getExternalFilesDir(null), name);
			if (f.exists())
				_id[id] = _pool.load(f.getAbsolutePath(), 1);
		}
	}

	public synchronized void unload(int id)
	{
		if (_pool != null && _id[id] != 0)
			_pool.unload(_id[id]);
		_id[id] = 0;
		_stream[id] = 0;
	}

	public boolean isLoaded(int id)
	{
		return _id[id] != 0;
	}

	public synchronized void play(int id)
	{
		boolean music = (_attr[id] & 1) != 0;
		if (music)
		{
			if (_bgm >= 0)
				stopStream(_bgm);
			_bgm = id;
		}
		if (_pool == null || _id[id] == 0 || (music ? _mute_bgm : _mute_se))
			return;
		float v = music ? _bgm_vol : 1;
		_stream[id] = _pool.play(_id[id], v, v, 1, (_attr[id] & 4) != 0 ? -1 : 0, 1);
	}

	/**
	 * -1 stops every sound and forgets the music.
	 */
	public synchronized void stop(int id)
	{
		for (int i = 0; i < SOUND_N; i++)
			if (id < 0 || i == id)
				stopStream(i);
		if (id < 0 || id == _bgm)
			_bgm = -1;
	}

	synchronized void stopStream(int id)
	{
		if (_pool != null && _stream[id] != 0)
			_pool.stop(_stream[id]);
		_stream[id] = 0;
	}

	/**
	 * Stops the music but keeps it as current, for resume.
	 */
	public synchronized void pause()
	{
		if (_bgm >= 0)
			stopStream(_bgm);
	}

	/**
	 * Starts the current music again, if it loops.
	 */
	public synchronized void resume()
	{
		if (_bgm >= 0 && (_attr[_bgm] & 4) != 0)
			play(_bgm);
	}

	/**
	 * v in percent, 0..100.
	 */
	public synchronized void setBGMVolume(int v)
	{
		_bgm_vol = v / 100f;
		if (_pool != null && _bgm >= 0 && _stream[_bgm] != 0)
			_pool.setVolume(_stream[_bgm], _bgm_vol, _bgm_vol);
	}

	/**
	 * Muting stops the music; unmuting does not start it (resume does).
	 */
	public synchronized void muteBGM(boolean b)
	{
		_mute_bgm = b;
		if (b)
			pause();
	}

	public void muteSE(boolean b)
	{
		_mute_se = b;
	}

	public boolean isMuteBGM()
	{
		return _mute_bgm;
	}

	public boolean isMuteSE()
	{
		return _mute_se;
	}
}

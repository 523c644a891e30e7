/*
 * Stand-in for the B4A runtime's MediaPlayer: plays one sound file at a time on Android's
 * MediaPlayer and raises <name>_Complete when a sound that does not loop has played to its end.
 * A file of the assets is first copied, once, to <cache folder>/<file name in lower case>, and
 * played from that path; any other file is played from dir/fileName.
 */
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.io.IOException;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
	private BA ba;
	private String eventName;
	private boolean looping;
	private float leftVolume = 1, rightVolume = 1;
	/** A source has been set (the player is not idle). */
	private boolean loaded;
	/** The player is prepared: it can start without preparing again. */
	private boolean prepared;

	/** A new player; one this wrapper held before is released. */
	public void Initialize2(BA ba, String eventName) {
		if (getObjectOrNull() != null)
			getObject().release();
		loaded = prepared = false;
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		MediaPlayer mp = new MediaPlayer();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer p) {
				// Like a view's events, it is not raised while the activity is paused.
				MediaPlayerWrapper.this.ba.raiseEvent(MediaPlayerWrapper.this, MediaPlayerWrapper.this.eventName + "_complete");
			}
		});
		setObject(mp);
	}

	/** Replaces the sound with dir/fileName, ready to play from its start. */
	public void Load(String dir, String fileName) throws IOException {
		MediaPlayer mp = getObject();
		mp.reset();
		loaded = prepared = false;
		mp.setDataSource(path(dir, fileName));
		loaded = true;
		mp.prepare();
		prepared = true;
		// reset() forgets the looping and the volume, so they are set again for the new source.
		mp.setLooping(looping);
		mp.setVolume(leftVolume, rightVolume);
	}

	private static String path(String dir, String fileName) throws IOException {
		if (!dir.equals(Common.File.getDirAssets()))
			return new File(dir, fileName).getPath();
		File copy = new File(BA.applicationContext.getCacheDir(), fileName.toLowerCase(BA.cul));
		if (!copy.isFile() || copy.length() == 0) {
			copy.getParentFile().mkdirs();
			Common.File.Copy(dir, fileName, copy.getParent(), copy.getName());
		}
		return copy.getPath();
	}

	/** Starts the loaded sound; after Stop it plays again from the start. */
	public void Play() throws IOException {
		MediaPlayer mp = getObject();
		if (!loaded)
			throw new RuntimeException("No sound was loaded.");
		if (!prepared) {
			mp.prepare();
			prepared = true;
		}
		mp.start();
	}

	/** Stops the sound. Play starts it again from the start, and Load can load another. */
	public void Stop() {
		if (!loaded)
			return;
		getObject().stop();
		prepared = false;
	}

	public boolean IsPlaying() {
		return loaded && getObject().isPlaying();
	}

	public void setLooping(boolean value) {
		looping = value;
		if (loaded)
			getObject().setLooping(value);
	}

	/** Each volume goes from 0 to 1. */
	public void SetVolume(float left, float right) {
		leftVolume = left;
		rightVolume = right;
		if (loaded)
			getObject().setVolume(left, right);
	}
}

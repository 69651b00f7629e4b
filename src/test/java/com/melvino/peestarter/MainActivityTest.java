/*
 * Robolectric tests drive MainActivity's image view with clicks and raw touch events, then check
 * its drawable, background color and media player state. Each test gets a freshly set-up activity,
 * and every touch is followed by idling the main looper so posted work runs before the asserts.
 */
package com.melvino.peestarter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;

	@Before
	public void launch() {
		// Gives every data source empty media info, so the shadow media player accepts whatever
		// sound the activity loads.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	int background() {
		// Casts to ColorDrawable, so any other background fails the test.
		return ((ColorDrawable) activity.imageView.getBackground()).getColor();
	}

	void touch(int action) {
		// The event sits at (1,1) with zero times and meta state.
		activity.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void launchShowsIdlePictureOnCyan() {
		assertEquals(activity.getComponentName(), activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent());
		assertSame(activity.idleDrawable, activity.imageView.getDrawable());
		assertEquals(0xFF00FFFF, background());
	}

	@Test
	public void tapsLoopASoundThenStopAndReleaseIt() {
		activity.imageView.performClick();
		assertTrue(activity.mediaPlayer.isPlaying() && activity.mediaPlayer.isLooping());
		assertSame(activity.playingDrawable, activity.imageView.getDrawable());
		assertEquals(0xFFFF0000, background());

		activity.imageView.performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
		assertSame(activity.idleDrawable, activity.imageView.getDrawable());
		assertEquals(0xFF00FFFF, background());

		// The third click starts playback again; recreating must end that player, read through the
		// old instance.
		activity.imageView.performClick();
		activity.recreate();
		ShadowLooper.idleMainLooper();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
	}

	@Test
	public void pressTintsDarkerAndTheClickStillReachesButtonAction() {
		// A move with no press before it leaves cyan untouched.
		touch(MotionEvent.ACTION_MOVE);
		assertEquals(0xFF00FFFF, background());
		touch(MotionEvent.ACTION_DOWN);
		// Pressing darkens each lit channel from 0xFF to 0xC8.
		assertEquals(0xFF00C8C8, background());
		touch(MotionEvent.ACTION_UP);
		// The release completes a click, which toggles playing on.
		assertTrue(activity.playing);
		touch(MotionEvent.ACTION_DOWN);
		// While playing, a press darkens red the same way.
		assertEquals(0xFFC80000, background());
	}
}

/*
 * Builds the list activity through its full start-up, waits until its list has an adapter, then
 * prints the action bar title and every list item to standard output.
 */
package com.belvano.livecricket;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.belvano.live.streaming.guide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in Robolectric, its host here, and prints what its launcher screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws InterruptedException {
		CricketSportsList activity = Robolectric.buildActivity(CricketSportsList.class).setup().get();
		ListView list = activity.findViewById(R.id.samplelist);
		// Each round sleeps 25 ms and then runs queued main-looper tasks, so the load gets about
		// ten seconds; printing goes ahead even if no adapter ever came.
		for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println(activity.getSupportActionBar().getTitle());
		for (int i = 0; i < list.getCount(); i++) System.out.println(list.getItemAtPosition(i));
	}
}

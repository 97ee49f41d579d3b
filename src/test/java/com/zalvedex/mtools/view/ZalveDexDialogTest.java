/*
 * Shows a ZalveDexDialog on a bare Robolectric activity and checks it through its own views. With
 * a listener set only for the positive button, cancel must be hidden, and clicking ok must dismiss
 * the dialog before the listener runs.
 */
package com.zalvedex.mtools.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZalveDexDialogTest {

	@Test
	public void showsOnlyTheButtonsThatHaveListenersAndClosesBeforeTheListenerRuns() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final ZalveDexDialog dialog = new ZalveDexDialog(activity);
		// A one-element array lets the anonymous listener record whether the dialog was already
		// dismissed when it ran.
		final boolean[] closedFirst = new boolean[1];
		dialog.setTitle("title");
		dialog.setPositiveText("yes");
		dialog.setPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closedFirst[0] = !dialog.isShowing();
			}
		});
		dialog.show();

		assertEquals("title", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
		Button ok = (Button) dialog.findViewById(R.id.ok);
		assertEquals("yes", ok.getText().toString());
		// No cancel listener or text was set, so the cancel button must be gone.
		assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
		ok.performClick();
		// The listener saw the dialog already closed, so dismissal happens before the listener is
		// called.
		assertEquals(true, closedFirst[0]);
		assertFalse(dialog.isShowing());
	}
}

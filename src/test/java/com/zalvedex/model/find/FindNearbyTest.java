/*
 * Opens the nearby-people screen from the hub twice: first with no location fix, then after
 * granting the location permission and simulating a GPS fix near two seeded members. The fix is
 * sent to the server and stored as my position, the list is sorted by distance and then narrowed
 * by a filter, and the remaining person's zone pages through their eleven posts, shows the avatar
 * large and is followed. Each step waits on the screen, since results arrive from server replies.
 */
package com.zalvedex.model.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zalvedex.ac.R;
import com.zalvedex.model.find.home.index.FindHomeIndexActivity;
import com.zalvedex.model.find.home.mypraise.FindMyPraiseActivity;
import com.zalvedex.model.find.home.nearpeople.FindHomeNearPeopleActivity;
import com.zalvedex.model.find.home.nearpeople.zone.NearPeopleZoneActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The people near the kept position, nearest first and filtered by sex; a person's zone to follow. */
public class FindNearbyTest extends FindTestCase {

	@Test
	public void withoutAPositionTheLossIsToldAndWithTheKeptOneTheNearestComeFirst() throws Exception {
		// 0.001 degree of latitude north of the fix, about 111 m.
		member("xiaomei", "2", "30.2510", "120.1600");
		// 0.02 degree of latitude north, about 2.2 km, so this member lists second.
		String far = member("xiaoshuai", "1", "30.2700", "120.1600");
		// Eleven posts in all: this oldest one, nine walks, and the newest.
		String oldest = post(far, "1", "登山");
		for (int i = 1; i < 10; i++) {
			post(far, "1", "散步" + i);
		}
		post(far, "1", "跑步");
		String me = member("xiaojin", "1", "", "");

		FindHomeIndexActivity hub = open(FindHomeIndexActivity.class);
		hub.findViewById(R.id.find_home_index_near_people_rl).performClick();
		FindHomeNearPeopleActivity lost = nextAfterReply(hub);
		// With no permission there is no fix, so the screen reports the failure.
		waitForToast("获取地址失败！");
		// The server refuses a request without a position: the screen lists no one and says why.
		waitFor(() -> text(lost, R.id.find_for_nearpeople_tips_tv).equals("获取附近的人失败，请稍后再试"));
		// The list never gets an adapter when the request fails.
		assertEquals(null, list(lost, R.id.find_for_nearpeople_pullToRefreshView).getAdapter());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(30.25);
		here.setLongitude(120.16);
		here.setTime(System.currentTimeMillis());
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).simulateLocation(here);
		// A fresh hub, so the nearby screen opens again with the fix available.
		hub = open(FindHomeIndexActivity.class);
		hub.findViewById(R.id.find_home_index_near_people_rl).performClick();
		FindHomeNearPeopleActivity nearby = nextAfterReply(hub);
		// The fix is uploaded and stored as my latitude.
		assertEquals("30.25", server.getStore().find("find_users", "userId", me).get("latitude").getAsString());
		final AdapterView<?> people = list(nearby, R.id.find_for_nearpeople_pullToRefreshView);
		waitForRows(people, 2);
		assertEquals("xiaomei", text(row(people, 0), R.id.fond_for_nearpeople_friend_name_tv));
		// 0.001 × about 111,195 m per degree ≈ 111 m shows in metres; 0.02 × 111,195 ≈ 2,224 m
		// shows as 2.2km.
		assertEquals("111m", text(row(people, 0), R.id.fond_for_nearpeople_friend_distance_tv));
		assertEquals("2.2km", text(row(people, 1), R.id.fond_for_nearpeople_friend_distance_tv));

		nearby.findViewById(R.id.find_for_nearpeople_right_bt).performClick();
		// The first option of the filter sheet leaves only xiaoshuai, the member with sex "1".
		ShadowDialog.getLatestDialog().findViewById(R.id.sheet_dialog_openfirst).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return people.getAdapter().getCount() == 1
						&& "xiaoshuai".equals(text(row(people, 0), R.id.fond_for_nearpeople_friend_name_tv));
			}
		});

		row(people, 0).performClick();
		NearPeopleZoneActivity zone = next(nearby);
		AdapterView<?> rows = list(zone, R.id.find_for_friend_zone_pullToRefreshView);
		// Row 0 is the profile and the first page brings ten posts, newest first, 1 + 10 = 11.
		waitForRows(rows, 11);
		final View profile = row(rows, 0);
		assertEquals("跑步", text(row(rows, 1), R.id.find_for_zone_publish_content_tv));
		// A next page that failed comes with the next pull.
		pullUpAfterAFailure(zone, R.id.find_for_friend_zone_pullToRefreshView, R.id.find_for_friend_zone_tips_tv, oldest);
		// The pull retried after the failure brings the oldest post as the twelfth row.
		waitForRows(rows, 12);
		assertEquals("登山", text(row(rows, 11), R.id.find_for_zone_publish_content_tv));
		// Tapped, the avatar opens big, loaded from the image address.
		profile.findViewById(R.id.find_for_nearpeople_zone_icon_iv).performClick();
		ImageView big = (ImageView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.friend_zone_title_dialog_big_icon_iv);
		// The big image is set only once loaded, so it is awaited.
		waitFor(() -> big.getDrawable() != null);
		profile.findViewById(R.id.find_for_nearpeople_zone_no_attention_bt).performClick();
		// The follow button swaps for the followed one and the store gains my follow of far.
		waitForShown(profile, R.id.find_for_nearpeople_zone_attention_bt);
		assertEquals(far, server.getStore().find("find_follows", "userId", me).get("targetId").getAsString());
		profile.findViewById(R.id.find_for_nearpeople_zone_goto_good_tv).performClick();
		FindMyPraiseActivity praised = next(zone);
		// The praise screen opened from a zone is told whose praises to show by the friendId
		// extra.
		assertEquals(far, praised.getIntent().getStringExtra("friendId"));
	}
}

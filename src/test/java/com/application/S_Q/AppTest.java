/*
 * Robolectric tests that drive the app's screens against the Parse server it is configured for.
 * Helpers fill in and click buttons by their visible label, sign up a uniquely named user, and
 * poll by idling the main looper until Parse's asynchronous work lands. The tests cover the copied
 * database, sign-up and log-in, navigation, leaderboard ordering, and how a running score maps to
 * a league name and badge. Parse's static state is torn down after every test.
 */
package com.application.S_Q;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseReset;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@After
	public void tearDown() {
		// Runs after every test so that the next test's Parse setup does not meet state left
		// behind by this one.
		ParseReset.destroy();
	}

	/* Idles the main looper, where Parse hands its callbacks, until the condition holds */
	static void await(Callable<Boolean> condition) throws Exception {
		// The budget is twenty seconds of wall-clock time; once it is spent, the assert fails the
		// test with "timed out".
		long deadline = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			// Idling runs queued main-thread work, which is where Parse delivers its callbacks and
			// where screens update their views.
			shadowOf(Looper.getMainLooper()).idle();
			// The short sleep leaves Parse's background threads time to finish between polls.
			Thread.sleep(20);
		}
	}

	static void click(Activity activity, String label) {
		ArrayList<View> views = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first view matching the label, so a label shared by several views picks
		// whichever comes first, and a missing one throws.
		views.get(0).performClick();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static ParseObject row(String name) throws Exception {
		List<ParseObject> rows = ParseQuery.getQuery("LeaderBoard").whereEqualTo("Username", name).find();
		// Returns null rather than throwing when the user has no row yet, so await can poll on it.
		return rows.isEmpty() ? null : rows.get(0);
	}

	static MainActivity main(String name, String password) {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		((EditText) main.findViewById(R.id.username)).setText(name);
		((EditText) main.findViewById(R.id.password)).setText(password);
		return main;
	}

	static String signUp() throws Exception {
		// nanoTime gives each run a new username, so sign-up does not clash with accounts made by
		// earlier runs.
		final String name = "u" + System.nanoTime();
		click(main(name, "pw"), "Sign up");
		// Sign-up counts as done only once the row exists, since MainActivity saves the row from
		// the sign-up callback.
		await(() -> row(name) != null);
		return name;
	}

	static void assertOpens(Activity from, String label, Class<?> to) {
		click(from, label);
		// Robolectric records started intents instead of launching them; this takes the next
		// recorded one.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
	}

	static ResultActivity result(int score) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("score", score);
		// The match score goes in as the "score" extra; the results text fills in asynchronously,
		// hence the await.
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		await(() -> !text(result, R.id.myresults).isEmpty());
		return result;
	}

	static MyLeagueActivity myLeague() throws Exception {
		MyLeagueActivity league = Robolectric.setupActivity(MyLeagueActivity.class);
		await(() -> !text(league, R.id.myscore).isEmpty());
		return league;
	}

	static int badge(Activity activity, int id) {
		// Gives the resource id the image was created from, so badges compare directly with
		// R.drawable constants.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startCopiesTheDatabaseAndReachesTheServer() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		try (InputStream in = context.getAssets().open(DbHelper.DB_NAME)) {
			// The test never copies the file itself, so a byte-for-byte match shows the app copied
			// the asset during start-up.
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(context.getDatabasePath(DbHelper.DB_NAME).toPath()));
		}
		// count() blocks on a server round trip and throws on failure, so reaching this assertion
		// shows that the server answered.
		assertTrue(ParseQuery.getQuery("LeaderBoard").count() >= 0);
	}

	@Test
	public void signUpMakesTheUserAndItsUnrankedRow() throws Exception {
		String name = signUp();
		assertEquals(name, ParseUser.getCurrentUser().getUsername());
		assertEquals(0, row(name).getInt("Score"));
		assertEquals("Unranked", row(name).getString("League"));
	}

	@Test
	public void logInNeedsTheRightPassword() throws Exception {
		String name = signUp();
		// Logging out first gives meaning to the null check after the failed attempt.
		ParseUser.logOut();
		click(main(name, "wrong"), "Log in");
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Invalid username/password.", ShadowToast.getTextOfLatestToast());
		assertNull(ParseUser.getCurrentUser());
		click(main(name, "pw"), "Log in");
		await(() -> ParseUser.getCurrentUser() != null);
		assertEquals(name, ParseUser.getCurrentUser().getUsername());
	}

	@Test
	public void signUpWithAnEmptyUsernameShowsTheError() throws Exception {
		// Parse rejects an empty username, and the error reaches the user through showError's
		// toast.
		click(main("", "pw"), "Sign up");
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Username cannot be missing or blank"));
		assertNull(ParseUser.getCurrentUser());
	}

	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		MainActivity main = main("", "");
		assertOpens(main, "Leaderboard", LeaderBoardActivity.class);
		assertOpens(main, "My League", MyLeagueActivity.class);
		// signUp runs before opening the screens that show the current user's data.
		signUp();
		assertOpens(Robolectric.setupActivity(LeaderBoardActivity.class), "Back", MainActivity.class);
		assertOpens(myLeague(), "Back", MainActivity.class);
		assertOpens(result(0), "Back", MainActivity.class);
	}

	@Test
	public void leaderBoardListsTheHighestScoresFirst() throws Exception {
		// The scores are seconds since the epoch, so they outrank rows saved by earlier runs and
		// take the top three places.
		int top = (int) (System.currentTimeMillis() / 1000);
		for (int k = 0; k < 3; k++) {
			ParseObject object = new ParseObject("LeaderBoard");
			object.put("Username", "lb" + k);
			object.put("Score", top - 2 + k);
			object.put("League", "Challenger");
			object.save();
		}
		LeaderBoardActivity board = Robolectric.setupActivity(LeaderBoardActivity.class);
		ListView list = board.findViewById(R.id.mobile_list);
		await(() -> list.getAdapter() != null);
		assertTrue(list.getAdapter().getCount() <= 50);
		for (int k = 0; k < 3; k++) {
			// Rows come out in descending order: item 0 is lb2 with top, item 1 is lb1 with top -
			// 1, and item 2 is lb0 with top - 2.
			assertEquals("lb" + (2 - k) + "   " + (top - k) + "   Challenger", list.getAdapter().getItem(k));
		}
	}

	@Test
	public void myLeagueShowsTheBandOfTheScore() throws Exception {
		signUp();
		MyLeagueActivity league = myLeague();
		assertEquals("Unranked", text(league, R.id.myleague));
		assertEquals(R.drawable.unranked, badge(league, R.id.badge));
		assertEquals("Total League Points: 0", text(league, R.id.myscore));
	}

	@Test
	public void resultAddsTheScoreAndSavesTheLeague() throws Exception {
		final String name = signUp();
		ResultActivity result = result(350);
		assertEquals("League Points per match: 350", text(result, R.id.myresults));
		assertEquals(R.drawable.teemo, badge(result, R.id.league));
		assertTrue(result.onCreateOptionsMenu(new RoboMenu(result)));
		await(() -> row(name).getInt("Score") == 350);
		// With a starting score of 0, the sum is 350, which falls above the Bronze V edge at 300
		// and so lands in Bronze IV.
		assertEquals("Bronze IV", row(name).getString("League"));
	}

	/* Each step adds its score to the sum; the band's edges, then a negative sum */
	@Test
	public void bandEdgesAndANegativeSum() throws Exception {
		final String name = signUp();
		// Each add is applied to the running score. The last step gives 14001 - 20000 = -5999,
		// which the expected sum shows is stored as 0.
		int[] adds = {0, 300, 1, 13699, 1, -20000};
		final int[] sums = {0, 300, 301, 14000, 14001, 0};
		String[] leagues = {"Unranked", "Bronze V", "Bronze IV", "Master", "Challenger", "Unranked"};
		int[] badges = {R.drawable.unranked, R.drawable.bronze_v, R.drawable.bronze_iv, R.drawable.master, R.drawable.challenger, R.drawable.unranked};
		for (int k = 0; k < adds.length; k++) {
			// The sum is copied into a final local so the polling lambda can capture it.
			final int sum = sums[k];
			result(adds[k]);
			await(() -> row(name).getInt("Score") == sum);
			assertEquals(leagues[k], row(name).getString("League"));
			// A fresh MyLeague screen must agree with the saved row on both the league name and
			// the badge.
			MyLeagueActivity league = myLeague();
			assertEquals(leagues[k], text(league, R.id.myleague));
			assertEquals(badges[k], badge(league, R.id.badge));
		}
	}
}

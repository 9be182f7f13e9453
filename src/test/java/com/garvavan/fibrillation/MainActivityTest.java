/*
 * Checks the launcher activity under Robolectric: its title, its starting total, the tint of its
 * answer groups, how picked answers change the total, and where the "more apps" button and the
 * site link send the user. Each test gets a freshly launched activity from the shared launch
 * helper. It reads the total from the result label and reads started activities from the shadow's
 * queue of intents.
 */
package com.garvavan.fibrillation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The seven answer groups whose first buttons must carry the theme tint.
     */
    private static final int[] GROUPS = {R.id.segmented1, R.id.segmented2, R.id.segmented3, R.id.segmented4,
            R.id.segmented5, R.id.segmented6, R.id.segmented7};

    private Activity activity;

    @Before
    public void launch() throws Exception {
        activity = Launcher.launch();
    }

    private String total() {
        return ((TextView) activity.findViewById(R.id.lblResult1)).getText().toString();
    }

    private void pick(int button, String expectedTotal) {
        activity.findViewById(button).performClick();
        // Uses the button's resource entry name as the failure message, so a wrong total names the
        // button that caused it.
        assertEquals(activity.getResources().getResourceEntryName(button), expectedTotal, total());
    }

    private void assertViewStarted(Uri expected) {
        // Each call takes the next recorded intent off the queue, so every check matches the click
        // just before it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(expected, started.getData());
    }

    @Test
    public void startShowsTitleTotalAndTintedGroups() {
        assertEquals(activity.getString(R.string.app_full_name), ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        assertEquals("0", total());
        int theme = activity.getResources().getColor(R.color.themecolor);
        int white = activity.getResources().getColor(R.color.white);
        for (int group : GROUPS) {
            SegmentedGroup segmented = activity.findViewById(group);
            RadioButton first = (RadioButton) segmented.getChildAt(0);
            // An empty state array gives the unchecked text color; 0 is returned only when no
            // color matches.
            assertEquals(theme, first.getTextColors().getColorForState(new int[0], 0));
            assertEquals(white, first.getTextColors().getColorForState(new int[]{android.R.attr.state_checked}, 0));
        }
    }

    @Test
    public void answersChangeTheTotalAsTheListenersCompute() {
        // The total starts at "0", so this first pick is worth one.
        pick(R.id.button22, "1");
        // A "no" before its group's "yes" (button24 before button25) leaves the total alone.
        for (int no : new int[]{R.id.button24, R.id.button27, R.id.button29, R.id.button31, R.id.button33, R.id.button35}) {
            pick(no, "1");
        }
        // From 1 to 2 and back to 1: in this group the yes adds one and the no takes it back.
        pick(R.id.button25, "2");
        pick(R.id.button24, "1");
        int[][] yesNo = {{R.id.button26, R.id.button27}, {R.id.button28, R.id.button29}, {R.id.button32, R.id.button33},
                {R.id.button34, R.id.button35}};
        for (int[] pair : yesNo) {
            pick(pair[0], "2");
            pick(pair[1], "1");
        }
        // From 1 to 3, so this yes is worth two, and its no takes both away.
        pick(R.id.button30, "3");
        pick(R.id.button31, "1");
        // Group one swaps its points.
        pick(R.id.button23, "2");
        pick(R.id.button22, "1");
        // After button22 the group's stored score is the string "1", under this exact key in this
        // preferences file.
        assertEquals("1", activity.getSharedPreferences("MyPreferences", Activity.MODE_PRIVATE).getString("selectedScore For 1", null));
        pick(R.id.button21, "0");
    }

    @Test
    public void moreAppsOpensTheStore() {
        // No store handler is registered, and activity checking is off by default, so the store
        // intent is simply recorded.
        activity.findViewById(R.id.moreAppsButton).performClick();
        assertViewStarted(Uri.parse("market://developer?id=SampleDev"));
    }

    @Test
    public void moreAppsOpensTheWebPageWhenNoStoreTakesIt() {
        Uri page = Uri.parse("https://play.google.com/store/apps/developer?id=SampleDev");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        // Only the web page resolves; with activity checking on, starting the unresolved store
        // intent fails, so the web intent is the one expected.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        shadowOf(activity.getApplication()).checkActivities(true);

        activity.findViewById(R.id.moreAppsButton).performClick();
        assertViewStarted(page);
    }

    @Test
    public void linkOpensTheWebSite() {
        ArrayList<View> links = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(links, "sampledev.example", View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text contains the site name; performClick returns true only
        // if a click listener ran.
        assertTrue(links.get(0).performClick());
        assertViewStarted(Uri.parse("http://sampledev.example"));
    }
}

package com.garvavan.fibrillation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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

    @Test
    public void startShowsTitleTotalAndTintedGroups() {
        assertEquals(activity.getString(R.string.app_full_name), ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        assertEquals("0", total());
        int theme = activity.getResources().getColor(R.color.themecolor);
        int white = activity.getResources().getColor(R.color.white);
        for (int group : GROUPS) {
            SegmentedGroup segmented = activity.findViewById(group);
            RadioButton first = (RadioButton) segmented.getChildAt(0);
            assertEquals(theme, first.getTextColors().getColorForState(new int[0], 0));
            assertEquals(white, first.getTextColors().getColorForState(new int[]{android.R.attr.state_checked}, 0));
        }
    }
}

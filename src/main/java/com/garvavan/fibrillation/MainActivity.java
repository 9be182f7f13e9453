/*
 * Scores a seven-question form: each segmented button group on the screen adds or removes points
 * from one shared running total, riskScore, and every listener shows that total in lblResult1
 * after it changes. onCreate does everything in order: it resets the total and the group-one
 * preference, attaches a change listener to each of the seven groups, then tints them. Group one
 * keeps the points it last added in SharedPreferences so that changing its choice can take those
 * points back first. Groups two to seven instead keep one Boolean flag each, which lets a later
 * "no" undo an earlier "yes". Two buttons open store or web pages through ACTION_VIEW intents.
 */
package com.garvavan.fibrillation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

public class MainActivity extends AppCompatActivity {

    public static final String beginApp = "-1";

    TextView lblResult1;
    /**
     * Running total shared by all seven listeners. Groups two to seven only add points while it is
     * 9 or less.
     */
    Integer riskScore;
    Boolean isFirstQTime;
    /**
     * Each flag stays null until its group's adding choice is picked. The matching removing choice
     * checks the flag, so picking "no" first leaves the score unchanged.
     */
    Boolean isSecQTime, isThirdQTime, isFourthQTime, isFiveQTime, isSixQTime,isSevenQTime;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.app_full_name);
        setContentView(R.layout.activity_main);
        lblResult1 = findViewById(R.id.lblResult1);
        // Must be set before any listener runs, because the listeners unbox it and a null Integer
        // would throw. onCreate runs again when the activity is recreated, so the total also
        // starts over then.
        riskScore = 0;

        Button appButton=findViewById(R.id.moreAppsButton);
        appButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no app handles the market: scheme, startActivity throws
                // ActivityNotFoundException, and the catch opens the same developer page over
                // https instead.
                try {
                    Intent appIntent = new Intent(Intent.ACTION_VIEW);
                    appIntent.setData(Uri.parse("market://developer?id=SampleDev"));
                    startActivity(appIntent);
                } catch (Exception e) {
                    Intent appIntent = new Intent(Intent.ACTION_VIEW);
                    appIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=SampleDev"));
                    startActivity(appIntent);
                }
            }
        });

        // The key holds the points last added by group one, or "-1" when
        // nothing has been picked since launch.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPreferences" , MODE_PRIVATE);
        // commit writes synchronously. Writing the sentinel here throws away any value left by an
        // earlier run, so it starts over together with riskScore.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("selectedScore For 1", "-1");
        editor.commit();

        // get segmented button One
        RadioGroup radioGroup=findViewById(R.id.segmented1);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // These are taken once, when the listener is created. getSharedPreferences returns the
            // same instance for the same name, so they see the value onCreate just wrote.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPreferences" , MODE_PRIVATE);
            SharedPreferences .Editor editor = prefs.edit();
            Integer substractVal=0;

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                // The three buttons are worth 0, 1 and 2 points. Each pick subtracts the stored
                // points, adds its own and stores its own. Example: button22 at score 0 gives 1
                // and stores "1"; button23 then gives 1 - 1 + 2 = 2 and stores "2"; button21 then
                // gives 2 - 2 = 0.
                if(checkId == R.id.button21) {

                    Log.d("TAG","Que1Opt1 ------------ "+ getResources().getString(R.string.Que1Opt1));
                    setAnalyticsEvent(getResources().getString(R.string.Que1Opt1));

                    // At a score of 0, a stored "-1" means this is the first pick since launch, so
                    // nothing is removed and newScore stays 0.
                    if(riskScore==0) {

                        int newScore = 0;
                        if(!prefs.getString("selectedScore For 1","").matches("-1"))
                        {
                            if(prefs.getString("selectedScore For 1","").matches("-1"))
                            {
                                editor.putString("selectedScore For 1" , "0");
                                editor.commit();
                            }

                            Log.d("TAG","UserDefaultsGetString --------+++++!!!!!!!@@@@@@@######$$$$$$$$"+prefs.getString("selectedScore For 1",""));

                            String selectedString = prefs.getString("selectedScore For 1","");

                            // Removes the points this group added last. For example, a stored "1"
                            // at score 0 gives newScore -1.
                            newScore = riskScore - Integer.valueOf(selectedString);
                        }

                        riskScore = newScore;
                        // Stores "0" so that the next pick in this group takes nothing away.
                        editor.putString("selectedScore For 1" , "0");
                        editor.commit();

                    }
                    else {

                        // Integer.valueOf would read "-1" as minus one and add a point, so the
                        // sentinel is first replaced by "0". Example: score 3 from other groups,
                        // first pick button23: 3 - 0 + 2 = 5.
                        if(prefs.getString("selectedScore For 1","").matches("-1"))
                        {
                            editor.putString("selectedScore For 1" , "0");
                            editor.commit();
                        }

                        String selectedString = prefs.getString("selectedScore For 1","");
                        riskScore = riskScore - Integer.valueOf(selectedString) + substractVal;
                        editor.putString("selectedScore For 1" , "0");
                        editor.commit();
                    }

                }
                else
                    if(checkId == R.id.button22) {

                    setAnalyticsEvent(getResources().getString(R.string.Que1Opt2));
                    // Same path as button21, but it adds 1 point and stores "1".
                    if(riskScore==0) {

                        int newScore = 0;
                        if(!prefs.getString("selectedScore For 1","").matches("-1"))
                        {
                            if(prefs.getString("selectedScore For 1","").matches("-1"))
                            {
                                editor.putString("selectedScore For 1" , "0");
                                editor.commit();
                            }

                            String selectedString = prefs.getString("selectedScore For 1","");

                            newScore = riskScore - Integer.valueOf(selectedString);
                        }


                        // From a score of 0 with nothing stored yet, this gives 1.
                        riskScore = newScore+1;
                        editor.putString("selectedScore For 1" , "1");
                        editor.commit();
                    }
                    else {

                        if(prefs.getString("selectedScore For 1","").matches("-1"))
                        {
                            editor.putString("selectedScore For 1" , "0");
                            editor.commit();
                        }

                        String selectedString = prefs.getString("selectedScore For 1","");
                        // Example: score 4 with "2" stored gives 4 - 2 + 1 = 3.
                        riskScore = riskScore - Integer.valueOf(selectedString) + substractVal + 1;
                        editor.putString("selectedScore For 1" , "1");
                        editor.commit();
                    }

                }

                else
                    if(checkId == R.id.button23) {

                    // Same path again, but for 2 points, stored as "2".
                    setAnalyticsEvent(getResources().getString(R.string.Que1Opt3));
                    if(riskScore==0) {

                        int newScore = 0;
                        if(!prefs.getString("selectedScore For 1","").matches("-1"))
                        {
                            if(prefs.getString("selectedScore For 1","").matches("-1"))
                            {
                                editor.putString("selectedScore For 1" , "0");
                                editor.commit();
                            }

                            String selectedString = prefs.getString("selectedScore For 1","");

                            newScore = riskScore - Integer.valueOf(selectedString);
                        }


                        riskScore = newScore+2;
                        editor.putString("selectedScore For 1" , "2");
                        editor.commit();
                    }
                    else {
                        if(prefs.getString("selectedScore For 1","").matches("-1"))
                        {
                            editor.putString("selectedScore For 1" , "0");
                            editor.commit();
                        }

                        String selectedString = prefs.getString("selectedScore For 1","");

                        // Example: score 1 with "1" stored gives 1 - 1 + 2 = 2.
                        riskScore = riskScore - Integer.valueOf(selectedString) + substractVal + 2;
                        editor.putString("selectedScore For 1" , "2");
                        editor.commit();
                    }

                 }


                // Runs after whichever branch changed the score, so the label always shows the
                // current total.
                lblResult1.setText(String.valueOf(riskScore));
            }

        });

        RadioGroup radioGrpTwo=findViewById(R.id.segmented2);
        radioGrpTwo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                Integer score;

                // button24 removes a point only after button25 has set isSecQTime at least once,
                // and only while the score is 9 or less. Example: button25 at score 2 gives 3;
                // button24 then gives 2.
                if(checkId == R.id.button24) {
                    setAnalyticsEvent(getResources().getString(R.string.Que2Opt1));

                    if(isSecQTime!=null)
                        if(riskScore <=9)
                        {
                            score = riskScore -1;
                            Log.d("TAG", "score --------- " + score + " risk score ------------- " + riskScore);
                            riskScore = score;
                        }
                }

                else
                if(checkId == R.id.button25) {
                    setAnalyticsEvent(getResources().getString(R.string.Que2Opt2));

                    // The flag is set even when the score is above 9 and no point is added.
                    isSecQTime= true;
                    if(riskScore <=9)
                    {
                        riskScore = riskScore + 1;
                    }
                }

                lblResult1.setText(String.valueOf(riskScore));

            }
        });

        RadioGroup radioGrpThird=findViewById(R.id.segmented3);
        radioGrpThird.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                // Yes adds 1 point while the score is 9 or less; No takes 1 point back.
                if(checkId == R.id.button26) {

                    // Yes
                    setAnalyticsEvent(getResources().getString(R.string.yes));
                    isThirdQTime=true;
                    if(riskScore <= 9)
                    {
                        riskScore = riskScore + 1;
                    }

                }
                else
                    if(checkId == R.id.button27) {

                    // No

                        setAnalyticsEvent(getResources().getString(R.string.no));

                        // Taking a point needs an earlier Yes and a score of at least 1. Example:
                        // Yes at 0 gives 1; No then gives 0.
                        if(isThirdQTime!=null && riskScore >=1 ) {
                            riskScore = riskScore - 1;
                        }


                }


                lblResult1.setText(String.valueOf(riskScore));

            }
        });

        RadioGroup radioGrpFour=findViewById(R.id.segmented4);
        radioGrpFour.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                // Works the same way as group three: plus one for Yes, minus one for No after a
                // Yes.
                if(checkId == R.id.button28) {

                    // Yes
                    setAnalyticsEvent(getResources().getString(R.string.yes));

                    isFourthQTime=true;
                    if(riskScore <= 9)
                    {
                        riskScore = riskScore + 1;
                    }
                }
                else
                if(checkId == R.id.button29) {

                    // No
                    setAnalyticsEvent(getResources().getString(R.string.no));

                    if(isFourthQTime!=null && riskScore >=1 ) {
                        riskScore = riskScore - 1;
                    }
                }

                lblResult1.setText(String.valueOf(riskScore));

            }
        });

        RadioGroup radioGrpFive=findViewById(R.id.segmented5);
        radioGrpFive.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                // This group is worth 2 points. Example: Yes at score 4 gives 6; No then gives 4.
                if(checkId == R.id.button30) {

                    // Yes
                    setAnalyticsEvent(getResources().getString(R.string.yes));

                    isFiveQTime=true;
                    if(riskScore <= 9)
                    {
                        riskScore = riskScore + 2;
                    }
                }
                else
                if(checkId == R.id.button31) {

                    // No
                    setAnalyticsEvent(getResources().getString(R.string.no));


                    // The guard is the same as in the one-point groups: the flag must be set and
                    // the score at least 1. Then 2 points are subtracted.
                    if(isFiveQTime!=null && riskScore >=1 ) {
                        riskScore = riskScore - 2;
                    }
                }

                lblResult1.setText(String.valueOf(riskScore));
            }
        });

        RadioGroup radioGrpSix=findViewById(R.id.segmented6);
        radioGrpSix.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                // This is called before the branch, so the "yes" label is passed on every change
                // in this group, and a No pick also passes "no" below.
                setAnalyticsEvent(getResources().getString(R.string.yes));
                if(checkId == R.id.button32) {

                    // Yes
                    isSixQTime=true;
                    if(riskScore <= 9)
                    {
                        riskScore = riskScore + 1;
                    }
                }
                else
                if(checkId == R.id.button33) {

                    // No
                    setAnalyticsEvent(getResources().getString(R.string.no));


                    // Like the other one-point groups, this only subtracts after an earlier Yes
                    // and while the score is at least 1.
                    if(isSixQTime!=null && riskScore >=1 ) {
                        riskScore = riskScore - 1;
                    }

                }

                lblResult1.setText(String.valueOf(riskScore));
            }
        });


        RadioGroup radioGroupSeven=findViewById(R.id.segmented7);
        radioGroupSeven.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Last group, with one point, handled the same way as groups three, four and six.
                if(checkId == R.id.button34) {

                    // Yes
                    setAnalyticsEvent(getResources().getString(R.string.yes));
                    isSevenQTime=true;
                    if(riskScore <= 9)
                    {
                        riskScore = riskScore + 1;
                    }
                }
                else
                if(checkId == R.id.button35) {

                    // No
                    setAnalyticsEvent(getResources().getString(R.string.no));

                    if(isSevenQTime!=null && riskScore >=1 ) {
                        riskScore = riskScore - 1;
                    }

                }

                lblResult1.setText(String.valueOf(riskScore));
            }
        });

        // The same view found earlier as a RadioGroup is cast here to the library's
        // SegmentedGroup. The first colour tints the buttons and the second colours the checked
        // button's text.
        SegmentedGroup segmentedGroup = (SegmentedGroup) findViewById(R.id.segmented1);
        segmentedGroup.setTintColor(getResources().getColor(R.color.themecolor), getResources().getColor(R.color.white));

        SegmentedGroup segTwo = (SegmentedGroup) findViewById(R.id.segmented2);
        segTwo.setTintColor(getResources().getColor(R.color.themecolor), getResources().getColor(R.color.white));

        SegmentedGroup segThree = (SegmentedGroup) findViewById(R.id.segmented3);
        segThree.setTintColor(getResources().getColor(R.color.themecolor), getResources().getColor(R.color.white));

        SegmentedGroup segFour = (SegmentedGroup) findViewById(R.id.segmented4);
        segFour.setTintColor(getResources().getColor(R.color.themecolor), getResources().getColor(R.color.white));

        SegmentedGroup segFive = (SegmentedGroup) findViewById(R.id.segmented5);
        segFive.setTintColor(getResources().getColor(R.color.themecolor), getResources().getColor(R.color.white));

        SegmentedGroup segSix = (SegmentedGroup) findViewById(R.id.segmented6);
        segSix.setTintColor(getResources().getColor(R.color.themecolor), getResources().getColor(R.color.white));

        SegmentedGroup segSeven = (SegmentedGroup) findViewById(R.id.segmented7);
        segSeven.setTintColor(getResources().getColor(R.color.themecolor), getResources().getColor(R.color.white));
    }


    void setAnalyticsEvent(String label)
    {
    }

    /**
     * Opens the address in whatever app handles ACTION_VIEW for it. startActivity throws
     * ActivityNotFoundException if no app does, and nothing here catches it.
     */
    public void btnLinkTap(View view)
    {
        Intent webIntent=new Intent(Intent.ACTION_VIEW , Uri.parse("http://sampledev.example"));

        startActivity(webIntent);
    }


}

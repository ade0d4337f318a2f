/*
 * Completion screen that MainActivity opens when its uninstall queue becomes empty. It shows a
 * message in an asset font, a Lottie animation, a Done button and a rating prompt that opens the
 * store listing. When the animation ends, the screen runs a check on the static interstitial
 * object from MainActivity and calls e() on it only if the check passed. It then registers a
 * callback whose l() repeats the request call MainActivity.onCreate makes. A banner view is built
 * in code and sized to the screen width in dp, and onResume, onPause and onDestroy each call one
 * method on it. MainActivity.onCreate must have run in this process first, because the animation
 * callback reads MainActivity.interstitialAd.
 */
package com.seldenex.uninstall;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import b.v.u;

import c.e.b.a.a.c_2;
import c.e.b.a.a.e_2;
import c.e.b.a.a.f;
import c.e.b.a.e.a.eo2;

import com.airbnb.lottie.LottieAnimationView;

public class FinishActivity extends AppCompatActivity {

    //ad
    public FrameLayout adContainer;
    public c.e.b.a.a.h adView;
    public Button doneButton;
    public TextView rateText,messageText;
    public LottieAnimationView animationView;
    public RatingBar ratingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        messageText=findViewById(R.id.text);
        doneButton=findViewById(R.id.button);
        animationView=findViewById(R.id.lottie);
        ratingBar=findViewById(R.id.ratingbar);
        rateText=findViewById(R.id.rateText);

        Typeface brush = Typeface.createFromAsset(getAssets(), "font/Lobster_1.3.otf");
        messageText.setTypeface(brush);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // check whether the interstitial ad has finished loading
                eo2 adManager = MainActivity.interstitialAd.a;
                // loaded stays false when field e is null or when the remote call throws. The
                // RemoteException is passed to u.Z2 with a message and is not rethrown.
                boolean loaded = false;
                try {
                    if (adManager.e != null) {
                        loaded = adManager.e.A0();
                    }
                } catch (RemoteException e) {
                    u.Z2("#007 Could not call remote method.", e);
                }
                if(loaded){

                    MainActivity.interstitialAd.e();
                }
                else {
                    Log.d("myad", "onAnimationEnd: not loaded");
                }
                // This runs on every animation end, whether or not the check passed, and each time
                // it passes a new anonymous c_2 to b.
                MainActivity.interstitialAd.b(new c_2() {
                    @Override
                    public void l() {
                        // This is the same call MainActivity.onCreate makes at start-up, with a
                        // fresh e_2 built from an empty e_2.a_2.
                        MainActivity.interstitialAd.a(new e_2(new e_2.a_2()));
                        Log.d("myad", "onAdClosed: LoadAd");
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });


        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back handling is not overridden here, so Done closes this screen and returns to
                // the activity that started it.
                onBackPressed();
            }
        });

        rateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(FinishActivity.this);
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating the user picks opens the store page. The bar is then
                // put back to five stars.
                // Putting it back calls this again, with fromUser false.
                if (!fromUser) {
                    return;
                }
                openStorePage(FinishActivity.this);
                ratingBar.setRating(5);
            }
        });

        // banner ad
        adContainer = findViewById(R.id.ad_view_container);
        adView = new c.e.b.a.a.h(this);
        adView.setAdUnitId(getString(R.string.bannerID));
        adContainer.addView(adView);
        // The builder's nested list a.d receives one fixed ID string before the e_2 request is
        // built from the builder.
        e_2.a_2 adRequestBuilder = new e_2.a_2();
        adRequestBuilder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        e_2 adRequest = new e_2(adRequestBuilder);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // The screen width is converted from pixels to dp and truncated. For example, 1080 px at
        // density 2.625 gives 411.43, which the cast turns into 411.
        int adWidth = (int) (adWidthPixels / density);
        // f.a receives the context and that dp width, and its result becomes the banner size
        // before b is called with the request.
        f adSize = f.a(this, adWidth);
        adView.setAdSize(adSize);
        adView.b(adRequest);

    }

    /**
     * The method is static and takes the activity as an argument, so both the text and rating
     * listeners call it with FinishActivity.this. It starts ACTION_VIEW on a fixed market: URI.
     */
    public static void openStorePage(FinishActivity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.uninstall")));
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // adView is assigned late in onCreate, so these null checks cover an onCreate that stopped
        // before that point.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // d runs after super.onResume, while c and a run before super.onPause and super.onDestroy.
        if (adView != null) {
            adView.d();
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }
}

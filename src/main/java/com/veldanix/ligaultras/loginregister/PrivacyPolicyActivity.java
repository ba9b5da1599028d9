/*
 * Shows the Terms of Use and Privacy Policy consent screen and forwards to LoginActivity once
 * consent has been recorded. setupViews builds a consent text whose two link spans each open a
 * PrivacyPolicyDialog, then reads the first-time flag from SessionManager. The agree button is
 * wired to onCloseButtonPressed by the generated binding, and that method stores the flag, so
 * later visits skip straight to LoginActivity. Every forward passes the incoming intent's data on
 * to LoginActivity.
 */
package com.veldanix.ligaultras.loginregister;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.popups.PrivacyPolicyDialog;

public class PrivacyPolicyActivity extends BaseActivity {

    public static final String TAG = "PrivacyPolicyActivity";

    RelativeLayout agree_button;
    private SessionManager sessionManager;
    TextView html_textview;


    /**
     * Copy of SessionManager's stored flag, where true means the user already accepted and
     * setupViews leaves this screen at once.
     */
    private boolean firstTime = false;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced only below API level 26 (Android O), and on newer versions
        // orientation is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.dialog_privacy_policy2);
    }

    @Override
    protected void setupViews() {

        // set spannable string
        SpannableString spannableString = new SpannableString("By choosing Accept, I agree with\nthe Terms of Use and Privacy Policy");

        // set click listener for "Terms of Use"
        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(PrivacyPolicyActivity.this, "https://game.example/popup/tos?utm_source=app&utm_medium=popup&utm_campaign=terms-service");
                privacyPolicyDialog.show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // Span ends are exclusive. The first line plus its newline take indices 0 to 32 and "the "
        // takes 33 to 36, so "Terms of Use" (12 characters) covers 37 up to 49. Any edit to the
        // sentence means both spans must be recomputed.
        spannableString.setSpan(clickableSpanTerms, 37, 49, 0);

        // set click listener for "Privacy Policy"
        ClickableSpan clickableSpanPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(PrivacyPolicyActivity.this, "https://game.example/popup/privacy?utm_source=app&utm_medium=popup&utm_campaign=privacy-policy");
                privacyPolicyDialog.show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // " and " fills 49 to 53, so "Privacy Policy" (14 characters) runs from 54 to 68, the end
        // of the string.
        spannableString.setSpan(clickableSpanPolicy, 54, 68, 0);

        // LinkMovementMethod makes the ClickableSpans respond to taps. Without it the text is
        // drawn underlined but does nothing.
        html_textview.setMovementMethod(LinkMovementMethod.getInstance());
        html_textview.setText(spannableString, TextView.BufferType.SPANNABLE);
        html_textview.setSelected(true);

        sessionManager = SessionManager.getInstance(this);

        firstTime = sessionManager.getFirstTime();
        // When consent already exists, LoginActivity is started with the original intent data and
        // this activity finishes. If that throws, LoginActivity is started again without
        // finishing.
        if (firstTime){
            try{
                startActivity(new Intent(PrivacyPolicyActivity.this, LoginActivity.class).setData(getIntent().getData()));
                finish();
            }catch(Exception e){
                startActivity(new Intent(PrivacyPolicyActivity.this, LoginActivity.class).setData(getIntent().getData()));
            }
        }
    }

    // Opens the url in the device's default browser app.
    public void openUrlInBrowser(Context context, String url){
        // The bare https URI is resolved only to find the package of the default browser, and the
        // real URL is then sent explicitly to that package.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        PackageManager pm = context.getPackageManager();
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String packageName = resolveInfo.activityInfo.packageName;

        Intent intent2 = new Intent(Intent.ACTION_VIEW);
        intent2.setData(Uri.parse(url));
        intent2.setPackage(packageName);
        context.startActivity(intent2);
    }

    public void onCloseButtonPressed(){
        // Setting the flag before leaving makes the next setupViews forward immediately.
        sessionManager.setFirstTime(true);
        startActivity(new Intent(PrivacyPolicyActivity.this, LoginActivity.class).setData(getIntent().getData()));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected String getActivityName() {
        return TAG;
    }
}

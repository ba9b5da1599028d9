/*
 * Shows a full-screen dialog with a transparent window background, loads a given URL into a web
 * view, and closes when the agree button is tapped. All setup happens in the constructor, so the
 * page starts loading as soon as the dialog is built, and webView must already be bound by then.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.base.BaseDialog;

public class PrivacyPolicyDialog extends BaseDialog {
    @BindView(R.id.html_textview)
    TextView html_textview;

    @BindView(R.id.agree_button)
    RelativeLayout confirmButton;

    @BindView(R.id.webview)
    WebView webView;

    /**
     * Page address. It must be set before initViewModel runs, because that method reads it.
     */
    String url;

    public PrivacyPolicyDialog(Context context, String url) {
        super(context);
        alignDialogScreenMatchParent();
        // This assignment has to come before initViewModel; in the other order loadUrl would
        // receive null.
        this.url = url;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initViewModel();
    }

    @Override
    protected void setupViews() {
    }

    private void initViewModel() {
        final String accessToken =
                SessionManager.getInstance(getContext()).getAccessToken();
        final LigaUltrasApp app = (LigaUltrasApp) getContext().getApplicationContext();
        webView.loadUrl(url);

    }


    @OnClick({R.id.agree_button})
    public void onCloseButtonPressed() {
        // The agree button only dismisses the dialog; this code records no acceptance.
        this.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_privacy_policy;
    }
}

/*
 * A horizontal LinearLayout: both constructors set the orientation, so children line up side by
 * side whether the view is built in code or from XML.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RolesContainerView extends LinearLayout {

    public RolesContainerView(Context context) {
        super(context);
        initView();
    }

    public RolesContainerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
    }
}

/*
 * Lets one listener hear two things: normal selection changes, and setSelection calls that pick
 * the current position, which the base AdapterView does not report. The extra flag tells the two
 * apart.
 */
package com.veldanix.ligaultras.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * A Spinner whose listener also fires when the code selects the item that is already selected.
 */
public class CustomSpinner extends Spinner {

    /**
     * reselected is true when the call comes from setSelection on the current position.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id, boolean reselected);

        void onNothingSelected(AdapterView<?> parent);
    }

    private OnItemSelectedListener listener;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This method takes a different listener type than AdapterView's, so it overloads that method
     * rather than overriding it. Only a listener set here is seen by the setSelection overrides
     * below.
     */
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        this.listener = listener;
        super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(parent, view, position, id, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    @Override
    public void setSelection(int position) {
        // The position is compared before super.setSelection, because afterwards it always
        // matches. A changed position is reported by the wrapper instead, with reselected false.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && listener != null) {
            listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId(), true);
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Same check as the one-argument form, passing the animate flag on.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected && listener != null) {
            listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId(), true);
        }
    }
}

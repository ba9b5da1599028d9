/*
 * Asks the user to confirm blocking another user. The cancel button only dismisses. The confirm
 * button calls the optional click listener and then dismisses. The transparent window background
 * lets the inflated layout's own shape show.
 */
package com.veldanix.ligaultras.popups;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldanix.ligaultras.R;

public class BlockMessagesDialogFragment extends DialogFragment {

    ClickListener clickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The dialog's window can be null, so the background is set only when the window exists.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.dialog_block_user, container, false);

        view.findViewById(R.id.cancel_block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        view.findViewById(R.id.confirm_block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so the block action is triggered even though
                // the dialog closes right after.
                if (clickListener != null) {
                    clickListener.onClick();
                }
                dismiss();
            }
        });

        return view;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick();
    }
}

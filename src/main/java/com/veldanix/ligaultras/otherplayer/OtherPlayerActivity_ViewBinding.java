/*
 * Looks up each view of OtherPlayerActivity by its layout id through the Finder and stores it in
 * the matching activity field, and unbind sets all ten fields back to null. The activity's view
 * fields stay null until this constructor has run. unbind may be called only once, because a
 * second call throws.
 */
package com.veldanix.ligaultras.otherplayer;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.StatusBarView;

public class OtherPlayerActivity_ViewBinding<T extends OtherPlayerActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails if an id is missing from source or its view has a different
     * type, and the quoted text names the field in that error.
     */
    public OtherPlayerActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.statusBar = finder.findRequiredViewAsType(source, R.id.otherplayer_statusbar, "field 'statusBar'", StatusBarView.class);
        target.playerNationalityIw = finder.findRequiredViewAsType(source, R.id.otherplayer_flag, "field 'playerNationalityIw'", ImageView.class);
        target.playerNameTw = finder.findRequiredViewAsType(source, R.id.otherplayer_name, "field 'playerNameTw'", TextView.class);
        target.sendMessageIb = finder.findRequiredViewAsType(source, R.id.otherplayer_send_message, "field 'sendMessageIb'", ImageButton.class);
        target.playerIw = finder.findRequiredViewAsType(source, R.id.otherplayer_player_picture, "field 'playerIw'", ImageView.class);
        target.playerLevelTw = finder.findRequiredViewAsType(source, R.id.otherplayer_level_text, "field 'playerLevelTw'", TextView.class);
        target.playerClubLogoIw = finder.findRequiredViewAsType(source, R.id.otherplayer_club_logo, "field 'playerClubLogoIw'", ImageView.class);
        target.playerClubNameTv = finder.findRequiredViewAsType(source, R.id.otherplayer_club_text, "field 'playerClubNameTv'", TextView.class);
        target.careerRecyclerView = finder.findRequiredViewAsType(source, R.id.otherplayer_recyclerview, "field 'careerRecyclerView'", RecyclerView.class);
        target.normalStateContainer = finder.findRequiredViewAsType(source, R.id.otherplayer_normal_state_container, "field 'normalStateContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.statusBar = null;
        target.playerNationalityIw = null;
        target.playerNameTw = null;
        target.sendMessageIb = null;
        target.playerIw = null;
        target.playerLevelTw = null;
        target.playerClubLogoIw = null;
        target.playerClubNameTv = null;
        target.careerRecyclerView =  null;
        target.normalStateContainer = null;

        // Cleared last, after the fields, so any later unbind call fails the check above.
        this.target = null;
    }
}

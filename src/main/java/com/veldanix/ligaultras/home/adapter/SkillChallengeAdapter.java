/*
 * Renders a skill challenge leaderboard in a `RecyclerView` from a list of `UserSkillChallenge`
 * entries that it holds by reference. Each row shows a medal or rank number, name, abbreviated
 * skill points, avatar and a rank-coloured gift icon. Tapping the gift opens a tooltip built by
 * `createTooltip` with the reward details. The `firstVisibleItemPosition` and
 * `lastVisibleItemPosition` fields, set through `updateFirstAndLastCells`, decide which rows get
 * top- or bottom-rounded backgrounds and which row hides its bottom line. The current user's row
 * gets highlighted backgrounds and a heavier font.
 */
package com.veldanix.ligaultras.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.RewardSkillChallenge;
import com.veldanix.ligaultras.api.homescreen.model.UserSkillChallenge;
import com.veldanix.ligaultras.utils.NumberUtils;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.List;

public class SkillChallengeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as the caller's list, not copied, so `getItemCount` and binding follow whatever the
     * caller puts in it.
     */
    private List<UserSkillChallenge> skillChallengeList;
    private Context context;
    /**
     * Compared with each entry's user id to choose the highlighted background and font.
     */
    private Integer userId;

    /**
     * Row that receives the top-rounded background; it defaults to the first row.
     */
    private int firstVisibleItemPosition = 0;

    /**
     * Row that receives the bottom-rounded background and no bottom line; the default of 5 treats
     * rows 0 to 5 as one block.
     */
    private int lastVisibleItemPosition = 5;

    public SkillChallengeAdapter(List<UserSkillChallenge> leagueEntries, Context context, Integer userId) {
        this.skillChallengeList = leagueEntries;
        this.context = context;
        this.userId = userId;
    }

    public class SkillChallengeViewHolder extends RecyclerView.ViewHolder {
        TextView playerPositionNumber;
        ImageView playerIv;
        TextView playerName;
        TextView playerInfluence;
        ImageView giftIv;
        RelativeLayout parentContainer;
        View bottomLine;
        ImageView medalIv;

        public SkillChallengeViewHolder(View itemView) {
            super(itemView);

            playerPositionNumber = itemView.findViewById(R.id.player_position_number);
            playerIv = itemView.findViewById(R.id.player_picture);
            playerName = itemView.findViewById(R.id.player_name);
            playerInfluence = itemView.findViewById(R.id.influence_tv);
            giftIv = itemView.findViewById(R.id.gift_iv);
            parentContainer = itemView.findViewById(R.id.parent_container);
            bottomLine = itemView.findViewById(R.id.bottom_view);
            medalIv = itemView.findViewById(R.id.player_medal_iv);
        }

        /**
         * Every view is reset on every path, because recycled holders otherwise keep the previous
         * entry's gift, listener, background and medal.
         */
        public void populateItem(int position) {
            UserSkillChallenge userSkillChallenge = skillChallengeList.get(position);
            RewardSkillChallenge rewardSkillChallenge = userSkillChallenge.getReward();
            // Cleared first so that an entry without an icon never shows a gift left over from a
            // recycled row.
            giftIv.setImageDrawable(null);
            // Only the last block row drops its separator; every other row shows it again.
            if (position == lastVisibleItemPosition) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
            if (rewardSkillChallenge != null) {
                // The tooltip receives the reward's skill value as its influence argument, along
                // with gold and agent.
                giftIv.setOnClickListener((View view) -> {
                    createTooltip(position, giftIv, rewardSkillChallenge.getGold(), rewardSkillChallenge.getAgent(),
                            rewardSkillChallenge.getSkill(), context);
                });
                // The colour follows rank: 0 is yellow, 1 blue, 2 orange, 3–5 green, 6–9 aqua.
                // Positions from 10 up get no icon.
                switch (position) {
                    case 0:
                        giftIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.skill_challenge_yellow_gift));
                        break;
                    case 1:
                        giftIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.skill_challenge_blue_gift));
                        break;
                    case 2:
                        giftIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.skill_challenge_orange_gift));
                        break;
                    case 3:
                    case 4:
                    case 5:
                        giftIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.skill_challenge_green_gift));
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        giftIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.skill_challenge_aqua_gift));
                        break;
                    default:
                        giftIv.setImageDrawable(null);
                        break;
                }
            } else {
                giftIv.setImageDrawable(null);
                // Also removes the listener so a reused row cannot open the previous entry's
                // reward tooltip.
                giftIv.setOnClickListener(null);
            }

            // Edge rows of the block use the rounded shapes; the current user's row uses the
            // selected variants of those shapes.
            if (userSkillChallenge.getUserId() == userId) {
                if (position == firstVisibleItemPosition) {
                    parentContainer.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.skill_challenge_player_bg_top_rounded));
                } else if (position == lastVisibleItemPosition) {
                    parentContainer.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.skill_challenge_player_bg_bottom_rounded));
                } else {
                    parentContainer.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.skill_challenge_player_bg_simple_selected));
                }
                Typeface typeface = ResourcesCompat.getFont(context, R.font.maven_pro_black);
                playerName.setTypeface(typeface);
            } else {
                Typeface typeface = ResourcesCompat.getFont(context, R.font.maven_pro);
                playerName.setTypeface(typeface);
                if (position == firstVisibleItemPosition) {
                    parentContainer.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.skill_challenge_player_bg_top));
                } else if (position == lastVisibleItemPosition) {
                    parentContainer.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.skill_challenge_player_bg_bottom));
                } else {
                    parentContainer.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.skill_challenge_player_bg_simple));
                }
            }

            // Medals go only to the top three rows with positive points. For example, position 1
            // with 0 points shows the number "2" instead of a silver medal.
            if (userSkillChallenge.getSkillPts() > 0 && position < 3) {
                medalIv.setVisibility(View.VISIBLE);
                playerPositionNumber.setVisibility(View.GONE);
                if (position == 0) {
                    medalIv.setImageResource(R.drawable.achievement_skill_master_gold);
                } else if (position == 1) {
                    medalIv.setImageResource(R.drawable.achievement_skill_master_silver);
                } else {
                    medalIv.setImageResource(R.drawable.achievement_skill_master_bronze);
                }
            } else {
                medalIv.setVisibility(View.GONE);
                playerPositionNumber.setVisibility(View.VISIBLE);
                playerPositionNumber.setText(Integer.toString(position + 1));
            }
            playerName.setText(userSkillChallenge.getUsername());
            // Skill points are abbreviated by `NumberUtils` before they are displayed.
            playerInfluence.setText(NumberUtils.convertNumberToShortVersion(userSkillChallenge.getSkillPts()));

            // Glide shows the sample picture while the avatar loads and also when loading fails.
            Glide.with(context)
                    .load(userSkillChallenge.getAvatarUrl())
                    .centerCrop()
                    .placeholder(R.drawable.sample_player_picture)
                    .error(R.drawable.sample_player_picture)
                    .into(playerIv);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates a fresh row; the single row layout means `viewType` is not consulted.
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_skill_challenge_player, parent, false);
        return new SkillChallengeAdapter.SkillChallengeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        ((SkillChallengeAdapter.SkillChallengeViewHolder) holder).populateItem(position);
    }

    @Override
    public int getItemCount() {
        return this.skillChallengeList.size();
    }

    /**
     * Builds the reward tooltip content and shows it above `anchorView`. Gold appears only for
     * positions 0 to 2, the agent line only when `agent` is neither null nor "0", and the
     * influence line always. Touching outside dismisses the tooltip; touching inside does not.
     */
    private void createTooltip(int position, View anchorView, int gold, String agent,
                               int influence, Context context) {
        View mContentView = LayoutInflater.from(context).inflate(
                R.layout.tooltip_skill_challenge_reward, null, false);
        TextView goldTv = mContentView.findViewById(R.id.gold_tv);
        LinearLayout goldContainer = mContentView.findViewById(R.id.gold_container);
        TextView influenceDaysTv = mContentView.findViewById(R.id.influence_days_tv);
        TextView agentDaysTv = mContentView.findViewById(R.id.agent_days_tv);
        LinearLayout agentContainer = mContentView.findViewById(R.id.agent_container);
        influenceDaysTv.setText("+" + NumberUtils.convertNumberToShortVersion(influence));

        // For example, position 3 hides the gold line even when the reward carries gold.
        if (position > 2) {
            goldContainer.setVisibility(View.GONE);
        } else {
            goldContainer.setVisibility(View.VISIBLE);
            goldTv.setText("+" + gold);
        }

        if (agent == null || agent.equals("0")) {
            agentContainer.setVisibility(View.GONE);
        } else {
            agentDaysTv.setText("+" + agent);
            agentContainer.setVisibility(View.VISIBLE);
        }

        // These resource dimensions are converted to pixels, which the builder uses to size the
        // arrow.
        float arrowWidth = context.getResources().getDimension(R.dimen.tooltip_arrow_width);
        float arrowHeight = context.getResources().getDimension(R.dimen.tooltip_arrow_height);

        final SimpleTooltip tooltip = new SimpleTooltip.Builder(context)
                .anchorView(anchorView)
                .gravity(Gravity.TOP)
                .arrowColor(ContextCompat.getColor(context, R.color.blackColor))
                .arrowWidth(arrowWidth)
                .arrowHeight(arrowHeight)
                .contentView(mContentView, 0)
                .maxWidth(R.dimen.tooltip_challenge_width)
                .margin(R.dimen.playbutton_marginbottom)
                .transparentOverlay(true)
                .dismissOnInsideTouch(false)
                .dismissOnOutsideTouch(true)
                .build();
        tooltip.show();
    }

    /**
     * Stores the new block edges without notifying the adapter; rows already on screen keep their
     * old backgrounds until they are rebound.
     */
    public void updateFirstAndLastCells(int firstVisibleItemPosition, int lastVisibleItemPosition) {
        this.firstVisibleItemPosition = firstVisibleItemPosition;
        this.lastVisibleItemPosition = lastVisibleItemPosition;
    }
}

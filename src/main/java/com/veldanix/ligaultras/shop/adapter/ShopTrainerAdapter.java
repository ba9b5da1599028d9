/*
 * Shows one shop row per group of trainer items, each row offering a star-level spinner over that
 * group and a purchase control. updateTrainerList replaces the groups and the user's level and
 * derives one display type per group. getView then binds a recycled row through its view holder.
 * In each row the spinner's adapter is refilled with the group and a starting item is picked from
 * the user's level. The selected item decides whether the row shows a lock with the required level
 * or a price button, and pressing that button hands the item to the listener set through
 * setTrainerPurchaseListener.
 */
package com.veldanix.ligaultras.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.shop.model.TrainerItem;
import com.veldanix.ligaultras.customviews.SquareImageView;
import com.veldanix.ligaultras.utils.DateUtils;
import com.veldanix.ligaultras.utils.ImageUtils;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopTrainerAdapter extends ArrayAdapter<List<List<TrainerItem>>> {
    private Context context;

    /**
     * Groups of trainer items, one group per row; kept in step with trainerTypeList so both share
     * row indices.
     */
    private List<List<TrainerItem>> trainerItemsList;

    private TrainerPurchaseListener trainerPurchaseListener;

    private LayoutInflater inflater;

    /**
     * Level compared against each item's unlock level; starts at 1 until updateTrainerList
     * supplies one.
     */
    private int userCurrentLevel;
    /**
     * One display type per group, rebuilt together with trainerItemsList; its size is the row
     * count.
     */
    private List<String> trainerTypeList;

    public ShopTrainerAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        trainerItemsList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        userCurrentLevel = 1;
        trainerTypeList = new ArrayList<>();
    }

    /**
     * A null list is ignored, leaving the previous rows, level and types in place; otherwise the
     * groups are copied into the adapter's own outer list, so later changes to the caller's outer
     * list don't reach the rows until the next call.
     */
    public void updateTrainerList(List<List<TrainerItem>> trainerItemsList, int userCurrentLevel) {
        if (trainerItemsList != null) {
            this.trainerItemsList.clear();
            this.trainerItemsList.addAll(trainerItemsList);
            this.trainerTypeList = getTrainerTypeList(trainerItemsList);
            this.userCurrentLevel = userCurrentLevel;
            notifyDataSetChanged();
        }
    }

    /**
     * Builds the type list in two passes: first an empty string per group so every index exists,
     * then each index is set to the first non-null, non-empty type found in that group. Example:
     * groups [[item with null type, item with type "x"], []] give ["x", ""]; an empty group or one
     * with no typed item keeps "".
     */
    private List<String> getTrainerTypeList(List<List<TrainerItem>> trainerItemsList) {
        List<String> trainerTypeList = new ArrayList<>();
        for (int i = 0; i < trainerItemsList.size(); i++) {
            trainerTypeList.add("");
        }
        for (int i = 0; i < trainerItemsList.size(); i++) {
            List<TrainerItem> trainerItems = trainerItemsList.get(i);
            for (int j = 0; j < trainerItems.size(); j++) {
                TrainerItem t = trainerItems.get(j);
                if (t.getTrainerType() != null && !t.getTrainerType().isEmpty()) {
                    trainerTypeList.set(i, t.getTrainerType());
                    break;
                }
            }

        }
        return trainerTypeList;
    }

    @Override
    public int getCount() {
        // Rows are counted from the derived type list rather than ArrayAdapter's own storage,
        // which this class never fills.
        return trainerTypeList.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View convertView = view;
        ShopTrainerItemViewHolder holder;
        // A new row is inflated and its holder stored as the tag only when no recycled view is
        // given; a recycled view reuses its holder, so populate has to reset every widget it
        // touches.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_trainer, parent, false);

            holder = new ShopTrainerItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShopTrainerItemViewHolder) convertView.getTag();
        }

        holder.populate(position);

        return convertView;
    }

    public void setTrainerPurchaseListener(TrainerPurchaseListener trainerPurchaseListener) {
        this.trainerPurchaseListener = trainerPurchaseListener;
    }

    private class ShopTrainerItemViewHolder {
        private SquareImageView trainerIw;
        private TextView trainerTypeTw;
        private TextView trainerSkillGainTw;
        private TextView trainerSkillDurationTw;
        private TextView trainerPriceTw;
        private TextView trainerRequiredLevelTw;
        private Spinner trainerStarSpinner;
        private RelativeLayout purchaseButton;
        private LinearLayout levelRequiredContainer;
        private FrameLayout lockTrainerContainer;
        private TextView shopTrainingTw;

        private TrainerStarSpinnerAdapter spinnerAdapter;

        private TrainerItem selectedTrainerItem;

        /**
         * Looks up the row's widgets once and gives the row its own star spinner adapter, which
         * populate refills for each position the row is bound to.
         */
        public ShopTrainerItemViewHolder(View itemView) {
            trainerIw = itemView.findViewById(R.id.shoptraineritem_trainer_image);
            trainerTypeTw = itemView.findViewById(R.id.shoptraineritem_trainer_type);
            trainerSkillGainTw = itemView.findViewById(R.id.shoptraineritem_skill_gain);
            trainerSkillDurationTw = itemView.findViewById(R.id.shoptraineritem_duration);
            trainerPriceTw = itemView.findViewById(R.id.shoptraineritem_price);
            trainerRequiredLevelTw = itemView.findViewById(R.id.shoptraineritem_required_text);
            trainerStarSpinner = itemView.findViewById(R.id.shoptraineritem_star_spinner);
            purchaseButton = itemView.findViewById(R.id.shoptraineritem_purchasebutton);
            levelRequiredContainer = itemView.findViewById(R.id.shoptraineritem_required_container);
            lockTrainerContainer = itemView.findViewById(R.id.shoptraineritem_lock_container);
            shopTrainingTw = itemView.findViewById(R.id.shoptraineritem_train_tw);
            shopTrainingTw.setText("/" + context.getString(R.string.training));

            spinnerAdapter = new TrainerStarSpinnerAdapter(getContext(), R.layout.star_spinner);
            trainerStarSpinner.setAdapter(spinnerAdapter);
        }

        public void populate(int position) {
            // A type missing from TRAINER_MAP sets no image, so the row keeps whatever image it
            // showed before.
            String trainerType = trainerTypeList.get(position);

            if (ImageUtils.TRAINER_MAP.containsKey(trainerType)) {
                trainerIw.setImageResource(ImageUtils.TRAINER_MAP.get(trainerType));
            }
            // Capitalizes only the first letter and lowercases the rest, e.g. "aBC" becomes "Abc";
            // an empty type is kept as is, which avoids substring on an empty string.
            trainerType = trainerType.isEmpty() ? trainerType : trainerType.substring(0, 1).toUpperCase() + trainerType.substring(1, trainerType.length()).toLowerCase();
            trainerTypeTw.setText(trainerType + " Trainer");

            List<TrainerItem> trainerItems = trainerItemsList.get(position);
            spinnerAdapter.updateStarList(trainerItems);
            // The listener is replaced on every bind so it captures this position's group; the
            // spinner position it receives indexes that same group.
            trainerStarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    updateSelectedTrainerItem(trainerItems.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The starting item is chosen from the user's level and applied directly as well as
            // through the spinner; an empty group skips this because get(0) would fail.
            int selectedPosition = getHighestTrainerPositionUnderUserLevel(userCurrentLevel, trainerItems);
            trainerStarSpinner.setSelection(selectedPosition);
            if (!trainerItems.isEmpty()) {
                updateSelectedTrainerItem(trainerItems.get(selectedPosition));
            }

            // The click reads selectedTrainerItem at press time, so it sends whichever item was
            // last selected in this row; with no listener set the press does nothing.
            purchaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (trainerPurchaseListener != null) {
                        trainerPurchaseListener.onPurchaseTrainer(selectedTrainerItem);
                    }
                }
            });
        }

        // First position the user's level unlocks; otherwise the last position (0 for an empty list).
        private int getHighestTrainerPositionUnderUserLevel(int userCurrentLevel, List<TrainerItem> sortedTrainerItems) {
            // Example: unlock levels [10, 5, 1] with user level 6 give 1; with user level 0 no
            // item qualifies and the loop ends holding 2, the last index.
            int position = 0;
            for (int i = 0; i < sortedTrainerItems.size(); i++) {
                int level = sortedTrainerItems.get(i).getTrainerUnlockAtLevel();
                if (userCurrentLevel >= level) {
                    return i;
                }
                position = i;
            }

            return position;
        }

        /**
         * Stores the row's current item and refreshes the lock or price area, the duration and the
         * skill gain from it. Example: user level 5 with unlock level 7 shows the lock with "7";
         * an unlock level of 5 or below shows the cost instead.
         */
        private void updateSelectedTrainerItem(TrainerItem trainerItem) {
            this.selectedTrainerItem = trainerItem;

            if (selectedTrainerItem.getTrainerUnlockAtLevel() > userCurrentLevel) {
                showLevelRequiredContainer(selectedTrainerItem.getTrainerUnlockAtLevel());
            } else {
                showPurchaseButton(selectedTrainerItem.getTrainerCost());
            }

            Integer skillDuration = selectedTrainerItem.getTrainingDuration();
            Integer hours = DateUtils.getHoursFromMin(selectedTrainerItem.getTrainingDuration());
            // A duration that gives zero hours from getHoursFromMin is shown in minutes; otherwise
            // only the hour figure is shown.
            if (hours == 0) {
                trainerSkillDurationTw.setText(skillDuration + "min");
            } else {
                trainerSkillDurationTw.setText((hours + " h"));

            }

            trainerSkillGainTw.setText(selectedTrainerItem.getSkillReturnValue() + "");
        }

        /**
         * Lock state shows the required level and lock overlay and hides the purchase button;
         * showPurchaseButton sets the exact opposite, so a recycled row never keeps both.
         */
        private void showLevelRequiredContainer(int levelRequired) {
            levelRequiredContainer.setVisibility(View.VISIBLE);
            lockTrainerContainer.setVisibility(View.VISIBLE);
            purchaseButton.setVisibility(View.GONE);
            trainerRequiredLevelTw.setText(Integer.toString(levelRequired));
        }

        private void showPurchaseButton(int cost) {
            levelRequiredContainer.setVisibility(View.GONE);
            lockTrainerContainer.setVisibility(View.GONE);
            purchaseButton.setVisibility(View.VISIBLE);
            trainerPriceTw.setText(NumberUtils.convertNumberToShortVersion(cost));
        }
    }

    /**
     * Receives the item selected in a row when that row's purchase button is pressed.
     */
    public interface TrainerPurchaseListener {
        void onPurchaseTrainer(TrainerItem trainerItem);
    }
}

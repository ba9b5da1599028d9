/*
 * Feeds a ListView with news-feed posts, rendering each through one of two row layouts chosen by
 * whether the post's sender id equals the id given to setMyUserId. The list is replaced by
 * updateNewsFeeds or grown by addNewEntry, and each change calls notifyDataSetChanged so getView
 * rebinds rows through a view holder kept in the row's tag. Row binding compares each post with
 * the one before it to collapse repeated headers, and renders HTML text. Taps on names, links and
 * match buttons, and long presses, go to a NewsFeedCommentListener registered through
 * setNewsFeedCommentListener.
 */
package com.veldanix.ligaultras.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.NewsFeedItem;
import com.veldanix.ligaultras.api.homescreen.model.NewsFeedItemData;
import com.veldanix.ligaultras.api.homescreen.model.NewsFeedUser;
import com.veldanix.ligaultras.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedAdapter extends ArrayAdapter<NewsFeedItem> {

    private LayoutInflater layoutInflater;
    private List<NewsFeedItem> newsFeedList;
    private String myUserName;
    private int myUserId;
    /**
     * Position of the row dimmed as pending deletion, with -1 meaning none; updateNewsFeeds resets
     * it to -1 because positions in a replaced list no longer refer to the same posts.
     */
    private int selectedPostToDelete = -1;
    /**
     * Optional; every callback site checks it for null at click time, so it can be set after rows
     * are bound.
     */
    private NewsFeedCommentListener newsFeedCommentListener;

    public NewsFeedAdapter(Context context, int resource) {
        super(context, resource);
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.newsFeedList = new ArrayList<>();
    }

    public void setMyUserName(String myUserName) {
        this.myUserName = myUserName;
    }

    public void setMyUserId(int myUserId) {
        this.myUserId = myUserId;
    }

    /**
     * A null list is ignored and keeps the current posts, while an empty list clears them; the
     * elements are copied into the adapter's own list, so later changes to the caller's list do
     * not show up here.
     */
    public void updateNewsFeeds(List<NewsFeedItem> newsFeedItemList) {
        if (newsFeedItemList != null) {
            newsFeedList.clear();
            newsFeedList.addAll(newsFeedItemList);
            selectedPostToDelete = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the end without touching selectedPostToDelete, so an index marked earlier still
     * points at the same post.
     */
    public void addNewEntry(NewsFeedItem chatEntry) {
        newsFeedList.add(chatEntry);
        notifyDataSetChanged();
    }

    /**
     * Only rows using the own-post layout read this index, where it lowers the text block's alpha
     * to 0.5; pass -1 to clear it.
     */
    public void setSelectedPostToDelete(int selectedPostToDelete) {
        this.selectedPostToDelete = selectedPostToDelete;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return newsFeedList.size();
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, so the ListView only hands getView a
        // recycled row whose tag holds the matching holder class.
        return 2;
    }

    /**
     * The size check lets an out-of-range position fall back to type 1 instead of throwing.
     * Example: with myUserId 12, a post with senderId 12 gets type 0 and a post from any other
     * sender gets type 1.
     */
    @Override
    public int getItemViewType(int position) {
        // 0: post by the current user, 1: post by anyone else
        return (newsFeedList.size() > position && newsFeedList.get(position).getSenderId() == myUserId) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its holder stored as the tag only when convertView is null;
        // otherwise the holder created for that recycled row is reused, which relies on
        // getViewTypeCount keeping the two layouts apart.
        if (getItemViewType(position) == 0) {
            NewsFeedItemMyUserViewHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_newsfeed_myuser, parent, false);
                viewHolder = new NewsFeedItemMyUserViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (NewsFeedItemMyUserViewHolder) convertView.getTag();
            }
            viewHolder.populate(position);
        } else {
            NewsFeedItemViewHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_newsfeed, parent, false);
                viewHolder = new NewsFeedItemViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (NewsFeedItemViewHolder) convertView.getTag();
            }
            viewHolder.populate(position);
        }
        return convertView;
    }

    /**
     * Binds the own-post layout, which shows only date and text, with no avatar or name.
     */
    private class NewsFeedItemMyUserViewHolder {
        private TextView newsFeedDateTw;
        private TextView newsFeedTextTw;
        private RelativeLayout newsFeedTextLayout;
        private NewsFeedItemMyUserViewHolder(View view) {
            newsFeedDateTw = view.findViewById(R.id.newsfeeditem_date);
            newsFeedTextTw = view.findViewById(R.id.newsfeeditem_text);
            newsFeedTextLayout = view.findViewById(R.id.newsfeeditem_text_layout);
        }

        public void populate(int position) {
            NewsFeedItem newsFeedItem = newsFeedList.get(position);
            // Visibility is reset first because a recycled row may have had its date hidden by the
            // check below.
            newsFeedDateTw.setVisibility(View.VISIBLE);
            newsFeedDateTw.setText(DateUtils.getNewsFeedElapsedTime(newsFeedItem.getNewsFeedTimestamp(), getContext()));
            int previousPosition = position - 1;
            // Hide the date for consecutive posts from the same sender
            if (previousPosition >= 0 && newsFeedList.get(previousPosition).getSenderId() == newsFeedItem.getSenderId()
                    && (newsFeedItem.getNewsFeedType() == NewsFeedItem.Type.WALL_POST
                        || newsFeedItem.getNewsFeedType() == NewsFeedItem.Type.SPEECH_POINT)) {
                newsFeedDateTw.setVisibility(View.GONE);
            }

            setHtmlText(newsFeedTextTw, newsFeedItem.getText());
            // Dimming is recomputed on every bind so a recycled row does not keep the faded alpha
            // from another position.
            if (selectedPostToDelete == position) {
                newsFeedTextLayout.setAlpha(0.5f);
            } else {
                newsFeedTextLayout.setAlpha(1f);
            }
        }
    }

    /**
     * Binds the layout for other senders, which adds avatar, name, manager badge, banner block and
     * match button, each shown only for the post types that use it.
     */
    private class NewsFeedItemViewHolder {
        private ImageView newsFeedIw;
        private ImageView managerIconIw;
        private TextView newsFeedUserNameTw;
        private TextView newsFeedDateTw;
        private TextView newsFeedTextTw;
        private RelativeLayout specialNewsContainer;
        private RelativeLayout matchPlayButton;
        private TextView specialNewsTitle;
        private TextView specialNewsMessage;
        private ImageView specialNewsImage;
        private LinearLayout newsFeedBody;

        private NewsFeedItemViewHolder(View view) {
            newsFeedIw = view.findViewById(R.id.newsfeeditem_image);
            managerIconIw = view.findViewById(R.id.newsfeeditem_manager_icon);
            newsFeedUserNameTw = view.findViewById(R.id.newsfeeditem_username);
            newsFeedDateTw = view.findViewById(R.id.newsfeeditem_date);
            newsFeedTextTw = view.findViewById(R.id.newsfeeditem_text);
            specialNewsContainer = view.findViewById(R.id.newsfeeditem_specialnews_container);
            matchPlayButton = view.findViewById(R.id.newsfeeditem_playmatchbutton);
            specialNewsTitle = view.findViewById(R.id.newsfeeditem_specialnews_title);
            specialNewsMessage = view.findViewById(R.id.newsfeeditem_specialnews_message);
            specialNewsImage = view.findViewById(R.id.newsfeeditem_specialnews_image);
            newsFeedBody = view.findViewById(R.id.newsfeeditem_body);
        }

        public void populate(int position) {
            // Every optional part is hidden or reset before binding because the row may be
            // recycled from a post of another type; each branch below turns on only what its type
            // uses, and the name click listener stays cleared until it is set again below.
            specialNewsContainer.setVisibility(View.GONE);
            newsFeedTextTw.setVisibility(View.GONE);
            matchPlayButton.setVisibility(View.GONE);
            managerIconIw.setVisibility(View.GONE);
            newsFeedUserNameTw.setVisibility(View.VISIBLE);
            newsFeedDateTw.setVisibility(View.VISIBLE);
            newsFeedUserNameTw.setOnClickListener(null);

            NewsFeedItem newsFeedItem = newsFeedList.get(position);
            NewsFeedItemData newsFeedItemData = newsFeedItem.getNewsFeedItemData();

            // Open links in the Facebook app when available, otherwise let the text view handle them
            newsFeedTextTw.setOnClickListener(v -> {
                // Acts only when the raw text contains "http", and parses the HTML again here to
                // recover its URL spans. For each span it opens the link through the first of the
                // two checked packages that is installed, swallowing any launch failure; if
                // neither is installed it switches the view to LinkMovementMethod, so later taps
                // on the link are handled by the text view itself.
                String text = newsFeedItem.getText();
                if (text != null && text.contains("http")) {
                    CharSequence sequence = Html.fromHtml(text);
                    SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
                    URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
                    for(URLSpan span: urls) {
                        if (isPackageInstalled(getContext(), "com.facebook.katana")) {
                            try {
                                getContext().startActivity(getFacebookIntent(span.getURL(), "com.facebook.katana"));
                            } catch (Exception ignore) {
                            }
                        } else if (isPackageInstalled(getContext(), "com.facebook.lite")) {
                            try {
                                getContext().startActivity(getFacebookIntent(span.getURL(), "com.facebook.lite"));
                            } catch (Exception ignore) {
                            }
                        } else {
                            newsFeedTextTw.setMovementMethod(LinkMovementMethod.getInstance());
                        }

                    }

                }
            });

            // The sample picture shows while the image loads and stays in place if loading fails.
            Glide.with(getContext())
                    .load(newsFeedItem.getSenderImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.sample_player_picture)
                    .error(R.drawable.sample_player_picture)
                    .into(newsFeedIw);

            newsFeedDateTw.setText(DateUtils.getNewsFeedElapsedTime(newsFeedItem.getNewsFeedTimestamp(), getContext()));

            // For managers the name line becomes the sender name followed by the localized manager
            // label in parentheses, and the badge icon is shown.
            if (newsFeedItem.isPostedByManager()) {
                managerIconIw.setVisibility(View.VISIBLE);
                String manager = newsFeedUserNameTw.getContext().getString(R.string.manager);
                newsFeedUserNameTw.setText(newsFeedItem.getSenderName() + " " + "(" + manager +  ")");
            } else {
                newsFeedUserNameTw.setText(newsFeedItem.getSenderName());
            }

            // Only the four post types listed react; isSentByAPlayer decides whether the same
            // getUserOrClubId value goes to onUserClick or to onTeamClick.
            newsFeedUserNameTw.setOnClickListener(view -> {
                if (newsFeedCommentListener == null) {
                    return;
                }
                if ((newsFeedItem.getNewsFeedType() == NewsFeedItem.Type.WALL_POST || newsFeedItem.getNewsFeedType() == NewsFeedItem.Type.BANNER_POST
                        || newsFeedItem.getNewsFeedType() == NewsFeedItem.Type.SPEECH_POINT || newsFeedItem.getNewsFeedType() == NewsFeedItem.Type.NEW_PLAYER_POST)) {
                    if (newsFeedItem.isSentByAPlayer()) {
                        newsFeedCommentListener.onUserClick(newsFeedItem.getUserOrClubId());
                    } else {
                        newsFeedCommentListener.onTeamClick(newsFeedItem.getUserOrClubId());
                    }
                }
            });

            if (newsFeedItem.getNewsFeedType() == NewsFeedItem.Type.WALL_POST) {
                newsFeedTextTw.setVisibility(View.VISIBLE);
                setHtmlText(newsFeedTextTw, newsFeedItem.getText());
            } else if (newsFeedItem.getNewsFeedType() == NewsFeedItem.Type.BANNER_POST) {
                // Banner posts use the special block instead of the plain text view: the title
                // comes from the trophy name and the message is rendered as HTML. The image is
                // chosen by banner type, with a WON_TROPHY banner showing its trophy type's icon
                // and a PROMOTION banner showing a fixed drawable.
                specialNewsContainer.setVisibility(View.VISIBLE);
                specialNewsTitle.setText(newsFeedItemData.getTrophyName());
                setHtmlText(specialNewsMessage, newsFeedItem.getText());
                if (newsFeedItemData.getBannerType() == NewsFeedItemData.BannerType.WON_TROPHY) {
                    specialNewsImage.setImageResource(newsFeedItemData.getTrophyType().getTrophyIconResId());
                } else if (newsFeedItemData.getBannerType() == NewsFeedItemData.BannerType.PROMOTION) {
                    specialNewsImage.setImageResource(R.drawable.news_promotion);
                }
            } else if (newsFeedItem.getNewsFeedType() == NewsFeedItem.Type.ADMIN_POST) {
                newsFeedTextTw.setVisibility(View.VISIBLE);
                setHtmlText(newsFeedTextTw, newsFeedItem.getText());
            } else if (newsFeedItem.getNewsFeedType() == NewsFeedItem.Type.SPEECH_POINT) {
                newsFeedTextTw.setVisibility(View.VISIBLE);
                setHtmlText(newsFeedTextTw, newsFeedItem.getText());
                // The match button is shown only for SPEECH_POINT posts and passes the whole item
                // to onMatchPlay.
                matchPlayButton.setVisibility(View.VISIBLE);
                matchPlayButton.setOnClickListener(view -> {
                    if (newsFeedCommentListener != null) {
                        newsFeedCommentListener.onMatchPlay(newsFeedItem);
                    }
                });
            } else if (newsFeedItem.getNewsFeedType() == NewsFeedItem.Type.NEW_PLAYER_POST) {
                // The plain text, or an empty string when it is null, is followed by a space and a
                // comma-separated list of clickable user names. LinkMovementMethod is needed for
                // those ClickableSpans to receive taps, and the text is stored as a Spannable so
                // the spans stay attached.
                newsFeedTextTw.setVisibility(View.VISIBLE);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(newsFeedItem.getText() != null ? newsFeedItem.getText() : "");
                spannableStringBuilder.append(" ");
                spannableStringBuilder.append(prepareUserLinks(newsFeedItem.getNewsFeedItemData().getUserList()));
                newsFeedTextTw.setMovementMethod(LinkMovementMethod.getInstance());
                newsFeedTextTw.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            }

            // Returns true, consuming the long press, only for the user's own post when a listener
            // is set; otherwise it returns false and the press is not consumed.
            newsFeedBody.setOnLongClickListener(view -> {
                if (newsFeedItem.getSenderId() == myUserId && newsFeedCommentListener != null) {
                    newsFeedCommentListener.onDeleteClick(newsFeedItem.getNewsFeedItemId());
                    return true;
                }
                return false;
            });

            // The avatar is made visible again before the check because a recycled row may have
            // been collapsed. Unlike the own-post layout, collapsing also needs a non-null sender
            // name equal to the previous post's. Example: if posts 4 and 5 are both WALL_POST from
            // sender 7 with the same name, row 5 collapses, and INVISIBLE keeps the avatar's space
            // so the text stays aligned.
            newsFeedIw.setVisibility(View.VISIBLE);
            int previousPosition = position-1;
            // Collapse the header of consecutive posts from the same sender
            if (previousPosition >= 0) {
                final NewsFeedItem previousNewsFeedItem = newsFeedList.get(previousPosition);
                if (previousNewsFeedItem != null) {
                    if (previousNewsFeedItem.getSenderId() == newsFeedItem.getSenderId()
                            && previousNewsFeedItem.getSenderName() != null
                            && previousNewsFeedItem.getSenderName().equals(newsFeedItem.getSenderName())
                            && (newsFeedItem.getNewsFeedType() == NewsFeedItem.Type.WALL_POST
                                || newsFeedItem.getNewsFeedType() == NewsFeedItem.Type.SPEECH_POINT)) {
                        newsFeedDateTw.setVisibility(View.GONE);
                        newsFeedUserNameTw.setVisibility(View.GONE);
                        managerIconIw.setVisibility(View.GONE);
                        newsFeedIw.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        public Intent getFacebookIntent(String url, String packageName) {
            PackageManager pm = getContext().getPackageManager();
            Uri uri = Uri.parse(url);
            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
                if (applicationInfo.enabled) {
                    uri = Uri.parse("fb://facewebmodal/f?href=" + url);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            return new Intent(Intent.ACTION_VIEW, uri);
        }

        public boolean containsLink(String input) {
            boolean result = false;

            String[] parts = input.split("\\s+");

            for(String item : parts) {
                if(Patterns.WEB_URL.matcher(item).matches()) {
                    result = true;
                    break;
                }
            }

            return result;
        }

        /**
         * Reports whether the package manager knows the package, treating NameNotFoundException as
         * not installed.
         */
        private boolean isPackageInstalled(Context context, String packageName) {
            PackageManager pm = context.getPackageManager();
            boolean installed = false;
            try {
                pm.getPackageInfo(
                        packageName,
                        PackageManager.GET_META_DATA);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            return installed;
        }

        /**
         * Joins the names with ", " and makes each name a ClickableSpan that reports that user's
         * id to onUserClick; a null list yields an empty builder. Each span covers only the name
         * just appended: after "ab" and then ", cde" the length is 7, so the second span runs from
         * 7 - 3 = 4 to 7.
         */
        private SpannableStringBuilder prepareUserLinks(List<NewsFeedUser> userList) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (userList != null) {
                String separator = "";
                // Font and color are resolved once per call and captured by every span.
                final Typeface linkTypeface = ResourcesCompat.getFont(getContext(), R.font.maven_pro_bold);
                final int linkColor = ContextCompat.getColor(getContext(), R.color.newsFeedItemTitleColor);
                for (NewsFeedUser user : userList) {
                    String userName = user.getUserName();
                    final int userId = user.getUserId();
                    spannableStringBuilder.append(separator);
                    spannableStringBuilder.append(userName);
                    spannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Names are drawn bold in the title color with no underline, replacing
                            // the default link look.
                            ds.setUnderlineText(false);
                            ds.setTypeface(linkTypeface);
                            ds.setColor(linkColor);
                        }

                        @Override
                        public void onClick(View view) {
                            Log.d("NewsFeedFragment","prepareUserLinks onClick ");
                            if (newsFeedCommentListener != null) {
                                newsFeedCommentListener.onUserClick(userId);
                            }
                        }
                    }, spannableStringBuilder.length() - userName.length(), spannableStringBuilder.length(), 0);
                    separator = ", ";
                }
            }
            return spannableStringBuilder;
        }
    }

    public void setNewsFeedCommentListener(NewsFeedCommentListener newsFeedCommentListener) {
        this.newsFeedCommentListener = newsFeedCommentListener;
    }

    /**
     * Null or empty text clears the view so a recycled row does not keep old text. From API 24 the
     * legacy HTML mode is passed explicitly, and older versions use the one-argument form.
     */
    private void setHtmlText(TextView textView, String text) {
        if (text != null && !text.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(text));
            }
        } else {
            textView.setText("");
        }
    }

    /**
     * Callbacks for row interactions; each id passed on is read from the post or user model as
     * received.
     */
    public interface NewsFeedCommentListener {
        void onDeleteClick(int newsFeedItemId);
        void onUserClick(int userId);
        void onMatchPlay(NewsFeedItem newsFeedItem);
        void onTeamClick(int userOrClubId);
    }
}

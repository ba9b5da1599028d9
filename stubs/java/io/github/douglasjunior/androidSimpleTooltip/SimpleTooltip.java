// Stand-in for android-simple-tooltip's SimpleTooltip: a PopupWindow beside the anchor with the content and an arrow
// pointing at it. Not the library.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class SimpleTooltip {
    private final Builder b;
    private final PopupWindow popup;
    private final LinearLayout container;
    private final int side;
    private ImageView arrow;
    private View overlay;
    private boolean wanted;

    private SimpleTooltip(Builder builder) {
        b = builder;
        side = Gravity.getAbsoluteGravity(b.gravity, b.anchorView.getLayoutDirection()) & (Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.VERTICAL_GRAVITY_MASK);
        int direction = b.arrowDirection != ArrowDrawable.AUTO ? b.arrowDirection
                : side == Gravity.TOP ? ArrowDrawable.BOTTOM : side == Gravity.LEFT ? ArrowDrawable.RIGHT
                : side == Gravity.RIGHT ? ArrowDrawable.LEFT : ArrowDrawable.TOP;
        boolean vertical = direction == ArrowDrawable.TOP || direction == ArrowDrawable.BOTTOM;
        container = new LinearLayout(b.context);
        container.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        container.addView(b.contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (b.showArrow) {
            arrow = new ImageView(b.context);
            arrow.setScaleType(ImageView.ScaleType.FIT_XY);
            arrow.setImageDrawable(new ArrowDrawable(b.arrowColor, direction));
            LinearLayout.LayoutParams lp = vertical ? new LinearLayout.LayoutParams((int) b.arrowWidth, (int) b.arrowHeight)
                    : new LinearLayout.LayoutParams((int) b.arrowHeight, (int) b.arrowWidth);
            container.addView(arrow, direction == ArrowDrawable.TOP || direction == ArrowDrawable.LEFT ? 0 : 1, lp);
        }
        popup = new PopupWindow(container);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(b.dismissOnOutsideTouch);
        popup.setTouchInterceptor((v, event) -> {
            if (b.dismissOnInsideTouch && event.getAction() == MotionEvent.ACTION_UP) dismiss();
            return false;
        });
        popup.setOnDismissListener(() -> {
            if (overlay != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
            overlay = null;
        });
    }

    public void show() {
        wanted = true;
        b.anchorView.post(() -> {
            if (wanted && !popup.isShowing() && b.anchorView.isShown()) place();
        });
    }

    public void dismiss() {
        wanted = false;
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    private void place() {
        View anchor = b.anchorView;
        DisplayMetrics dm = b.context.getResources().getDisplayMetrics();
        boolean besideAnchor = side == Gravity.LEFT || side == Gravity.RIGHT;
        int limit = b.maxWidth > 0 ? (int) b.maxWidth + (besideAnchor && arrow != null ? (int) b.arrowHeight : 0) : dm.widthPixels;
        container.measure(View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        int w = container.getMeasuredWidth(), h = container.getMeasuredHeight(), m = (int) b.margin;
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int cx = loc[0] + anchor.getWidth() / 2, cy = loc[1] + anchor.getHeight() / 2;
        int x = side == Gravity.LEFT ? loc[0] - w - m : side == Gravity.RIGHT ? loc[0] + anchor.getWidth() + m : cx - w / 2;
        int y = side == Gravity.TOP ? loc[1] - h - m : side == Gravity.BOTTOM ? loc[1] + anchor.getHeight() + m : cy - h / 2;
        x = Math.max(0, Math.min(x, dm.widthPixels - w));
        y = Math.max(0, Math.min(y, dm.heightPixels - h));
        if (arrow != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) arrow.getLayoutParams();
            if (container.getOrientation() == LinearLayout.VERTICAL) {
                lp.leftMargin = Math.max(0, Math.min(cx - x - lp.width / 2, w - lp.width));
            } else {
                lp.topMargin = Math.max(0, Math.min(cy - y - lp.height / 2, h - lp.height));
            }
        }
        popup.setWidth(w);
        popup.setHeight(h);
        if (!b.transparentOverlay) {
            ViewGroup root = (ViewGroup) anchor.getRootView();
            // A plain dim view with no cut-out; the library's overlay highlights the anchor
            // through it.
            overlay = new View(b.context);
            overlay.setBackgroundColor(0x99000000);
            overlay.setClickable(true);
            root.addView(overlay, b.overlayMatchParent ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new ViewGroup.LayoutParams(root.getWidth(), root.getHeight()));
        }
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public static class Builder {
        private final Context context;
        private View anchorView, contentView;
        private int gravity = Gravity.BOTTOM, arrowDirection = ArrowDrawable.AUTO, arrowColor = Color.BLACK;
        /**
         * These start at 0, so without setters the arrow has no size and there is no margin; the
         * library falls back to its own dimension resources.
         */
        private float arrowWidth, arrowHeight, margin, maxWidth;
        private boolean showArrow = true, transparentOverlay = true, overlayMatchParent = true;
        private boolean dismissOnInsideTouch = true, dismissOnOutsideTouch = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /** textViewId names the content's text view for text(), which no caller uses. */
        public Builder contentView(View contentView, int textViewId) {
            this.contentView = contentView;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder arrowDirection(int arrowDirection) {
            this.arrowDirection = arrowDirection;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder arrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public Builder arrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder margin(float margin) {
            this.margin = margin;
            return this;
        }

        public Builder margin(int marginRes) {
            this.margin = context.getResources().getDimension(marginRes);
            return this;
        }

        public Builder maxWidth(int maxWidthRes) {
            this.maxWidth = context.getResources().getDimension(maxWidthRes);
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public Builder overlayMatchParent(boolean overlayMatchParent) {
            this.overlayMatchParent = overlayMatchParent;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}

package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.utils.ColorUtils;
import com.veldanix.ligaultras.utils.DimenUtils;

/**
 * In the timeline, a TimelinePhaseView is used to represent one phase.
 */
public class TimelinePhaseView extends RelativeLayout {

    private static final float LINE_WIDTH = 2f;
    private static final float DASHED_LINE_LEN = 9;
    private static final float DASHED_LINE_GAP = 3;

    /**
     * Alpha ranges from 0 to 255; 110 is about 43% opacity, used for past phases.
     */
    private static final int ALPHA_OPAQUE = 255;
    private static final int ALPHA_TRANSPARENT = 110;

    View dotView;

    ImageView ballIw;

    ImageView doubleInfluenceIw;

    ImageView userIw;

    /**
     * Paint object to draw the filled triangle and the dotted phase divider on the right.
     */
    private Paint paint;

    /**
     * Paint object to draw the lines representing the current result of this phase.
     */
    private Paint linePaint;


    /**
     * These are set in onMeasure and stay 0 until the first measure pass.
     */
    private int timePhaseViewHeight;
    private int timePhaseViewWidth;

    private int dotViewDiameter;

    private int ballImageDiameter;

    /**
     * Position of the top of the triangle for this phase.
     */
    private int triangleTopYPos;

    /**
     * Diameter of the image of the user in the timeline.
     */
    private int userImageDiameter;

    private int backgroundColor;

    private int homeTeamColor;
    private int awayTeamColor;
    private int drawColor;
    private int rightDividerColor;
    private int userImageBorderColor;


    /**
     * Winning percentage for this phase, limited to the range -0.98 to 0.98.
     */
    private float winningPercentage;

    private boolean isTransparencyEnabled;
    private boolean isUserFromHomeTeam;


    public TimelinePhaseView(Context context) {
        super(context);
        initTimelinePhaseView(context);
    }


    public TimelinePhaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTimelinePhaseView(context);
    }

    private void initTimelinePhaseView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_timeline_phase, this);
        // Fills dotView, ballIw, doubleInfluenceIw and userIw, so it must run before any setter
        // that touches them.
        ButterKnife.bind(view);

        paint = new Paint();
        paint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);

        // the size of the components in the current phase.
        dotViewDiameter = (int) getResources().getDimension(R.dimen.timeline_phase_dot_diameter);
        userImageDiameter = (int) getResources().getDimension(R.dimen.timeline_phase_user_image_diameter);
        ballImageDiameter = (int) getResources().getDimension(R.dimen.timeline_phase_ball_diameter);

        // Defaults until the setters run: opaque, user in the home half, black border.
        isTransparencyEnabled = false;

        isUserFromHomeTeam = true;
        userImageBorderColor = Color.BLACK;
    }

    /**
     * Sets the winning percentage for this phase.
     */
    public void setPercentage(float percent) {
        // Clamps to ±0.98 so the triangle apex never reaches the edge. With height 100, 0.98 puts
        // the apex at y=2 and -0.98 at y=98; 1.2 becomes 0.98.
        if (percent <= -1 * 0.98f) {
            winningPercentage = -1 * 0.98f;

        } else if (percent >= 0.98f) {
            winningPercentage = 0.98f;

        } else {
            winningPercentage = percent;
        }
    }

    /**
     * @param isScored defines if a goal was scored in this phase.
     */
    public void setGoalScored(boolean isScored) {
        if (isScored) {
            // Exactly one of dot and ball is visible; a goal replaces the dot with the ball.
            dotView.setVisibility(GONE);
            ballIw.setVisibility(VISIBLE);

        } else {
            dotView.setVisibility(VISIBLE);
            ballIw.setVisibility(GONE);
        }
    }

    public void setDoubleInfluenceVisible(boolean isDouble) {
        if (isDouble) {
            doubleInfluenceIw.setVisibility(VISIBLE);

        } else {
            doubleInfluenceIw.setVisibility(GONE);
        }
    }

    public void setUserImageVisible(boolean isUserPartThisPhase, boolean isUserFromHomeTeam) {
        if (isUserPartThisPhase) {
            userIw.setVisibility(VISIBLE);

            int imageBorderThickness = (int) DimenUtils.convertDpToPixel(4f, getContext());

            String userPictureUrl = SessionManager.getInstance(getContext()).getUserPictureUrl();

            Glide.with(getContext())
                    .load(userPictureUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.sample_player_picture)
                    .error(R.drawable.sample_player_picture)
                    .into(userIw);

            // Kept so that moveUserImage places the picture in the top half for home and the
            // bottom half for away.
            this.isUserFromHomeTeam = isUserFromHomeTeam;

            if (isUserFromHomeTeam) {
                userImageBorderColor = homeTeamColor;


            } else {
                userImageBorderColor = awayTeamColor;

            }

        } else {
            userIw.setVisibility(GONE);
        }
    }

    /**
     * @param homeTeamColor color to display for positive winningPercentage
     * @param awayTeamColor color to display for negative winningPercentage
     */
    public void setTeamColors(int homeTeamColor, int awayTeamColor) {
        this.homeTeamColor = homeTeamColor;
        this.awayTeamColor = awayTeamColor;

        // drawColor is only set here, so the draw color stays 0 until team colors are given.
        this.drawColor = ContextCompat.getColor(getContext(), R.color.timelineBgPastMatch);
    }

    public void setRightDividerColor(int rightDividerColor) {
        this.rightDividerColor = rightDividerColor;
    }

    /**
     * Sets the TimelinePhaseView to be the current phase the user has selected.
     */
    public void setPhaseSelected() {
        // A selected phase is always drawn opaque, even if it is in the past.
        setTransparencyEnabled(false);

        setBackground(ContextCompat.getColor(getContext(), R.color.timelinePhaseSelectedBg));
    }

    /**
     * Sets the TimelinePhaseView to show the result of the current phase, if it is in the past or
     * to render the phase to be sign that it is in the future.
     */
    public void setPhaseFromPast(boolean fromPast){
        if (fromPast) {
            setTransparencyEnabled(true);

            setBackground(ContextCompat.getColor(getContext(), R.color.timelinePhasePastBg));
        } else {
            setTransparencyEnabled(false);

            int timelinePhaseFutureBg = ContextCompat.getColor(getContext(), R.color.timelinePhaseFutureBg);
            setBackground(timelinePhaseFutureBg);
        }
    }

    /**
     * Sets the background color of the current phase.
     */
    private void setBackground(int backgroundColor) {
        // Only stored; drawBackground paints it on the next draw pass.
        this.backgroundColor = backgroundColor;
    }

    /**
     * Set the transparency for all elements of this TimelinePhaseView.
     */
    private void setTransparencyEnabled(boolean enabled) {
        this.isTransparencyEnabled = enabled;

        // The ball image is swapped between variants because the transparency flag itself does not
        // affect the child views.
        if(isTransparencyEnabled) {
            ballIw.setImageResource(R.drawable.ic_ball_black_stroke_transparent);
            linePaint.setAlpha(ALPHA_TRANSPARENT);
        } else {
            ballIw.setImageResource(R.drawable.ic_ball_black_stroke);
            linePaint.setAlpha(ALPHA_OPAQUE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Positions are derived from winningPercentage here, so a new percentage moves the dot and
        // ball only after the next measure pass.
        timePhaseViewHeight = getMeasuredHeight();

        timePhaseViewWidth = getMeasuredWidth();

        // Must come before moveBall and moveDot, which both use the apex position.
        triangleTopYPos = calculateTriangleTopYPos(timePhaseViewHeight, winningPercentage);

        moveBall(timePhaseViewWidth, triangleTopYPos);

        moveDot(timePhaseViewWidth, triangleTopYPos);
        // Runs after the color and transparency setters have taken effect only if they were called
        // before this measure pass.
        updateDotColor();

        moveUserImage(timePhaseViewWidth, timePhaseViewHeight);
        updateUserImageBorderColor();
    }

    /**
     *
     * Moves the user image to the center of the current phase.
     */
    private void moveUserImage(int width, int height) {
        // Example: height 100 and diameter 20 give y = 25 - 10 = 15, centred in the top quarter.
        // For an away user 50 is added, giving 65.
        int userImageXMargin = (width / 2) - (userImageDiameter / 2);
        int userImageYMargin = (height / 2/ 2) - (userImageDiameter / 2);

        if (!isUserFromHomeTeam) {
            userImageYMargin += height / 2;
        }

        userIw.setX(userImageXMargin);
        userIw.setY(userImageYMargin);
    }

    /**
     * Moves the ball to the position on the angle of the triangle indicating the result of this
     * phase. Check if the ball touches the boundary of the {@link TimelinePhaseView} and adjusts
     * position to avoid clipping.
     */
    private void moveBall(int width, int triangleTopYPos) {
        int xMargin = width / 2;
        int halfBallImageDiameter = ballImageDiameter / 2;

        int ballImageYPos;
        // Keeps the ball inside the view. Example: height 100, ball 20 and apex 95 give y = 80;
        // apex 5 gives y = 0.
        if (triangleTopYPos + halfBallImageDiameter > timePhaseViewHeight) {
            ballImageYPos = timePhaseViewHeight - ballImageDiameter;
        } else if (triangleTopYPos - halfBallImageDiameter < 0) {
            ballImageYPos = 0;
        } else {
            ballImageYPos = triangleTopYPos - halfBallImageDiameter;
        }

        ballIw.setX(xMargin - halfBallImageDiameter);
        ballIw.setY(ballImageYPos);

    }

    private void updateUserImageBorderColor() {
        // no border is drawn yet
    }

    /**
     * Moves the dot to the position on the top of the triangle indicating the result of this phase.
     * Checks if the dot touches the boundary of the {@link TimelinePhaseView} and adjusts position
     * to avoid clipping.
     */
    private void moveDot(int width, int triangleTopYPos) {
        int xMargin = width / 2;
        int halfDotViewDiameter = dotViewDiameter / 2;

        int dotViewYPos;
        if (triangleTopYPos + halfDotViewDiameter > timePhaseViewHeight) {
            dotViewYPos = timePhaseViewHeight - dotViewDiameter;

        } else if (triangleTopYPos - halfDotViewDiameter < 0) {
            dotViewYPos = 0;

        } else {
            dotViewYPos = triangleTopYPos - halfDotViewDiameter;
        }

        dotView.setX(xMargin - halfDotViewDiameter);
        dotView.setY(dotViewYPos);
    }

    /**
     * Set the dot color, according to which team is leading. Also changes the transparency
     * of it if {@link #isTransparencyEnabled} is true.
     */
    private void updateDotColor() {
        int dotColor;

        // Beyond ±0.5 the leading team's color is used, otherwise the draw color. Past phases get
        // a lightened color.
        if(winningPercentage > 0.5) {
            dotColor = isTransparencyEnabled ? ColorUtils.lightenDotColor(homeTeamColor) : homeTeamColor;
            ((GradientDrawable) dotView.getBackground()).setColor(dotColor);

        } else if(winningPercentage < -0.5){
            dotColor = isTransparencyEnabled ? ColorUtils.lightenDotColor(awayTeamColor) : awayTeamColor;
            ((GradientDrawable) dotView.getBackground()).setColor(dotColor);

        } else {
            dotColor = isTransparencyEnabled ? ColorUtils.lightenDotColor(drawColor) : drawColor;
            ((GradientDrawable) dotView.getBackground()).setColor(dotColor);
        }

        // set stroke for the dot
        int strokeColor = Color.WHITE;
        // GradientDrawable takes the stroke width in pixels.
        int strokeWidth = 5;
        ((GradientDrawable) dotView.getBackground()).setStroke(strokeWidth, strokeColor);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Order matters: background, triangle, lines, divider, then the children (dot, ball, user
        // image) on top.
        drawBackground(canvas);

        drawTriangle(canvas, timePhaseViewHeight, timePhaseViewWidth, triangleTopYPos);

        drawLines(canvas, timePhaseViewHeight, timePhaseViewWidth, triangleTopYPos);

        drawDottedLineOnRight(canvas, timePhaseViewHeight, timePhaseViewWidth);

        super.dispatchDraw(canvas);
    }


    /**
     * Calculates the position of the top angle of the triangle, based on the winning percentage
     * for this phase.
     *
     * @return top position of the triangle angle yPos, moving from top to bottom
     */
    private int calculateTriangleTopYPos(int elementHeight, float percentage) {
        // Example with height 100: 0.75 gives 50 * (1 - 0.5) = 25, 0.5 and -0.5 give 50, and -0.75
        // gives 50 + 50 * 0.5 = 75.
        int viewVCenter = elementHeight / 2;
        int calcPosition;

        if (percentage < 0) {
            calcPosition = (int) ((viewVCenter) + ((viewVCenter) * (((percentage + 0.5f) * -2f))));
        } else {
            calcPosition = (int) ((viewVCenter) * ((1 - ((percentage - 0.5f) * 2))));
        }
        return calcPosition;
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawColor(backgroundColor);
    }

    /**
     * Draws the phase result triangle.
     */
    private void drawTriangle(Canvas canvas, int componentHeight, int componentWidth, int triangleYTopPos) {

        int centerV = componentHeight / 2;
        int centerH = componentWidth / 2;

        // No triangle is drawn for a percentage of exactly 0.
        if (winningPercentage != 0) {
            Path leftRightleft = new Path();

            // triangle fill
            leftRightleft.moveTo(0, centerV);                     // left
            leftRightleft.lineTo(centerH, triangleYTopPos);   // top
            leftRightleft.lineTo(componentWidth, centerV);                   // right
            leftRightleft.lineTo(0, centerV);                      // left
            leftRightleft.close();

            setPaintFilledTriangle(homeTeamColor);

            // choose right color
            if (winningPercentage > 0) {
                setPaintFilledTriangle(homeTeamColor);

            } else {
                setPaintFilledTriangle(awayTeamColor);
            }

            // The paint is shared with the divider and keeps whatever was last set on it.
            canvas.drawPath(leftRightleft, paint);
        }
    }

    /**
     * Draws the line that represents the current result of this phase.
     */
    private void drawLines(Canvas canvas, int componentHeight, int componentWidth, int triangleYTopPos) {

        int centerV = componentHeight / 2;

        // home team is winning
        if (winningPercentage > 0.5) {
            // left line
            setPaintLine(homeTeamColor);
            // Both lines run from the vertical centre at the side edges to the apex in the middle.
            canvas.drawLine(0, centerV, componentWidth / 2, triangleYTopPos, linePaint);

            // right line
            canvas.drawLine(componentWidth, centerV, componentWidth / 2, triangleYTopPos, linePaint);

            // away team is winning
        } else if (winningPercentage < -0.5) {
            // lines for away team
            setPaintLine(awayTeamColor);
            canvas.drawLine(0, centerV, componentWidth / 2, triangleYTopPos, linePaint);
            canvas.drawLine(componentWidth, centerV, componentWidth / 2, triangleYTopPos, linePaint);

            // draw
        } else {
            // lines for draw
            setPaintLine(drawColor);
            canvas.drawLine(0, centerV, componentWidth / 2, triangleYTopPos, linePaint);
            canvas.drawLine(componentWidth, centerV, componentWidth / 2, triangleYTopPos, linePaint);
        }
    }

    /**
     * Draws the dotted divider line on the right of the timeline, which separates the phases.
     */
    private void drawDottedLineOnRight(Canvas canvas, int componentHeight, int componentWidth) {
        setPaintDottedLine();
        canvas.drawLine(componentWidth, 0, componentWidth, componentHeight, paint);
    }


    /**
     * Sets the paint for the result lines of the TimelinePhaseView
     */
    private void setPaintLine(int paintColor) {
        linePaint.setAntiAlias(true);

        // set according to winning percentage
        linePaint.setColor(paintColor);
        linePaint.setAlpha(isTransparencyEnabled ? ALPHA_TRANSPARENT : ALPHA_OPAQUE);
        linePaint.setStrokeWidth(LINE_WIDTH);
    }

    /**
     * Sets the paint for the dotted divider line on the right of the current TimelinePhaseView
     */
    private void setPaintDottedLine() {
        paint.setAntiAlias(true);
        paint.setStrokeWidth(LINE_WIDTH);
        paint.setColor(rightDividerColor);
        // Dashes are 9px long with 3px gaps.
        paint.setPathEffect(new DashPathEffect(new float[]{DASHED_LINE_LEN, DASHED_LINE_GAP}, 0));
    }


    /**
     * Sets the paint for the triangle.
     */
    private void setPaintFilledTriangle(int paintColor) {
        // The triangle uses a lightened team color; the lines use the plain color.
        paintColor = ColorUtils.lightenColor(paintColor);

        paint.setAntiAlias(true);
        paint.setColor(paintColor);
    }

    /**
     * Has no effect while the user image is GONE.
     */
    public void animateUserPicture() {
        Animation pulse = AnimationUtils.loadAnimation(getContext(), R.anim.pulse);
        userIw.startAnimation(pulse);
    }
}

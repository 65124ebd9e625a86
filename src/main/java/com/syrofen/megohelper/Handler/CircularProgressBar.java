package com.syrofen.megohelper.Handler;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.syrofen.megohelper.R;

/**
 * A subclass of a {@link ProgressBar} that
 * shows a circular representation of the current progress and optionally a
 * title and a subtitle.
 */
public class CircularProgressBar extends ProgressBar {
    /**
     * Default stroke width. onMeasure also uses it as fixed padding, even when cpb_strokeWidth
     * sets another width.
     */
    private static final int    STROKE_WIDTH  = 20;
    private static final String TAG            = "CircularProgressBar";
    private String              mTitle         = "";           //$NON-NLS-1$
    private String              mSubTitle      = "";           //$NON-NLS-1$
    private int                 mStrokeWidth   = STROKE_WIDTH;
    private final RectF         mCircleBounds  = new RectF();
    private final Paint         mProgressColorPaint    = new Paint();
    private final Paint         mBackgroundColorPaint  = new Paint();
    private final Paint         mTitlePaint    = new Paint();
    private final Paint         mSubtitlePaint = new Paint();
    private boolean             mHasShadow     = true;
    private int                 mShadowColor = Color.BLACK;

    /**
     *
     * @param context An instance of a {@link Context} object.
     */
    public CircularProgressBar(Context context) {
        super(context);
        init(null, 0);
    }

    /**
     *
     * @param context An instance of a {@link Context} object.
     * @param attrs An instance of {@link AttributeSet}.
     */
    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    /**
     *
     * @param context An instance of a {@link Context} object.
     * @param attrs An instance of {@link AttributeSet}.
     * @param defStyle The default style.
     */
    public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Initializes the {@link CircularProgressBar}
     * @param attrs An instance of {@link AttributeSet}.
     * @param defStyle The default style.
     */
    public void init(AttributeSet attrs, int defStyle) {
        // A software layer is used because hardware-accelerated canvases on older Android versions
        // draw setShadowLayer only for text, not for the arc.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CircularProgressBar, defStyle, 0);

        final Resources b = getResources();

        mHasShadow = a.getBoolean(R.styleable.CircularProgressBar_cpb_hasShadow, true);

        // A colour attribute goes through Color.parseColor, which throws IllegalArgumentException
        // for an unrecognised string. When the attribute is absent, theme_type 6 selects one
        // default colour set and any other value the "new" set.
        final String progressColor        = a.getString(R.styleable.CircularProgressBar_cpb_progressColor);
        if (progressColor==null) {
        	 if(HelpConstant.theme_type==6)
             	mProgressColorPaint.setColor(b.getColor(R.color.circular_progress_default_progress));
             else
             mProgressColorPaint.setColor(b.getColor(R.color.circular_progress_default_progressnew));
           
        } else {
             mProgressColorPaint.setColor(Color.parseColor(progressColor));
        }

        final String backgroundColor      = a.getString(R.styleable.CircularProgressBar_cpb_backgroundColor);
        if (backgroundColor==null) {
        	   if(HelpConstant.theme_type==6)
               	mBackgroundColorPaint.setColor(b.getColor(R.color.circular_progress_default_background));
               else
            	mBackgroundColorPaint.setColor(b.getColor(R.color.circular_progress_default_backgroundnew));
            
        } else {
             mBackgroundColorPaint.setColor(Color.parseColor(backgroundColor));
        }

        final String titleColor           = a.getString(R.styleable.CircularProgressBar_cpb_titleColor);
        if (titleColor==null) mTitlePaint.setColor(b.getColor(R.color.circular_progress_default_title)); else mTitlePaint.setColor(
                Color.parseColor(titleColor));

        final String subtitleColor        = a.getString(R.styleable.CircularProgressBar_cpb_subtitleColor);
        if (subtitleColor==null) mSubtitlePaint.setColor(b.getColor(R.color.circular_progress_default_subtitle)); else mSubtitlePaint.setColor(
                Color.parseColor(subtitleColor));

        final String title                = a.getString(R.styleable.CircularProgressBar_cpb_title);
        if (title != null) mTitle = title;

        final String subtitle             = a.getString(R.styleable.CircularProgressBar_cpb_subtitle);
        if (subtitle != null) mSubTitle = subtitle;

        // Read as an int in pixels, defaulting to STROKE_WIDTH.
        mStrokeWidth = a.getInt(R.styleable.CircularProgressBar_cpb_strokeWidth, STROKE_WIDTH);

        // Every read must happen before recycle(). The TypedArray cannot be used afterwards.
        a.recycle();

        // Arc ProgressBar Paint
        mProgressColorPaint.setAntiAlias(true);
        mProgressColorPaint.setStyle(Style.STROKE);
        mProgressColorPaint.setStrokeWidth(mStrokeWidth);

        // Arc Paint
        mBackgroundColorPaint.setAntiAlias(true);
        mBackgroundColorPaint.setStyle(Style.STROKE);
        mBackgroundColorPaint.setStrokeWidth(mStrokeWidth);


        // Title paint
        mTitlePaint.setTextSize(40f);
        mTitlePaint.setStyle(Style.FILL);
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setTypeface(Typeface.create( "Roboto-Thin", Typeface.NORMAL ));
 	       mTitlePaint.setShadowLayer(0.1f, 0, 1.0f, Color.GRAY);

        // Subtitle Paint
        mSubtitlePaint.setTextSize(20f);
        mSubtitlePaint.setStyle(Style.FILL);
        mSubtitlePaint.setAntiAlias(true);
        mSubtitlePaint.setTypeface(Typeface.create( "Roboto-Thin", Typeface.BOLD));

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The full background ring is drawn first so that the progress arc lies on top of it.
        canvas.drawArc(mCircleBounds, 0, 360, false, mBackgroundColorPaint);
        int    progress = getProgress();
        // Sweep angle for the progress arc. For example, progress 25 of max 100 gives 90 degrees.
        // A max of 0 gives 0, avoiding division by zero.
        float scale = getMax() > 0 ? (float) progress / getMax() * 360 : 0;

        if (mHasShadow)  mProgressColorPaint.setShadowLayer(3, 0, 1, mShadowColor);
        // A start angle of 270 begins the arc at twelve o'clock, sweeping clockwise.
        canvas.drawArc(mCircleBounds, 270, scale, false, mProgressColorPaint);

        // Text is centred horizontally. Without a subtitle, the baseline is lowered by half the
        // text height so the title is centred vertically. Otherwise the title sits on the centre
        // line and the subtitle one text height below.
        if (!TextUtils.isEmpty(mTitle)) {
            int xPos = (int) (getMeasuredWidth() / 2 -
                    mTitlePaint.measureText(mTitle) / 2);
            int yPos = getMeasuredHeight() / 2;

            // ascent is negative, so this is roughly the glyph height of the title paint.
            float     textSize = Math.abs(mTitlePaint.descent() + mTitlePaint.ascent());

            if (TextUtils.isEmpty(mSubTitle)) {
                yPos = (int) (yPos + textSize / 2);
            }

            canvas.drawText(mTitle, xPos, yPos, mTitlePaint);

            if (!TextUtils.isEmpty(mSubTitle)) {
                xPos = (int) (getMeasuredWidth() / 2 -
                        mSubtitlePaint.measureText(mSubTitle) / 2);
                yPos = (int) (yPos + textSize);
                canvas.drawText(mSubTitle, xPos, yPos, mSubtitlePaint);
            }

        }

        // Called last, so any drawable of the ProgressBar itself is drawn over the arc.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as a square of the smaller side plus STROKE_WIDTH on each side. For example,
        // 300x400 gives 340x340 with circle bounds (20,20)-(320,320). The result can exceed the
        // size the parent offered.
        final int    height    = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        final int    width     = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int    min       = Math.min(width, height);
        final int    xOffset   = STROKE_WIDTH;
        final int    yOffset   = STROKE_WIDTH;

        setMeasuredDimension(min + xOffset*2, min + yOffset*2);
        mCircleBounds.set(xOffset, yOffset, min + xOffset, min + yOffset);
    }

    /**
     * Set the progress to a specific value
     *
     * @param i The progress value.
     */
    @Override
    public synchronized void setProgress(int i) {
        super.setProgress(i);
        // Redraws so the arc follows the new value.
        invalidate();
    }

    /**
     * Animate the progress bar to a specific value. 
     *
     *
     * @param start The initial value.
     * @param end The final value.
     * @param listener An instance of a {@link ProgressAnimationListener} for listening
     * for the progress animation updates.
     */
    public void animateProgressTo(final int start,
    		final int end, final ProgressAnimationListener listener) {
        // A non-zero start jumps to it at once. Progress itself changes only through the update
        // listener below, not through the "animateProgress" property name.
        if (start != 0) {
            setProgress(start);
        }
        final ObjectAnimator progressBarAnimator = ObjectAnimator.ofFloat(this, "animateProgress", start, end);
        // Takes 1500 ms at a constant rate from start to end.
        progressBarAnimator.setDuration(1500);

        progressBarAnimator.setInterpolator(new LinearInterpolator());
        progressBarAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets end exactly, because updates truncate to int and can stop short of it. On
                // Android a cancelled animator also calls onAnimationEnd, so cancelling still
                // jumps to end.
                CircularProgressBar.this.setProgress(end);
                if (listener != null) {
                    listener.onAnimationFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        progressBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The float is truncated to an int. Only a change in that int triggers
                // setProgress, the log line and the listener, so each value is reported at most
                // once per step.
                int progress = ((Float) animation.getAnimatedValue()).intValue();
                if (progress != CircularProgressBar.this.getProgress()) {
                    Log.d(TAG, String.valueOf(progress));
                    CircularProgressBar.this.setProgress(progress);
                    if (listener != null) {
                        listener.onAnimationProgress(progress);
                    }
                }
            }
        });
        progressBarAnimator.start();
    }

    /**
     * Sets the title of the view
     *
     * @param title The title.
     */
    public synchronized void setTitle(String title) {
        mTitle = title;
        invalidate();
    }

    /**
     * Sets the subtitle of the view
     *
     * @param subTitle The subtitle.
     */
    public synchronized void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
        invalidate();
    }

    /**
     * Sets the subtitle color.
     *
     * @param resId The subtitle color.
     */
    public synchronized void setSubTitleColor(int resId) {
        // Despite the name, the argument goes straight to Paint.setColor. It must be a colour int,
        // not a resource id.
        mSubtitlePaint.setColor(resId);
        invalidate();
    }

    /**
     * Sets the title color of the view
     *
     * @param resId The title color.
     */
    public synchronized void setTitleColor(int resId) {
        // Same as the subtitle: a colour int, not a resource id.
        mTitlePaint.setColor(resId);
        invalidate();
    }

    /**
     * Specifies whether the view shows a shadow or not.
     *
     * @param hasShadow If true, the shadow will be set.
     */
    public synchronized void setHasShadow(boolean hasShadow) {
        mHasShadow = hasShadow;
        invalidate();
    }

    /**
     * Specifies the color of the shadow
     *
     * @param shadowColor The shadow color.
     */
    public synchronized void setShadow(int shadowColor) {
        mShadowColor = shadowColor;
        invalidate();
    }

    /**
     * @return The title
     */
    public String getTitle() {
       return mTitle;
    }

    /**
     * @return The current value of hasShadow
     */
    public boolean getHasShadow() {
        return mHasShadow;
    }

    /**
     * An interface that handles {@link CircularProgressBar}'s animation events.
     */
    public interface ProgressAnimationListener {

        /**
         * It's called when the animation is finished
         */
        void onAnimationFinish();

        /**
         * Called when the animation starts
         */
        void onAnimationStart();

        /**
         * Called for listening for when the animation updates the progress value
         *
         * @param progress The current value of the progress.
         */
        void onAnimationProgress(int progress);
    }
}

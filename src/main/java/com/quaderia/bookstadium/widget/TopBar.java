package com.quaderia.bookstadium.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderia.bookstadium.R;

/**
 * The title bar of the app's screens, built in code: a back image on the left, a centred one-line
 * title, and an image on the right whose selected state shows "collected" (a filled star, when no
 * other right image is given).
 *
 * <p>XML: {@code android:text} is the title; the {@code topbar_*} attributes of
 * {@code R.styleable.TopBar} choose the images, whether they show and the colour of the title and
 * the drawn icons. Without a background of its own the bar takes {@code colorPrimary}.
 *
 * <p>The right image is hidden until a right image or a right click listener is set, unless
 * {@code topbar_showRight} says otherwise.
 */
public class TopBar extends RelativeLayout {

    private static final int DEFAULT_CONTENT_COLOR = Color.WHITE;

    private final ImageView mLeftImageView;
    private final TextView mCenterTextView;
    private final ImageView mRightImageView;
    /** Set once the right image's visibility was decided by XML or by a setter, so a listener no longer changes it. */
    private boolean mRightVisibilityFixed;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        CharSequence title = null;
        Drawable leftImage = null;
        Drawable rightImage = null;
        boolean showLeft = true;
        Boolean showRight = null;
        int contentColor = DEFAULT_CONTENT_COLOR;
        if (attrs != null) {
            TypedArray text = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title = text.getText(0);
            text.recycle();

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBar, defStyleAttr, 0);
            leftImage = a.getDrawable(R.styleable.TopBar_topbar_leftImage);
            rightImage = a.getDrawable(R.styleable.TopBar_topbar_rightImage);
            showLeft = a.getBoolean(R.styleable.TopBar_topbar_showLeft, true);
            if (a.hasValue(R.styleable.TopBar_topbar_showRight)) {
                showRight = a.getBoolean(R.styleable.TopBar_topbar_showRight, false);
            }
            contentColor = a.getColor(R.styleable.TopBar_topbar_contentColor, DEFAULT_CONTENT_COLOR);
            a.recycle();
        }

        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.topbar_height));

        int iconWidth = getResources().getDimensionPixelSize(R.dimen.topbar_icon_width);

        mLeftImageView = new ImageView(context);
        mLeftImageView.setId(View.generateViewId());
        mLeftImageView.setScaleType(ImageView.ScaleType.CENTER);
        mLeftImageView.setImageDrawable(leftImage != null ? leftImage : new BackArrowDrawable(context, contentColor));
        mLeftImageView.setContentDescription("返回");
        mLeftImageView.setVisibility(showLeft ? VISIBLE : GONE);
        LayoutParams leftParams = new LayoutParams(iconWidth, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftImageView, leftParams);

        mRightImageView = new ImageView(context);
        mRightImageView.setId(View.generateViewId());
        mRightImageView.setScaleType(ImageView.ScaleType.CENTER);
        mRightImageView.setImageDrawable(rightImage != null ? rightImage : collectDrawable(context, contentColor));
        if (showRight != null) {
            mRightVisibilityFixed = true;
            mRightImageView.setVisibility(showRight ? VISIBLE : GONE);
        } else {
            mRightImageView.setVisibility(rightImage != null ? VISIBLE : GONE);
        }
        LayoutParams rightParams = new LayoutParams(iconWidth, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightImageView, rightParams);

        mCenterTextView = new TextView(context);
        mCenterTextView.setGravity(Gravity.CENTER);
        mCenterTextView.setSingleLine(true);
        mCenterTextView.setEllipsize(TextUtils.TruncateAt.END);
        mCenterTextView.setTextColor(contentColor);
        mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.topbar_title_size));
        mCenterTextView.setText(title);
        // The title keeps clear of both icon places, so it stays centred on the bar.
        LayoutParams centerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        centerParams.leftMargin = iconWidth;
        centerParams.rightMargin = iconWidth;
        centerParams.addRule(CENTER_IN_PARENT);
        addView(mCenterTextView, centerParams);
    }

    /** Runs the listener when the left (back) image is tapped. */
    public void setOnLeftClickListener(View.OnClickListener listener) {
        mLeftImageView.setOnClickListener(listener);
    }

    /** Runs the listener when the right image is tapped, and shows that image unless XML or a setter decided otherwise. */
    public void setOnRightClickListener(View.OnClickListener listener) {
        mRightImageView.setOnClickListener(listener);
        if (!mRightVisibilityFixed) {
            mRightImageView.setVisibility(listener != null ? VISIBLE : GONE);
        }
    }

    /** Sets the title; null shows none. */
    public void setCenterText(CharSequence text) {
        mCenterTextView.setText(text);
    }

    public CharSequence getCenterText() {
        return mCenterTextView.getText();
    }

    /** Whether the right image is selected, i.e. shows "collected". */
    public boolean getRightImageSelected() {
        return mRightImageView.isSelected();
    }

    /** Selects the right image ("collected") or clears it. */
    public void setRightImageViewSelected(boolean selected) {
        mRightImageView.setSelected(selected);
    }

    public void setLeftImageResource(int resId) {
        mLeftImageView.setImageResource(resId);
    }

    /** Replaces the right image and shows it. */
    public void setRightImageResource(int resId) {
        mRightImageView.setImageResource(resId);
        mRightImageView.setVisibility(VISIBLE);
    }

    public void setLeftImageVisible(boolean visible) {
        mLeftImageView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImageVisible(boolean visible) {
        mRightVisibilityFixed = true;
        mRightImageView.setVisibility(visible ? VISIBLE : GONE);
    }

    public ImageView getLeftImageView() {
        return mLeftImageView;
    }

    public TextView getCenterTextView() {
        return mCenterTextView;
    }

    public ImageView getRightImageView() {
        return mRightImageView;
    }

    /** An outlined star, filled while selected. */
    private static Drawable collectDrawable(Context context, int color) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, new StarDrawable(context, color, true));
        states.addState(new int[]{}, new StarDrawable(context, color, false));
        return states;
    }

    /** Base of the drawn icons: a 24dp square painted with one colour. */
    private abstract static class IconDrawable extends Drawable {
        protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mSize;

        IconDrawable(Context context, int color) {
            mSize = Math.round(24 * context.getResources().getDisplayMetrics().density);
            mPaint.setColor(color);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /** A left-pointing chevron. */
    private static final class BackArrowDrawable extends IconDrawable {
        BackArrowDrawable(Context context, int color) {
            super(context, color);
            mPaint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float s = Math.min(b.width(), b.height());
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            mPaint.setStrokeWidth(s * 0.09f);
            Path path = new Path();
            path.moveTo(cx + s * 0.12f, cy - s * 0.30f);
            path.lineTo(cx - s * 0.18f, cy);
            path.lineTo(cx + s * 0.12f, cy + s * 0.30f);
            canvas.drawPath(path, mPaint);
        }
    }

    /** A five-pointed star, outlined or filled. */
    private static final class StarDrawable extends IconDrawable {
        private final boolean mFilled;

        StarDrawable(Context context, int color, boolean filled) {
            super(context, color);
            mFilled = filled;
            mPaint.setStyle(filled ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float s = Math.min(b.width(), b.height());
            float cx = b.exactCenterX();
            float cy = b.exactCenterY() + s * 0.03f;
            float outer = s * 0.40f;
            float inner = outer * 0.42f;
            mPaint.setStrokeWidth(s * (mFilled ? 0.04f : 0.07f));
            Path path = new Path();
            for (int i = 0; i < 10; i++) {
                double angle = Math.toRadians(-90 + i * 36);
                float r = (i % 2 == 0) ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, mPaint);
        }
    }
}

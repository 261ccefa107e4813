/*
 * A Toolbar that adds the title layout as a full-size child and exposes its left icon area, centre
 * title, and right icon or text. The constructors all chain to the three-argument one, which
 * inflates the layout first and then applies the optional iconLeft, iconRight and textCen XML
 * attributes. After that, setters swap icons, text, colours and click listeners at run time. Views
 * are looked up once in initView and reused by every setter, which relies on the constructor
 * having already run initView.
 */
package com.evmevio.basic.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;

import com.evmevio.basic.R;

/**
 * 使用Toolbar实现title
 */

public class TitleBarView extends Toolbar {

    private LayoutInflater layoutInflater;
    private View view;
    private ImageView iv_toolbar_left, iv_toolbar_right;
    private TextView tv_toolbar_cen, tv_toolbar_right, tv_back;
    private RelativeLayout title_rl;
    private LinearLayout ll_left;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before the attributes are read, because the attribute values are applied
     * to the views it finds.
     */
    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        if (attrs != null) {
            // Passing defStyleAttr lets a theme style supply defaults. Any attribute that is
            // missing leaves the layout's own value in place.
            TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(getContext(), attrs, R.styleable.MyToolBar, defStyleAttr, 0);
            Drawable leftIcon = typedArray.getDrawable(R.styleable.MyToolBar_iconLeft);
            if (leftIcon != null) {
                iv_toolbar_left.setImageDrawable(leftIcon);
            }

            Drawable rightIcon = typedArray.getDrawable(R.styleable.MyToolBar_iconRight);
            if (rightIcon != null) {
                iv_toolbar_right.setImageDrawable(rightIcon);
            }

            // 设置中间字体内容
            CharSequence centext = typedArray.getText(R.styleable.MyToolBar_textCen);
            // A missing or empty textCen keeps whatever title the layout already has.
            if (!TextUtils.isEmpty(centext)) {
                tv_toolbar_cen.setText(centext);
            }
            // 记得最后要回收
            typedArray.recycle();
        }
    }

    public void initView() {               //初始化view
        // The null check stops a second call from adding another copy of the layout to the
        // toolbar.
        if (view == null) {
            layoutInflater = LayoutInflater.from(getContext());
            view = layoutInflater.inflate(R.layout.title, null);

            iv_toolbar_left = (ImageView) view.findViewById(R.id.iv_toolbar_left);
            tv_toolbar_cen = (TextView) view.findViewById(R.id.tv_toolbar_cen);
            iv_toolbar_right = (ImageView) view.findViewById(R.id.iv_toolbar_right);
            ll_left = (LinearLayout) view.findViewById(R.id.ll_left);
            title_rl = (RelativeLayout) view.findViewById(R.id.title_rl);
            tv_toolbar_right = (TextView) view.findViewById(R.id.tv_toolbar_right);
            tv_back = (TextView) view.findViewById(R.id.tv_back);

            // The child fills the toolbar both ways and is centred horizontally.
            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                    Gravity.CENTER_HORIZONTAL);
            addView(view, layoutParams);
        }
    }

    /**
     * 设置左侧点击事件，传入"back_b"时显示返回图标
     */
    public void setLeftAction(String s, OnClickListener listener) {
        // Only "back_b" changes the left side: it hides the text back label and shows the back
        // image instead. Any other string just sets the listener. s must be non-null, since equals
        // is called on it.
        if (s.equals("back_b")) {
            tv_back.setVisibility(View.GONE);
            iv_toolbar_left.setVisibility(View.VISIBLE);
            iv_toolbar_left.setBackgroundResource(R.mipmap.title_back_bg);
        }
        // The listener goes on the whole ll_left container, so a tap anywhere in the left area
        // triggers it.
        ll_left.setOnClickListener(listener);
    }

    public void setLeftAction(OnClickListener listener) {
        ll_left.setOnClickListener(listener);
    }

    /**
     * Four keys are recognised. "share" and "wen" use the right image; "add_plan" and "go_list"
     * use the right text with a fixed label. Any other string changes nothing and sets no
     * listener.
     */
    public void setRightAction(String s, OnClickListener listener) {
        if (s.equals("share")) {
            iv_toolbar_right.setVisibility(View.VISIBLE);
            iv_toolbar_right.setBackgroundResource(R.mipmap.share);
            iv_toolbar_right.setOnClickListener(listener);
        } else if (s.equals("wen")) {
            iv_toolbar_right.setVisibility(View.VISIBLE);
            iv_toolbar_right.setBackgroundResource(R.mipmap.wen);
            iv_toolbar_right.setOnClickListener(listener);
        } else if (s.equals("add_plan")) {
            tv_toolbar_right.setVisibility(View.VISIBLE);
            tv_toolbar_right.setBackgroundResource(R.drawable.tv_bg_lan);
            tv_toolbar_right.setText("新增计划");
            // setPadding works in pixels, so this is 10px on the left and right at every density.
            tv_toolbar_right.setPadding(10, 0, 10, 0);
            tv_toolbar_right.setOnClickListener(listener);
        } else if (s.equals("go_list")) {
            tv_toolbar_right.setVisibility(View.VISIBLE);
            tv_toolbar_right.setBackgroundResource(R.drawable.tv_bg_lan);
            tv_toolbar_right.setText("任务列表");
            tv_toolbar_right.setPadding(10, 0, 10, 0);
            tv_toolbar_right.setOnClickListener(listener);
        }
    }

    /**
     * Only sets the image's listener; it does not make the image visible.
     */
    public void setRightAction(OnClickListener listener) {
        iv_toolbar_right.setOnClickListener(listener);
    }

    /**
     * src is a color resource id, which getColor resolves to an actual color value.
     */
    public void setBackground(int src) {
        title_rl.setBackgroundColor(getContext().getResources().getColor(src));
    }

    public void setTitle(String title) {
        tv_toolbar_cen.setText(title);
        tv_toolbar_cen.invalidate();
    }

    /**
     * color is a ready color int here, unlike setBackground, which takes a resource id.
     */
    public void setTitle(String title, int color) {
        tv_toolbar_cen.setText(title);
        tv_toolbar_cen.setTextColor(color);
        tv_toolbar_cen.invalidate();
    }

    /**
     * This sets the background, so any image drawable from the iconLeft attribute is drawn on top
     * of it.
     */
    public void setLeftImg(int img) {
        iv_toolbar_left.setBackgroundResource(img);
    }

    public void setRightTv(String title, int img) {
        tv_toolbar_right.setVisibility(View.VISIBLE);
        tv_toolbar_right.setText(title);

        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size. The drawable then appears to the right of the text.
        Drawable nav_up = getResources().getDrawable(img);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tv_toolbar_right.setCompoundDrawables(null, null, nav_up, null);
    }

    /**
     * Leaves any compound drawable set by the other overload in place.
     */
    public void setRightTv(String title, OnClickListener listener) {
        tv_toolbar_right.setVisibility(View.VISIBLE);
        tv_toolbar_right.setText(title);
        tv_toolbar_right.setOnClickListener(listener);
    }
}

/*
 * Looks up the views of the shared title bar once, in the constructor, and keeps them in fields so
 * the setters and getters can restyle and reveal them. The activity is used only to read colours
 * from MyColor.
 */
package com.altetro.app.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altetro.app.R;
import com.altetro.app.base.MyColor;

/**
 * Controls the title bar include (view_toolbar). The host layout must contain all its ids, or the
 * constructors fail. The getters of the right-hand views make them visible.
 */
public class Toolbar {

    private final int ID_BG = R.id.view_toolbar_bg;
    private final int ID_BACK = R.id.view_toolbar_back;
    private final int ID_TITLE = R.id.view_toolbar_title;
    private final int ID_RIGHT = R.id.view_toolbar_right;
    private final int ID_RIGHT_IV = R.id.view_toolbar_right_iv;
    private final int ID_RIGHT_TV = R.id.view_toolbar_right_tv;
    private final int ID_RIGHT_TV1 = R.id.view_toolbar_right_tv1;

    private Activity act;
    private RelativeLayout bg;
    private ImageView back;
    private TextView title;
    private LinearLayout right;
    private ImageView rightIv;
    private TextView rightTv;
    private TextView rightTv1;

    public Toolbar(Activity act) {
        // Searches from the window's decor view, so it must run after the activity has set its
        // content view.
        this(act, act.getWindow().getDecorView());
    }

    public Toolbar(Activity act, View view) {
        this.act = act;
        bg = view.findViewById(ID_BG);
        back = view.findViewById(ID_BACK);
        title = view.findViewById(ID_TITLE);
        right = view.findViewById(ID_RIGHT);
        rightIv = view.findViewById(ID_RIGHT_IV);
        rightTv = view.findViewById(ID_RIGHT_TV);
        rightTv1 = view.findViewById(ID_RIGHT_TV1);
    }

    public View getToolbar() {
        return bg;
    }

    /**
     * 设置返回图标并显示
     */
    public void setBackBg(int resId) {
        back.setImageResource(resId);
        back.setVisibility(View.VISIBLE);
    }

    public View getBackView() {
        return back;
    }

    /**
     * 默认蓝色背景
     */
    public void setBlueBg() {
        setBlueBg(MyColor.getCOLOR_00BCD4(act));
    }

    public void setBlueBg(int color) {
        bg.setBackgroundColor(color);
    }

    /**
     * @param size 字号，单位sp
     */
    public void setTitle(String text, int color, float size) {
        title.setText(text);
        title.setTextColor(color);
        // On an xhdpi screen at the default font scale, a size of 18 draws at 36 px.
        title.setTextSize(size);
    }

    public void setTitleWhiteColor() {
        title.setTextColor(MyColor.getColor_WHITE(act));
    }

    public View getRightView() {
        // Each right-side getter shows the container first, since a visible child inside a hidden
        // container still would not appear.
        right.setVisibility(View.VISIBLE);
        return right;
    }

    public ImageView getRightImageView() {
        right.setVisibility(View.VISIBLE);
        // Only the requested child is shown and its siblings keep their visibility, so calling
        // several getters shows several right-side views.
        rightIv.setVisibility(View.VISIBLE);
        return rightIv;
    }

    public TextView getRightTextView() {
        right.setVisibility(View.VISIBLE);
        rightTv.setVisibility(View.VISIBLE);
        return rightTv;
    }

    public TextView getRightTextView1() {
        right.setVisibility(View.VISIBLE);
        rightTv1.setVisibility(View.VISIBLE);
        return rightTv1;
    }
}

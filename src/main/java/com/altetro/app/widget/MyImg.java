/*
 * Controls an empty-state panel inside an Activity or a View, whose layout, text and image are
 * found by fixed ids. It shows or hides the panel and sets its text, image and background. Touches
 * on the panel call the RefreshListener unless the text equals MSG_ORDER or MSG_ACCOUNT. The touch
 * listener returns false, so it does not consume the event.
 */
package com.altetro.app.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.altetro.app.R;

public class MyImg {
    public static  final String MSG_ERR="网络开小差儿了，请点击重试";
    public static  final String MSG_ORDER="你还没有相关的订单";
    public static  final String MSG_ACCOUNT="你还没有充值记录哦";
    public static  final String MSG_ACCOUNTBILLING="还没有账单";
    public static  final String MSG_ORDERLIST="暂无相关订单";


    private final int ID_RL= R.id.layout_notfound_rl;
    private final int ID_TV= R.id.layout_notfound_txt;
    private final int ID_IMG= R.id.layout_notfound_img;

    private RelativeLayout rl;
    private MyTextView tv;
    private ImageView img;

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (refreshListener != null) {
                // Any text other than MSG_ORDER and MSG_ACCOUNT, including the other MSG
                // constants, triggers a refresh.
                if(tv!=null&&!MSG_ORDER.equals(tv.getText())&&!MSG_ACCOUNT.equals(tv.getText())){
                    refreshListener.toRefresh();
                }
            }
            return false;
        }
    };

    public interface RefreshListener {
        void toRefresh();
    }

    private RefreshListener refreshListener;

    /**
     * 设置刷新监听事件，具体事件由onTouchListener决定
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public MyImg(Activity act){
        // The layout must contain ID_RL, ID_TV and ID_IMG; if ID_RL is missing, attaching the
        // touch listener fails here.
        rl= act.findViewById(ID_RL);
        rl.setOnTouchListener(onTouchListener);
        tv= act.findViewById(ID_TV);
        img= act.findViewById(ID_IMG);
    }

    public MyImg(View view){
        rl= view.findViewById(ID_RL);
        rl.setOnTouchListener(onTouchListener);
        tv= view.findViewById(ID_TV);
        img= view.findViewById(ID_IMG);
    }

    public void hideImg(){
        rl.setVisibility(View.GONE);
    }

    public void showImg(){
        rl.setVisibility(View.VISIBLE);
    }

    public void setText(String txt){
        tv.setText(txt);
    }

    public void setImageView(int resid){
        img.setBackgroundResource(resid);
    }

    /**
     * Takes a resource id, which is passed to setBackgroundResource, not a colour value.
     */
    public void setBackground(int color){
        rl.setBackgroundResource(color);
    }
}

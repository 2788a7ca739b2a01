package com.altetro.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.altetro.app.base.MyColor;
import com.altetro.app.util.Util;

/**
 * Draws a single filled grey dot with a radius of 4dp.
 */
public class CycleView extends View {
    private Paint paint;
    private Context context;
    private int startStationX,startStationY;

    public CycleView(Context context) {
        super(context);
        this.context=context;
        getPain();
    }

    public CycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        getPain();
    }

    public CycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        getPain();
    }

    /**
     * Called by every constructor. It sets up the anti-aliased grey paint and the dot centre: one
     * twelfth of the width and one fifth of the height, taken again in onDraw once the view has
     * its size.
     */
    public void getPain(){
        paint=new Paint();

        paint.setColor(MyColor.getCOLOR_D8D8D8(context));
        paint.setAntiAlias(true);//抗锯齿
        startStationX = getWidth() / 12;
        startStationY = getHeight() / 5;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        startStationX = getWidth() / 12;
        startStationY = getHeight() / 5;
        // The radius is converted from 4dp to pixels, so the dot keeps the same physical size on
        // every screen density.
        canvas.drawCircle(startStationX,startStationY, Util.dp2Px(context,4.0f),paint);
    }
}

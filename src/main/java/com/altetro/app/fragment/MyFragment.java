/*
 * Profile tab that shows whether a user name is present and sends taps to login, password change,
 * the questions screen or the phone dialer. The view is inflated and bound once. init registers
 * the click listeners and refreshes the name display through getData. It runs at creation, on
 * every onResume and whenever the fragment is shown again, so the name reflects a login made on
 * another screen. Login state is read from BaseActivity.getUserName() each time; this fragment
 * stores no user data of its own.
 */
package com.altetro.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.activity.AskQuestionsActivity;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.RegisterAndLoginActivity;
import com.altetro.app.activity.user.MyChangePwdActivity;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.BaseFragment;
import com.altetro.app.util.StringUtil;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    private View mView;
    private MainActivity activity;
    /**
     * This number is dialed through ACTION_DIAL when the call row is tapped.
     */
    private String callphone = "000-0000000";

    @BindView(R.id.my_changePassWord)
    RelativeLayout my_changePassWord;
    @BindView(R.id.my_questions)
    RelativeLayout my_questions;
    @BindView(R.id.my_call_phone)
    RelativeLayout my_call_phone;
    @BindView(R.id.fragment_my_name)
    TextView my_name;
    @BindView(R.id.ll_my_name)
    LinearLayout ll_my_name;
    @BindView(R.id.title_icon_img)
    ImageView title_icon_img;

    public MyFragment(){
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my, container, false);
            ButterKnife.bind(this, mView);
            // The cast throws ClassCastException if the fragment is hosted by any activity other
            // than MainActivity.
            activity = (MainActivity) getActivity();
            init();

        }
        return mView;
    }


    /**
     * Because init runs again on resume and on show, the listeners are set again each time, each
     * replacing the same listener with this fragment.
     */
    private void init() {
        initClickListener();
        getData();
    }

    private void getData() {
            // A blank getUserName() is shown as not logged in, and the name row opens login.
            // Otherwise its value is shown as the name, and the name row is disabled.
            if (StringUtil.isBlank(BaseActivity.getUserName())) {
                ll_my_name.setEnabled(true);
                my_name.setText("未登录");
                title_icon_img.setImageResource(R.mipmap.icon_profile_default);
            } else {
                title_icon_img.setImageResource(R.mipmap.icon_profile);
                my_name.setText(BaseActivity.getUserName());
                ll_my_name.setEnabled(false);
            }
    }

    private void initClickListener() {
        my_changePassWord.setOnClickListener(this);
        my_questions.setOnClickListener(this);
        my_call_phone.setOnClickListener(this);
        ll_my_name.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // getData leaves this row enabled only when no user name is present.
            case R.id.ll_my_name: {
                Intent intent = new Intent(activity, RegisterAndLoginActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.my_changePassWord:
                // Changing the password needs a user name; without one, the user is sent to login
                // instead.
                if (StringUtil.isBlank(BaseActivity.getUserName())) {
                    Intent intent = new Intent(activity, RegisterAndLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, MyChangePwdActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_questions: {
                Intent intent = new Intent(activity, AskQuestionsActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.my_call_phone: {
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + callphone);
                phoneIntent.setData(data);
                startActivity(phoneIntent);
            }
            break;
            default:
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The name display is refreshed each time the fragment resumes, for example after
        // returning from login.
        init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again through hide and show does not trigger onResume, so the
        // refresh is repeated here.
        if(!hidden){
            init();
        }
    }
}

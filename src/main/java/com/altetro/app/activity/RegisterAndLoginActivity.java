/*
 * Login and registration screen that shows LoginFragment or RegisterFragment in one container and
 * changes the background image to match. It opens on login. The register and login controls switch
 * fragments through startFragment, which hides the shown one and shows or adds the chosen one,
 * reusing an instance found by its class name as tag. The back control finishes the activity.
 */
package com.altetro.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.fragment.user.LoginFragment;
import com.altetro.app.fragment.user.RegisterFragment;

public class RegisterAndLoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_register_and_login_ll)
    LinearLayout mLinearLayout;

    private final int ID_REGISTER = R.id.tx_register;
    private final int ID_LOGIN = R.id.tx_login;

    private final int ID_BACK = R.id.activity_register_and_login_back;

    private final int ID_FL = R.id.activity_register_and_login_fl;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Set by startFragment after each commit, so the next switch knows which fragment to hide.
     */
    public Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_and_login);
        ButterKnife.bind(this,this);
        init();
    }

    private void init() {
        findViewById(ID_REGISTER).setOnClickListener(this);
        findViewById(ID_LOGIN).setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();
        // fragmentManager is set just above, because startLoginFragment uses it through
        // startFragment.
        startLoginFragment();
        findViewById(ID_BACK).setOnClickListener(this);
    }

    public void startRegisterFragment(){
        initTab(0);
        // Register uses bg_image_01 and login uses bg_image as the layout background.
        mLinearLayout.setBackgroundResource(R.mipmap.bg_image_01);
        startFragment(RegisterFragment.class);
    }

    public void startLoginFragment(){
        initTab(1);
        mLinearLayout.setBackgroundResource(R.mipmap.bg_image);
        startFragment(LoginFragment.class);
    }

    private void initTab(int position){
    }

    private Fragment startFragment(Class<? extends Fragment> c) {
        Fragment fragment = null;
        try {
            if (c == null && fragmentManager == null && myActivity == null && myActivity.isFinishing()) return fragment;
            fragmentTransaction = fragmentManager.beginTransaction();
            // Hiding rather than removing lets a fragment keep its views and state while the other
            // one is shown.
            if (currentFragment != null) fragmentTransaction.hide(currentFragment);
            // Example: the first tap on register finds nothing tagged with RegisterFragment's
            // class name, creates it and adds it; later taps only show it.
            String tag = c.getName();
            fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment == null) fragment = c.newInstance();
            if (fragment.isAdded()) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.add(ID_FL, fragment, tag);
            }
            // commitAllowingStateLoss does not throw if it is called after the activity state is
            // saved.
            fragmentTransaction.commitAllowingStateLoss();
            currentFragment = fragment;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is printed and null returned, and currentFragment keeps its previous
            // value.
            return null;
        }
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case ID_REGISTER:
                startRegisterFragment();
                break;
            case ID_LOGIN:
                startLoginFragment();
                break;
            case ID_BACK:
                finish();
                break;

        }
    }

}

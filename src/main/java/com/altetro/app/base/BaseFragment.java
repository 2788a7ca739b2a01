/*
 * Common base for the app's fragments. It adds no members to the support library Fragment.
 */
package com.altetro.app.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}

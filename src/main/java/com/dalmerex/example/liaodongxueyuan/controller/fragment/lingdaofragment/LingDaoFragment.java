package com.dalmerex.example.liaodongxueyuan.controller.fragment.lingdaofragment;

import android.support.v4.app.Fragment;

/**
 * Overrides nothing, so it keeps the default Fragment behaviour, and onCreateView returns no view.
 */
public class LingDaoFragment extends Fragment {
}

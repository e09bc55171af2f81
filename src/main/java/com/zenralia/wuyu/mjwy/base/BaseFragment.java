package com.zenralia.wuyu.mjwy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId(), calls initView() once the view exists and onPostLayout() after every
 * layout pass of the root view.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * One listener instance, so onDestroyView removes the same object; a fresh method reference
     * there would not match.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onPostLayout;

    /**
     * 布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 初始化
     */
    protected void initView() {
    }

    /**
     * Runs after each layout pass of the root view.
     */
    protected void onPostLayout() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onPostLayout runs after every layout pass of this view, not once, so it must tolerate
        // repeats.
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        initView();
    }

    @Override
    public void onDestroyView() {
        // The view still exists here; after super.onDestroyView the listener could no longer be
        // reached through it.
        requireView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDestroyView();
    }

    /**
     * Asks the root view for a layout pass, after which onPostLayout runs.
     */
    protected void runPendingAction() {
        // Only forces a pass; the work itself happens in onPostLayout during that pass.
        requireView().requestLayout();
    }

    /**
     * Casts the host, so this fragment must live in a BaseActivity or it throws
     * ClassCastException.
     */
    protected void showTip(View view, String textTip) {
        ((BaseActivity) requireActivity()).showTip(view, textTip);
    }
}

package com.zenralia.wuyu.mjwy.common;

/**
 * A page whose top bar has a right button.
 */
public abstract class BaseFragment extends com.zenralia.wuyu.mjwy.base.BaseFragment {

    protected void onRightClick() {
    }

    /**
     * The default onRightClick does nothing until a subclass overrides it.
     */
    protected void performRightClick() {
        onRightClick();
    }
}

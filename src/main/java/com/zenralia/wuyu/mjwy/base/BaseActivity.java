/*
 * Abstract base screen for QMUI activities: onCreate sets the status bar mode, keeps the activity
 * as context, plays a slide-in transition, then inflates getLayoutId, binds views with ButterKnife
 * and calls initView, in that order. Subclasses also get tip dialogs that close themselves after
 * one second, a loading dialog they open and close by hand, a hook for returning from permission
 * settings under request code 1025, and a slide-back transition on finish. onDestroy unregisters
 * the activity from EventBus if it was registered and cancels any dialog still held.
 */
package com.zenralia.wuyu.mjwy.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.fcgfhjcic.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {
    /**
     * 布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 初始化
     */
    protected abstract void initView();

    /**
     * 数据: runs when runPendingAction is called
     */
    protected void initData() {
    }

    /**
     * onCreate never calls this, so initData runs only when a subclass invokes runPendingAction
     * itself.
     */
    protected void runPendingAction() {
        initData();
    }

    /**
     * 广告: no ad service is part of this app, so the containers stay empty.
     */
    protected void showAds(FrameLayout... containers) {
    }

    /**
     * 是否亮色
     */
    protected boolean isLightStatusBar(){
        // Returning false, the default, makes onCreate pick QMUI's dark status bar mode; override
        // to return true for light mode.
        return false;
    }

    /**
     * Holds only the most recent tip dialog: each show*Tip call replaces it, and the one-second
     * dismiss reads the field when it fires, so it closes whichever tip is current at that moment.
     */
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;
    protected Context context;
    protected Activity activity;


    /**
     * Runs after the status bar and enter transition are set but before setContentView, for work
     * that must come before inflation.
     */
    protected void beforeSetContentView() {
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied right after finish so it replaces the default transition
        // for this close.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 reaches onPermissionSettingReturn, so a settings screen must be
        // started with that code to get the callback.
        if (requestCode == 1025){
            onPermissionSettingReturn();
        }
    }


    /**
     * 从系统权限设置界面回来的回调
     */
    protected void onPermissionSettingReturn() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }


    /**
     * 显示成功弹框
     *
     * @param textTip 显示文字
     */
    protected void showSuccessTip(View view, String textTip) {
        QMUITipDialog.Builder builder =
                new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(textTip);
        tipDialog = builder.create();
        tipDialog.show();

        // The view only supplies the handler that runs the one-second auto-dismiss.
        view.postDelayed(() -> dismissTipDialog(), 1000);
    }

    protected void showLoadingDialog(String textTip) {
        // The new dialog replaces the field, and dismissLoadingDialog leaves it set, so onDestroy
        // still cancels it.
        loadingDialog = null;
        QMUITipDialog.Builder builder =
                new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(textTip);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示失败弹框
     *
     * @param textTip 显示文字
     */
    protected void showFailTip(View view, String textTip) {
        QMUITipDialog.Builder builder =
                new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(textTip);
        tipDialog = builder.create();
        tipDialog.show();

        view.postDelayed(() -> dismissTipDialog(), 1000);
    }

    /**
     * 显示警告弹框
     */
    protected void showWarningTip(View view, String textTip) {
        showTip(view, textTip, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    /**
     * 显示文字弹框
     */
    protected void showTip(View view, String textTip) {
        showTip(view, textTip, QMUITipDialog.Builder.ICON_TYPE_NOTHING);
    }

    /**
     * Shared by showWarningTip and showTip; it matches showSuccessTip and showFailTip except that
     * the icon type is passed in.
     */
    private void showTip(View view, String textTip, int iconType) {
        QMUITipDialog.Builder builder =
                new QMUITipDialog.Builder(this);
        builder.setIconType(iconType);
        builder.setTipWord(textTip);
        tipDialog = builder.create();
        tipDialog.show();

        view.postDelayed(() -> dismissTipDialog(), 1000);
    }

    /**
     * 隐藏弹框
     */
    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        context = this;
        activity = this;

        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        beforeSetContentView();
        setContentView(getLayoutId());
        // ButterKnife binding needs the inflated layout, and initView needs the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Subclasses can register with EventBus and rely on this to unregister; the check skips
        // activities that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
        // 释放所有Dialog
        if (null != tipDialog) {
            tipDialog.cancel();
            tipDialog = null;
        }

        if (null != loadingDialog) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}

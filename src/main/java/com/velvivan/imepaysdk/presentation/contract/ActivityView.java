package com.velvivan.imepaysdk.presentation.contract;

import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

/**
 * Exposes the host screen's IMEPayActivity.ArgsModel, its progress and messages, and a way to close
 * it.
 */
public interface ActivityView extends ProgressView {
    IMEPayActivity.ArgsModel getActivityListener();
    void closeScreen();
    void showMessage(String message);
}

package com.velvivan.imepaysdk.presentation.contract;

import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

/**
 * Exposes the host screen's IMEPayActivity.ArgsModel and a way to close it.
 */
public interface ActivityView {
    IMEPayActivity.ArgsModel getActivityListener();
    void closeScreen();
}

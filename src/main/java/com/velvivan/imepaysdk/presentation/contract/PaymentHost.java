package com.velvivan.imepaysdk.presentation.contract;

/**
 * The activity hosting the payment fragments: its arguments, progress, messages and closing.
 */
public interface PaymentHost extends ActivityView {
}

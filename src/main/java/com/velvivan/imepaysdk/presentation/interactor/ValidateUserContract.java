/*
 * Network side of user validation, implemented by ValidateUserClient. The result goes to a
 * ValidateUserPresenter handler.
 */
package com.velvivan.imepaysdk.presentation.interactor;

import com.velvivan.imepaysdk.presentation.presenter.ValidateUserPresenter;

public interface ValidateUserContract {
    interface ValidateUserInteractor {
        void validateUser(String merchantPhone, String merchantPin, String msisdn, String credentials, String module, ValidateUserPresenter.ValidateUserResponseHandler responseHandler);
    }
}

package com.prisania.lpnativelib.talusercenter.listener;

import com.prisania.lpnativelib.talusercenter.data.ErrorResp;

/**
 * Callback typed by the success payload D; failures arrive as ErrorResp.
 */
public interface ResultCall<D> {
    void onSuccess(D data);

    void onError(ErrorResp errorResp);
}

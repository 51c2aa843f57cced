/*
 * Callback base with a success path that carries a typed value and an error path that carries an
 * ErrorResp.
 */
package com.prisania.lpnativelib.talusercenter.listener;

import com.prisania.lpnativelib.talusercenter.data.ErrorResp;

public abstract class ResultCall<D> {
    public abstract void onSuccess(D data);

    public abstract void onError(ErrorResp errorResp);
}

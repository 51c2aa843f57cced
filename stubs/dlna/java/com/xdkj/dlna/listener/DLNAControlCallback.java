package com.xdkj.dlna.listener;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

/**
 * Stand-in for the DLNA casting library's DLNAControlCallback, written from this app's calls: the answer
 * to one control action, on the main thread. A query delivers its result (a PositionInfo) to
 * onReceived before onSuccess.
 */
public interface DLNAControlCallback {

    void onSuccess(ActionInvocation<? extends Service<?, ?>> invocation);

    void onReceived(ActionInvocation<? extends Service<?, ?>> invocation, Object... extra);

    void onFailure(ActionInvocation<? extends Service<?, ?>> invocation, int errorCode, String errorMsg);
}

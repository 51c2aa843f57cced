package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Service;

/**
 * Stand-in for the Cling UPnP library's ActionInvocation, written from this app's calls: only the type
 * the DLNA stand-in's control callbacks carry. The stand-in runs no UPnP actions, so it passes null.
 */
public class ActionInvocation<S extends Service<?, ?>> {
}

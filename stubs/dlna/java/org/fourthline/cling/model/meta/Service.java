package org.fourthline.cling.model.meta;

/**
 * Stand-in for the Cling UPnP library's Service, written from this app's calls: only the type that the
 * DLNA stand-in's control callbacks name (the app reads nothing from it).
 */
public abstract class Service<D, S> {
}

/*
 * Event type with no fields; only its class identifies it.
 */
package com.prisania.lpnativelib.entity.event

class VideoRefreshTask

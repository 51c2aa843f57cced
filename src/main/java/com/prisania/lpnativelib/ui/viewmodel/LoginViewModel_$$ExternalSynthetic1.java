/*
 * Declares an empty public class that has no declared members.
 */
package com.prisania.lpnativelib.ui.viewmodel;

public class LoginViewModel_$$ExternalSynthetic1 {
}

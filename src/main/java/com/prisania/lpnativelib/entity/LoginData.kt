/*
 * Declares LoginData as a class with no properties or methods.
 */
package com.prisania.lpnativelib.entity

class LoginData

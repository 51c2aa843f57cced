/*
 * Declares UserCenterViewModel, which adds nothing to BaseViewModel and holds no state of its own.
 */
package com.prisania.lpnativelib.ui.viewmodel

import com.prisania.lpnativelib.base.BaseViewModel

class UserCenterViewModel : BaseViewModel() {

}

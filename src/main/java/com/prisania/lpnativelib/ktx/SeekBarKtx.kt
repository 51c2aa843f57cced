package com.prisania.lpnativelib.ktx

import android.widget.SeekBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Add a [SeekBar.OnSeekBarChangeListener] to this [SeekBar]. The individual callbacks are defaulted.
 *
 * @param onProgressChanged Action to perform when the progress value changes. The first parameter
 * passed is the current progress value. The second parameter is true if the progress change was initiated by the user.
 * @param onStartTrackingTouch Action to perform when the user first touches the [SeekBar]
 * @param onStopTrackingTouch Action to perform when the user stops touching the [SeekBar]
 */
fun SeekBar.addOnSeekBarChangeListener(
    onProgressChanged: (progress: Int, fromUser: Boolean) -> Unit = { _, _ -> },
    onStartTrackingTouch: () -> Unit = {},
    onStopTrackingTouch: () -> Unit = {},
): SeekBar.OnSeekBarChangeListener {
    // Every helper here reports the end of a touch as a view click for analytics, even when the
    // caller gave no stop action.
    val listener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) =
            onProgressChanged(progress, fromUser)

        override fun onStartTrackingTouch(seekBar: SeekBar?) = onStartTrackingTouch()

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            onStopTrackingTouch()
            // This runs after the caller's action, so if that action throws, no click is tracked.
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
        }
    }
    // SeekBar keeps only one change listener, so this replaces any listener set earlier, including
    // one from another helper here. Only the last call's callbacks fire.
    setOnSeekBarChangeListener(listener)
    return listener
}

/**
 * Add an action which will be invoked when the progress level for this [SeekBar] has changed.
 *
 * @param action Action to perform when the progress value changes. The first parameter
 * passed is the current progress value. The second parameter is true if the progress change was initiated by the user.
 * @see addOnSeekBarChangeListener
 */
fun SeekBar.doOnProgressChanged(
    action: (progress: Int, fromUser: Boolean) -> Unit = { _, _ -> },
): SeekBar.OnSeekBarChangeListener {
    val listener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) =
            action(progress, fromUser)

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        // The body is kept so the click is still tracked when only progress is watched.
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
        }
    }
    setOnSeekBarChangeListener(listener)
    return listener
}

/**
 * Add an action which will be invoked when the user first touches this [SeekBar].
 *
 * @see addOnSeekBarChangeListener
 */
fun SeekBar.doOnStartTrackingTouch(
    action: () -> Unit,
): SeekBar.OnSeekBarChangeListener {
    val listener = object : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar?) = action()
        // Tracking still runs here, though only a start action was given.
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
    }
    setOnSeekBarChangeListener(listener)
    return listener
}

/**
 * Add an action which will be invoked when the user stops touching this [SeekBar].
 *
 * @see addOnSeekBarChangeListener
 */
fun SeekBar.doOnStopTrackingTouch(
    action: () -> Unit,
): SeekBar.OnSeekBarChangeListener {
    val listener = object : SeekBar.OnSeekBarChangeListener {
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // The caller's action runs first, then the analytics click.
            action()

            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    }
    setOnSeekBarChangeListener(listener)
    return listener
}

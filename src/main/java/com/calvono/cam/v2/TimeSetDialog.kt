/*
 * Shows a single-choice setting dialog with an extra panel of four wheels, holding zero-padded
 * hours and minutes. The panel is visible only while the choice at position 1 is checked.
 */
package com.calvono.cam.v2

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cncoderx.wheelview.WheelView
import com.calvono.cam.Beans.SettingMenu
import com.calvono.cam.R

/**
 * Each time show() runs it inflates a new time view and builds a new dialog.
 * OK hands the position of the checked choice to choose.
 */
class TimeSetDialog(val context: Context) {
    fun show(items: Array<String>, menu: SettingMenu, choose: (Int) -> Unit) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_time_set, null
        )
        setUpTimeView(view)
        // The click listener below fires only on later taps, so the starting visibility must match
        // the preselected choice. Index 1 shows the panel, and any other index, including -1
        // (nothing checked), hides it.
        view.visibility = if (menu.index == 1) View.VISIBLE else View.GONE
        AlertDialog.Builder(context)
            .setTitle(menu.name)
            .setView(view)
            .setSingleChoiceItems(items, menu.index) { _: DialogInterface, which ->
                view.visibility = if (which == 1) View.VISIBLE else View.GONE
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                choose((dialog as AlertDialog).listView.checkedItemPosition)
            }
            .show()
    }

    private fun setUpTimeView(view: View) {
        // Single digits get a leading zero so every entry has two characters: 7 becomes "07" and
        // 12 stays "12". Hours give 24 entries (0..23) and minutes give 60 (0..59).
        val hours = (0..23).map { if (it < 10) "0$it" else it.toString() }
        val minutes = (0..59).map { if (it < 10) "0$it" else it.toString() }
        // Wheels 1 and 3 take hours and wheels 2 and 4 take minutes, giving two hour:minute pairs.
        view.findViewById<WheelView>(R.id.value1View).setEntries(hours)
        view.findViewById<WheelView>(R.id.value2View).setEntries(minutes)
        view.findViewById<WheelView>(R.id.value3View).setEntries(hours)
        view.findViewById<WheelView>(R.id.value4View).setEntries(minutes)
    }
}

/*
 * Picks the dialog for a settings row from its data. Rows with choices get a picker whose chosen
 * entry is written to the camera. Rows without choices are matched by property id or name string
 * to a confirmation or a text field. The when takes the first branch that matches, so a row with
 * choices never reaches the later ones, and a row that matches none shows nothing.
 */
package com.calvono.cam.Setting

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.calvono.cam.Beans.SettingMenu
import com.calvono.cam.R
import com.calvono.cam.SdkApi.CameraProperties
import com.calvono.cam.v2.TimeSetDialog

/**
 * The dialog of a settings row: a choice among the row's items, a confirmation of a camera
 * command, or a text field; each outcome reaches the block with the row's property.
 */
class SettingDialogBuilder(val context: Context, val menu: SettingMenu) {

    interface Block {
        fun invoke(action: Int)
    }

    private val camera = CameraProperties.getInstance()

    fun showDialog(block: Block) {
        val list = menu.list
        when {
            // This property gets TimeSetDialog instead of the plain list, with the same choice
            // handling.
            list != null && menu.propertyId == 55046 ->
                TimeSetDialog(context).show(titles(list), menu) { which -> choose(list, which, block) }
            // Other rows with choices open a single-choice list with menu.index checked; picking
            // an entry closes the dialog before the choice is applied.
            list != null -> AlertDialog.Builder(context)
                .setTitle(menu.name)
                .setSingleChoiceItems(titles(list), menu.index) { dialog, which ->
                    dialog.dismiss()
                    choose(list, which, block)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            // Without choices, these two codes only ask for confirmation and then set the property
            // to 1.
            menu.propertyId == 55137 || menu.propertyId == 55053 -> confirm {
                camera.setPropertyValue(menu.propertyId, 1)
                block.invoke(menu.propertyId)
            }
            menu.name == R.string.setting_format -> confirm {
                camera.formatStorage()
                block.invoke(menu.propertyId)
            }
            menu.name == R.string.camera_wifi_configuration -> {
                val field = EditText(context)
                // The field starts with the camera's current Wi-Fi name, so the user edits it
                // rather than retyping it.
                field.setText(camera.getCurrentStringPropertyValue(WIFI_CONFIGURATION))
                AlertDialog.Builder(context)
                    .setTitle(menu.name)
                    .setView(field)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        camera.setStringPropertyValue(WIFI_CONFIGURATION, field.text.toString())
                        block.invoke(menu.propertyId)
                    }
                    .show()
            }
        }
    }

    /** Sets the chosen item on the camera and, when the camera takes it, into the row. */
    private fun choose(list: List<SettingMenu.Item>, which: Int, block: Block) {
        // getOrNull turns an index outside the list, such as -1, into no change.
        val item = list.getOrNull(which)
        // An item with a cmd string is sent as a string property; otherwise its intCmd is sent as
        // a number. The row keeps its old index and value unless the camera accepts.
        if (item != null && (if (item.cmd != null) camera.setStringPropertyValue(menu.propertyId, item.cmd)
                else camera.setPropertyValue(menu.propertyId, item.intCmd))) {
            menu.index = which
            menu.value = item.title
        }
        // The block runs whether or not the value was accepted, so the caller can redraw from the
        // row.
        block.invoke(menu.propertyId)
    }

    private fun titles(list: List<SettingMenu.Item>) = list.map { it.title }.toTypedArray()

    private fun confirm(action: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(menu.name)
            .setMessage(R.string.setting_confirm)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> action() }
            .show()
    }

    companion object {
        /** The camera's Wi-Fi name, a string property. */
        private const val WIFI_CONFIGURATION = 55356
    }
}

/*
 * Shows the settings list and lets each entry be edited in a dialog. onCreate registers the
 * activity as the view model's listener before asking it to load, so the busy dialog and the list
 * arrive through onWorking and onLoadPreferences. Each delivered list gets a new adapter. A dialog
 * result either finishes the screen, reloads, or refreshes the current rows.
 */
package com.calvono.cam.Setting

import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.ListView
import cn.renvofen.util.CameraActivity
import cn.renvofen.util.viewmodel.getViewModel
import com.calvono.cam.Adapter.SettingListAdapter
import com.calvono.cam.Beans.SettingMenu
import com.calvono.cam.ExtendComponent.MyProgressDialog
import com.calvono.cam.R

class NewSettingsActivity : CameraActivity(), NewSettingsViewModel.Event {

    private lateinit var viewModel: NewSettingsViewModel
    private lateinit var adapter: SettingListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_settings)

        viewModel = getViewModel()

        // Must come before load, because load calls the lateinit listener at once.
        viewModel.initialize(this)
        viewModel.load(this)

        findViewById<ImageView>(R.id.viewActionClose).apply {
            setOnClickListener {
                onBackPressed()
            }
        }
    }


    private fun setupListView(data: List<SettingMenu>) {
        // Replaces any earlier adapter on each load; the click listener captures this list, so a
        // clicked position indexes into the rows shown.
        adapter = SettingListAdapter(
            this,
            data,
            Handler(),
            object : SettingListAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    showSettingDialog(position, data[position])
                }
            })

        findViewById<ListView>(R.id.viewListView).apply {
            setAdapter(this@NewSettingsActivity.adapter)
        }
    }

    public fun showSettingDialog(position: Int, menu: SettingMenu) {
        val builder = SettingDialogBuilder(this@NewSettingsActivity, menu)
        builder.showDialog(object : SettingDialogBuilder.Block {
            override fun invoke(action: Int) {
                when (action) {
                    // close the settings screen
                    55137 -> {
                        finish()
                        return
                    }

                    // reload the settings list
                    55053 -> {
                        viewModel.load(this@NewSettingsActivity)
                    }

                }

                // Reached for every action except closing, including a reload, where the current
                // adapter is refreshed before the asynchronous load replaces it.
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Called around each load: true before the background work, false after the list has been
     * delivered.
     */
    override fun onWorking(work: Boolean) {
        if (work) {
            MyProgressDialog.showProgressDialog(this@NewSettingsActivity, R.string.action_processing)
        } else {
            MyProgressDialog.closeProgressDialog()
        }
    }


    override fun onLoadPreferences(list: List<SettingMenu>) {
       setupListView(list)
    }
}

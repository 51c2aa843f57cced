/*
 * Supplies one LevelInfoFragment for each entry in the activity's tabs list, passing its level_id
 * under the "data" key. It also reports ids, so the pager can keep or drop fragments after the
 * list changes.
 */
package com.prisania.lpnativelib.ui.wiki

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.prisania.lpnativelib.ui.fragment.LevelInfoFragment

class LevelWikiFragmentAdapter(
    private val activity: LevelWikiActivity,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(
    fragmentManager,
    lifecycle
) {

    val itemIdMap = hashMapOf<Int, Long>()

    override fun getItemCount(): Int {
        return activity.tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        val args = Bundle()
        args.putInt("data", activity.tabs[position].level_id)
        val fragment = LevelInfoFragment()
        fragment.arguments = args
        return fragment
    }

    override fun getItemId(position: Int): Long {
        // The id is the level's hashCode, recorded by position. containsItem counts an id as
        // present only if its recorded position is below the current count. For example, after the
        // list shrinks from 5 tabs to 3, ids recorded at positions 3 and 4 are reported gone.
        return  activity.tabs[position].hashCode().toLong().also {
            itemIdMap[position] = it
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIdMap.any { (position, id) -> position < itemCount && id == itemId }
    }

}

/*
 * Binds LevelData items into item_level rows through BaseQuickAdapter, which inflates the layout
 * and calls convert for each row it shows.
 */
package com.prisania.lpnativelib.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.entity.LevelData

/**
 * 选择等级页面的列表adapter => [item_level.xml]
 */
class SelectLevelAdapter
    : BaseQuickAdapter<LevelData, BaseViewHolder>(R.layout.item_level){
    // Rows are recycled, so every field is set on each call to overwrite the previous item's
    // values.
    override fun convert(holder: BaseViewHolder, item: LevelData) {
        holder.getView<TextView>(R.id.tv_level_name).text = item.level_name
        // The counts are converted to strings because passing an Int to setText would be treated
        // as a string resource ID.
        holder.getView<TextView>(R.id.tv_wiki_knowledge_point).text = item.baike_knowledge_count.toString()
        holder.getView<TextView>(R.id.tv_other_knowledge_point).text = item.subject_knowledge_count.toString()
        holder.getView<TextView>(R.id.tv_wiki_knowledge_cover).text = item.baike_knowledge_desc
        holder.getView<TextView>(R.id.tv_other_knowledge_cover).text = item.subject_knowledge_desc
    }
}

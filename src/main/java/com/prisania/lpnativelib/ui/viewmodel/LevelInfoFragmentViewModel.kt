/*
 * Loads a level's details and a paged list of its videos through flowRequest with a loading
 * indicator, then publishes the results as LiveData. Video pages accumulate in one list, and
 * currentPage moves forward only after a non-empty page. Page state is shared by all
 * getVideoListByLevelInfo calls, whatever levelId they pass.
 */
package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.LevelData
import com.prisania.lpnativelib.entity.VideoDataNet
import kotlinx.coroutines.launch

class LevelInfoFragmentViewModel : BaseViewModel() {

    fun getLevelInfo() = levelInfo

    private val levelInfo: MutableLiveData<LevelData> = MutableLiveData()

    /**
     * Every loaded page is appended here, and this same list instance is posted each time.
     */
    private val _videoList: MutableList<VideoDataNet> = mutableListOf()

    fun getVideoList() = videoList

    private val videoList: MutableLiveData<MutableList<VideoDataNet>> = MutableLiveData()

    fun getHasMoreVideoData() = hasMoreVideoData

     // 是否还有更多数据
    private val hasMoreVideoData: MutableLiveData<Boolean> = MutableLiveData()

    // 一页数据，默认20条
    private val pageSize: Int = 20

    // 当前页
    private var currentPage: Int = 1


    fun getLevelDetailInfo(levelId: Int, uid: Long) {
        viewModelScope.launch {
            flowRequest {
                val params = hashMapOf<String, Any>(
                    "level_id" to levelId,
                    "uid" to uid
                )
                emit(service.fetchLevelInfoDetail(params))
            }.loading().collect {
                // Posts null when the response carries no data.
                levelInfo.postValue(it.data?.transform())
            }
        }
    }

    fun getVideoListByLevelInfo(levelId: Int) {
        viewModelScope.launch {
            flowRequest {
                val params = hashMapOf(
                    "level_id" to levelId,
                    "page" to currentPage,
                    "page_size" to pageSize
                )
                emit(service.fetchVideoListByLevelInfo(params))
            }.loading().collect {
                // If page 1 returns 20 items, currentPage becomes 2 and they are appended. An
                // empty or null page leaves currentPage unchanged and posts false.
                if (it.successListData.isNullOrEmpty()) {
                    hasMoreVideoData.postValue(false)
                } else {
                    currentPage += 1
                    _videoList.addAll(it.successListData!!)
                    videoList.postValue(_videoList)
                }
            }
        }
    }
}

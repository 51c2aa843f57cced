/*
 * Loads a study path, card pictures, age lists and audio data, each through a flowRequest launched
 * in viewModelScope, and hands the results to the UI through LiveData. fetchPathData turns the
 * path's mileposts into one flat card list, putting a header card before each milepost's own
 * cards. It also rebuilds cardList and milepostPositionMap, which getMilepostPosition reads.
 * fetchCardPicture fills cardPictureMap for getCardPicture, and fetchAgeAndLevelList fills
 * ageList, which backs currentAgeList. Until the matching fetch has succeeded, those readers give
 * -1, an empty string or an empty list.
 */
package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.AgeInfo
import com.prisania.lpnativelib.entity.AudioDataImp
import com.prisania.lpnativelib.entity.MilepostSelfCard
import com.prisania.lpnativelib.entity.PathMilepost
import com.prisania.lpnativelib.entity.SimpleLevel
import com.prisania.lpnativelib.entity.StudyCardGroupBean
import com.prisania.lpnativelib.entity.StudyPathCard
import com.prisania.lpnativelib.entity.StudyPathCardPicture
import com.prisania.lpnativelib.helper.OnceLiveData
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.util.EasyLog

import com.google.gson.Gson

import org.json.JSONObject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.flatMapConcat

class StudyPathViewModel: BaseViewModel() {

  /**
   * One group per milepost, holding that milepost's card_ids and its id.
   */
  private val _pageIndicatorData = OnceLiveData<List<StudyCardGroupBean>>()
  val pageIndicatorData: LiveData<List<StudyCardGroupBean>> get() = _pageIndicatorData

  /**
   * Flat list in which each MilepostSelfCard header comes right before the cards of its milepost.
   */
  private val _pageCardData = OnceLiveData<List<StudyPathCard>>()
  val pageCardData: LiveData<List<StudyPathCard>> get() = _pageCardData

  /**
   * 索引 index 对应的列表指向的地址
   */
  private val cardList = mutableListOf<PathMilepost>()

  /**
   * 课程ID 指向 列表对应的下标位置
   */
  private val milepostPositionMap = hashMapOf<Int, Int>()

  private val ageList = mutableListOf<AgeInfo>()

  private val _ageInfoList = OnceLiveData<List<AgeInfo>>()
  val ageInfoList: LiveData<List<AgeInfo>> get() = _ageInfoList

  private val _ageInfo = OnceLiveData<AgeInfo>()
  val ageInfo: LiveData<AgeInfo> get() = _ageInfo

  private val _levelInfo = OnceLiveData<SimpleLevel>()
  val levelInfo: LiveData<SimpleLevel> get() = _levelInfo

  /**
   * Keyed by type_name; a later entry with the same type_name replaces the earlier one.
   */
  private val cardPictureMap = hashMapOf<String,StudyPathCardPicture>()

  /**
   * 读取学习路径
   */
  fun fetchPathData(level:Int){
    viewModelScope.launch {
      val firstResponse = flowRequest {
        val map = hashMapOf<String,Any>()
        map["level_id"] = level
        map["uid"] = UserInfoManager.uid
        emit(service.fetchStudyPath(map))
      }.loading()

      firstResponse.collect {
        if(it.checkSuccess()){
          it.data?.let { studyPathData ->
            /**
             * 处理图标数据
             */
            studyPathData.list.map { milepost ->
              StudyCardGroupBean(milepost.card_ids, milepost.id)
            }.also { newList ->
              if(newList.isNotEmpty()) _pageIndicatorData.postValue(newList.toMutableList())
            }

            EventViewModel.globalEventViewModel.saveLog("observeStudyRefreshData 刷新数据 结果 ${Gson().toJson(studyPathData)}")

            /**
             * 还原position缓存集合
             */
            val localData = mutableListOf<StudyPathCard>()
            // An empty path list leaves the cached positions, cardList and the posted cards
            // unchanged.
            if(studyPathData.list.isNotEmpty()){
              milepostPositionMap.clear()
              cardList.clear()
              cardList.addAll(studyPathData.list)
              studyPathData.list.forEach { milepost ->
                localData.add(MilepostSelfCard(milepost.id, milepost.baidke_knowledge_count, milepost.subject_knowledge_count))
                // The header's index in the flat list: with milepost A holding 2 cards and then
                // milepost B, A maps to 0 and B maps to 3 (A at 0, its cards at 1 and 2, B at 3).
                milepostPositionMap[milepost.id] = localData.size - 1
                milepost.card_list.forEach { card ->
                  card.lastOpenId = studyPathData.studying_card_id
                  card.milepostId = milepost.id
                }
                localData.addAll(milepost.card_list)
              }
              _pageCardData.postValue(localData)
            }
          }
        }
      }
    }
  }


  fun getMilepostPosition(id:Int): Int{
    // -1 for an id missing from the latest loaded path, or before any path has loaded.
    return milepostPositionMap[id] ?: -1
  }

  fun getLevelName(info:SimpleLevel?){
    info?.let {
      _levelInfo.postValue(it)
    }

  }

  fun fetchCardPicture(){
   viewModelScope.launch {

     val responseFlow = flowRequest {

       emit(service.fetchCardPicture())

     }.loading()

     responseFlow.collect { response ->
       if(response.checkSuccess()){
         // Cleared only on a successful response, so a failed request keeps the previous pictures.
         cardPictureMap.clear()
         response.list?.forEach {
           cardPictureMap[it.type_name] = it
         }
       }
     }
   }

  }

  fun getCardPicture(name:String):String{
    // Gives an empty string for an unknown type_name or before the pictures have loaded.
    return cardPictureMap[name]?.pic ?:""
  }

  fun fetchAgeAndLevelList(){
    viewModelScope.launch {
      flowRequest {
        emit(service.fetchAgeInfoList())
      }.loading().collect { response ->
        if (response.checkSuccess()){
          response.data?.let { data ->
            data.list?.let { agList ->
              ageList.clear()
              ageList.addAll(agList)
              // Posts the backing list itself, the same instance that currentAgeList returns.
              _ageInfoList.postValue(ageList)
            }
          }
        }
      }
    }
  }

  /**
   * 读取路径等级所属的年龄
   */
  fun fetchAgeInfo(level:Int){
    viewModelScope.launch {
      flowRequest {
        emit(service.fetchAgeInfoList())
      }.loading().collect { response ->
        if (response.checkSuccess()){
          // Posts the first age whose level_list holds the given level_id; nothing is posted when
          // no age matches.
          response.data?.list?.firstOrNull { age ->
            age.level_list?.any { it.level_id == level } == true
          }?.let { _ageInfo.postValue(it) }
        }
      }
    }
  }

  /**
   * Gives a new empty list while ageList is empty, and otherwise the live backing list rather than
   * a copy.
   */
  val currentAgeList: List<AgeInfo> get() =
    if(ageList.isEmpty()) arrayListOf<AgeInfo>() else ageList



  /**
   * Each call returns its own LiveData, which gets the whole list posted once rather than item by
   * item.
   */
  fun fetchAudioInfo(cardId:Int): LiveData<List<AudioDataImp>>{
    val liveData = MutableLiveData<List<AudioDataImp>>()
    viewModelScope.launch {
      // index of the last audio item; the result is posted once it arrives
      var lastIndex = 0
        val audioList = arrayListOf<AudioDataImp>()
        flowRequest {
          val map = hashMapOf<String,Any>()
          map["card_id"] = cardId
          map["uid"] = UserInfoManager.uid
          emit(service.fetchAudioData(map))
        }.flatMapConcat {
          // With 3 audio items lastIndex becomes 2, so the list is posted once the item at index 2
          // has been collected.
          lastIndex = it.list!!.size - 1
          it.list!!.asFlow()
        }.flatMapConcat {
            // Round-trips the item through Gson into a JSONObject to read its fields; is_finished
            // falls back to 0 when the key is absent.
            val jsObj = JSONObject(Gson().toJson(it))

            AudioDataImp(
              jsObj.getInt("id"),
              jsObj.getString("name"),
              jsObj.getDouble("duration"),
              "item.data!!.play_urls.first().play_url",
              jsObj.getString("pic"),
              jsObj.getInt("charge"),
              if(jsObj.has("is_finished")) jsObj.getInt("is_finished") else 0,
              "item.data!!.play_urls.first().expire_time",
            ).run{
              // Wraps each built item in a one-item flow, and flatMapConcat keeps the items in
              // their original order, so the collected indexes follow the list order.
              flowRequest<AudioDataImp> {
                emit(this@run)
              }
            }
        }.loading().collectIndexed { index, it ->
          EasyLog.DEFAULT.e(it)
          audioList.add(it)
          // The list posted here is the same instance that earlier collections added to.
          if(index == lastIndex) liveData.postValue(audioList)
      }
    }

    return liveData
  }
}

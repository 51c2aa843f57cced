/*
 * Fetches update info for this app once, caches it in LiveData, and on request downloads the
 * package through the system DownloadManager and then opens it for installation. Reading
 * updateInfo, which checkUpdate does, starts the network fetch. doUpdate leads to downloadPackage,
 * which polls the download every 500 ms on an IO coroutine and passes each status to the
 * main-thread handler. The handler clears isDownLoading and, on success, installs whatever apkFile
 * holds, so apkFile must be set before the download finishes.
 */
package com.prisania.lpnativelib.helper

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.prisania.lpnativelib.entity.RequestUpdate
import com.prisania.lpnativelib.entity.UpdateInfo
import com.prisania.lpnativelib.getAppContext
import com.prisania.lpnativelib.ktx.getChannelCode
import com.prisania.lpnativelib.net.ApiService
import com.prisania.lpnativelib.net.NetServiceCreator
import com.prisania.lpnativelib.util.EasyLog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

object AppUpdateManager {

    private const val appid = 1005166

    // 轮询查询的间隔时间
    private const val queryInterval = 500L

    private const val msgWhatRefreshProgress = 1000
    private const val filePrefix = "latest"
    private const val fileSuffix = ".apk"

    private var isDownLoading = false
    internal var apkFile: File? = null

    /**
     * The handler looks only at arg1, the download status, and ignores what and obj. Running,
     * pending and paused statuses are consumed without effect, and returning true marks every
     * message as handled.
     */
    private val handler: Handler by lazy {
        Handler(getAppContext().mainLooper, Handler.Callback { msg ->
            when (msg.arg1) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    isDownLoading = false
                    apkFile?.run { installAPK(this) }
                }
                DownloadManager.STATUS_FAILED -> {
                    // todo 下载失败的提示或处理
                    isDownLoading = false
                }
            }
            return@Callback true
        })
    }

    /**
     * Because the property is lazy, the request runs only on first access. Exceptions are
     * swallowed, so a failed fetch leaves the value null and observers are never called. postValue
     * is used because collect runs on a background dispatcher.
     */
    private val updateInfo: MutableLiveData<UpdateInfo> by lazy {
        MutableLiveData<UpdateInfo>().apply {
            GlobalScope.launch {
                val apiService = NetServiceCreator.create(ApiService::class.java)
                flow {
                    val channel = getAppContext().getChannelCode()
                    // 获取版本号
                    val versionName = getAppContext().packageManager
                        .getPackageInfo(getAppContext().packageName, 0)
                        .versionName

                    val request = RequestUpdate(
                        appid = appid,
                        channel = channel,
                        oldVersion = versionName
                    )
                    emit(apiService.fetchUpdateInfo(request))
                }.flowOn(Dispatchers.Default)
                    .catch {
                        // 不关注异常
                    }
                    .collect {
                        postValue(it.data)
                    }
            }
        }
    }

    /**
     * 检查更新，返回更新的回调在主线程
     */
    fun checkUpdate(listener: (UpdateInfo) -> Unit) {
        // This read is what triggers the lazy fetch on the first call.
        val update = updateInfo.value
        if (update != null) {
            // 从缓存中获取到
            listener.invoke(update)
        } else {
            // 监听数据获取
            updateInfo.observeForever {
                listener.invoke(it)
            }
        }
    }

    /**
     * 使用UpdateInfo做更新
     */
    fun doUpdate(info: UpdateInfo, activity: Activity) {

        // 如果正在下载的话，则不再重复下载
        if (isDownLoading) {
            // todo 提示
            return
        }

        // todo 是否弹出弹窗，弹窗确认后进行下载

        // todo 弹窗显示更新日志
        downloadPackage(info.pkg_url)
    }

    private fun downloadPackage(url: String) {
        // Set before enqueueing and cleared by the handler on success or failure, or by the
        // polling loop when the download row disappears.
        isDownLoading = true

        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setMimeType("application/vnd.android.package-archive")
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        }
        // The millisecond timestamp keeps names distinct, for example latest123456.apk, so a new
        // download never overwrites an earlier file.
        val fileName = "$filePrefix${System.currentTimeMillis()}$fileSuffix"
        // Each download replaces apkFile, and the handler installs this file once the download
        // succeeds.
        apkFile = File(getAppContext().externalCacheDir, fileName).also {
            request.setDestinationUri(Uri.fromFile(it))
        }

        // 加入下载队列
        val downloadManager = getAppContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = downloadManager.enqueue(request)
        val query = DownloadManager.Query().apply {
            setFilterById(downloadId)
        }

        GlobalScope.launch(Dispatchers.IO) {
            // 不断查询状态，反馈给UI层
            do {
                // The delay comes before each query, so the first status check happens 500 ms
                // after enqueue.
                delay(queryInterval)
                var keepLoop = true // 是否需要继续轮询查询下载进度
                // A download removed meanwhile (e.g. cancelled from its notification) finds no row
                downloadManager.query(query)?.takeIf { c -> c.moveToFirst().also { if (!it) c.close() } }?.run {
                    val status = getInt(getColumnIndex(DownloadManager.COLUMN_STATUS))
                    val loaded = getLong(getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val total = getLong(getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

                    // obj carries total and loaded bytes. DownloadManager reports a total of -1
                    // until the size is known.
                    val msg = Message.obtain().apply {
                        what = msgWhatRefreshProgress
                        arg1 = status
                        obj = Pair(total, loaded)
                    }
                    handler.sendMessage(msg)
                    close()

                    // 完成或失败时结束轮询
                    if (status == DownloadManager.STATUS_SUCCESSFUL
                        || status == DownloadManager.STATUS_FAILED
                    ) {
                        keepLoop = false
                    }
                    EasyLog.DEFAULT.d("下载进度: $loaded/$total")
                } ?: kotlin.run {
                    // 无法查询到状态的时候终止
                    keepLoop = false
                    // No message reaches the handler on this path, so the flag is cleared here
                    // instead.
                    isDownLoading = false
                }
            } while (keepLoop)
        }
    }

    internal fun installAPK(apkFile: File) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
                val uri = FileProvider.getUriForFile(
                    getAppContext(),
                    "${getAppContext().packageName}.fileprovider",
                    apkFile
                )
                // addFlags is used so that NEW_TASK, set above, is not overwritten.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(uri, "application/vnd.android.package-archive")
            } else {
                setDataAndType(
                    Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive"
                )
            }
        }
        getAppContext().startActivity(intent)
    }
}

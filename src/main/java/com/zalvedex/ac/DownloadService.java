/*
 * Started service that downloads a file from the "httpurl" extra, shows its progress in a custom
 * notification, and then hands it to the package installer. onStartCommand builds the notification
 * and starts FileSizeThread. prepareFile reads the content length, records a DownloadInfo through
 * DownloadDao and preallocates the file. downloadRange then fetches a byte range with an HTTP
 * Range header, storing the resume offset after each read. Worker threads reach the notification
 * only through messageHandler; any message whose obj is 100 cancels the notification and stops the
 * service.
 */
package com.zalvedex.ac;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StatFs;
import android.widget.RemoteViews;

import com.zalvedex.mtools.dao.DownloadDao;
import com.zalvedex.utils.Logger;
import com.zalvedex.vo.DownloadInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {
  private String downloadUrl;
  private String fileName = "demoapp.apk";
  private String saveDir = "/demoapp/";
  NotificationManager notificationManager = null;
  Notification notification = null;
  Intent activityIntent = null;
  PendingIntent pendingIntent = null;
  
  /**以下是下载文件相关的变量**/
  private int fileSize;
  /**
   * Default target path, computed at construction. prepareFile may switch it to internal storage,
   * and installApk overwrites it with the path of the file it opens.
   */
  String savePath = Environment.getExternalStorageDirectory() + saveDir + fileName;
  DownloadDao downloadDao;
  DownloadInfo downloadInfo;
  /**
   * Cleared when a message with obj 100 is handled.
   */
  private boolean downloading = false;
  
  @Override
  public IBinder onBind(Intent i) {
    return null;
  }
  
  private long getAvailableMemory() {
    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    am.getMemoryInfo(mi);
    // availMem is free system RAM in bytes; here it is only logged.
    return mi.availMem;
}
  
  @SuppressWarnings("deprecation")
public long getSdAvailableMegabytes()   
  {
    String externalPath = Environment.getExternalStorageDirectory().getPath();   
    StatFs stat = new StatFs(externalPath);   
    long blockSize = stat.getBlockSize();   
    long availableBlocks = stat.getAvailableBlocks();     
    // Free bytes are floored to whole megabytes: for example, 4096-byte blocks × 262144 free
    // blocks = 1073741824 bytes = 1024 MB. Anything under 1 MB becomes 0, which makes prepareFile
    // fall back to internal storage.
    return (blockSize * availableBlocks) / 1024 / 1024;   
  }
  
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    String httpUrl = null;
    // A restarted service can receive a null intent; the NullPointerException is swallowed,
    // httpUrl stays null, and the call returns 0 without starting anything.
    try {
      httpUrl = intent.getStringExtra("httpurl");
    } catch (NullPointerException e) {
    }

    if (httpUrl == null) {
      return 0;
    } else {
      downloadDao = new DownloadDao(this);
      activityIntent = new Intent(DownloadService.this,IndexActivity.class);
      activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      pendingIntent = PendingIntent.getActivity(DownloadService.this, 0,activityIntent, Intent.FLAG_ACTIVITY_CLEAR_TOP);
      notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
      notification = new Notification();
      notification.defaults = notification.defaults | Notification.DEFAULT_LIGHTS;
      notification.defaults = notification.defaults | Notification.DEFAULT_LIGHTS;
      notification.icon = R.drawable.icon;
      notification.contentView = new RemoteViews(getPackageName(),R.layout.download_content_view);
      notification.tickerText = "示例App下载";
      notification.contentIntent = pendingIntent;
      // Notification id 0 is reused by every later progress update and by the cancel in
      // DownloadHandler.
      notificationManager.notify(0, notification);
      startDownload(httpUrl);
      return super.onStartCommand(intent, flags, startId);
    }
  }

  public void startDownload(String url) {
    FileSizeThread fileSizeThread = new FileSizeThread(this, url);
    fileSizeThread.start();
  }

  /**
   * The Handler is created while the service is constructed on the main thread, so messages sent
   * from worker threads are handled on the main thread.
   */
  Handler messageHandler = new DownloadHandler(this);
  
  class DownloadHandler extends Handler{
    private DownloadService downloadService;
    public DownloadHandler(DownloadService downloadService){
      super();
      this.downloadService = downloadService;
    }
    
    @Override
    public void handleMessage(Message msg) {
      // A what of 1 redraws the bar and the percentage text, while a what of 0 skips that. Both
      // then check obj, which every sender must set to an Integer: 100 cancels notification 0,
      // stops the service and clears downloading. For example, a failure sends what 0 with obj
      // 100, so no progress is drawn but the notification disappears.
      if(msg.what ==1) {
        notification.contentView.setProgressBar(R.id.pb, 100, (Integer)msg.obj, false); 
        notification.contentView.setTextViewText(R.id.tv_content,(Integer)msg.obj+"%"); 
        notificationManager.notify(0, notification); 
      }
      if((Integer)msg.obj == 100){
        notificationManager.cancel(0);
        stopService(new Intent(DownloadService.this,DownloadService.class));
        downloadService.downloading =false;
      }
      super.handleMessage(msg);
    }
  }

  final void prepareFile(final String url) {
    try {
      URL zipUrl = new URL(url);
      HttpURLConnection zipConn = (HttpURLConnection) zipUrl.openConnection();
      // Requesting the identity encoding keeps the server from compressing the body, so the
      // content length matches the bytes that will be written.
      zipConn.setRequestProperty("Accept-Encoding", "identity");
      fileSize = zipConn.getContentLength();
      Logger.log("test", "url  " + zipUrl);
      Logger.log("test", "fileSize  " + fileSize);
      DownloadInfo downloadInfo = new DownloadInfo(0, 0, fileSize, 0,url);
      downloadDao.saveInfo(downloadInfo);
      Logger.log("test", "sd卡大小  " + getSdAvailableMegabytes());
      Logger.log("test", "手机内存大小  "  + getAvailableMemory());
      // More than 0 free megabytes on external storage selects the SD path; otherwise the file
      // goes in the app's private files directory.
      if(getSdAvailableMegabytes() > 0) {
          savePath = Environment.getExternalStorageDirectory() + saveDir + fileName;
      }
      else {
          savePath = getFilesDir().getAbsolutePath() + "/" + fileName;
      }
      File saveFile = new File(savePath);
      saveFile.getParentFile().mkdirs();
      if (!saveFile.exists()) {
        saveFile.createNewFile();
      }
      RandomAccessFile accessFile = new RandomAccessFile(saveFile, "rwd");
      try {
        // Preallocating the full length lets each range download seek to its own offset and write
        // there.
        accessFile.setLength(fileSize);
      } finally {
        accessFile.close();
        zipConn.disconnect();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
}
  
  final boolean isUrlAbsent(final String url) {
    return downloadDao.isUrlAbsent(url);
  }
 
  class DownloadRangeThread extends Thread {
    private int threadId;
    private int startPos;
    private int endPos;
    private int breakPos;
    private String url;
    
    public DownloadRangeThread(int threadId, int startPos, int endPos,int breakPos, String url) {
        this.threadId = threadId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.breakPos = breakPos;
        this.url = url;
    }
    
    @Override
    public void run() {
      super.run();
      try {
        Logger.log("test", "下载 路径=" + savePath);
        File downloadFile = new File(savePath);
        Logger.log("test", "endPos  " + endPos);
        // savePath is read when the thread runs, so prepareFile has to finish first for its
        // storage choice to apply.
        downloadRange(threadId, startPos, endPos, breakPos, url, downloadFile);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }
  
  public void downloadRange(int threadId, int startPos, int endPos, int breakPos, String url, File downloadFile) {
    Logger.log("test", "下载 连接="+url);
    Logger.log("test", "开始位置="+startPos);
    Logger.log("test", "结束位置="+endPos);
    Logger.log("test", "断点位置="+breakPos);
    Logger.log("test", "下载文件="+downloadFile);
    // A null or empty URL or a null file ends at once with the what 0, obj 100 message, which
    // removes the notification and stops the service.
    if (url == null || "".equals(url) || downloadFile == null || downloadFile.length() < 0) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = 100;
        messageHandler.sendMessage(msg);
        return;
    }

    HttpURLConnection zipConn = null;
    RandomAccessFile outPutFile = null;
    InputStream input = null;
    try {
        URL zipUrl = new URL(url);
        zipConn = (HttpURLConnection) zipUrl.openConnection();
        // The request starts after the bytes already saved. For example, startPos 0, breakPos 2048
        // and endPos 10240 send bytes=2048-10240, and the file is positioned at 2048 so writing
        // resumes there.
        zipConn.setRequestProperty("Range", "bytes=" + (startPos + breakPos)
                + "-" + endPos);
        Logger.log("test", "请求头下载长度=bytes=" + (startPos + breakPos) + "-" + endPos);

        outPutFile = new RandomAccessFile(downloadFile, "rwd");
        outPutFile.seek(startPos + breakPos);

        input = zipConn.getInputStream();
        byte buffer[] = new byte[1024];
        int readSize = 0;
        int pencent = 0;
        while ((readSize = input.read(buffer)) != -1) {
            outPutFile.write(buffer, 0, readSize);
            breakPos = breakPos+readSize;
            // The resume offset is stored after every read of up to 1024 bytes, so an interrupted
            // download can restart from breakPos.
            downloadDao.updateProgress(1, breakPos, url);
            Logger.log("test","readsize:to 手机内存:" + breakPos);
            // The percent is breakPos × 100 / (endPos − startPos), computed in long so it does not
            // overflow int; endPos must differ from startPos. pencent counts messages sent, not a
            // percentage. With a 10240-byte range, the first 1024-byte read sends 10 because
            // pencent is 0. The second read sends 20, since 20 − 1 > 1.
            if(pencent ==0 ||(breakPos*100L/(endPos - startPos))-1>pencent){
              Logger.log("test","readsize:to 手机内存:" + breakPos);
              int per = (int) (breakPos*100L/(endPos - startPos));
              pencent++;
              Message msg = new Message();
              msg.what = 1;
              msg.obj =per;
              messageHandler.sendMessage(msg);
            }
        }
        // Reaching the end of the stream reports 100, which closes the notification and stops the
        // service; the installer is then opened from this worker thread.
        Message msg = new Message();
        msg.what = 1;
        msg.obj =100;
        messageHandler.sendMessage(msg);
        installApk(downloadFile);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      // Failures send the same end message as a bad argument, so the notification is removed and
      // nothing is installed.
      Message msg = new Message();
      msg.what = 0;
      msg.obj = 100;
      messageHandler.sendMessage(msg);
    } catch (IOException e) {
      e.printStackTrace();
      Message msg = new Message();
      msg.what = 0;
      msg.obj = 100;
      messageHandler.sendMessage(msg);
    } finally {
      // Cleanup runs on every path. Each close ignores null and logs its own IOException, so one
      // failure does not skip the rest.
      closeQuietly(input);
      closeQuietly(outPutFile);
      if (zipConn != null) {
        zipConn.disconnect();
      }
    }
  }

  private void closeQuietly(Closeable c) {
    if (c != null) {
      try {
        c.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
  
  /** 
  * 安装新的应用 
  * @param file 安装文件 
  */ 
 private void installApk(File file) { 
       Logger.log("test", "安装apk: "+file);
       savePath = file.getAbsolutePath();
     Intent intent = new Intent(); 
         // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
         // context, which has no task of its own.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
     //执行动作 
     intent.setAction(Intent.ACTION_VIEW); 
     //执行的数据类型 
     intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive"); 
     
     startActivity(intent); 
   } 
}

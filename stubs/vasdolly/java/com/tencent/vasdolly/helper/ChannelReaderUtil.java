package com.tencent.vasdolly.helper;

import android.content.Context;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Stand-in for VasDolly's channel reader (com.tencent.vasdolly.helper), written from this app's call
 * (ktx/ActivityKtx.kt getChannel): reads the channel written into the APK's zip comment as a line
 * "channel=NAME", and answers null when the APK carries none.
 */
public class ChannelReaderUtil {
  private static final String PREFIX = "channel=";

  public static String getChannel(Context context) {
    String apk = context.getApplicationInfo().sourceDir;
    if (apk == null) return null;
    try (ZipFile zip = new ZipFile(apk)) {
      String comment = zip.getComment();
      if (comment == null) return null;
      for (String line : comment.split("\n")) {
        line = line.trim();
        if (line.startsWith(PREFIX) && line.length() > PREFIX.length()) return line.substring(PREFIX.length());
      }
    } catch (IOException e) {
      return null;
    }
    return null;
  }
}

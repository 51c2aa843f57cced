package me.jessyan.autosize;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan.autosize), written from this app's calls
 * (BaseFrameActivity.getResources, StudyPathActivity): sets the density of the given resources so that the
 * screen's width (or height) measures the design size in dp.
 */
public class AutoSizeCompat {

  public static void autoConvertDensityOfGlobal(Resources resources) {
    convert(resources, AutoSizeConfig.getInstance().baseOnWidth, 0f);
  }

  public static void autoConvertDensityOfCustomAdapt(Resources resources, CustomAdapt customAdapt) {
    convert(resources, customAdapt.isBaseOnWidth(), customAdapt.getSizeInDp());
  }

  /** sizeInDp 0 takes the global design width or height. */
  private static void convert(Resources resources, boolean baseOnWidth, float sizeInDp) {
    AutoSizeConfig config = AutoSizeConfig.getInstance();
    if (sizeInDp <= 0) sizeInDp = baseOnWidth ? config.designWidthInDp : config.designHeightInDp;
    if (sizeInDp <= 0) return;
    DisplayMetrics metrics = resources.getDisplayMetrics();
    int width = metrics.widthPixels;
    int height = metrics.heightPixels;
    if (config.useDeviceSize && config.screenWidth > 0 && config.screenHeight > 0) {
      // the device size taken at start, turned the way the screen is now
      boolean landscape = width > height;
      width = landscape == config.screenWidth > config.screenHeight ? config.screenWidth : config.screenHeight;
      height = width == config.screenWidth ? config.screenHeight : config.screenWidth;
    }
    float density = (baseOnWidth ? width : height) / sizeInDp;
    Configuration configuration = resources.getConfiguration();
    float fontScale = config.excludeFontScale ? 1f : configuration.fontScale;
    metrics.density = density;
    metrics.scaledDensity = density * fontScale;
    metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    configuration.densityDpi = metrics.densityDpi;
  }
}

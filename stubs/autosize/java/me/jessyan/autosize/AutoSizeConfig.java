package me.jessyan.autosize;

/**
 * Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize), written from this app's calls
 * (NativeApp.initAutoSize): the global design size and options that AutoSizeCompat scales by.
 */
public class AutoSizeConfig {
  private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

  boolean baseOnWidth = true;
  int screenWidth;
  int screenHeight;
  boolean excludeFontScale;
  boolean useDeviceSize;
  int designWidthInDp;
  int designHeightInDp;

  public static AutoSizeConfig getInstance() {
    return INSTANCE;
  }

  public boolean isBaseOnWidth() {
    return baseOnWidth;
  }

  public void setBaseOnWidth(boolean baseOnWidth) {
    this.baseOnWidth = baseOnWidth;
  }

  public int getScreenWidth() {
    return screenWidth;
  }

  public void setScreenWidth(int screenWidth) {
    this.screenWidth = screenWidth;
  }

  public int getScreenHeight() {
    return screenHeight;
  }

  public void setScreenHeight(int screenHeight) {
    this.screenHeight = screenHeight;
  }

  /** Ignored: this stand-in scales where the app calls AutoSizeCompat, fragments included. */
  public void setCustomFragment(boolean customFragment) {
  }

  public boolean isExcludeFontScale() {
    return excludeFontScale;
  }

  public void setExcludeFontScale(boolean excludeFontScale) {
    this.excludeFontScale = excludeFontScale;
  }

  public boolean isUseDeviceSize() {
    return useDeviceSize;
  }

  public void setUseDeviceSize(boolean useDeviceSize) {
    this.useDeviceSize = useDeviceSize;
  }

  public void setDesignWidthInDp(int designWidthInDp) {
    this.designWidthInDp = designWidthInDp;
  }

  public void setDesignHeightInDp(int designHeightInDp) {
    this.designHeightInDp = designHeightInDp;
  }
}

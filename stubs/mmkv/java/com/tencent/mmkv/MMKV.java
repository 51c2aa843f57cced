/*
 * A key-value store on one SharedPreferences file named mmkv.default: each encode commits its one
 * change at once and returns commit's result, and each decode reads getAll and gives the default
 * when the key is absent or holds another type.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * Stand-in for MMKV (com.tencent.mmkv), written from this app's calls (NativeApp, SpUtils, ListenAudioViewModel):
 * a key-value store kept in SharedPreferences, so its values survive a restart of the app.
 * Doubles and Parcelables are kept as strings (a Parcelable as its marshalled Parcel in Base64).
 */
public class MMKV {
  private static Context appContext;
  private static MMKV defaultInstance;

  private final SharedPreferences prefs;

  private MMKV(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  public static synchronized void initialize(Context context) {
    // Returns nothing in this stub, unlike MMKV, whose initialize returns the root directory it
    // stores in.
    appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    defaultInstance = null;
  }

  public static synchronized MMKV defaultMMKV() {
    if (appContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
    if (defaultInstance == null) {
      defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }
    return defaultInstance;
  }

  public boolean encode(String key, boolean value) {
    return prefs.edit().putBoolean(key, value).commit();
  }

  public boolean encode(String key, int value) {
    return prefs.edit().putInt(key, value).commit();
  }

  public boolean encode(String key, long value) {
    return prefs.edit().putLong(key, value).commit();
  }

  public boolean encode(String key, float value) {
    return prefs.edit().putFloat(key, value).commit();
  }

  public boolean encode(String key, double value) {
    return prefs.edit().putString(key, Double.toString(value)).commit();
  }

  public boolean encode(String key, String value) {
    return prefs.edit().putString(key, value).commit();
  }

  public boolean encode(String key, Parcelable value) {
    Parcel parcel = Parcel.obtain();
    try {
      value.writeToParcel(parcel, 0);
      return encode(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
    } finally {
      parcel.recycle();
    }
  }

  public String decodeString(String key, String defaultValue) {
    Object v = prefs.getAll().get(key);
    return v instanceof String ? (String) v : defaultValue;
  }

  public int decodeInt(String key, int defaultValue) {
    Number n = number(key);
    return n != null ? n.intValue() : defaultValue;
  }

  public long decodeLong(String key, long defaultValue) {
    Number n = number(key);
    return n != null ? n.longValue() : defaultValue;
  }

  public float decodeFloat(String key, float defaultValue) {
    Number n = number(key);
    return n != null ? n.floatValue() : defaultValue;
  }

  public double decodeDouble(String key, double defaultValue) {
    Number n = number(key);
    return n != null ? n.doubleValue() : defaultValue;
  }

  public boolean decodeBool(String key, boolean defaultValue) {
    Object v = prefs.getAll().get(key);
    return v instanceof Boolean ? (Boolean) v : defaultValue;
  }

  public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
    String s = decodeString(key, null);
    if (s == null) return null;
    Parcel parcel = Parcel.obtain();
    try {
      byte[] bytes = Base64.decode(s, Base64.NO_WRAP);
      parcel.unmarshall(bytes, 0, bytes.length);
      parcel.setDataPosition(0);
      Parcelable.Creator<?> creator = (Parcelable.Creator<?>) tClass.getField("CREATOR").get(null);
      return tClass.cast(creator.createFromParcel(parcel));
    } catch (ReflectiveOperationException | IllegalArgumentException e) {
      return null;
    } finally {
      parcel.recycle();
    }
  }

  public boolean contains(String key) {
    return prefs.contains(key);
  }

  public boolean containsKey(String key) {
    return prefs.contains(key);
  }

  public void removeValueForKey(String key) {
    prefs.edit().remove(key).commit();
  }

  public void clearAll() {
    prefs.edit().clear().commit();
  }

  /** A stored number of any width (doubles are kept as strings), or null when there is none. */
  private Number number(String key) {
    Object v = prefs.getAll().get(key);
    if (v instanceof Number) return (Number) v;
    if (v instanceof String) {
      try {
        return Double.valueOf((String) v);
      } catch (NumberFormatException e) {
        return null;
      }
    }
    return null;
  }
}

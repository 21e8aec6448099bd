package info.jalletor.android.makarem.resaleh;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}

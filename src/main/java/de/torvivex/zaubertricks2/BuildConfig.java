package de.torvivex.zaubertricks2;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}

/*
 * Remote-configuration groups; rawValue returns each constant's exact string, here identical to
 * its name.
 */
package com.selvoro.products.client.zeus.type;

public enum RemoteConfigGroups {
  ANDROID_MOBILE("ANDROID_MOBILE");

  private final String rawValue;

  RemoteConfigGroups(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }
}

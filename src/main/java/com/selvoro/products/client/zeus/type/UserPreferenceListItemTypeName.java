/*
 * Kinds of preference-list item; rawValue gives the text UserPreferenceListItemInput's marshaller
 * writes as "type".
 */
package com.selvoro.products.client.zeus.type;

public enum UserPreferenceListItemTypeName {
  MULTICONTENT("MULTICONTENT");

  private final String rawValue;

  UserPreferenceListItemTypeName(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }
}
